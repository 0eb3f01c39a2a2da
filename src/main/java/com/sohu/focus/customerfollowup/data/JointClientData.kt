/*
 * Holds one joint client's details, with a default for every property so that partial data still
 * builds an instance. It is Serializable and carries a Moshi annotation requesting a generated
 * adapter. syncCardNum builds a new instance and leaves this one unchanged.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class JointClientData(
    val preTelList: List<String> = ArrayList(),
    val id: Int? = null,
    val projectId: Int? = null,
    val clientId: Int? = null,
    var name: String = "",
    var cardNum: String? = "",
    var allCardNum: String? = "",
    var telephone: String? = "",
    var relation: String = "",
    var gender: Int = 1,
    var age: Int? = null,
    var job: String? = "",
    var livingPlace: String? = "",
    val createTime: String? = null,
    val updateTime: String? = null
): Serializable {

    /** Returns a copy whose cardNum is replaced by allCardNum. */
    fun syncCardNum(): JointClientData {
        // The arguments are positional, so they must follow the constructor's property order;
        // adding or reordering properties would shift values into the wrong slots.
        return JointClientData(
            preTelList,
            id,
            projectId,
            clientId,
            name,
            allCardNum,
            allCardNum,
            telephone,
            relation,
            gender,
            age,
            job,
            livingPlace,
            createTime,
            updateTime
        )
    }
}
