/*
 * Converts SandTableInfo to and from JSON objects through Moshi. fromJson matches each key against
 * a fixed name table, hands the value to a per-type child adapter, and records in a bitmask
 * whether traces was supplied. Which constructor runs depends on that mask: the plain constructor
 * when traces appeared, otherwise a reflective defaults constructor that is looked up once and
 * cached in constructorRef. content, createTime and duration are required and may not be JSON
 * null, while traces may be null or absent. toJson writes all four fields in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SandTableInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SandTableInfo>() {
    /**
     * The position of each name here is the index selectName returns, so case 0 is content through
     * case 3 for traces; reordering requires changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "createTime",
            "duration", "traces")

    /**
     * A single String adapter serves both content and createTime.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "duration")

    /**
     * Nullable, so a JSON null for traces is accepted instead of raising unexpectedNull as the
     * other fields do.
     */
    private val nullableListOfTraceAdapter: JsonAdapter<List<Trace>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Trace::class.java),
            emptySet(), "traces")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SandTableInfo>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SandTableInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SandTableInfo {
        var result: SandTableInfo? = null
        // All bits start set; only bit 3 (traces) is ever cleared, since the other three
        // parameters have no default.
        var mask0 = -1
        var contentLocal: String? = null
        var createTimeLocal: String? = null
        var durationLocal: Int? = null
        var tracesLocal: List<Trace>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here, while a key that never appears is reported later
                // by missingProperty.
                0 -> contentLocal = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
                        "content", reader)
                1 -> createTimeLocal = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("createTime", "createTime", reader)
                2 -> durationLocal = intAdapter.fromJson(reader) ?: throw unexpectedNull("duration",
                        "duration", reader)
                3 -> {
                    tracesLocal = nullableListOfTraceAdapter.fromJson(reader)
                    // Clearing bit 3 turns -1 into 0xfffffff7; a JSON null also counts as
                    // supplied, so traces stays null instead of taking its default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when the traces key was read.
        if (mask0 == 0xfffffff7.toInt()) {
            result = SandTableInfo(
                content = contentLocal ?: throw missingProperty("content", "content", reader),
                createTime = createTimeLocal ?: throw missingProperty("createTime", "createTime",
                        reader),
                duration = durationLocal ?: throw missingProperty("duration", "duration", reader),
                traces = tracesLocal)
        } else {
            // The signature is the four properties, then an int mask and the default-constructor
            // marker.
            val localConstructor: Constructor<SandTableInfo> = this.constructorRef ?:
                    SandTableInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 still -1, bit 3 set tells the constructor to use SandTableInfo's own
            // default for traces and to ignore the passed null.
            result = localConstructor.newInstance(
                contentLocal ?: throw missingProperty("content", "content", reader),
                createTimeLocal ?: throw missingProperty("createTime", "createTime", reader),
                durationLocal ?: throw missingProperty("duration", "duration", reader),
                tracesLocal,
                mask0,
                null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SandTableInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("traces")
        nullableListOfTraceAdapter.toJson(writer, value_.traces)
        writer.endObject()
    }
}
