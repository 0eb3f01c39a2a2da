/*
 * Converts CustomField to and from a JSON object with the keys id, fieldId, fieldName, fieldType
 * and fieldValue. fromJson collects the keys in any order, ignores unknown ones and records in
 * mask0 which keys arrived. It then builds the object directly or through the cached
 * default-argument constructor. toJson writes the five keys in a fixed order. One int adapter
 * serves id, fieldId and fieldType, and one string adapter serves both text keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomFieldJsonAdapter(moshi: Moshi) : JsonAdapter<CustomField>() {
    /**
     * Indices 0 to 4 match the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fieldId",
            "fieldName", "fieldType", "fieldValue")

    /**
     * Shared by id, fieldId and fieldType; unlike in CustomFieldData, id here is a non-null Int,
     * so a JSON null for it throws.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fieldName")

    @Volatile
    private var constructorRef: Constructor<CustomField>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CustomField").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomField {
        var id: Int = 0
        var fieldId: Int = 0
        var fieldName: String? = null
        var fieldType: Int = 0
        var fieldValue: String? = null
        // Starts as all ones, and each key read clears its bit, so a repeated key clears the same
        // bit again and its last value wins.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    fieldId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                            "fieldId", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    fieldName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldName",
                            "fieldName", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    fieldType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldType",
                            "fieldType", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    fieldValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldValue",
                            "fieldValue", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == 0xffffffe0.toInt()) {
            // Reached only when mask0 is 0xffffffe0, with the five low bits cleared, so both
            // strings are known to be non-null.
            CustomField(id, fieldId, fieldName!!, fieldType, fieldValue!!)
        } else {
            // Example: if only id and fieldName are present, bits 0 and 2 are cleared and mask0 is
            // 0xfffffffa, so fieldId, fieldType and fieldValue take their defaults.
            val localConstructor: Constructor<CustomField> = this.constructorRef ?:
                    CustomField::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE,
                            java.lang.String::class.java, Integer.TYPE, java.lang.String::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(id, fieldId, fieldName, fieldType, fieldValue, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the five keys in the same order as options.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("fieldId")
        intAdapter.toJson(writer, value_.fieldId)
        writer.name("fieldName")
        stringAdapter.toJson(writer, value_.fieldName)
        writer.name("fieldType")
        intAdapter.toJson(writer, value_.fieldType)
        writer.name("fieldValue")
        stringAdapter.toJson(writer, value_.fieldValue)
        writer.endObject()
    }
}
