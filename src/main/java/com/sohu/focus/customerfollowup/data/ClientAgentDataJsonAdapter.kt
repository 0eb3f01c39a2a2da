/*
 * Converts ClientAgentData to and from a JSON object with Moshi. fromJson accepts the six keys in
 * any order and records each key it sees by clearing a bit in a mask. If all six arrived, it calls
 * the primary constructor. Otherwise it calls the cached reflective default-argument constructor,
 * so absent properties take their defaults. toJson writes all six keys back in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientAgentDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClientAgentData>() {

    /**
     * Position in this list is the index selectName returns, so it must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agentName", "agentTelephone",
            "companyName", "agentTypeName", "createTime", "special")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "agentName")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "special")

    /**
     * Filled on first use. Volatile publishes it across threads, and a racing duplicate lookup
     * only stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClientAgentData>? = null

    override fun toString(): String {
        // 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the closing
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ClientAgentData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClientAgentData {
        var mask0 = -1
        var agentName: String? = null
        var agentTelephone: String? = null
        var companyName: String? = null
        var agentTypeName: String? = null
        var createTime: String? = null
        // Starts as false, not null, because the reflective call unboxes it into a primitive
        // boolean even when its default applies.
        var special: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, since no property of this type accepts
                    // null.
                    agentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentName", "agentName", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    agentTelephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentTelephone", "agentTelephone", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyName", "companyName", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    agentTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentTypeName", "agentTypeName", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createTime", "createTime", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    special = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "special", "special", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, because selectName
                    // leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 through 0x20 cleared is -64, so every key was present and each cast below
        // holds.
        return if (mask0 == -64) {
            ClientAgentData(
                    agentName = agentName as String,
                    agentTelephone = agentTelephone as String,
                    companyName = companyName as String,
                    agentTypeName = agentTypeName as String,
                    createTime = createTime as String,
                    special = special!!)} else {
            // For a body missing only createTime, mask0 is -1 and not 47, which is -48. Bit 0x10
            // stays set, so this Kotlin-generated constructor, with its trailing Int mask and
            // DefaultConstructorMarker, uses createTime's default.
            val localConstructor = constructorRef ?: ClientAgentData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor to ignore the nulls passed for absent Strings, and
            // the final null fills the marker slot.
            localConstructor.newInstance(
                    agentName,
                    agentTelephone,
                    companyName,
                    agentTypeName,
                    createTime,
                    special, mask0, null)}
    }

    override fun toJson(writer: JsonWriter, value_: ClientAgentData?) {
        // Wrapping this adapter with nullSafe() makes a null value come out as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agentName")
        stringAdapter.toJson(writer, value_.agentName)
        writer.name("agentTelephone")
        stringAdapter.toJson(writer, value_.agentTelephone)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("agentTypeName")
        stringAdapter.toJson(writer, value_.agentTypeName)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("special")
        booleanAdapter.toJson(writer, value_.special)
        writer.endObject()
    }
}
