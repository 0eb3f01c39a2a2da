/*
 * Converts CustomTagData to and from a JSON object with the keys fieldId and value. fromJson reads
 * both keys in any order, skips any others and records in mask0 which keys it saw. When either key
 * is missing, fromJson calls the cached default-argument constructor, so the missing property
 * keeps its default. toJson always writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomTagDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomTagData>() {
    /**
     * Index 0 is fieldId and index 1 is value, matching the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "value")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fieldId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Cached after first use and volatile, so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<CustomTagData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CustomTagData").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomTagData {
        var fieldId: Long = 0L
        var value: String? = null
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fieldId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                            "fieldId", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A JSON null for either key throws rather than falling back to the default.
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == 0xfffffffc.toInt()) {
            // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read.
            CustomTagData(fieldId, value!!)
        } else {
            // Example: an empty object leaves mask0 at -1, so both parameters take the defaults
            // declared in CustomTagData.
            val localConstructor: Constructor<CustomTagData> = this.constructorRef ?:
                    CustomTagData::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
                            java.lang.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(fieldId, value, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomTagData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes fieldId and then value, the same order as options.
        writer.beginObject()
        writer.name("fieldId")
        longAdapter.toJson(writer, value_.fieldId)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
