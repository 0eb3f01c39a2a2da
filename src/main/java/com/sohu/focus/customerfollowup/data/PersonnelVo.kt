/*
 * Plain data class pairing a broker ID and name, defaulting to -1 and empty.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonnelVo(
    val brokerId: Long = -1,//经纪人ID
    val brokerName: String = ""//经纪人姓名
)
