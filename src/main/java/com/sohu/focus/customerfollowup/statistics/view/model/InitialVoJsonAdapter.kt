/*
 * Converts JSON objects with the keys area, areaRe, price, priceRe and suite into InitialVo and
 * back, using one Moshi adapter per value type. fromJson reads the keys in any order and records
 * in a bit mask which ones appeared. If all five were seen it calls the constructor directly.
 * Otherwise it calls InitialVo's default-argument constructor through reflection, so missing keys
 * take the class defaults. toJson writes every key in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitialVoJsonAdapter(moshi: Moshi) : JsonAdapter<InitialVo>() {
    /**
     * The position of each name in this list is the case number that selectName returns in
     * fromJson, so reordering the names means renumbering those cases and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "areaRe",
            "price", "priceRe", "suite")

    /**
     * Only area accepts a JSON null; the other keys go through non-null adapters and reject null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "area")

    /**
     * Shared by areaRe, priceRe and suite.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "areaRe")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<InitialVo>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("InitialVo").append(')')
    }

    override fun fromJson(reader: JsonReader): InitialVo {
        var price: Double? = 0.0
        var priceRe: String? = null
        var suite: String? = null
        reader.beginObject()
        // Starts with every bit set, and each key read clears its own bit (area is bit 0, suite is
        // bit 4), so a bit still set means that parameter should take its default.
        var mask0 = -1
        var area: Double? = null
        var areaRe: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so only the last occurrence is kept.
            when (reader.selectName(options)) {
                0 -> {
                    area = nullableDoubleAdapter.fromJson(reader)
                    // A JSON null here still clears the bit, so area ends up null rather than
                    // taking its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    areaRe = stringAdapter.fromJson(reader)
                    // unexpectedNull builds a JsonDataException naming the key and the reader
                    // path, so the whole parse fails instead of falling back to a default.
                    if (areaRe == null) {
                        throw Util.unexpectedNull("areaRe", "areaRe", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    priceRe = stringAdapter.fromJson(reader)
                    if (priceRe == null) {
                        throw Util.unexpectedNull("priceRe", "priceRe", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    suite = stringAdapter.fromJson(reader)
                    if (suite == null) {
                        throw Util.unexpectedNull("suite", "suite", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the low five bits are all cleared the mask equals 0xffffffe0, meaning every key was
        // present. Example: JSON with only area and price clears bits 0 and 2, giving 0xfffffffa,
        // so the else branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            // Non-null value for all parameters: No reflection required.
            @Suppress("UNCHECKED_CAST")
            InitialVo(
                area = area,
                areaRe = areaRe!!,
                price = price!!,
                priceRe = priceRe!!,
                suite = suite!!
            )
        } else {
            // The parameter types match Kotlin's default-argument constructor: the five properties
            // in declaration order, then an int mask and a marker argument.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InitialVo> = constructorRef ?:
                    InitialVo::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                            String::class.java, Double::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // A set bit tells that constructor to ignore the passed value and use the default, so
            // in the example above areaRe, priceRe and suite get InitialVo's defaults even though
            // null is passed for them.
            localConstructor.newInstance(
                area,
                areaRe,
                price,
                priceRe,
                suite,
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null InitialVo is refused; callers that need nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: InitialVo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        nullableDoubleAdapter.toJson(writer, value_.area)
        writer.name("areaRe")
        stringAdapter.toJson(writer, value_.areaRe)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("priceRe")
        stringAdapter.toJson(writer, value_.priceRe)
        writer.name("suite")
        stringAdapter.toJson(writer, value_.suite)
        writer.endObject()
    }
}
