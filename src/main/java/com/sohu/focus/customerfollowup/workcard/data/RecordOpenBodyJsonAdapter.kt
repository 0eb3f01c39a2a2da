/*
 * Converts RecordOpenBody to and from a JSON object with keys open, receptionId and time, each
 * handled by a Moshi adapter for its type. All three are required, so fromJson builds the object
 * directly with its constructor, with no bitmask or reflection. toJson writes the keys in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordOpenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordOpenBody>() {

    /**
     * selectName returns 0, 1 or 2 in this key order, and -1 for any other key, which is then
     * skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open", "receptionId",
            "time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "open")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "receptionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "time")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RecordOpenBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordOpenBody {
        reader.beginObject()
        var open: Boolean? = null
        var receptionId: Long? = null
        var time: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once; only missing keys reach the checks
                // after endObject.
                0 -> open = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "open_", "open", reader)
                1 -> receptionId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receptionId", "receptionId", reader)
                2 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any absent key throws here; for example, {"open":true,"time":"x"} passes the open check
        // and fails on receptionId.
        return RecordOpenBody(
                open = open ?: throw Util.missingProperty("open_", "open", reader),
                receptionId = receptionId ?: throw Util.missingProperty("receptionId",
                        "receptionId", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    /**
     * A null value_ is rejected; otherwise the object is always written with all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: RecordOpenBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open")
        booleanAdapter.toJson(writer, value_.open)
        writer.name("receptionId")
        longAdapter.toJson(writer, value_.receptionId)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
