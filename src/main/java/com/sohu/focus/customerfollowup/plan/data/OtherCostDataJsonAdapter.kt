/*
 * Reads and writes OtherCostData as a JSON object with "name" and "value" string fields, using one
 * shared string adapter for both. fromJson records in a bit mask which fields arrived. When both
 * fields are present it calls the constructor directly. Otherwise it reflectively calls the
 * defaults constructor, which fills each missing field from its declared default. That constructor
 * is looked up once and then cached.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
class OtherCostDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OtherCostData>() {
    /**
     * The option order fixes the selectName results: 0 for name and 1 for value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Volatile so a constructor cached by one thread is seen by others; racing first calls just
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OtherCostData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OtherCostData").append(')')
    }

    override fun fromJson(reader: JsonReader): OtherCostData {
        var name: String? = null
        var value: String? = null
        // Starts as all one-bits; reading name clears bit 0 and reading value clears bit 1. For
        // example, only name gives 0xfffffffe, and both give 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when both bits are cleared, so each `!!` holds because both variables were
        // assigned non-null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OtherCostData(
                name = name!!,
                value = value!!,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OtherCostData> = this.constructorRef ?: OtherCostData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The bits still set tell the constructor which arguments to replace with defaults, so
            // a missing value becomes "".
            localConstructor.newInstance(
                name,
                value,
                mask0, /* DefaultConstructorMarker */
                null
            )
        }
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OtherCostData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
