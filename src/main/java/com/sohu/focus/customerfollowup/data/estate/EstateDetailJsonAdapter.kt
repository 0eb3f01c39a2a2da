/*
 * Converts EstateDetail objects to and from JSON objects through Moshi, handing each property
 * value to an adapter that the Moshi instance supplies for that value's type. Reading matches each
 * key against a fixed name table and stores the value in a local variable. It also clears that
 * property's bit in one of two bitmasks. It then builds the object directly when every key was
 * present, or otherwise through Kotlin's default-argument constructor, passing the masks so that
 * absent properties get their declared defaults. Writing emits the same 47 names in table order.
 * The only mutable state is the cached reflective constructor, filled on the first read that lacks
 * a key.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the property initializers run, to look up the value
 * adapters; it is not kept as a property afterward.
 */
class EstateDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateDetail>() {
    /**
     * Each name's position in this table is the index that selectName returns and the bit it owns
     * in the masks: positions 0 to 31 map to mask0 and positions 32 to 46 to mask1. Reordering or
     * inserting a name means renumbering the when branches and the mask constants to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "bedroom", "buildingId",
        "buildingName", "buildupPrice", "buildupPriceDesc", "buildupPriceType", "estateFullName",
        "estateStatus", "estateStatusName", "floorId", "floorName", "floorTotal", "floorShowRe",
        "id", "imgUrlJson", "imgUrlList", "interiorArea", "interiorPrice", "interiorPriceDesc",
        "interiorPriceType", "kitchen", "layoutId", "layoutName", "layoutStructure", "livingroom",
        "name", "subscriptionList", "contractOutlineVoList", "toilet", "totalPrice",
        "totalPriceDesc", "totalPriceType", "type", "typeDesc", "unitId", "unitName", "remark",
        "remarkInfoList", "preSaleRecord", "areaRe", "totalPriceRe", "buildUpPriceRe", "estateId",
        "locking", "activityName", "hasActivity")

    /**
     * One adapter is shared by every property of the same value type. The trailing name is only
     * the first property that uses it, not a binding to that property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "area")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "bedroom")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "buildingName")

    /**
     * Used for the String properties that are non-null in EstateDetail; a null result from it is
     * turned into an error by the caller rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "floorShowRe")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * The two list adapters come from parameterized types, so Moshi can pick element adapters for
     * String, Subscription and ContractInfo instead of reading raw untyped lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "imgUrlList")

    private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Subscription>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
        emptySet(), "subscriptionList")

    private val nullableListOfContractInfoAdapter: JsonAdapter<List<ContractInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContractInfo::class.java),
        emptySet(), "contractOutlineVoList")

    private val nullablePreControlDataAdapter: JsonAdapter<PreControlData?> = moshi.adapter(PreControlData::class.java,
        emptySet(), "preSaleRecord")

    /**
     * Built from the primitive int and boolean classes rather than the boxed ones, matching the
     * non-null locking and hasActivity properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "locking")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasActivity")

    /**
     * Filled lazily by fromJson the first time a key is missing. Volatile makes a stored
     * constructor visible to other threads; two threads racing here would each look up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EstateDetail>? = null

    /**
     * Returns a fixed label naming the target type; the capacity 34 only pre-sizes the builder.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EstateDetail").append(')')
    }

    /**
     * Reads one JSON object and returns a new EstateDetail. It throws when a key of a non-null
     * property holds null. Unknown keys are skipped, and a repeated key overwrites the earlier
     * value. An empty object leaves both masks at -1, so every property takes its default.
     */
    override fun fromJson(reader: JsonReader): EstateDetail {
        var area: Double? = null
        var bedroom: Int? = null
        var buildingId: Int? = null
        var buildingName: String? = null
        var buildupPrice: Double? = null
        var buildupPriceDesc: String? = null
        var buildupPriceType: Int? = null
        var estateFullName: String? = null
        var estateStatus: Int? = null
        var estateStatusName: String? = null
        var floorId: Int? = null
        var floorName: String? = null
        var floorTotal: Int? = null
        var floorShowRe: String? = null
        var id: Long? = null
        var imgUrlJson: String? = null
        var imgUrlList: List<String>? = null
        var interiorArea: Double? = null
        var interiorPrice: Double? = null
        var interiorPriceDesc: String? = null
        var interiorPriceType: Int? = null
        var kitchen: Int? = null
        var layoutId: Int? = null
        var layoutName: String? = null
        var layoutStructure: String? = null
        var livingroom: Int? = null
        var name: String? = null
        var subscriptionList: List<Subscription>? = null
        var contractOutlineVoList: List<ContractInfo>? = null
        var toilet: Int? = null
        var totalPrice: Double? = null
        var totalPriceDesc: String? = null
        var totalPriceType: Int? = null
        var type: Int? = null
        var typeDesc: String? = null
        var unitId: Int? = null
        var unitName: String? = null
        var remark: String? = null
        var remarkInfoList: List<String>? = null
        var preSaleRecord: PreControlData? = null
        var areaRe: String? = null
        var totalPriceRe: String? = null
        var buildUpPriceRe: String? = null
        var estateId: Long? = null
        // Starts at 0 rather than null because the reflective constructor takes a primitive int
        // here, and a null would fail to unbox even though the bit tells the constructor to ignore
        // the value.
        var locking: Int? = 0
        var activityName: String? = null
        // Starts at false for the same reason as locking: its constructor parameter is a primitive
        // boolean, so a placeholder is needed when the key is absent.
        var hasActivity: Boolean? = false
        // All 32 bits start set, meaning "not seen". Each matched key clears its own bit, so a set
        // bit left at the end marks a property the JSON did not supply.
        var mask0 = -1
        // Covers the properties at positions 32 to 46, one bit each from bit 0 up; bits 15 to 31
        // are never cleared.
        var mask1 = -1

        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the table position of the key, or -1 without consuming the name,
            // which is why the unknown branch must skip both the name and then its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    area = this.nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 1 shl 0 for position 0. Every branch clears 1 shl its position
                    // within its mask; for example, position 13 (floorShowRe) clears 0x00002000 =
                    // 1 shl 13.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    bedroom = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    buildingId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    buildingName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    buildupPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    buildupPriceDesc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    buildupPriceType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    estateFullName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    estateStatus = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    estateStatusName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    floorId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    floorName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    floorTotal = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    // The key is present but null: this property is non-null in EstateDetail, so
                    // reading fails here with an error that names the property and the reader's
                    // current path, instead of later inside the constructor.
                    floorShowRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorShowRe", "floorShowRe", reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    id = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    imgUrlJson = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    imgUrlList = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    interiorArea = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    interiorPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    interiorPriceDesc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interiorPriceDesc", "interiorPriceDesc", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    interiorPriceType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    kitchen = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    layoutId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    layoutName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    layoutStructure = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    livingroom = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    subscriptionList = this.nullableListOfSubscriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    contractOutlineVoList = this.nullableListOfContractInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    toilet = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    totalPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    totalPriceDesc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPriceDesc", "totalPriceDesc", reader)
                    // The literal 0x80000000 is a Long in Kotlin, so toInt converts it to the Int
                    // with only the sign bit set before inverting it to clear bit 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    totalPriceType = this.nullableIntAdapter.fromJson(reader)
                    // From position 32 on, bits live in mask1 at position minus 32, so
                    // totalPriceType at 32 clears bit 0 of mask1.
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    typeDesc = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                35 -> {
                    unitId = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                36 -> {
                    unitName = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                37 -> {
                    remark = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                38 -> {
                    remarkInfoList = this.nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                39 -> {
                    preSaleRecord = this.nullablePreControlDataAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                40 -> {
                    areaRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRe", "areaRe", reader)
                    mask1 = mask1 and 0x00000100.inv()
                }
                41 -> {
                    totalPriceRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPriceRe", "totalPriceRe", reader)
                    mask1 = mask1 and 0x00000200.inv()
                }
                42 -> {
                    buildUpPriceRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildUpPriceRe", "buildUpPriceRe", reader)
                    mask1 = mask1 and 0x00000400.inv()
                }
                43 -> {
                    estateId = this.nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000800.inv()
                }
                44 -> {
                    // The ?: guard turns a null result into the same unexpectedNull error used by
                    // the other non-null properties.
                    locking = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("locking", "locking", reader)
                    mask1 = mask1 and 0x00001000.inv()
                }
                45 -> {
                    activityName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityName", "activityName", reader)
                    mask1 = mask1 and 0x00002000.inv()
                }
                46 -> {
                    // Besides the null check, a successful read replaces the false placeholder
                    // with the JSON value.
                    hasActivity = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasActivity", "hasActivity", reader)
                    mask1 = mask1 and 0x00004000.inv()
                }
            }
        }
        // Throws if unread tokens remain before the closing brace of this object.
        reader.endObject()
        // mask0 == 0 means all 32 positions 0 to 31 were seen. mask1 equal to 0xffff8000 means its
        // low 15 bits, positions 32 to 46, were all cleared. For example, JSON lacking only
        // "bedroom" leaves mask0 = 0x00000002, which fails this test and takes the reflective
        // path.
        if (mask0 == 0 && mask1 == 0xffff8000.toInt()) {
            // Every key was present, so each non-null property either received a non-null value or
            // reading already threw; the !! operators below therefore cannot fail on this path.
            @Suppress("UNCHECKED_CAST") return EstateDetail(
                area = area,
                bedroom = bedroom,
                buildingId = buildingId,
                buildingName = buildingName,
                buildupPrice = buildupPrice,
                buildupPriceDesc = buildupPriceDesc,
                buildupPriceType = buildupPriceType,
                estateFullName = estateFullName,
                estateStatus = estateStatus,
                estateStatusName = estateStatusName,
                floorId = floorId,
                floorName = floorName,
                floorTotal = floorTotal,
                floorShowRe = floorShowRe!!,
                id = id,
                imgUrlJson = imgUrlJson,
                imgUrlList = imgUrlList,
                interiorArea = interiorArea,
                interiorPrice = interiorPrice,
                interiorPriceDesc = interiorPriceDesc!!,
                interiorPriceType = interiorPriceType,
                kitchen = kitchen,
                layoutId = layoutId,
                layoutName = layoutName,
                layoutStructure = layoutStructure,
                livingroom = livingroom,
                name = name,
                subscriptionList = subscriptionList,
                contractOutlineVoList = contractOutlineVoList,
                toilet = toilet,
                totalPrice = totalPrice,
                totalPriceDesc = totalPriceDesc!!,
                totalPriceType = totalPriceType,
                type = type,
                typeDesc = typeDesc,
                unitId = unitId,
                unitName = unitName,
                remark = remark,
                remarkInfoList = remarkInfoList,
                preSaleRecord = preSaleRecord,
                areaRe = areaRe!!,
                totalPriceRe = totalPriceRe!!,
                buildUpPriceRe = buildUpPriceRe!!,
                estateId = estateId,
                locking = locking!!,
                activityName = activityName!!,
                hasActivity = hasActivity!!
            )
        } else {
            // The defaults-aware constructor takes the 47 property types followed by two int masks
            // and Kotlin's DefaultConstructorMarker. Each set mask bit makes it use the declared
            // default instead of the passed value. The type list must follow property order
            // exactly, with primitive classes where the parameter is a primitive, or
            // getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EstateDetail> = this.constructorRef ?:
                EstateDetail::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, Double::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        String::class.java, Long::class.javaObjectType,
                        String::class.java, List::class.java,
                        Double::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java,
                        List::class.java, List::class.java,
                        Int::class.javaObjectType, Double::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, String::class.java,
                        String::class.java, List::class.java,
                        PreControlData::class.java, String::class.java,
                        String::class.java, String::class.java,
                        Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the looked-up constructor so later reads with missing keys skip the
                // reflective lookup.
                this.constructorRef = it
            }
            // Passes the masks as built while reading, so a property still marked unseen is
            // ignored in favor of its default, even though its local is null or a placeholder. The
            // marker argument is always null; it exists only to distinguish this constructor's
            // signature.
            return localConstructor.newInstance(
                /* area =  */area,
                /* bedroom =  */bedroom,
                /* buildingId =  */buildingId,
                /* buildingName =  */buildingName,
                /* buildupPrice =  */buildupPrice,
                /* buildupPriceDesc =  */buildupPriceDesc,
                /* buildupPriceType =  */buildupPriceType,
                /* estateFullName =  */estateFullName,
                /* estateStatus =  */estateStatus,
                /* estateStatusName =  */estateStatusName,
                /* floorId =  */floorId,
                /* floorName =  */floorName,
                /* floorTotal =  */floorTotal,
                /* floorShowRe =  */floorShowRe,
                /* id =  */id,
                /* imgUrlJson =  */imgUrlJson,
                /* imgUrlList =  */imgUrlList,
                /* interiorArea =  */interiorArea,
                /* interiorPrice =  */interiorPrice,
                /* interiorPriceDesc =  */interiorPriceDesc,
                /* interiorPriceType =  */interiorPriceType,
                /* kitchen =  */kitchen,
                /* layoutId =  */layoutId,
                /* layoutName =  */layoutName,
                /* layoutStructure =  */layoutStructure,
                /* livingroom =  */livingroom,
                /* name =  */name,
                /* subscriptionList =  */subscriptionList,
                /* contractOutlineVoList =  */contractOutlineVoList,
                /* toilet =  */toilet,
                /* totalPrice =  */totalPrice,
                /* totalPriceDesc =  */totalPriceDesc,
                /* totalPriceType =  */totalPriceType,
                /* type =  */type,
                /* typeDesc =  */typeDesc,
                /* unitId =  */unitId,
                /* unitName =  */unitName,
                /* remark =  */remark,
                /* remarkInfoList =  */remarkInfoList,
                /* preSaleRecord =  */preSaleRecord,
                /* areaRe =  */areaRe,
                /* totalPriceRe =  */totalPriceRe,
                /* buildUpPriceRe =  */buildUpPriceRe,
                /* estateId =  */estateId,
                /* locking =  */locking,
                /* activityName =  */activityName,
                /* hasActivity =  */hasActivity,
                /* mask0 =  */mask0,
                /* mask1 =  */mask1,
                /* DefaultConstructorMarker =  */null
                )
        }
    }

    /**
     * Writes every property under the same names and in the same order as the options table, so
     * output read back by fromJson takes the direct construction path whenever the writer emits
     * all names.
     */
    override fun toJson(writer: JsonWriter, value_: EstateDetail?) {
        // A null value is rejected rather than written as JSON null; callers that need to write
        // null must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable properties are handed to the nullable adapters, which write a JSON null.
        // Whether the name of a null value then appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("area")
        this.nullableDoubleAdapter.toJson(writer, value_.area)
        writer.name("bedroom")
        this.nullableIntAdapter.toJson(writer, value_.bedroom)
        writer.name("buildingId")
        this.nullableIntAdapter.toJson(writer, value_.buildingId)
        writer.name("buildingName")
        this.nullableStringAdapter.toJson(writer, value_.buildingName)
        writer.name("buildupPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.buildupPrice)
        writer.name("buildupPriceDesc")
        this.nullableStringAdapter.toJson(writer, value_.buildupPriceDesc)
        writer.name("buildupPriceType")
        this.nullableIntAdapter.toJson(writer, value_.buildupPriceType)
        writer.name("estateFullName")
        this.nullableStringAdapter.toJson(writer, value_.estateFullName)
        writer.name("estateStatus")
        this.nullableIntAdapter.toJson(writer, value_.estateStatus)
        writer.name("estateStatusName")
        this.nullableStringAdapter.toJson(writer, value_.estateStatusName)
        writer.name("floorId")
        this.nullableIntAdapter.toJson(writer, value_.floorId)
        writer.name("floorName")
        this.nullableStringAdapter.toJson(writer, value_.floorName)
        writer.name("floorTotal")
        this.nullableIntAdapter.toJson(writer, value_.floorTotal)
        writer.name("floorShowRe")
        // The non-null properties go through the non-null adapters, so their values are always
        // real strings, ints or booleans in the output.
        this.stringAdapter.toJson(writer, value_.floorShowRe)
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value_.id)
        writer.name("imgUrlJson")
        this.nullableStringAdapter.toJson(writer, value_.imgUrlJson)
        writer.name("imgUrlList")
        this.nullableListOfStringAdapter.toJson(writer, value_.imgUrlList)
        writer.name("interiorArea")
        this.nullableDoubleAdapter.toJson(writer, value_.interiorArea)
        writer.name("interiorPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.interiorPrice)
        writer.name("interiorPriceDesc")
        this.stringAdapter.toJson(writer, value_.interiorPriceDesc)
        writer.name("interiorPriceType")
        this.nullableIntAdapter.toJson(writer, value_.interiorPriceType)
        writer.name("kitchen")
        this.nullableIntAdapter.toJson(writer, value_.kitchen)
        writer.name("layoutId")
        this.nullableIntAdapter.toJson(writer, value_.layoutId)
        writer.name("layoutName")
        this.nullableStringAdapter.toJson(writer, value_.layoutName)
        writer.name("layoutStructure")
        this.nullableStringAdapter.toJson(writer, value_.layoutStructure)
        writer.name("livingroom")
        this.nullableIntAdapter.toJson(writer, value_.livingroom)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("subscriptionList")
        this.nullableListOfSubscriptionAdapter.toJson(writer, value_.subscriptionList)
        writer.name("contractOutlineVoList")
        this.nullableListOfContractInfoAdapter.toJson(writer, value_.contractOutlineVoList)
        writer.name("toilet")
        this.nullableIntAdapter.toJson(writer, value_.toilet)
        writer.name("totalPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.totalPrice)
        writer.name("totalPriceDesc")
        this.stringAdapter.toJson(writer, value_.totalPriceDesc)
        writer.name("totalPriceType")
        this.nullableIntAdapter.toJson(writer, value_.totalPriceType)
        writer.name("type")
        this.nullableIntAdapter.toJson(writer, value_.type)
        writer.name("typeDesc")
        this.nullableStringAdapter.toJson(writer, value_.typeDesc)
        writer.name("unitId")
        this.nullableIntAdapter.toJson(writer, value_.unitId)
        writer.name("unitName")
        this.nullableStringAdapter.toJson(writer, value_.unitName)
        writer.name("remark")
        this.nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("remarkInfoList")
        this.nullableListOfStringAdapter.toJson(writer, value_.remarkInfoList)
        writer.name("preSaleRecord")
        this.nullablePreControlDataAdapter.toJson(writer, value_.preSaleRecord)
        writer.name("areaRe")
        this.stringAdapter.toJson(writer, value_.areaRe)
        writer.name("totalPriceRe")
        this.stringAdapter.toJson(writer, value_.totalPriceRe)
        writer.name("buildUpPriceRe")
        this.stringAdapter.toJson(writer, value_.buildUpPriceRe)
        writer.name("estateId")
        this.nullableLongAdapter.toJson(writer, value_.estateId)
        writer.name("locking")
        this.intAdapter.toJson(writer, value_.locking)
        writer.name("activityName")
        this.stringAdapter.toJson(writer, value_.activityName)
        writer.name("hasActivity")
        this.booleanAdapter.toJson(writer, value_.hasActivity)
        // Closes the object opened by beginObject; the writer rejects the call if the names and
        // values written so far are unbalanced.
        writer.endObject()
    }
}
