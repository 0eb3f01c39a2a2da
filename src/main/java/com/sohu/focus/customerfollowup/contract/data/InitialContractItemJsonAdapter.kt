/*
 * Converts InitialContractItem to and from a JSON object through Moshi, covering 23 named
 * properties. fromJson walks the object's keys, matches each against options and decodes it with
 * the shared adapter for its type. Each match also clears that key's bit in a mask. The mask then
 * picks between two constructors: the plain one when all 23 keys were seen, or a reflective
 * defaults constructor that fills absent properties from their declared defaults. toJson writes
 * every property back in the same fixed order, and the only state kept between calls is the cached
 * reflective constructor.
 */
package com.sohu.focus.customerfollowup.contract.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitialContractItemJsonAdapter(moshi: Moshi) : JsonAdapter<InitialContractItem>() {

    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson and the bit each branch clears: the name at index i clears bit 1 shl i, so "id" at
     * index 5 clears 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brokerName",
        "clientCardNo", "clientName", "clientTel", "estateName", "id", "initialTime",
        "signTime", "orderId", "process", "processDesc", "status", "statusDesc",
        "toCancel", "toEdit", "toSign", "totalPrice", "totalPriceDesc", "type",
        "typeDesc", "comment", "estateBuildupArea", "closeReasonName")

    /**
     * Each adapter is shared by every property of its type, and the name passed is only the first
     * property that uses it. The nullable and non-null String adapters differ only in how fromJson
     * treats a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brokerName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "totalPrice")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "estateBuildupArea")

    override fun toString(): String = "GeneratedJsonAdapter(InitialContractItem)"

    @Volatile
    private var constructorRef: Constructor<InitialContractItem>? = null

    override fun fromJson(reader: JsonReader): InitialContractItem {
        var brokerName: String? = null
        var clientCardNo: String? = null
        var clientName: String? = null
        var clientTel: String? = null
        var estateName: String? = null
        // Int and Double locals start at 0 rather than null because, when their key is absent,
        // they are still passed to the reflective constructor, whose primitive parameters cannot
        // take null; the mask makes that constructor ignore these placeholders.
        var id: Int? = 0
        var initialTime: String? = null
        var signTime: String? = null
        var orderId: String? = null
        var process: Int? = 0
        var processDesc: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var toCancel: Int? = 0
        var toEdit: Int? = 0
        var toSign: Int? = 0
        var totalPrice: String? = null
        var totalPriceDesc: String? = null
        var type: Int? = 0
        var typeDesc: String? = null
        var comment: String? = null
        var estateBuildupArea: Double? = 0.00
        var closeReasonName: String? = null
        // Starts with all 32 bits set, and each recognised key clears its own bit, so a bit still
        // set among the low 23 marks a property absent from the JSON. A repeated key overwrites
        // the earlier value and clears the same bit again.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brokerName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the declared default instead of falling back to it.
                    mask1 = mask1 and (1.inv())
                }
                1 -> {
                    clientCardNo = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (2.inv())
                }
                2 -> {
                    clientName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (4.inv())
                }
                3 -> {
                    clientTel = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (8.inv())
                }
                4 -> {
                    estateName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (16.inv())
                }
                5 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for a non-null property aborts decoding with Moshi's
                    // unexpected-null exception, naming the property and the reader's path. An
                    // absent key instead leaves the bit set and falls back to the default.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                    mask1 = mask1 and (32.inv())
                }
                6 -> {
                    initialTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (64.inv())
                }
                7 -> {
                    signTime = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (128.inv())
                }
                8 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (256.inv())
                }
                9 -> {
                    process = intAdapter.fromJson(reader)
                    if (process == null) throw Util.unexpectedNull("process", "process", reader)
                    mask1 = mask1 and (512.inv())
                }
                10 -> {
                    processDesc = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1024.inv())
                }
                11 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                    mask1 = mask1 and (2048.inv())
                }
                12 -> {
                    statusDesc = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (4096.inv())
                }
                13 -> {
                    toCancel = intAdapter.fromJson(reader)
                    if (toCancel == null) throw Util.unexpectedNull("toCancel", "toCancel", reader)
                    mask1 = mask1 and (8192.inv())
                }
                14 -> {
                    toEdit = intAdapter.fromJson(reader)
                    if (toEdit == null) throw Util.unexpectedNull("toEdit", "toEdit", reader)
                    mask1 = mask1 and (16384.inv())
                }
                15 -> {
                    toSign = intAdapter.fromJson(reader)
                    if (toSign == null) throw Util.unexpectedNull("toSign", "toSign", reader)
                    mask1 = mask1 and (32768.inv())
                }
                16 -> {
                    totalPrice = stringAdapter.fromJson(reader)
                    if (totalPrice == null) throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    mask1 = mask1 and (65536.inv())
                }
                17 -> {
                    totalPriceDesc = stringAdapter.fromJson(reader)
                    if (totalPriceDesc == null) throw Util.unexpectedNull("totalPriceDesc", "totalPriceDesc", reader)
                    mask1 = mask1 and (131072.inv())
                }
                18 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    mask1 = mask1 and (262144.inv())
                }
                19 -> {
                    typeDesc = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (524288.inv())
                }
                20 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) throw Util.unexpectedNull("comment", "comment", reader)
                    mask1 = mask1 and (1048576.inv())
                }
                21 -> {
                    estateBuildupArea = doubleAdapter.fromJson(reader)
                    if (estateBuildupArea == null) throw Util.unexpectedNull("estateBuildupArea", "estateBuildupArea", reader)
                    mask1 = mask1 and (2097152.inv())
                }
                22 -> {
                    closeReasonName = stringAdapter.fromJson(reader)
                    if (closeReasonName == null) throw Util.unexpectedNull("closeReasonName", "closeReasonName", reader)
                    mask1 = mask1 and (4194304.inv())
                }
                -1 -> {
                    // Keys not in options are consumed, name and whole value including nested
                    // content, so unknown fields are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFF800000 has only bits 23 to 31 set, which happens only when all 23 property bits were
        // cleared, that is, when every key appeared. For example, an object holding only "id"
        // leaves mask1 = -1 and ~32, so the defaults path runs instead.
        if (mask1 == 0xFF800000.toInt()) {
            // Every key was seen and each non-null property was null-checked as it was read, so
            // the casts below cannot fail.
            return InitialContractItem(
                brokerName = brokerName,
                clientCardNo = clientCardNo,
                clientName = clientName,
                clientTel = clientTel,
                estateName = estateName,
                id = id as Int,
                initialTime = initialTime,
                signTime = signTime,
                orderId = orderId,
                process = process as Int,
                processDesc = processDesc,
                status = status as Int,
                statusDesc = statusDesc,
                toCancel = toCancel as Int,
                toEdit = toEdit as Int,
                toSign = toSign as Int,
                totalPrice = totalPrice as String,
                totalPriceDesc = totalPriceDesc as String,
                type = type as Int,
                typeDesc = typeDesc,
                comment = comment as String,
                estateBuildupArea = estateBuildupArea as Double,
                closeReasonName = closeReasonName as String)
        } else {
            // The signature is the 23 property types in declaration order, then an Int mask and
            // the marker class, matching the synthetic constructor Kotlin emits for default
            // arguments. If the order or types drift from InitialContractItem, the lookup throws
            // NoSuchMethodException.
            val localConstructor = constructorRef ?:
            InitialContractItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Double::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // mask1 makes each parameter whose bit is still set take its declared default,
            // ignoring the placeholder passed here; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                brokerName,
                clientCardNo,
                clientName,
                clientTel,
                estateName,
                id,
                initialTime,
                signTime,
                orderId,
                process,
                processDesc,
                status,
                statusDesc,
                toCancel,
                toEdit,
                toSign,
                totalPrice,
                totalPriceDesc,
                type,
                typeDesc,
                comment,
                estateBuildupArea,
                closeReasonName,
                mask1,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InitialContractItem?) {
        // This adapter never writes a null item itself; callers that need nullable output wrap it
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, in the same order as options, and nullable strings holding
        // null are handed to the nullable adapter instead of being skipped here.
        writer.beginObject()
        writer.name("brokerName")
        nullableStringAdapter.toJson(writer, value.brokerName)
        writer.name("clientCardNo")
        nullableStringAdapter.toJson(writer, value.clientCardNo)
        writer.name("clientName")
        nullableStringAdapter.toJson(writer, value.clientName)
        writer.name("clientTel")
        nullableStringAdapter.toJson(writer, value.clientTel)
        writer.name("estateName")
        nullableStringAdapter.toJson(writer, value.estateName)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("initialTime")
        nullableStringAdapter.toJson(writer, value.initialTime)
        writer.name("signTime")
        nullableStringAdapter.toJson(writer, value.signTime)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("process")
        intAdapter.toJson(writer, value.process)
        writer.name("processDesc")
        nullableStringAdapter.toJson(writer, value.processDesc)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("statusDesc")
        nullableStringAdapter.toJson(writer, value.statusDesc)
        writer.name("toCancel")
        intAdapter.toJson(writer, value.toCancel)
        writer.name("toEdit")
        intAdapter.toJson(writer, value.toEdit)
        writer.name("toSign")
        intAdapter.toJson(writer, value.toSign)
        writer.name("totalPrice")
        stringAdapter.toJson(writer, value.totalPrice)
        writer.name("totalPriceDesc")
        stringAdapter.toJson(writer, value.totalPriceDesc)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("typeDesc")
        nullableStringAdapter.toJson(writer, value.typeDesc)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("estateBuildupArea")
        doubleAdapter.toJson(writer, value.estateBuildupArea)
        writer.name("closeReasonName")
        stringAdapter.toJson(writer, value.closeReasonName)
        writer.endObject()
    }
}
