/*
 * Reads and writes MExtra as a JSON object with a single integer field, statistics. fromJson
 * records in a bitmask whether statistics appeared. If the field is missing, the object is built
 * through a cached defaults constructor so that the value of zero applies. toJson always writes
 * the field and rejects null values.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MExtra>() {

    private val options: JsonReader.Options = JsonReader.Options.of("statistics")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statistics")

    @Volatile
    private var constructorRef: Constructor<MExtra>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("MExtra").append(')')
    }

    override fun fromJson(reader: JsonReader): MExtra {
        var statistics: Int? = 0
        // All bits set means every parameter still uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to zero.
                    statistics = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statistics",
                            "statistics", reader)
                    // Bit cleared: value was present, so the default must not be applied.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe has only bit 0 clear, meaning statistics was read, so the plain constructor
        // suffices.
        if (mask0 == 0xfffffffe.toInt()) {
            return MExtra(
                statistics = statistics!!
            )
        } else {
            val localConstructor: Constructor<MExtra> = this.constructorRef ?:
                    MExtra::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // An empty object leaves mask0 at -1, and its set bit 0 makes statistics take its
            // default of 0.
            return localConstructor.newInstance(
                statistics,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statistics")
        intAdapter.toJson(writer, value_.statistics)
        writer.endObject()
    }
}
