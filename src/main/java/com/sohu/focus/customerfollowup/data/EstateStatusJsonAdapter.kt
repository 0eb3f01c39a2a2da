/*
 * Converts EstateStatus values to and from JSON objects with the keys code and name, in the form
 * of a Moshi generated adapter. Reading walks the object key by key into local variables, then
 * builds the value after the closing brace. Writing emits both keys in a fixed order. Both
 * directions go through Int and String adapters taken from the supplied Moshi instance.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EstateStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("EstateStatus").append(')') }

    override fun fromJson(reader: JsonReader): EstateStatus {
        var code: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for code, 1 for name, and -1 for any other key; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input throws missingProperty here, while an explicit JSON null
        // was already rejected as unexpectedNull during reading.
        return EstateStatus(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EstateStatus?) {
        // Null is rejected rather than written as JSON null; writing a null needs this adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
