/*
 * Turns the JSON text of a push message into a MessageExtras value: a jump destination code plus
 * the ids and strings that destination needs. Two parsers look in an n_extras object whose
 * jumpDestParams holds embedded JSON, and they differ only in where the destination code sits. The
 * third reads every field flat from the top level. Missing fields fall back to 0 or an empty
 * string, but malformed JSON throws, so callers must catch.
 */
package com.sohu.focus.customerfollowup.push

import org.json.JSONObject

object MessageParser {
    private const val KEY_EXTRAS = "n_extras"
    private const val KEY_JUMP_DEST = "jumpDestPageEnumCode"
    private const val KEY_JUMP_DEST_CODE = "jumpDestPageCode"
    private const val KEY_JUMP_PARAMS = "jumpDestParams"

    fun parseMessage(message: String?): MessageExtras? {
        if (message == null || message.isEmpty()) return null
        val json = JSONObject(message)
        var extras = json.optJSONObject(KEY_EXTRAS)
        if (extras != null) {
            // optString turns jumpDestParams into text, and a nested object becomes its JSON form
            // before being parsed again. When the key is absent, the empty string makes JSONObject
            // throw.
            val params = JSONObject(extras.optString(KEY_JUMP_PARAMS))
            return MessageExtras(
                jumpDest = params.optInt(KEY_JUMP_DEST),
                clientId = params.optInt("clientId"),
                orderId = params.optString("orderId"),
                roleId = params.optLong("roleId"),
                projectId = params.optLong("projectId"),
                uniqueId = params.optLong("uniqueId"),
                action = params.optInt("action"),
                url = params.optString("url")
            )
        } else {
            return null
        }
    }

    fun parseMessagePageExtras(message: String?): MessageExtras? {
        if (message == null || message.isEmpty()) return null
        val json = JSONObject(message)
        var extras = json.optJSONObject(KEY_EXTRAS)
        if (extras != null) {
            // Unlike parseMessage, this reads the code from extras itself under jumpDestPageCode.
            // For example, n_extras holding jumpDestPageCode 5 and jumpDestParams with orderId A1
            // yields jumpDest 5, orderId A1 and zero ids.
            val pageCode = extras.optInt(KEY_JUMP_DEST_CODE)
            val params = JSONObject(extras.optString(KEY_JUMP_PARAMS))
            return MessageExtras(
                jumpDest = pageCode,
                clientId = params.optInt("clientId"),
                orderId = params.optString("orderId"),
                roleId = params.optLong("roleId"),
                projectId = params.optLong("projectId"),
                uniqueId = params.optLong("uniqueId"),
                action = params.optInt("action"),
                url = params.optString("url")
            )
        } else {
            return null
        }
    }

    fun parseMessageDetailExtras(message: String?): MessageExtras? {
        if (message == null || message.isEmpty()) return null
        val json = JSONObject(message)
        return MessageExtras(
            jumpDest = json.optInt(KEY_JUMP_DEST),
            clientId = json.optInt("clientId"),
            orderId = json.optString("orderId"),
            roleId = json.optLong("roleId"),
            projectId = json.optLong("projectId"),
            uniqueId = json.optLong("uniqueId"),
            action = json.optInt("action"),
            url = json.optString("url")
        )
    }

    data class MessageExtras(
        val clientId: Int = 0,
        var jumpDest: Int = 0,
        val roleId: Long = 0L,
        val projectId: Long = 0L,
        val uniqueId: Long = 0L,
        val orderId: String = "",
        val action: Int = 0,
        val url: String = ""
    )
}
