/*
 * Converts ClientContractDetail objects to and from JSON objects with Moshi, using adapter fields
 * that are resolved once in the constructor and reused on every call. fromJson matches each key
 * against a fixed table of 66 names and reads the value with the adapter for that property's type.
 * It throws when a non-null property's adapter yields null, and for each key it sees it clears one
 * bit across three Int masks. When every key was seen it calls the primary constructor directly;
 * otherwise it reflectively calls Kotlin's default-argument constructor with the masks, caching
 * that Constructor in a volatile field. toJson writes every property back under the same names and
 * in the same order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve any number
 * of reads and writes; the Moshi instance is only used here to look up the delegate adapters.
 */
class ClientContractDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientContractDetail>() {

    /**
     * The position of each name in this table is the index that selectName returns, and each index
     * is also the bit number (modulo 32) cleared in fromJson and the parameter position in the
     * constructor call. Inserting or reordering a name means renumbering every when branch, every
     * mask bit and both constructor argument lists together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("projectId", "activityId", "activityName", "avlBuildupPrice",
            "avlBuildupPriceDesc", "avlInteriorPrice", "avlInteriorPriceDesc",
            "brokerId", "brokerName", "brokerTel", "recordBrokerName",
            "type", "typeDesc", "buildingId", "clientId", "clientName",
            "clientOtherTelList", "clientTel", "creator", "contractCreateTime", "discount",
            "discountDesc", "discountPercent", "discountContent", "estateBuildupPrice",
            "estateBuildupPriceDesc", "estateId", "estateInteriorPrice",
            "estateInteriorPriceDesc", "layoutId", "estateName", "estateTotalPrice",
            "estateTotalPriceDesc", "id", "layoutName", "layoutStructure", "orderId",
            "paymentShouldList", "paymentType", "paymentTypeName", "paymentTypeStr", "sourceDesc",
            "status", "statusDesc", "process", "processDesc", "initialTime",
            "signTime", "orderNumber", "closeReason", "closeReasonName", "subscriptionCreateTime",
            "subscriptionTime", "totalPrice", "totalPriceDesc", "jointClientInfoList",
            "estateBuildupArea", "estateInteriorArea", "comment", "clientOtherTels", "clientCardNo",
            "clientList", "subscriptionOrderId", "subscriptionClientNames", "subscriptionStatus", "subscriptionStatusDesc")

    /**
     * A single adapter is shared by every Int property, not just projectId; the name given only
     * labels the lookup for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "projectId")

    /**
     * Shared by every nullable String property, so a JSON null read through it is stored as null
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activityName")

    /**
     * Shared by all Double properties (prices, discount and areas); fromJson still checks its
     * result for null because those properties are non-null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "avlBuildupPrice")

    /**
     * Used only for typeDesc, which is the one String property declared non-null, so it gets its
     * own non-null adapter and null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "typeDesc")

    /**
     * Serves both clientOtherTelList and paymentShouldList; the elements are read with Moshi's
     * untyped Object handling, so they come back as maps, lists, strings, booleans or doubles
     * rather than as domain objects.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "clientOtherTelList")

    /**
     * Only paymentType is a Long; reading it with the Int adapter would fail for values outside
     * the Int range.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "paymentType")

    /**
     * Element decoding is delegated to whatever adapter Moshi has registered for JointClientInfo.
     */
    private val nullableListOfJointClientInfoAdapter: JsonAdapter<List<JointClientInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JointClientInfo::class.java),
            emptySet(), "jointClientInfoList")

    /**
     * Element decoding is delegated to whatever adapter Moshi has registered for OrderClientList.
     */
    private val nullableListOfOrderClientListAdapter: JsonAdapter<List<OrderClientList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderClientList::class.java),
        emptySet(), "clientList")

    /**
     * Filled lazily on the first fromJson call that misses a key. Volatile, so a Constructor
     * stored by one thread is visible to the others; concurrent first calls may each do the lookup
     * and store their own result.
     */
    @Volatile
    private var constructorRef: Constructor<ClientContractDetail>? = null

    /**
     * The capacity of 42 matches the output exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "ClientContractDetail" is 20 and ")" is 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClientContractDetail").append(')')
    }

    /**
     * Consumes exactly one JSON object from the reader. Key order in the input does not matter,
     * unknown keys are skipped, and a repeated key overwrites the earlier value while its mask bit
     * simply stays cleared. Absent keys leave their placeholder in place and their mask bit set.
     */
    override fun fromJson(reader: JsonReader): ClientContractDetail {
        // Primitive-backed properties start at 0, 0.0 or 0L rather than null because the
        // reflective path hands them to a constructor with primitive parameters, where a null
        // could not be unboxed; when the mask bit is still set the constructor ignores the
        // placeholder and applies the declared default.
        var projectId: Int? = 0
        var activityId: Int? = 0
        // Nullable properties start at null; an explicit JSON null clears the mask bit too, so it
        // reaches the object as null instead of being replaced by a default.
        var activityName: String? = null
        var avlBuildupPrice: Double? = 0.0
        var avlBuildupPriceDesc: String? = null
        var avlInteriorPrice: Double? = 0.0
        var avlInteriorPriceDesc: String? = null
        var brokerId: Int? = 0
        var brokerName: String? = null
        var brokerTel: String? = null
        var recordBrokerName: String? = null
        var type: Int? = 0
        var typeDesc: String? = null
        var buildingId: Int? = 0
        var clientId: Int? = 0
        var clientName: String? = null
        var clientOtherTelList: List<Any>? = null
        var clientTel: String? = null
        var creator: String? = null
        var contractCreateTime: String? = null
        var discount: Double? = 0.0
        var discountDesc: String? = null
        var discountPercent: String? = null
        var discountContent: String? = null
        var estateBuildupPrice: Double? = 0.0
        var estateBuildupPriceDesc: String? = null
        var estateId: Int? = 0
        var estateInteriorPrice: Double? = 0.0
        var estateInteriorPriceDesc: String? = null
        var layoutId: Int? = 0
        var estateName: String? = null
        var estateTotalPrice: Double? = 0.0
        var estateTotalPriceDesc: String? = null
        var id: Int? = 0
        var layoutName: String? = null
        var layoutStructure: String? = null
        var orderId: String? = null
        var paymentShouldList: List<Any>? = null
        var paymentType: Long? = 0L
        var paymentTypeName: String? = null
        var paymentTypeStr: String? = null
        var sourceDesc: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var process: Int? = 0
        var processDesc: String? = null
        var initialTime: String? = null
        var signTime: String? = null
        var orderNumber: String? = null
        var closeReason: Int? = 0
        var closeReasonName: String? = null
        var subscriptionCreateTime: String? = null
        var subscriptionTime: String? = null
        var totalPrice: Double? = 0.0
        var totalPriceDesc: String? = null
        var jointClientInfoList: List<JointClientInfo>? = null
        var estateBuildupArea: Double? = 0.0
        var estateInteriorArea: Double? = 0.0
        var comment: String? = null
        var clientOtherTels: String? = null
        var clientCardNo: String? = null
        var clientList: List<OrderClientList>? = null
        var subscriptionOrderId: String? = null
        var subscriptionClientNames: String? = null
        var subscriptionStatus: Int? = 0
        var subscriptionStatusDesc: String? = null
        // All 32 bits start set, meaning "use the default". Mask1 covers parameters 0 to 31, mask2
        // covers 32 to 63 and mask3 covers 64 and 65; a key's bit is cleared only after its value
        // has been read and, for non-null properties, checked.
        var constructorArgsMask1 = 0xFFFFFFFF.toInt()
        var constructorArgsMask2 = 0xFFFFFFFF.toInt()
        var constructorArgsMask3 = 0xFFFFFFFF.toInt()
        // Throws if the next token is not the start of an object, so a JSON array or a bare value
        // is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not in the table; the returned
            // number selects both the adapter and the bit to clear.
            when (reader.selectName(options)) {
                0 -> {
                    // Moshi's int reading fails on non-numeric tokens before this point, so the
                    // check below only covers a null result from the adapter.
                    projectId = intAdapter.fromJson(reader)
                    // Throws with both the Kotlin property name and the JSON key, plus the
                    // reader's path, so a bad payload names the exact field.
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "projectId", reader)
                    }
                    // 0x0001.inv() is every bit except bit 0, so the AND clears just this
                    // property's flag and leaves every other flag as it was.
                    constructorArgsMask1 = constructorArgsMask1 and 0x0001.inv()
                }
                1 -> {
                    activityId = intAdapter.fromJson(reader)
                    if (activityId == null) {
                        throw Util.unexpectedNull("activityId", "activityId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x0002.inv()
                }
                2 -> {
                    activityName = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value was JSON null, so an explicit null and an absent
                    // key are treated differently.
                    constructorArgsMask1 = constructorArgsMask1 and 0x0004.inv()
                }
                3 -> {
                    avlBuildupPrice = doubleAdapter.fromJson(reader)
                    if (avlBuildupPrice == null) {
                        throw Util.unexpectedNull("avlBuildupPrice", "avlBuildupPrice", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x0008.inv()
                }
                4 -> {
                    avlBuildupPriceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x0010.inv()
                }
                5 -> {
                    avlInteriorPrice = doubleAdapter.fromJson(reader)
                    if (avlInteriorPrice == null) {
                        throw Util.unexpectedNull("avlInteriorPrice", "avlInteriorPrice", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x0020.inv()
                }
                6 -> {
                    avlInteriorPriceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x0040.inv()
                }
                7 -> {
                    brokerId = intAdapter.fromJson(reader)
                    if (brokerId == null) {
                        throw Util.unexpectedNull("brokerId", "brokerId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x0080.inv()
                }
                8 -> {
                    brokerName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x0100.inv()
                }
                9 -> {
                    brokerTel = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x0200.inv()
                }
                10 -> {
                    recordBrokerName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x0400.inv()
                }
                11 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x0800.inv()
                }
                12 -> {
                    // Unlike the other strings, typeDesc rejects JSON null, so a payload with
                    // "typeDesc": null fails the whole read.
                    typeDesc = stringAdapter.fromJson(reader)
                    if (typeDesc == null) {
                        throw Util.unexpectedNull("typeDesc", "typeDesc", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x1000.inv()
                }
                13 -> {
                    buildingId = intAdapter.fromJson(reader)
                    if (buildingId == null) {
                        throw Util.unexpectedNull("buildingId", "buildingId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x2000.inv()
                }
                14 -> {
                    clientId = intAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x4000.inv()
                }
                15 -> {
                    clientName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x8000.inv()
                }
                16 -> {
                    // No null check: a null or missing list stays null rather than becoming an
                    // empty list.
                    clientOtherTelList = nullableListOfAnyAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x10000.inv()
                }
                17 -> {
                    clientTel = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x20000.inv()
                }
                18 -> {
                    creator = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x40000.inv()
                }
                19 -> {
                    contractCreateTime = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x80000.inv()
                }
                20 -> {
                    discount = doubleAdapter.fromJson(reader)
                    if (discount == null) {
                        throw Util.unexpectedNull("discount", "discount", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x100000.inv()
                }
                21 -> {
                    discountDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x200000.inv()
                }
                22 -> {
                    discountPercent = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x400000.inv()
                }
                23 -> {
                    discountContent = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x800000.inv()
                }
                24 -> {
                    estateBuildupPrice = doubleAdapter.fromJson(reader)
                    if (estateBuildupPrice == null) {
                        throw Util.unexpectedNull("estateBuildupPrice", "estateBuildupPrice",
                            reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x1000000.inv()
                }
                25 -> {
                    estateBuildupPriceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x2000000.inv()
                }
                26 -> {
                    estateId = intAdapter.fromJson(reader)
                    if (estateId == null) {
                        throw Util.unexpectedNull("estateId", "estateId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x4000000.inv()
                }
                27 -> {
                    estateInteriorPrice = doubleAdapter.fromJson(reader)
                    if (estateInteriorPrice == null) {
                        throw Util.unexpectedNull("estateInteriorPrice", "estateInteriorPrice",
                            reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x8000000.inv()
                }
                28 -> {
                    estateInteriorPriceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x10000000.inv()
                }
                29 -> {
                    layoutId = intAdapter.fromJson(reader)
                    if (layoutId == null) {
                        throw Util.unexpectedNull("layoutId", "layoutId", reader)
                    }
                    constructorArgsMask1 = constructorArgsMask1 and 0x20000000.inv()
                }
                30 -> {
                    estateName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask1 = constructorArgsMask1 and 0x40000000.inv()
                }
                31 -> {
                    estateTotalPrice = doubleAdapter.fromJson(reader)
                    if (estateTotalPrice == null) {
                        throw Util.unexpectedNull("estateTotalPrice", "estateTotalPrice", reader)
                    }
                    // The literal 0x80000000 is too big for Int, so it is a Long; toInt() turns it
                    // into the sign bit of an Int, and inv() clears bit 31, which is the 32nd
                    // parameter (index 31).
                    constructorArgsMask1 = constructorArgsMask1 and 0x80000000.toInt().inv()
                }
                32 -> {
                    estateTotalPriceDesc = nullableStringAdapter.fromJson(reader)
                    // Index 32 wraps around to bit 0 of the second mask: the bit is the index
                    // minus 32.
                    constructorArgsMask2 = constructorArgsMask2 and 0x0001.inv()
                }
                33 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x0002.inv()
                }
                34 -> {
                    layoutName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0004.inv()
                }
                35 -> {
                    layoutStructure = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0008.inv()
                }
                36 -> {
                    orderId = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0010.inv()
                }
                37 -> {
                    paymentShouldList = nullableListOfAnyAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0020.inv()
                }
                38 -> {
                    // Read as a Long even though most integral fields are Int; the reflective
                    // constructor lookup below declares this parameter as Long to match.
                    paymentType = longAdapter.fromJson(reader)
                    if (paymentType == null) {
                        throw Util.unexpectedNull("paymentType", "paymentType", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x0040.inv()
                }
                39 -> {
                    paymentTypeName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0080.inv()
                }
                40 -> {
                    paymentTypeStr = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0100.inv()
                }
                41 -> {
                    sourceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0200.inv()
                }
                42 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x0400.inv()
                }
                43 -> {
                    statusDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x0800.inv()
                }
                44 -> {
                    process = intAdapter.fromJson(reader)
                    if (process == null) {
                        throw Util.unexpectedNull("process", "process", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x1000.inv()
                }
                45 -> {
                    processDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x2000.inv()
                }
                46 -> {
                    initialTime = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x4000.inv()
                }
                47 -> {
                    signTime = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x8000.inv()
                }
                48 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x10000.inv()
                }
                49 -> {
                    closeReason = intAdapter.fromJson(reader)
                    if (closeReason == null) {
                        throw Util.unexpectedNull("closeReason", "closeReason", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x20000.inv()
                }
                50 -> {
                    closeReasonName = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x40000.inv()
                }
                51 -> {
                    subscriptionCreateTime = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x80000.inv()
                }
                52 -> {
                    subscriptionTime = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x100000.inv()
                }
                53 -> {
                    totalPrice = doubleAdapter.fromJson(reader)
                    if (totalPrice == null) {
                        throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x200000.inv()
                }
                54 -> {
                    totalPriceDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x400000.inv()
                }
                55 -> {
                    // A null list is kept as null; each element that is present goes through the
                    // JointClientInfo adapter, so its own rules decide whether a malformed element
                    // fails the read.
                    jointClientInfoList = nullableListOfJointClientInfoAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x800000.inv()
                }
                56 -> {
                    estateBuildupArea = doubleAdapter.fromJson(reader)
                    if (estateBuildupArea == null) {
                        throw Util.unexpectedNull("estateBuildupArea", "estateBuildupArea", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x1000000.inv()
                }
                57 -> {
                    estateInteriorArea = doubleAdapter.fromJson(reader)
                    if (estateInteriorArea == null) {
                        throw Util.unexpectedNull("estateInteriorArea", "estateInteriorArea", reader)
                    }
                    constructorArgsMask2 = constructorArgsMask2 and 0x2000000.inv()
                }
                58 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x4000000.inv()
                }
                59 -> {
                    clientOtherTels = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x8000000.inv()
                }
                60 -> {
                    clientCardNo = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x10000000.inv()
                }
                61 -> {
                    // Same handling as jointClientInfoList: null stays null and elements are
                    // decoded by the OrderClientList adapter.
                    clientList = nullableListOfOrderClientListAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x20000000.inv()
                }
                62 -> {
                    subscriptionOrderId = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask2 = constructorArgsMask2 and 0x40000000.inv()
                }
                63 -> {
                    subscriptionClientNames = nullableStringAdapter.fromJson(reader)
                    // Index 63 is the last bit of mask2 and uses the same Long-to-Int sign-bit
                    // conversion as index 31.
                    constructorArgsMask2 = constructorArgsMask2 and 0x80000000.toInt().inv()
                }
                64 -> {
                    subscriptionStatus = intAdapter.fromJson(reader)
                    if (subscriptionStatus == null) {
                        throw Util.unexpectedNull("subscriptionStatus", "subscriptionStatus", reader)
                    }
                    // Index 64 starts the third mask at bit 0; only bits 0 and 1 of mask3 are ever
                    // cleared.
                    constructorArgsMask3 = constructorArgsMask3 and 0x0001.inv()
                }
                65 -> {
                    subscriptionStatusDesc = nullableStringAdapter.fromJson(reader)
                    constructorArgsMask3 = constructorArgsMask3 and 0x0002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested objects or arrays,
                    // so the next hasNext sees the following key; no mask bit changes for an
                    // unknown key.
                    reader.skipValue()
                }
            }
        }
        // Requires the object to be closed; the reader stays positioned just after it for the
        // caller.
        reader.endObject()
        // The direct path needs every key: mask1 and mask2 fully cleared, and mask3 with only bits
        // 0 and 1 cleared (0xFFFFFFFF minus 0x1 and 0x2 gives 0xFFFFFFFC); the unused high bits of
        // mask3 stay set. For example, if subscriptionStatusDesc is missing, mask3 ends at
        // 0xFFFFFFFE, the test fails and the reflective path runs.
        if (constructorArgsMask1 == 0 && constructorArgsMask2 == 0 && constructorArgsMask3 ==
                0xFFFFFFFC.toInt()) {
            // Each !! is reached only after that key's branch ran and its null check passed, since
            // a cleared bit is the only way to get here; the direct call avoids reflection
            // entirely.
            return ClientContractDetail(
                projectId = projectId!!,        // 0
                activityId = activityId!!,      // 1
                activityName = activityName,    // 2
                avlBuildupPrice = avlBuildupPrice!!,    // 3
                avlBuildupPriceDesc = avlBuildupPriceDesc,      // 4
                avlInteriorPrice = avlInteriorPrice!!,  // 5
                avlInteriorPriceDesc = avlInteriorPriceDesc,    // 6
                brokerId = brokerId!!,        // 7
                brokerName = brokerName,    // 8
                brokerTel = brokerTel,      // 9
                recordBrokerName = recordBrokerName,    // 10
                type = type!!,              // 11
                typeDesc = typeDesc!!,      // 12
                buildingId = buildingId!!,  // 13
                clientId = clientId!!,      // 14
                clientName = clientName,    // 15
                clientOtherTelList = clientOtherTelList,    // 16
                clientTel = clientTel,      // 17
                creator = creator,          // 18
                contractCreateTime = contractCreateTime,    // 19
                discount = discount!!,      // 20
                discountDesc = discountDesc,    // 21
                discountPercent = discountPercent,  // 22
                discountContent = discountContent,  // 23
                estateBuildupPrice = estateBuildupPrice!!,  // 24
                estateBuildupPriceDesc = estateBuildupPriceDesc,    // 25
                estateId = estateId!!,                              // 26
                estateInteriorPrice = estateInteriorPrice!!,        // 27
                estateInteriorPriceDesc = estateInteriorPriceDesc,  // 28
                layoutId = layoutId!!,                              // 29
                estateName = estateName,                            // 30
                estateTotalPrice = estateTotalPrice!!,              // 31
                estateTotalPriceDesc = estateTotalPriceDesc,        // 32
                id = id!!,                  // 33
                layoutName = layoutName,    // 34
                layoutStructure = layoutStructure,  // 35
                orderId = orderId,          // 36
                paymentShouldList = paymentShouldList,  // 37
                paymentType = paymentType!!,            // 38
                paymentTypeName = paymentTypeName,      // 39
                paymentTypeStr = paymentTypeStr,        // 40
                sourceDesc = sourceDesc,                // 41
                status = status!!,                      // 42
                statusDesc = statusDesc,                // 43
                process = process!!,                    // 44
                processDesc = processDesc,              // 45
                initialTime = initialTime,              // 46
                signTime = signTime,                    // 47
                orderNumber = orderNumber,              // 48
                closeReason = closeReason!!,            // 49
                closeReasonName = closeReasonName,      // 50
                subscriptionCreateTime = subscriptionCreateTime,    // 51
                subscriptionTime = subscriptionTime,    // 52
                totalPrice = totalPrice!!,              // 53
                totalPriceDesc = totalPriceDesc,        // 54
                jointClientInfoList = jointClientInfoList,      // 55
                estateBuildupArea = estateBuildupArea!!,        // 56
                estateInteriorArea = estateInteriorArea!!,      // 57
                comment = comment,                              // 58
                clientOtherTels = clientOtherTels,              // 59
                clientCardNo = clientCardNo,                    // 60
                clientList = clientList,                        // 61
                subscriptionOrderId = subscriptionOrderId,      // 62
                subscriptionClientNames = subscriptionClientNames,      // 63
                subscriptionStatus = subscriptionStatus!!,              // 64
                subscriptionStatusDesc = subscriptionStatusDesc         // 65
            )
        }
        // Looks up Kotlin's default-argument constructor: the 66 property types in declaration
        // order, then three Int masks, then the marker class. Int::class.java and
        // Double::class.java are the primitive types, and lists appear as java.util.List via
        // MutableList. If the property order or types change, this lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ClientContractDetail> = this.constructorRef ?:
            ClientContractDetail::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
            String::class.java, Double::class.java, String::class.java,
            Double::class.java, String::class.java, Int::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.java, String::class.java, Int::class.java, Int::class.java,
            String::class.java, MutableList::class.java, String::class.java,
            String::class.java, String::class.java, Double::class.java, String::class.java,
            String::class.java, String::class.java, Double::class.java,
            String::class.java, Int::class.java, Double::class.java,
            String::class.java, Int::class.java, String::class.java,
            Double::class.java, String::class.java, Int::class.java, String::class.java,
            String::class.java, String::class.java, MutableList::class.java,
            Long::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.java, String::class.java, Int::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.java,
            String::class.java, String::class.java, String::class.java,
            Double::class.java, String::class.java, MutableList::class.java, Double::class.java,
            Double::class.java, String::class.java, String::class.java, String::class.java,
            MutableList::class.java, String::class.java, String::class.java, Int::class.java,
            String::class.java, Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments must follow the parameter order of the lookup above. For each set bit the
        // constructor discards the passed placeholder and evaluates that property's default, so
        // properties read from the JSON keep their values and absent ones fall back to their
        // defaults.
        return localConstructor.newInstance(
            projectId,
            activityId,
            activityName,
            avlBuildupPrice,
            avlBuildupPriceDesc,
            avlInteriorPrice,
            avlInteriorPriceDesc,
            brokerId,
            brokerName,
            brokerTel,
            recordBrokerName,
            type,
            typeDesc,
            buildingId,
            clientId,
            clientName,
            clientOtherTelList,
            clientTel,
            creator,
            contractCreateTime,
            discount,
            discountDesc,
            discountPercent,
            discountContent,
            estateBuildupPrice,
            estateBuildupPriceDesc,
            estateId,
            estateInteriorPrice,
            estateInteriorPriceDesc,
            layoutId,
            estateName,
            estateTotalPrice,
            estateTotalPriceDesc,
            id,
            layoutName,
            layoutStructure,
            orderId,
            paymentShouldList,
            paymentType,
            paymentTypeName,
            paymentTypeStr,
            sourceDesc,
            status,
            statusDesc,
            process,
            processDesc,
            initialTime,
            signTime,
            orderNumber,
            closeReason,
            closeReasonName,
            subscriptionCreateTime,
            subscriptionTime,
            totalPrice,
            totalPriceDesc,
            jointClientInfoList,
            estateBuildupArea,
            estateInteriorArea,
            comment,
            clientOtherTels,
            clientCardNo,
            clientList,
            subscriptionOrderId,
            subscriptionClientNames,
            subscriptionStatus,
            subscriptionStatusDesc,
            constructorArgsMask1,
            constructorArgsMask2,
            constructorArgsMask3,           // mask3
            null                           // DefaultConstructorMarker
        )
    }

    /**
     * Writes one JSON object in the same key order as options. Because every key is written,
     * reading this output back takes the direct constructor path, unless the writer drops null
     * entries.
     */
    override fun toJson(writer: JsonWriter, value_: ClientContractDetail?) {
        // The adapter accepts only non-null values; the message points callers to nullSafe(),
        // which wraps this adapter to write JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each writer.name call must be followed by exactly one value; the delegate adapter
        // supplies it.
        writer.beginObject()
        writer.name("projectId")
            // Int values are written as JSON numbers through the shared Int adapter, the same one
            // fromJson reads them back with.
            intAdapter.toJson(writer, value_.projectId)
        writer.name("activityId")
            intAdapter.toJson(writer, value_.activityId)
        writer.name("activityName")
            // For a null property the nullable adapter writes a null value. With the writer's
            // serializeNulls off, Moshi omits that name, and a later fromJson of the output would
            // then use the declared default for it.
            nullableStringAdapter.toJson(writer, value_.activityName)
        writer.name("avlBuildupPrice")
            doubleAdapter.toJson(writer, value_.avlBuildupPrice)
        writer.name("avlBuildupPriceDesc")
            nullableStringAdapter.toJson(writer, value_.avlBuildupPriceDesc)
        writer.name("avlInteriorPrice")
            doubleAdapter.toJson(writer, value_.avlInteriorPrice)
        writer.name("avlInteriorPriceDesc")
            nullableStringAdapter.toJson(writer, value_.avlInteriorPriceDesc)
        writer.name("brokerId")
            intAdapter.toJson(writer, value_.brokerId)
        writer.name("brokerName")
            nullableStringAdapter.toJson(writer, value_.brokerName)
        writer.name("brokerTel")
            nullableStringAdapter.toJson(writer, value_.brokerTel)
        writer.name("recordBrokerName")
            nullableStringAdapter.toJson(writer, value_.recordBrokerName)
        writer.name("type")
            intAdapter.toJson(writer, value_.type)
        writer.name("typeDesc")
            // typeDesc cannot be null here, so it is written with the non-null adapter and is
            // always present in the output.
            stringAdapter.toJson(writer, value_.typeDesc)
        writer.name("buildingId")
            intAdapter.toJson(writer, value_.buildingId)
        writer.name("clientId")
            intAdapter.toJson(writer, value_.clientId)
        writer.name("clientName")
            nullableStringAdapter.toJson(writer, value_.clientName)
        writer.name("clientOtherTelList")
            // The untyped elements are written back as whatever JSON shape their runtime types map
            // to in Moshi.
            nullableListOfAnyAdapter.toJson(writer, value_.clientOtherTelList)
        writer.name("clientTel")
            nullableStringAdapter.toJson(writer, value_.clientTel)
        writer.name("creator")
            nullableStringAdapter.toJson(writer, value_.creator)
        writer.name("contractCreateTime")
            nullableStringAdapter.toJson(writer, value_.contractCreateTime)
        writer.name("discount")
            doubleAdapter.toJson(writer, value_.discount)
        writer.name("discountDesc")
            nullableStringAdapter.toJson(writer, value_.discountDesc)
        writer.name("discountPercent")
            nullableStringAdapter.toJson(writer, value_.discountPercent)
        writer.name("discountContent")
            nullableStringAdapter.toJson(writer, value_.discountContent)
        writer.name("estateBuildupPrice")
            doubleAdapter.toJson(writer, value_.estateBuildupPrice)
        writer.name("estateBuildupPriceDesc")
            nullableStringAdapter.toJson(writer, value_.estateBuildupPriceDesc)
        writer.name("estateId")
            intAdapter.toJson(writer, value_.estateId)
        writer.name("estateInteriorPrice")
            doubleAdapter.toJson(writer, value_.estateInteriorPrice)
        writer.name("estateInteriorPriceDesc")
            nullableStringAdapter.toJson(writer, value_.estateInteriorPriceDesc)
        writer.name("layoutId")
            intAdapter.toJson(writer, value_.layoutId)
        writer.name("estateName")
            nullableStringAdapter.toJson(writer, value_.estateName)
        writer.name("estateTotalPrice")
            doubleAdapter.toJson(writer, value_.estateTotalPrice)
        writer.name("estateTotalPriceDesc")
            nullableStringAdapter.toJson(writer, value_.estateTotalPriceDesc)
        writer.name("id")
            intAdapter.toJson(writer, value_.id)
        writer.name("layoutName")
            nullableStringAdapter.toJson(writer, value_.layoutName)
        writer.name("layoutStructure")
            nullableStringAdapter.toJson(writer, value_.layoutStructure)
        writer.name("orderId")
            nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("paymentShouldList")
            nullableListOfAnyAdapter.toJson(writer, value_.paymentShouldList)
        writer.name("paymentType")
            // Written as a JSON integer through the Long adapter, so values outside the Int range
            // survive a write and read-back.
            longAdapter.toJson(writer, value_.paymentType)
        writer.name("paymentTypeName")
            nullableStringAdapter.toJson(writer, value_.paymentTypeName)
        writer.name("paymentTypeStr")
            nullableStringAdapter.toJson(writer, value_.paymentTypeStr)
        writer.name("sourceDesc")
            nullableStringAdapter.toJson(writer, value_.sourceDesc)
        writer.name("status")
            intAdapter.toJson(writer, value_.status)
        writer.name("statusDesc")
            nullableStringAdapter.toJson(writer, value_.statusDesc)
        writer.name("process")
            intAdapter.toJson(writer, value_.process)
        writer.name("processDesc")
            nullableStringAdapter.toJson(writer, value_.processDesc)
        writer.name("initialTime")
            nullableStringAdapter.toJson(writer, value_.initialTime)
        writer.name("signTime")
            nullableStringAdapter.toJson(writer, value_.signTime)
        writer.name("orderNumber")
            nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("closeReason")
            intAdapter.toJson(writer, value_.closeReason)
        writer.name("closeReasonName")
            nullableStringAdapter.toJson(writer, value_.closeReasonName)
        writer.name("subscriptionCreateTime")
            nullableStringAdapter.toJson(writer, value_.subscriptionCreateTime)
        writer.name("subscriptionTime")
            nullableStringAdapter.toJson(writer, value_.subscriptionTime)
        writer.name("totalPrice")
            doubleAdapter.toJson(writer, value_.totalPrice)
        writer.name("totalPriceDesc")
            nullableStringAdapter.toJson(writer, value_.totalPriceDesc)
        writer.name("jointClientInfoList")
            // Each element is written by the adapter Moshi resolved for JointClientInfo; a null
            // list follows the same serializeNulls rule as the nullable strings.
            nullableListOfJointClientInfoAdapter.toJson(writer, value_.jointClientInfoList)
        writer.name("estateBuildupArea")
            doubleAdapter.toJson(writer, value_.estateBuildupArea)
        writer.name("estateInteriorArea")
            doubleAdapter.toJson(writer, value_.estateInteriorArea)
        writer.name("comment")
            nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("clientOtherTels")
            nullableStringAdapter.toJson(writer, value_.clientOtherTels)
        writer.name("clientCardNo")
            nullableStringAdapter.toJson(writer, value_.clientCardNo)

        writer.name("clientList")
            // Each element is written by the adapter Moshi resolved for OrderClientList; null
            // follows the writer's serializeNulls setting.
            nullableListOfOrderClientListAdapter.toJson(writer, value_.clientList)

        writer.name("subscriptionOrderId")
            nullableStringAdapter.toJson(writer, value_.subscriptionOrderId)
        writer.name("subscriptionClientNames")
            nullableStringAdapter.toJson(writer, value_.subscriptionClientNames)
        writer.name("subscriptionStatus")
            // Written as a number like the other Int fields, with its key, so fromJson clears bit
            // 0 of the third mask when it reads this output back.
            intAdapter.toJson(writer, value_.subscriptionStatus)
        writer.name("subscriptionStatusDesc")
            nullableStringAdapter.toJson(writer, value_.subscriptionStatusDesc)
        // Closes the object; if an earlier delegate threw, the writer is left inside an unfinished
        // object.
        writer.endObject()
    }

}
