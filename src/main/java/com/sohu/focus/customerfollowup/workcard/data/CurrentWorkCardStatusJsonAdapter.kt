/*
 * Converts CurrentWorkCardStatus to and from JSON for Moshi. fromJson scans the object, puts each
 * known field into a nullable local, and builds the value only after the closing brace, so key
 * order in the input does not matter. Unknown keys are skipped. A JSON null or an absent key for
 * any of the five fields makes reading fail. toJson writes the fields in a fixed order through the
 * same two shared primitive adapters.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentWorkCardStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWorkCardStatus>() {

    /**
     * selectName returns an index into this list, so the when branches 0 to 4 must keep this
     * order; for example, "recordStatus" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId",
            "projectId",
            "receptionId",
            "recordStatus",
            "status")

    /**
     * One Long adapter serves clientId, projectId and receptionId, and one Int adapter serves
     * recordStatus and status.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "clientId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "recordStatus")

    override fun fromJson(reader: JsonReader): CurrentWorkCardStatus {
        reader.beginObject()
        var clientId: Long? = null
        var projectId: Long? = null
        var receptionId: Long? = null
        var recordStatus: Int? = null
        var status: Int? = null
        // Consumes every name-value pair, so the reader ends at the object's closing brace, which
        // endObject expects.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one; the Elvis throw
                // rejects a null from the delegate.
                0 -> clientId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                        "clientId", reader)
                1 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                        "projectId", reader)
                2 -> receptionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receptionId",
                        "receptionId", reader)
                3 -> recordStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordStatus",
                        "recordStatus", reader)
                4 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field never seen stays null and raises missingProperty; there are no defaults, so
        // all five keys are required.
        return CurrentWorkCardStatus(
                clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
                projectId = projectId ?: throw Util.missingProperty("projectId", "projectId", reader),
                receptionId = receptionId ?: throw Util.missingProperty("receptionId", "receptionId",
                        reader),
                recordStatus = recordStatus ?: throw Util.missingProperty("recordStatus",
                        "recordStatus", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrentWorkCardStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        longAdapter.toJson(writer, value_.clientId)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("receptionId")
        longAdapter.toJson(writer, value_.receptionId)
        writer.name("recordStatus")
        intAdapter.toJson(writer, value_.recordStatus)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is exactly the 43 characters of GeneratedJsonAdapter(CurrentWorkCardStatus),
        // so the capacity fits with no resizing.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("CurrentWorkCardStatus").append(')')
        }
    }
}
