/*
 * Holds one call entry: names, begin time, type and result codes, duration, recording and
 * telephone. Every property has a default, so JSON reading can fill only the keys present.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallListData(
    val clientTraceId: Int = 0,
    val callSourceName: String = "",
    val callTypeName: String = "",
    val callResultName: String = "",
    val hasCallToText: Int =0,
    val callBeginTime: String = "",
    val callType: Int = 0,
    val callResult: Int = 0,
    val callDuration: Int? = null,
    val callRecordUrl: String? = "",
    val callRecordText: String? = "",
    val callTelephone: String? = ""
) : Serializable {
}
