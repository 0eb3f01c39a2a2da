/*
 * Converts EstateUnitData to and from a JSON object holding one key, unitShow. fromJson reads that
 * key through an Int adapter, skips all other keys, and notes in a mask whether unitShow appeared.
 * It then either calls the constructor directly or reflectively calls the cached defaults
 * constructor. toJson always writes unitShow.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateUnitDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateUnitData>() {
    /**
     * selectName returns 0 for unitShow and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unitShow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "unitShow")

    @Volatile
    private var constructorRef: Constructor<EstateUnitData>? = null

    override fun fromJson(reader: JsonReader): EstateUnitData {
        var unitShow: Int? = 0
        // Bit 0 is cleared once unitShow has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws. If the key repeats, the last value wins.
                    unitShow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitShow",
                            "unitShow", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, which means unitShow was present.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters match the Kotlin constructor's signature, so use the Kotlin constructor
            // directly.
            return EstateUnitData(
                    unitShow = unitShow ?: throw Util.missingProperty("unitShow", "unitShow", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor...
            val localConstructor: Constructor<EstateUnitData> = this.constructorRef ?:
            EstateUnitData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: for {} the mask stays -1, so bit 0 is set. The constructor then ignores the
        // placeholder 0 and applies the declared default of 0.
        return localConstructor.newInstance(unitShow ?: throw Util.missingProperty("unitShow",
                "unitShow", reader), mask0, null)}
    }

    override fun toJson(writer: JsonWriter, value_: EstateUnitData?) {
        // Null values are rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unitShow")
        intAdapter.toJson(writer, value_.unitShow)
        writer.endObject()
    }

    /**
     * A capacity of 36 matches the length of the resulting string.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EstateUnitData").append(')')
    }
}
