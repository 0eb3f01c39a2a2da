/*
 * Converts EstateStatus values to and from JSON objects with "code" and "name" keys through Moshi.
 * fromJson passes each known key to a shared Int or String adapter and records in a bit mask which
 * keys it saw. When both keys were seen, it calls the constructor directly. Otherwise it calls a
 * reflective constructor that receives the mask and fills in the missing parameters, and caches
 * that constructor after the first lookup.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateStatusJsonAdapter(moshi: Moshi) : JsonAdapter<EstateStatus>() {
    /**
     * The position in this table is what selectName returns: 0 for code, 1 for name, and -1 for
     * any other key, which the -1 branch skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val intAdapter: JsonAdapter<Int> =  moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "code")

    private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Cached on first use. The field is volatile so other threads see the stored constructor, but
     * two threads that race on the first call may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<EstateStatus>? = null

    override fun fromJson(reader: JsonReader): EstateStatus {
        var code: Int? = 0

        var name : String? = null
        // All bits start set, and reading key i clears bit i.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of keeping the default. If a key
                    // repeats, the later value overwrites the earlier one.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                        mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                        mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when both keys are read, -1 loses bits 0 and 1 and becomes 0xfffffffc, so this
        // direct path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters match the Kotlin constructor's signature, so use the Kotlin constructor
            // directly.
            return EstateStatus(
                    code = code ?: throw Util.missingProperty("code", "code", reader),name =
            name ?: throw Util.missingProperty("name", "name", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor...
            val localConstructor: Constructor<EstateStatus> = this.constructorRef ?:
            EstateStatus::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
        // name may still be null here. Its mask bit stays set in that case, so the constructor
        // uses the declared default and ignores the null.
        return localConstructor.newInstance(code ?:
                throw Util.missingProperty("code", "code", reader), name, mask0,
                null)}
    }

    override fun toJson(writer: JsonWriter, value_: EstateStatus?) {
        // Only non-null values are accepted, and output always holds both keys in the same fixed
        // order.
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

    /**
     * A capacity of 34 is the exact length of the string that gets built.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EstateStatus").append(')')
    }
}
