/*
 * Reads and writes SignVo as a JSON object with five keys, using three delegate adapters: a
 * nullable double for area, a non-null double for price, and one string adapter shared by the
 * three text fields. fromJson clears one bit of a mask for each key it meets. When all five keys
 * arrived, it calls the primary constructor; otherwise it goes through a cached reflective
 * constructor so missing fields keep the defaults declared in SignVo. toJson writes every property
 * in the same order as the options list.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignVoJsonAdapter(moshi: Moshi) : JsonAdapter<SignVo>() {
    /**
     * Positions 0 to 4 in this list are the branch numbers in fromJson, so reordering it without
     * the when block would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "areaRe", "price", "priceRe", "suite")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "area")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "areaRe")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<SignVo>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("SignVo").append(')')
    }

    override fun fromJson(reader: JsonReader): SignVo {
        var area: Double? = null
        var areaRe: String? = null
        // Unlike the other locals, price starts at 0.0. If price is absent, bit 2 stays set and
        // the reflective constructor applies its own default instead.
        var price: Double? = 0.0
        var priceRe: String? = null
        var suite: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null is accepted here and still clears bit 0, so {"area":null}
                // gives area null rather than the default 0.0.
                0 -> { area = this.nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt() }
                1 -> { areaRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRe", "areaRe",
                        reader)
                    mask = mask and 0xfffffffd.toInt() }
                2 -> { price = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                        reader)
                    mask = mask and 0xfffffffb.toInt() }
                3 -> { priceRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRe",
                        "priceRe", reader)
                    mask = mask and 0xfffffff7.toInt() }
                4 -> { suite = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suite", "suite",
                        reader)
                    mask = mask and 0xffffffef.toInt() }
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        // This check means all five bits were cleared: 0xffffffff with bits 0 to 4 removed is
        // 0xffffffe0. Every non-null local has then been assigned, so the !! below cannot fail.
        return if (mask == 0xffffffe0.toInt()) {
            SignVo(
                    area,
                    areaRe!!,
                    price!!,
                    priceRe!!,
                    suite!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
            SignVo::class.java.getDeclaredConstructor(Double::class.javaObjectType, String::class.java,
                    Double::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    area,
                    areaRe,
                    price,
                    priceRe,
                    suite,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignVo?) {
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
