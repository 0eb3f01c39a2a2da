/*
 * Reads and writes a Trace as JSON with three names: details, duration and name. duration and name
 * are required and have no mask bit, so only details can clear a bit in mask0. When details is
 * missing, construction goes through a cached reflective constructor that applies defaults.
 * details is a list of Trace, so nested entries are read by the Trace adapter Moshi supplies for
 * the list elements.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TraceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Trace>() {
    /**
     * Holds the constructor that applies defaults after its first use; volatile so the cached
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<Trace>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("details", "duration", "name")

    /**
     * This adapter is nullable, so a JSON null for details is stored without error, unlike a null
     * duration or name.
     */
    private val nullableListOfTraceAdapter: JsonAdapter<List<Trace>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Trace::class.java), emptySet(),
        "details")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "duration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Trace").append(')')
    }

    override fun fromJson(reader: JsonReader): Trace {
        var details: List<Trace>? = null
        var duration: Int? = null
        var name: String? = null
        // Only bit 0 (details) is ever cleared, so mask0 ends as either -1 or -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    details = nullableListOfTraceAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    // A duration or name that is present as JSON null fails here. One that is
                    // absent fails later with missingProperty, in either construction path.
                    duration = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("duration", "duration", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means details was read, so the plain constructor suffices; a JSON null for details
        // gives its empty default.
        return if (mask0 == -2) {
            Trace(
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                details = details ?: emptyList()
            )
        } else {
            // The constructor has six value parameters, and the three after name are never read
            // from JSON. They get null, false and false, and their bits 3 to 5 are still set, so
            // each takes its default; details does the same through bit 0. Example:
            // {"duration":5,"name":"a"} leaves mask0 at -1 and ends up here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Trace> =
                this.constructorRef ?:
                    Trace::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Position::class.java,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                details,
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                null,
                false,
                false,
                mask0,
                null
            )
        }
    }

    /**
     * Only details, duration and name are written, so the values behind the last three constructor
     * parameters are lost and reading the output back rebuilds them from defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Trace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        nullableListOfTraceAdapter.toJson(writer, value_.details)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
