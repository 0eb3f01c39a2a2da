/*
 * Converts ProcessFactor to and from a JSON object with the keys code and name, using Int and
 * String adapters taken from the given Moshi. fromJson accepts keys in any order, skips unknown
 * ones and records in a bit mask which fields it read. When both were read it calls the normal
 * constructor. Otherwise it calls Kotlin's default-arguments constructor through reflection, so
 * missing keys take their declared defaults. toJson always writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ProcessFactor JSON 适配器
 */
class ProcessFactorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProcessFactor>() {
    /**
     * selectName returns the index of the matching key in this order (0 for code, 1 for name) or
     * -1 for any other key.
     */
    private val options_: JsonReader.Options = JsonReader.Options.of("code", "name")
    private val intAdapter_:
            JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "code"
    )
    private val stringAdapter_:
            JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name"
    )
    @Volatile
    private var constructorRef:
            Constructor<ProcessFactor>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProcessFactor)"
    }

    override fun fromJson(reader: JsonReader): ProcessFactor {
        var result: Int? = 0
        var arg2_result_: String? = null
        // Every bit starts set and reading a field clears its bit, so a bit still set at the end
        // means that field takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    result = intAdapter_.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code", "code", reader
                        )

                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    arg2_result_ = stringAdapter_.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )

                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is ~0x3, meaning both bits were cleared. If only code was present, mask0 is -2 and
        // name becomes "".
        return if (mask0 == -4) {
            ProcessFactor(result!!, arg2_result_!!)
        } else {
            // The constructor is looked up the first time a key is missing and then reused from
            // constructorRef.
            val localConstructor: Constructor<ProcessFactor> = this.constructorRef
                ?: ProcessFactor::class.java.getDeclaredConstructor(
                    Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(result, arg2_result_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: ProcessFactor?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter_.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter_.toJson(writer, value_.name)
        writer.endObject()
    }
}
