/*
 * Holds a client trace record with call details and serializes it to a JSON string with org.json,
 * nesting the call fields under extInfo.
 */
package com.sohu.focus.customerfollowup.data

import java.io.Serializable
import org.json.JSONObject

data class AddClientTraceData(
    val traceId:Int = 6,

    var clientId:Int = 0,   //客户Id
    var title: String = "",
    var content: String = "",  //跟进内容
    var extInfo: UploadCallResult = UploadCallResult(""),
):Serializable{
    /**
     * Builds the JSON by hand and copies only four fields of extInfo into the nested object, so no
     * other UploadCallResult data is written.
     */
    fun toJsonString(): String {
        val json = JSONObject()
        val extInfoJson = JSONObject()
        extInfoJson.put("callBeginTime", extInfo.callBeginTime);
        extInfoJson.put("callType", extInfo.callType);
        extInfoJson.put("callResult", extInfo.callResult);
        extInfoJson.put("callTelephone", extInfo.callTelephone);

        json.put("traceId",traceId)
        json.put("clientId",clientId)
        json.put("content", content )
        json.put("title",title )
        json.put("extInfo", extInfoJson )
        val jsonString = json.toString()
        return jsonString
    }
}
