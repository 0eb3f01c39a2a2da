/*
 * Converts HSTableData to and from a JSON object with fifteen named members, using one shared
 * adapter for each value type (Double, String, Int). fromJson reads members in any order, matches
 * their names through options, and records in a bitmask which members it has seen. When all
 * fifteen appear it calls the primary constructor; otherwise it calls the defaulting constructor
 * through reflection, so absent members take the data class defaults. toJson writes every
 * property, so its output, read back, takes the direct path. The reflected constructor is looked
 * up once and then cached in constructorRef.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HSTableDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<HSTableData>() {
    /**
     * A name's position in this list is the index that selectName returns. The order must
     * therefore match the when branches 0 to 14 in fromJson and the bit each branch clears;
     * reordering names without renumbering the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "areaPercent",
            "areaRe", "id", "name", "price", "pricePercent", "priceRe", "suiteNum",
            "suitePercent", "total", "totalArea", "totalAreaRe", "totalPrice", "totalPriceRe")

    /**
     * One adapter serves all six Double properties.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "area")

    /**
     * Shared by the five String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "areaPercent")

    /**
     * Shared by id, suiteNum and total.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<HSTableData>? = null

    /**
     * Capacity 33 is exactly the result's length: 21 characters for the prefix with its opening
     * parenthesis, 11 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HSTableData").append(')')
    }

    override fun fromJson(reader: JsonReader): HSTableData {
        // Numeric locals start at the same zero defaults as the data class. String locals start
        // null and stay null if their member never appears; the defaulting constructor then
        // ignores them.
        var area: Double = 0.0
        var areaPercent: String? = null
        var areaRe: String? = null
        var id: Int? = 0
        var name: String? = null
        var price: Double = 0.0
        var pricePercent: String? = null
        var priceRe: String? = null
        var suiteNum: Int? = 0
        var suitePercent: String? = null
        var total: Int? = 0
        var totalArea: Double = 0.0
        var totalAreaRe: Double = 0.0
        var totalPrice: Double = 0.0
        var totalPriceRe: Double = 0.0
        // All 32 bits start set. Reading option i clears bit i, so a set bit among the low fifteen
        // marks a member that never appeared. If a member is duplicated, it is read again, the
        // later value wins, and its bit stays cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Members may arrive in any order; only the matched index decides which local is
            // filled.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws through Util.unexpectedNull instead of falling
                    // back to the default; only an absent member gets a default.
                    area = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area",
                            "area", reader)
                    // 1.inv() clears bit 0; each later branch clears the bit whose number equals
                    // its option index, up to 16384 for index 14.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    areaPercent = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("areaPercent", "areaPercent", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    areaRe = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("areaRe", "areaRe", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    pricePercent = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pricePercent", "pricePercent", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    priceRe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRe",
                            "priceRe", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    suiteNum = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("suiteNum", "suiteNum", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    suitePercent = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("suitePercent", "suitePercent", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    totalArea = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("totalArea", "totalArea", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    totalAreaRe = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("totalAreaRe", "totalAreaRe", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    totalPrice = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    totalPriceRe = doubleAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("totalPriceRe", "totalPriceRe", reader)
                    mask0 = mask0 and 16384.inv()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object.
        reader.endObject()
        // All fifteen properties were present in the JSON.
        if (mask0 == 0xffff8000.toInt()) {
            // Each !! succeeds because a cleared bit means its branch assigned a non-null value.
            return HSTableData(
                    area = area,
                    areaPercent = areaPercent!!,
                    areaRe = areaRe!!,
                    id = id!!,
                    name = name!!,
                    price = price,
                    pricePercent = pricePercent!!,
                    priceRe = priceRe!!,
                    suiteNum = suiteNum!!,
                    suitePercent = suitePercent!!,
                    total = total!!,
                    totalArea = totalArea,
                    totalAreaRe = totalAreaRe,
                    totalPrice = totalPrice,
                    totalPriceRe = totalPriceRe
            )
        }
        // Reached when at least one member was missing. Example: JSON with only area and name
        // gives mask0 = -1 & ~1 & ~16 = 0xffffffee, so the other thirteen bits stay set. The
        // lookup requests the fifteen property types, then an Int mask and the
        // DefaultConstructorMarker, which is Kotlin's constructor variant that fills in default
        // arguments.
        val localConstructor: Constructor<HSTableData> = this.constructorRef ?:
        HSTableData::class.java.getDeclaredConstructor(
                Double::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Double::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 is passed whole. Each set bit makes the constructor ignore the supplied argument,
        // such as a null String, and use the declared default instead. The marker argument is
        // null.
        return localConstructor.newInstance(
                area,
                areaPercent,
                areaRe,
                id,
                name,
                price,
                pricePercent,
                priceRe,
                suiteNum,
                suitePercent,
                total,
                totalArea,
                totalAreaRe,
                totalPrice,
                totalPriceRe,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: HSTableData?) {
        // Nulls are left to a nullSafe() wrapper; this adapter only writes whole objects.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in the same order as options, so reading
        // the output back clears all fifteen bits.
        writer.beginObject()
        writer.name("area")
        doubleAdapter.toJson(writer, value.area)
        writer.name("areaPercent")
        stringAdapter.toJson(writer, value.areaPercent)
        writer.name("areaRe")
        stringAdapter.toJson(writer, value.areaRe)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("pricePercent")
        stringAdapter.toJson(writer, value.pricePercent)
        writer.name("priceRe")
        stringAdapter.toJson(writer, value.priceRe)
        writer.name("suiteNum")
        intAdapter.toJson(writer, value.suiteNum)
        writer.name("suitePercent")
        stringAdapter.toJson(writer, value.suitePercent)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("totalArea")
        doubleAdapter.toJson(writer, value.totalArea)
        writer.name("totalAreaRe")
        doubleAdapter.toJson(writer, value.totalAreaRe)
        writer.name("totalPrice")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("totalPriceRe")
        doubleAdapter.toJson(writer, value.totalPriceRe)
        writer.endObject()
    }
}
