/*
 * Converts SubRecordVo to and from a JSON object with the keys area, areaRe, price, priceRe and
 * suite, using Moshi. fromJson reads the keys in any order into locals and records in a bit mask
 * which keys appeared. It then builds the object through the primary constructor, or through
 * Kotlin's defaults constructor (cached in constructorRef) when a key was absent. toJson writes
 * all five keys in a fixed order through the same per-type adapters.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubRecordVoJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecordVo>() {

    /**
     * The order of these names fixes the index that selectName returns, so it must stay aligned
     * with branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "areaRe", "price", "priceRe", "suite")

    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "area")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "areaRe")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "suite")

    /**
     * The first fromJson call that needs defaults fills this in, and it is volatile so other
     * threads see the stored constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SubRecordVo>? = null

    /**
     * The capacity of 33 equals the output length: 21 characters of prefix, 11 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("SubRecordVo").append(')')
        }

    override fun fromJson(reader: JsonReader): SubRecordVo {
        var price: Double? = 0.0
        var priceRe: String? = null
        var areaRe: String? = null
        var area: Double? = null
        // The mask starts with all bits set, and bit n (0 to 4, in options order) is cleared once
        // key n is read, so a bit still set marks a parameter that must take its default.
        var mask0 = -1
        var suite: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    area = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here, as for price, priceRe and suite, throws through
                    // Util.unexpectedNull instead of falling back to a default; only area accepts
                    // null.
                    areaRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRe", "areaRe", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    priceRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRe", "priceRe", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    suite = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suite", "suite", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly the low five bits clear, meaning every key was present, so the !!
        // assertions below cannot fail.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubRecordVo(
                area=area,
                areaRe= areaRe!!,
                price = price!!,
                priceRe= priceRe!!,
                suite = suite!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val constructor = this.constructorRef ?:
                SubRecordVo::class.java.getDeclaredConstructor(Double::class.javaObjectType, String::class.java, Double::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, an object with only area and price leaves the mask at 0xfffffffa, so set
        // bits 1, 3 and 4 make the constructor use the declared defaults of areaRe, priceRe and
        // suite in place of the values passed. The trailing null fills the marker parameter.
        return constructor.newInstance(area, areaRe, price, priceRe, suite, mask0, null)
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that need that must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SubRecordVo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        this.nullableDoubleAdapter.toJson(writer, value_.area)
        writer.name("areaRe")
        this.stringAdapter.toJson(writer, value_.areaRe)
        writer.name("price")
        this.doubleAdapter.toJson(writer, value_.price)
        writer.name("priceRe")
        this.stringAdapter.toJson(writer, value_.priceRe)
        writer.name("suite")
        this.intAdapter.toJson(writer, value_.suite)
        writer.endObject()
    }
}
