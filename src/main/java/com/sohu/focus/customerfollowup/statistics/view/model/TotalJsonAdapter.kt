/*
 * Converts Total to and from a JSON object with the keys data, total, type and unit, using Moshi.
 * Every field accepts JSON null. fromJson records in a bit mask which keys appeared and uses the
 * primary constructor when all four did, otherwise the defaults constructor cached in
 * constructorRef. toJson writes all four keys in a fixed order for any non-null value.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TotalJsonAdapter(moshi: Moshi) : JsonAdapter<Total>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "type", "unit")

    /**
     * The type is built with Types.newParameterizedType, so each element of the list is parsed by
     * the adapter that Moshi supplies for Data.
     */
    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

    /**
     * One adapter serves both total and type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<Total>? = null

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Total").append(')')
        }

    override fun fromJson(reader: JsonReader): Total {
        var `data`: List<Data>? = null
        var total: Int? = null
        var type: Int? = null
        var unit: String? = null
        // Bit n is cleared when key n of options is read; any bit still set marks a parameter that
        // takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null clears the bit as well, so "data": null yields a null list
                    // rather than the emptyList() default; total, type and unit behave the same
                    // way.
                    `data` = this.nullableListOfDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    unit = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has only the low four bits clear, meaning all four keys were present.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Total(
                `data` = `data`,
                total = total,
                type = type,
                unit = unit
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val constructor = this.constructorRef ?:
                Total::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, {"total": 3} leaves the mask at 0xfffffffd, so total is 3 while data, type
        // and unit take their defaults: emptyList(), 0 and "". The trailing null fills the marker
        // parameter.
        return constructor.newInstance(`data`, total, type, unit, mask0, null)
    }

    /**
     * A null value throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Total?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableListOfDataAdapter.toJson(writer, value_.`data`)
        writer.name("total")
        this.nullableIntAdapter.toJson(writer, value_.total)
        writer.name("type")
        this.nullableIntAdapter.toJson(writer, value_.type)
        writer.name("unit")
        this.nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
