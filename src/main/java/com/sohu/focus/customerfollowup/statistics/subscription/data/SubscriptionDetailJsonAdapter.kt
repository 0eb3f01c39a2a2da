/*
 * Converts SubscriptionDetail objects to and from JSON through Moshi, reading and writing thirty
 * named properties. Reading walks the object once and matches each key against a fixed name table.
 * It decodes each value with one of four shared child adapters and clears one bit of a mask for
 * each key it sees. When every key has arrived, the object is built with its ordinary constructor;
 * otherwise the mask goes to the defaults-aware constructor found by reflection, so absent
 * properties take their declared defaults. Writing always emits all thirty properties in the same
 * order as the name table.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to look up the child adapters once while the adapter is built; the
 * instance is not kept as a property afterwards.
 */
class SubscriptionDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionDetail>() {

    /**
     * Resolved only on first use, which happens only when some key was missing from the input, so
     * complete objects never trigger the reflective lookup. The parameter list is the thirty
     * property types in declaration order, then the Int bit mask and the marker type. If it
     * disagrees with SubscriptionDetail's real constructor, getDeclaredConstructor throws
     * NoSuchMethodException at that first use. Int and Double here resolve to the primitive
     * classes.
     */
    private val constructorRef: Constructor<SubscriptionDetail> by lazy {
        SubscriptionDetail::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            String::class.java,
            Int::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            String::class.java,
            Int::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            Double::class.java,
            String::class.java,
            Int::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            String::class.java,
            String::class.java,
            Double::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
    }
    /**
     * The position of a name in this table is the index selectName returns, and fromJson clears
     * the bit with that same index. So clientVoList at 0 owns bit 0, and estateBuildupArea at 29
     * owns bit 29. Reordering or inserting a name shifts both, so the when branches, the hex masks
     * and the constructor argument order must all move with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientVoList",
        "activityId",
        "clientCardNo",
        "clientName",
        "clientTel",
        "creator",
        "editSubscription",
        "estateId",
        "estateName",
        "id",
        "orderId",
        "paymentTypeStr",
        "source",
        "sourceDesc",
        "status",
        "statusDesc",
        "subscriptionCreateTime",
        "subscriptionTime",
        "toCancel",
        "toContract",
        "totalPrice",
        "totalPriceStr",
        "type",
        "typeDesc",
        "brokerName",
        "brokerId",
        "closeReason",
        "closeReasonName",
        "comment",
        "estateBuildupArea"
    )

    /**
     * Decodes the nested array element by element with the adapter Moshi supplies for ClientVo;
     * the last argument only names the property for this lookup.
     */
    private val listOfClientVoAdapter: JsonAdapter<List<ClientVo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ClientVo::class.java), emptySet(),
                "clientVoList")

    /**
     * Shared by all eleven Int properties, not only activityId. It is built for the primitive
     * type, so a fractional or out-of-range number fails inside its fromJson call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "activityId")

    /**
     * Shared by all sixteen String properties; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "clientCardNo")

    /**
     * Shared by the two Double properties, totalPrice and estateBuildupArea.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "totalPrice")

    /**
     * The resulting text is exactly 40 characters (21 for the prefix, 18 for the class name, 1 for
     * the bracket), so the initial capacity fits it without growing.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SubscriptionDetail").append(')')
    }

    /**
     * Reads one JSON object in a single pass and leaves the reader just past its closing brace.
     * Keys may be missing, come in any order or repeat, and a repeated key overwrites the earlier
     * value. A JSON null for any known key aborts the read with the exception from
     * Util.unexpectedNull, which names the property and the reader's path.
     */
    override fun fromJson(reader: JsonReader): SubscriptionDetail {
        // Starts with all 32 bits set. Bit i stays set until the key at options index i has been
        // read, which is how Kotlin's defaults constructor decides which parameters take their
        // declared default.
        var mask0 = -1
        var clientVoList: List<ClientVo>? = null
        // Numeric locals start at zero, not null, because the reflective path unboxes them into
        // primitive parameters, and a null there would make newInstance throw. The zero itself is
        // ignored while its mask bit is still set.
        var activityId: Int? = 0
        var clientCardNo: String? = null
        var clientName: String? = null
        var clientTel: String? = null
        var creator: String? = null
        var editSubscription: Int? = 0
        var estateId: Int? = 0
        var estateName: String? = null
        var id: Int? = 0
        var orderId: String? = null
        var paymentTypeStr: String? = null
        var source: Int? = 0
        var sourceDesc: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var subscriptionCreateTime: String? = null
        var subscriptionTime: String? = null
        var toCancel: Int? = 0
        var toContract: Int? = 0
        var totalPrice: Double? = 0.0
        var totalPriceStr: String? = null
        var type: Int? = 0
        var typeDesc: String? = null
        var brokerName: String? = null
        var brokerId: Int? = 0
        var closeReason: Int? = 0
        var closeReasonName: String? = null
        var comment: String? = null
        var estateBuildupArea: Double? = 0.0
        // beginObject fails unless the next token opens an object, so an array or a scalar never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options and returns its table index, or -1 for any name
            // not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName drops the key and skipValue drops its whole
                    // value, nested objects or arrays included, so the next loop turn starts again
                    // at a name.
                    reader.skipValue()
                }
                0 -> {
                    // The list adapter consumes the entire nested array before control returns
                    // here.
                    clientVoList = listOfClientVoAdapter.fromJson(reader)
                    // Rejects an explicit null but accepts an empty array; this check is what lets
                    // clientVoList!! hold on the direct constructor path.
                    if (clientVoList == null) {
                        throw Util.unexpectedNull("clientVoList", "clientVoList", reader)
                    }

                    // Clears bit 0, so -1 becomes 0xfffffffe. A repeated key clears the same bit
                    // again and leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Number parsing happens inside this call, so malformed input fails there,
                    // before the null check is reached.
                    activityId = intAdapter.fromJson(reader)
                    if (activityId == null) {
                        throw Util.unexpectedNull("activityId", "activityId", reader)
                    }

                    // Clears bit 1 (0xfffffffd). Each later branch clears the bit that matches its
                    // options index in the same way.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    clientCardNo = stringAdapter.fromJson(reader)
                    if (clientCardNo == null) {
                        throw Util.unexpectedNull("clientCardNo", "clientCardNo", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    clientName = stringAdapter.fromJson(reader)
                    if (clientName == null) {
                        throw Util.unexpectedNull("clientName", "clientName", reader)
                    }

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    clientTel = stringAdapter.fromJson(reader)
                    if (clientTel == null) {
                        throw Util.unexpectedNull("clientTel", "clientTel", reader)
                    }

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    creator = stringAdapter.fromJson(reader)
                    if (creator == null) {
                        throw Util.unexpectedNull("creator", "creator", reader)
                    }

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    editSubscription = intAdapter.fromJson(reader)
                    if (editSubscription == null) {
                        throw Util.unexpectedNull("editSubscription", "editSubscription", reader)
                    }

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    estateId = intAdapter.fromJson(reader)
                    if (estateId == null) {
                        throw Util.unexpectedNull("estateId", "estateId", reader)
                    }

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    estateName = stringAdapter.fromJson(reader)
                    if (estateName == null) {
                        throw Util.unexpectedNull("estateName", "estateName", reader)
                    }

                    // Index 8 clears bit 8: 0xfffffeff is all ones except 0x100.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    paymentTypeStr = stringAdapter.fromJson(reader)
                    if (paymentTypeStr == null) {
                        throw Util.unexpectedNull("paymentTypeStr", "paymentTypeStr", reader)
                    }

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    source = intAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }

                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    sourceDesc = stringAdapter.fromJson(reader)
                    if (sourceDesc == null) {
                        throw Util.unexpectedNull("sourceDesc", "sourceDesc", reader)
                    }

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                    if (statusDesc == null) {
                        throw Util.unexpectedNull("statusDesc", "statusDesc", reader)
                    }

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subscriptionCreateTime = stringAdapter.fromJson(reader)
                    if (subscriptionCreateTime == null) {
                        throw Util.unexpectedNull("subscriptionCreateTime",
                                "subscriptionCreateTime", reader)
                    }

                    // Index 16 clears bit 16: 0xfffeffff is all ones except 0x10000.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    subscriptionTime = stringAdapter.fromJson(reader)
                    if (subscriptionTime == null) {
                        throw Util.unexpectedNull("subscriptionTime", "subscriptionTime", reader)
                    }

                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    toCancel = intAdapter.fromJson(reader)
                    if (toCancel == null) {
                        throw Util.unexpectedNull("toCancel", "toCancel", reader)
                    }

                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    toContract = intAdapter.fromJson(reader)
                    if (toContract == null) {
                        throw Util.unexpectedNull("toContract", "toContract", reader)
                    }

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    totalPrice = doubleAdapter.fromJson(reader)
                    if (totalPrice == null) {
                        throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    }

                    // Index 20 clears bit 20, the 0x100000 bit.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    totalPriceStr = stringAdapter.fromJson(reader)
                    if (totalPriceStr == null) {
                        throw Util.unexpectedNull("totalPriceStr", "totalPriceStr", reader)
                    }

                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }

                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    typeDesc = stringAdapter.fromJson(reader)
                    if (typeDesc == null) {
                        throw Util.unexpectedNull("typeDesc", "typeDesc", reader)
                    }

                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    brokerName = stringAdapter.fromJson(reader)
                    if (brokerName == null) {
                        throw Util.unexpectedNull("brokerName", "brokerName", reader)
                    }

                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    brokerId = intAdapter.fromJson(reader)
                    if (brokerId == null) {
                        throw Util.unexpectedNull("brokerId", "brokerId", reader)
                    }

                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    closeReason = intAdapter.fromJson(reader)
                    if (closeReason == null) {
                        throw Util.unexpectedNull("closeReason", "closeReason", reader)
                    }

                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    closeReasonName = stringAdapter.fromJson(reader)
                    if (closeReasonName == null) {
                        throw Util.unexpectedNull("closeReasonName", "closeReasonName", reader)
                    }

                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }

                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    estateBuildupArea = doubleAdapter.fromJson(reader)
                    if (estateBuildupArea == null) {
                        // As for every property, a null here fails the whole read instead of
                        // falling back to the default.
                        throw Util.unexpectedNull("estateBuildupArea", "estateBuildupArea", reader)
                    }

                    // Clears bit 29, the highest property bit. Bits 30 and 31 belong to no key, so
                    // they are never cleared.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
            }
        }
        // Consumes the closing brace; it runs only after hasNext reports no more names in this
        // object.
        reader.endObject()
        // 0xc0000000 is what remains once bits 0 to 29 have all been cleared, which means every
        // key was read at least once. On that path every local holds a checked non-null value, so
        // each !! holds. Example: input holding only id clears bit 9 and leaves 0xfffffdff. The
        // reflective branch then runs, and the other twenty-nine parameters take their defaults,
        // ignoring the nulls and zeros passed for them.
        if (mask0 == 0xc0000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubscriptionDetail(
                clientVoList = clientVoList!!,
                activityId = activityId!!,
                clientCardNo = clientCardNo!!,
                clientName = clientName!!,
                clientTel = clientTel!!,
                creator = creator!!,
                editSubscription = editSubscription!!,
                estateId = estateId!!,
                estateName = estateName!!,
                id = id!!,
                orderId = orderId!!,
                paymentTypeStr = paymentTypeStr!!,
                source = source!!,
                sourceDesc = sourceDesc!!,
                status = status!!,
                statusDesc = statusDesc!!,
                subscriptionCreateTime = subscriptionCreateTime!!,
                subscriptionTime = subscriptionTime!!,
                toCancel = toCancel!!,
                toContract = toContract!!,
                totalPrice = totalPrice!!,
                totalPriceStr = totalPriceStr!!,
                type = type!!,
                typeDesc = typeDesc!!,
                brokerName = brokerName!!,
                brokerId = brokerId!!,
                closeReason = closeReason!!,
                closeReasonName = closeReasonName!!,
                comment = comment!!,
                estateBuildupArea = estateBuildupArea!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with the parsed values,
            // the default mask and a null constructor marker
            return constructorRef.newInstance(
                clientVoList,
                activityId,
                clientCardNo,
                clientName,
                clientTel,
                creator,
                editSubscription,
                estateId,
                estateName,
                id,
                orderId,
                paymentTypeStr,
                source,
                sourceDesc,
                status,
                statusDesc,
                subscriptionCreateTime,
                subscriptionTime,
                toCancel,
                toContract,
                totalPrice,
                totalPriceStr,
                type,
                typeDesc,
                brokerName,
                brokerId,
                closeReason,
                closeReasonName,
                comment,
                estateBuildupArea,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property on every call, in the same order as options. Output read back through
     * fromJson therefore always clears all thirty bits and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionDetail?) {
        // Null handling is left to a wrapping adapter. Called directly with null, this fails
        // before writing anything, so the writer is untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // After each name the writer needs exactly one value before the next name, which is why
        // every writer.name call is paired with exactly one adapter call.
        writer.beginObject()
        writer.name("clientVoList")
        // Writes the nested array, handing each element to the ClientVo adapter.
        listOfClientVoAdapter.toJson(writer, value_.clientVoList)
        writer.name("activityId")
        intAdapter.toJson(writer, value_.activityId)
        writer.name("clientCardNo")
        stringAdapter.toJson(writer, value_.clientCardNo)
        writer.name("clientName")
        stringAdapter.toJson(writer, value_.clientName)
        writer.name("clientTel")
        stringAdapter.toJson(writer, value_.clientTel)
        writer.name("creator")
        stringAdapter.toJson(writer, value_.creator)
        writer.name("editSubscription")
        intAdapter.toJson(writer, value_.editSubscription)
        writer.name("estateId")
        intAdapter.toJson(writer, value_.estateId)
        writer.name("estateName")
        stringAdapter.toJson(writer, value_.estateName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("paymentTypeStr")
        stringAdapter.toJson(writer, value_.paymentTypeStr)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.name("sourceDesc")
        stringAdapter.toJson(writer, value_.sourceDesc)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("statusDesc")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("subscriptionCreateTime")
        stringAdapter.toJson(writer, value_.subscriptionCreateTime)
        writer.name("subscriptionTime")
        stringAdapter.toJson(writer, value_.subscriptionTime)
        writer.name("toCancel")
        intAdapter.toJson(writer, value_.toCancel)
        writer.name("toContract")
        intAdapter.toJson(writer, value_.toContract)
        writer.name("totalPrice")
        // Moshi's double adapter refuses NaN or infinite values unless the writer is lenient, so
        // such a totalPrice fails here partway through the object.
        doubleAdapter.toJson(writer, value_.totalPrice)
        writer.name("totalPriceStr")
        stringAdapter.toJson(writer, value_.totalPriceStr)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("typeDesc")
        stringAdapter.toJson(writer, value_.typeDesc)
        writer.name("brokerName")
        stringAdapter.toJson(writer, value_.brokerName)
        writer.name("brokerId")
        intAdapter.toJson(writer, value_.brokerId)
        writer.name("closeReason")
        intAdapter.toJson(writer, value_.closeReason)
        writer.name("closeReasonName")
        stringAdapter.toJson(writer, value_.closeReasonName)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("estateBuildupArea")
        doubleAdapter.toJson(writer, value_.estateBuildupArea)
        // Closes the object opened above. Every property write between beginObject and this call
        // must finish normally for the writer's nesting to stay balanced.
        writer.endObject()
    }
}
