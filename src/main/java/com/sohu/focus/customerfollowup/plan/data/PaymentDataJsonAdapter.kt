/*
 * Converts PaymentData to and from JSON objects with twelve keys, handing each value to a shared
 * Moshi adapter for String, Long, Double or Int. fromJson reads keys in any order and records each
 * key it sees by clearing one bit of mask0. When every key is present it calls the constructor
 * directly. Otherwise it calls a reflectively found defaults constructor, cached in
 * constructorRef, which fills the missing fields. toJson always writes all twelve keys in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentData>() {
    /**
     * The position of each name here is the index selectName returns, and index i is also the bit
     * that fromJson clears in mask0, so reordering this list changes both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId",
            "name", "discount", "remark", "createTime", "updateTime", "updater", "range",
            "rangeShow", "paymentTemplate", "status")

    /**
     * Each value type has one adapter that all properties of that type share.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "projectId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "discount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "updater")

    @Volatile
    private var constructorRef: Constructor<PaymentData>? = null

    /**
     * The capacity 33 equals the length of "GeneratedJsonAdapter(PaymentData)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaymentData").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentData {
        var id: String? = null
        // Primitive fields start at zero because the defaults constructor needs non-null boxed
        // arguments even for fields whose bit stays set, which Kotlin then replaces with their
        // declared defaults.
        var projectId: Long? = 0L
        var name: String? = null
        var discount: Double? = 0.0
        var remark: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var updater: Int? = 0
        var range: String? = null
        var rangeShow: String? = null
        var paymentTemplate: String? = null
        var status: Int? = 0
        // All 32 bits start set, meaning "use default"; bits 0 to 11 are cleared as the matching
        // keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any key throws, so a present key must carry a real
                    // value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 0, the bit for index 0 ("id").
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                            "projectId", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
                            "discount", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
                            "remark", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime",
                            reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime",
                            reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    updater = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updater",
                            "updater", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    range = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("range",
                        "range", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    rangeShow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rangeShow",
                            "rangeShow", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    paymentTemplate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentTemplate",
                            "paymentTemplate",
                            reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped and leave mask0 unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFF000 only when all twelve low bits are cleared, that is, when
        // every key was present; for example, JSON with only "id" and "name" leaves mask0 at
        // 0xFFFFFFFA and falls through to the defaults constructor.
        if (mask0 == 0xFFFFF000.toInt()) {
            return PaymentData(
                id = id!!,
                projectId = projectId!!,
                name = name!!,
                discount = discount!!,
                remark = remark!!,
                createTime = createTime!!,
                updateTime = updateTime!!,
                updater = updater!!,
                range = range!!,
                paymentTemplate = paymentTemplate!!,
                rangeShow = rangeShow!!,
                status = status!!
            )
        }
        val localConstructorRef = constructorRef
        // The constructor signature is the twelve property types, then an Int mask and the
        // default-constructor marker, with Long, Double and Int as primitives.
        val constructor: Constructor<PaymentData> = if (localConstructorRef == null) {
            val newConstructor: Constructor<PaymentData> =
                    PaymentData::class.java.getDeclaredConstructor(String::class.java, 
                    Long::class.javaPrimitiveType, String::class.java, 
                    Double::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = newConstructor
            newConstructor
        } else {
            localConstructorRef
        }
        // The argument order must match the looked-up signature; mask0 tells the constructor which
        // fields to default, and the marker argument is null.
        return constructor.newInstance(id, projectId, name, discount, remark, createTime,
                updateTime, updater, range, rangeShow, paymentTemplate, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentData?) {
        // Null values are rejected here, so callers that need nulls must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including ones that held their defaults, so the output always
        // has all twelve keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("discount")
        doubleAdapter.toJson(writer, value_.discount)
        writer.name("remark")
        stringAdapter.toJson(writer, value_.remark)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("updateTime")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("updater")
        intAdapter.toJson(writer, value_.updater)
        writer.name("range")
        stringAdapter.toJson(writer, value_.range)
        writer.name("rangeShow")
        stringAdapter.toJson(writer, value_.rangeShow)
        writer.name("paymentTemplate")
        stringAdapter.toJson(writer, value_.paymentTemplate)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
