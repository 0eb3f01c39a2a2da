/*
 * Moshi adapter that converts JointClientInfo to and from a JSON object with the keys name,
 * telephone and cardNum. While reading, fromJson records in a bitmask which keys appeared. When
 * all three did, it calls the primary constructor. Otherwise it uses a cached reflective handle to
 * Kotlin's defaults constructor, which fills the absent fields with their declared defaults.
 * Writing emits all three keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JointClientInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JointClientInfo>() {
    /**
     * selectName returns index 0, 1 or 2 for these keys, and each index maps to bit 0x1, 0x2 or
     * 0x4 of the mask in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "telephone",
        "cardNum")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Looked up on the first use of the defaults path and then reused; it is volatile so other
     * threads see the stored handle, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JointClientInfo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JointClientInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): JointClientInfo {
        var name: String? = ""
        var telephone: String? = ""
        var cardNum: String? = ""
        reader.beginObject()
        // Starts with every bit set, and each key read clears its bit, so a bit still set marks a
        // field to default; a key given as JSON null still clears its bit and keeps null rather
        // than the empty default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cardNum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the low three bits cleared, meaning all keys were present; for
        // {"name":"a"} the mask is 0xFFFFFFFE, so the defaults path runs and telephone and cardNum
        // become empty strings.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return JointClientInfo(
                name = name,
                telephone = telephone,
                cardNum = cardNum
            )
        }
        val localConstructor: Constructor<JointClientInfo> = this.constructorRef ?:
        JointClientInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return localConstructor.newInstance(
            name,
            telephone,
            cardNum,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: JointClientInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("telephone")
        nullableStringAdapter.toJson(writer, value_.telephone)
        writer.name("cardNum")
        nullableStringAdapter.toJson(writer, value_.cardNum)
        writer.endObject()
    }
}
