/*
 * Maps a JSON object to an IndicatorBarData and back, using Moshi adapters for non-null strings,
 * nullable Int and nullable strings. fromJson walks the object once and matches keys by index
 * against the options table. It rejects null for the six non-null string fields and skips unknown
 * keys. A bitmask tracks which keys were seen: when all nine appear the plain constructor is used.
 * Otherwise the Kotlin defaults constructor is found once by reflection, cached and given the
 * mask, so missing properties take their declared defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IndicatorBarDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorBarData>() {
    /**
     * The index of each name here must match its when branch below and the bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("areaRe", "countRe", "indexType",
        "name", "priceRe", "rankEnd", "rankStart", "time", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "areaRe")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "indexType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<IndicatorBarData>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("IndicatorBarData").append(')') }

    override fun fromJson(reader: JsonReader): IndicatorBarData {
        var areaRe: String? = null
        var countRe: String? = null
        var indexType: Int? = null
        var name: String? = null
        var priceRe: String? = null
        var rankEnd: String? = null
        var rankStart: String? = null
        var time: String? = null
        var value: String? = null
        // Bit n is cleared when the option at index n is read, so the nine fields use bits 0
        // through 8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    areaRe = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null String field throws with the property name and
                    // reader path instead of falling back to "".
                    if (areaRe == null) {
                        throw Util.unexpectedNull("areaRe", "areaRe", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    countRe = stringAdapter.fromJson(reader)
                    if (countRe == null) {
                        throw Util.unexpectedNull("countRe", "countRe", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit null here still clears bit 2, so indexType ends up null, not the
                    // default -1.
                    indexType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    priceRe = stringAdapter.fromJson(reader)
                    if (priceRe == null) {
                        throw Util.unexpectedNull("priceRe", "priceRe", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    rankEnd = stringAdapter.fromJson(reader)
                    if (rankEnd == null) {
                        throw Util.unexpectedNull("rankEnd", "rankEnd", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    rankStart = stringAdapter.fromJson(reader)
                    if (rankStart == null) {
                        throw Util.unexpectedNull("rankStart", "rankStart", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has the low nine bits cleared, meaning every key appeared; each non-null
        // field was then assigned and null-checked, so the String casts succeed.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters present, call the primary constructor directly
            return IndicatorBarData(
                areaRe = areaRe as String,
                countRe = countRe as String,
                indexType = indexType,
                name = name as String,
                priceRe = priceRe as String,
                rankEnd = rankEnd as String,
                rankStart = rankStart as String,
                time = time,
                value = value
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types mirror the nine properties, followed by the int mask and the
                // marker; the result is cached so later partial objects skip the reflective
                // lookup.
                localConstructor = IndicatorBarData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Example: a body with only "name" and "value" leaves mask0 at 0xfffffef7, so areaRe,
            // countRe, priceRe, rankEnd, rankStart and time become "" and indexType becomes -1.
            return localConstructor.newInstance(areaRe,
                countRe,
                indexType,
                name,
                priceRe,
                rankEnd,
                rankStart,
                time,
                value,
                mask0,
                null)
        }
    }

    /**
     * Writes all nine keys in property order, with nullable properties going through the nullable
     * adapters; a null value_ itself throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: IndicatorBarData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areaRe")
        stringAdapter.toJson(writer, value_.areaRe)
        writer.name("countRe")
        stringAdapter.toJson(writer, value_.countRe)
        writer.name("indexType")
        nullableIntAdapter.toJson(writer, value_.indexType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("priceRe")
        stringAdapter.toJson(writer, value_.priceRe)
        writer.name("rankEnd")
        stringAdapter.toJson(writer, value_.rankEnd)
        writer.name("rankStart")
        stringAdapter.toJson(writer, value_.rankStart)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
