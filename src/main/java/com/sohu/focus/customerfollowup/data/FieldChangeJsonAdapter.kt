/*
 * Converts FieldChange values to and from JSON objects keyed fieldName, newValue and oldValue.
 * Reading stores each known key in a local and records which keys were seen in a bit mask. It then
 * calls the constructor directly, or a cached reflective constructor that takes the mask. Writing
 * emits all three keys in a fixed order through the string adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FieldChangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldChange>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldName", "newValue",
            "oldValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fieldName")

    /**
     * Looked up on the first object with a missing key and reused after that; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FieldChange>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("FieldChange").append(')') 
        }

    override fun fromJson(reader: JsonReader): FieldChange {
        var fieldName: String? = null
        var newValue: String? = null
        var oldValue: String? = null
        // Starts with all bits set; reading a key clears its bit: bit 0 for fieldName, bit 1 for
        // newValue, bit 2 for oldValue.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is left to the
                    // defaults path.
                    fieldName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fieldName", "fieldName", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    newValue = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("newValue", "newValue", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    oldValue = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("oldValue", "oldValue", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, -1 with bits 0–2 cleared is 0xfffffff8; without oldValue the
        // mask is 0xfffffffc, so reading takes the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FieldChange(
                fieldName = fieldName!!,
                newValue = newValue!!,
                oldValue = oldValue!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = this.constructorRef ?:
                FieldChange::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with their defaults; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            fieldName,
            newValue,
            oldValue,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: FieldChange?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldName")
        stringAdapter.toJson(writer, `value_`.fieldName)
        writer.name("newValue")
        stringAdapter.toJson(writer, `value_`.newValue)
        writer.name("oldValue")
        stringAdapter.toJson(writer, `value_`.oldValue)
        writer.endObject()
    }
}
