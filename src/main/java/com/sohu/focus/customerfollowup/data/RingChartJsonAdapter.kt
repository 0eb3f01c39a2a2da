/*
 * Converts RingChart objects to and from JSON objects with the keys data, name and total, passing
 * each value to an adapter obtained from the given Moshi. fromJson records in a bit mask which of
 * name and total it read. It uses that mask to choose between the plain constructor and a defaults
 * constructor found by reflection, which is cached after the first lookup.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RingChartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RingChart>() {
    /**
     * The position in this list is the case number that selectName returns below: data is 0, name
     * is 1 and total is 2. A name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "name", "total")

    private val nullableListOfRingChartDataAdapter: JsonAdapter<List<RingChartData>?> =
        moshi.adapter<List<RingChartData>?>(Types.newParameterizedType(List::class.java, RingChartData::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "total")

    /**
     * Filled lazily by the first fromJson call that lacks name or total; volatile so that other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<RingChart>? = null

    override fun fromJson(reader: JsonReader): RingChart {
        var data: List<RingChartData>? = null
        var name: String? = null
        var total: Int? = 0
        // Starts with all bits set; reading name clears bit 1 and reading total clears bit 2,
        // while reading data never clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableListOfRingChartDataAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for name throws here instead of reaching the
                    // constructor.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is the mask with only bits 1 and 2 cleared, so it means both name and total
        // were read. If only name is present, the mask is 0xfffffffd and the reflective path runs.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters present - invoke the constructor directly
            RingChart(
                data = data,
                name = name!!,
                total = total!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RingChart> = this.constructorRef ?:
            RingChart::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The still-set bits in mask0 tell this constructor which parameters to replace with
            // their defaults; the placeholder values passed for them are ignored.
            localConstructor.newInstance(
                data,
                name,
                total,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RingChart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfRingChartDataAdapter.toJson(writer, value_.data)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * The capacity of 31 equals the length of GeneratedJsonAdapter(RingChart).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RingChart").append(')')
    }
}
