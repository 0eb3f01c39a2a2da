/*
 * Converts CustomFieldData to and from a JSON object with the keys id, fieldId, fieldName,
 * fieldType, fieldValue, isConfig and isRequired. fromJson reads the keys in any order into locals
 * and clears one bit of mask0 for each key it finds, then picks a constructor from the final mask.
 * toJson writes every key in a fixed order. The per-type adapters come once from the Moshi
 * instance and serve both directions.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomFieldDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomFieldData>() {
    /**
     * The position of each key sets the index selectName returns, and that index is also the mask
     * bit cleared for the key, so this list and the when branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fieldId",
            "fieldName", "fieldType", "fieldValue", "isConfig", "isRequired")

    /**
     * Boxed Long, so a JSON null for id is accepted instead of rejected.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fieldId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "fieldName")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fieldType")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isConfig")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two racing threads
     * may both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CustomFieldData>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomFieldData").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomFieldData {
        var id: Long? = null
        var fieldId: Long = 0L
        var fieldName: String? = null
        var fieldType: Int = 0
        var fieldValue: String? = null
        var isConfig: Boolean = false
        var isRequired: Boolean = false
        // All bits start set; bit n is cleared when the key at index n of options is read, and any
        // bit left set tells the default-argument constructor to use that parameter's default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options, so both the name and its value are
                    // skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // Every key except id rejects a JSON null with a JsonDataException that names
                    // the key and the reader's path.
                    fieldId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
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
                5 -> {
                    isConfig = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConfig",
                            "isConfig", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    isRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequired",
                            "isRequired", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == 0xffffff80.toInt()) {
            // Reached only when mask0 is 0xffffff80, which is -1 with its seven low bits cleared;
            // the !! casts hold because fieldName and fieldValue were read as non-null.
            CustomFieldData(id, fieldId, fieldName!!, fieldType, fieldValue!!, isConfig,
                    isRequired)
        } else {
            // Uses the Kotlin default-argument constructor, whose trailing int gives the defaults
            // by its set bits; for example, a missing isRequired leaves bit 6 set, so mask0 is
            // 0xffffffc0.
            val localConstructor: Constructor<CustomFieldData> = this.constructorRef ?:
                    CustomFieldData::class.java.getDeclaredConstructor(java.lang.Long::class.java,
                            java.lang.Long.TYPE, java.lang.String::class.java, Integer.TYPE,
                            java.lang.String::class.java, java.lang.Boolean.TYPE,
                            java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(id, fieldId, fieldName, fieldType, fieldValue, isConfig,
                    isRequired, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomFieldData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven keys in the order of options; a null id is passed to the writer as a
        // JSON null.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("fieldId")
        longAdapter.toJson(writer, value_.fieldId)
        writer.name("fieldName")
        stringAdapter.toJson(writer, value_.fieldName)
        writer.name("fieldType")
        intAdapter.toJson(writer, value_.fieldType)
        writer.name("fieldValue")
        stringAdapter.toJson(writer, value_.fieldValue)
        writer.name("isConfig")
        booleanAdapter.toJson(writer, value_.isConfig)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value_.isRequired)
        writer.endObject()
    }
}
