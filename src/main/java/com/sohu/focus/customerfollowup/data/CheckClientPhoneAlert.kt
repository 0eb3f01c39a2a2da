/*
 * A serializable record of a client phone-check alert that Moshi reads and writes through its
 * generated adapter and that renders itself as a JSON string for logs or hand-off.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import org.json.JSONObject
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CheckClientPhoneAlert(
    val id: Int = -1,
    val type: Int = -1,
    val name: String = "",
    val brokerName: String? = "",
    val followTime: String? = "",
    val showDetail: Boolean? = true,
    val clientType: Int? = 1,
) : Serializable {
    override fun toString(): String {
        // Builds a fresh org.json object on each call; putting a null value removes that key, so a
        // null brokerName, followTime, showDetail or clientType is left out of the string.
        val data = JSONObject()
        data.put("id", id)
        data.put("type", type)
        data.put("name", name)
        data.put("brokerName", brokerName)
        data.put("followTime", followTime)
        data.put("showDetail", showDetail)
        data.put("clientType", clientType)
        return data.toString()
    }
}
