/*
 * Converts DepositDetail objects to and from JSON objects with Moshi. Reading matches each key
 * against a fixed name table, parses the value with one of three delegate adapters, and clears one
 * bit per key in a mask. When every key was seen, it calls the constructor directly. Otherwise it
 * uses reflection to call a constructor that takes the mask and fills in the absent properties
 * itself. Writing emits every property in the same key order, and the reflected constructor is
 * looked up once and kept in a field shared across calls.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DepositDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DepositDetail>() {
    /**
     * Position in this table is the index selectName returns, so each when branch in fromJson and
     * each mask bit are tied to it: index i clears bit 1 shl i. Reordering or inserting a name
     * shifts every later branch and bit, and the constructor argument order below must follow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "clientName",
            "clientTelephone", "completeAmount", "createTime", "creator", "brokerId",
            "brokerName", "depositCreateTime", "depositTime", "estateAllName", "estateId",
            "id", "orderId", "projectId", "rank", "remainAmount", "remainAmountAuto", "source",
            "sourceName", "status", "statusDesc", "updateTime", "comment", "totalAmount",
            "totalAmountStr", "depositActivityName")

    /**
     * Used for all eight integer properties. Int::class.java is the primitive int class, which
     * matches the primitive int parameters the reflected constructor below is looked up with.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "clientId")

    /**
     * Shared by every string property except totalAmountStr. fromJson turns a null result from it
     * into an error, so JSON null is rejected for these keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientName")

    /**
     * Only totalAmountStr goes through this adapter, and its result is stored as is, so a JSON
     * null there is accepted and kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalAmountStr")

    /**
     * Filled on the first read that lacks some key and reused afterwards. Volatile makes a
     * constructor stored by one thread visible to others; two threads racing may both look it up,
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<DepositDetail>? = null

    /**
     * Consumes exactly one JSON object from the reader and returns a new DepositDetail or throws;
     * no path in this body returns null.
     */
    override fun fromJson(reader: JsonReader): DepositDetail? {
        // Integer locals start at 0 rather than null because, on the reflection path, absent ones
        // are still passed to primitive int parameters, and a null could not be unboxed there. The
        // still-set mask bit tells the constructor to ignore the 0.
        var clientId: Int? = 0
        var clientName: String? = null
        var clientTelephone: String? = null
        var completeAmount: String? = null
        var createTime: String? = null
        var creator: String? = null
        var brokerId: Int? = 0
        var brokerName: String? = null
        var depositCreateTime: String? = null
        var depositTime: String? = null
        var estateAllName: String? = null
        var estateId: Int? = 0
        var id: Int? = 0
        var orderId: String? = null
        var projectId: Int? = 0
        var rank: Int? = 0
        var remainAmount: String? = null
        var remainAmountAuto: String? = null
        var source: Int? = 0
        var sourceName: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var updateTime: String? = null
        var comment: String? = null
        var totalAmount: String? = null
        var totalAmountStr: String? = null
        var depositActivityName: String? = null
        // Starts with all 32 bits set; bits 0 to 26 stand for the 27 keys in table order and are
        // cleared as keys arrive. Bits 27 to 31 are never cleared, so a read that sees every key
        // ends at 0xf8000000.
        var `_mask` = -1
        // Fails if the next token is not the start of an object, so an array or string at this
        // position raises an error rather than yielding a DepositDetail.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the prepared table and returns its index,
            // or -1 when the key is not in it. A key that appears twice is read twice: the later
            // value overwrites the earlier one and its bit is simply cleared again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key; skipping only the name would make the value be read as a key.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this key ends parsing with an exception naming the property
                    // and the reader's location, instead of storing null.
                    clientId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                    // 0x1.inv() has every bit set except bit 0, so and-ing clears just the bit for
                    // index 0; for example, -1 becomes 0xfffffffe. The later branches do the same
                    // with 0x2, 0x4 and so on, up to 0x4000000 for index 26.
                    `_mask` = `_mask` and 0x1.inv()
                }
                1 -> {
                    clientName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientName", "clientName", reader)
                    `_mask` = `_mask` and 0x2.inv()
                }
                2 -> {
                    clientTelephone = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientTelephone", "clientTelephone", reader)
                    `_mask` = `_mask` and 0x4.inv()
                }
                3 -> {
                    completeAmount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeAmount", "completeAmount", reader)
                    `_mask` = `_mask` and 0x8.inv()
                }
                4 -> {
                    createTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    `_mask` = `_mask` and 0x10.inv()
                }
                5 -> {
                    creator = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creator", "creator", reader)
                    `_mask` = `_mask` and 0x20.inv()
                }
                6 -> {
                    brokerId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId", "brokerId", reader)
                    `_mask` = `_mask` and 0x40.inv()
                }
                7 -> {
                    brokerName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerName", "brokerName", reader)
                    `_mask` = `_mask` and 0x80.inv()
                }
                8 -> {
                    depositCreateTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depositCreateTime",
                            "depositCreateTime", reader)
                    `_mask` = `_mask` and 0x100.inv()
                }
                9 -> {
                    depositTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depositTime", "depositTime",
                            reader)
                    `_mask` = `_mask` and 0x200.inv()
                }
                10 -> {
                    estateAllName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateAllName", "estateAllName",
                            reader)
                    `_mask` = `_mask` and 0x400.inv()
                }
                11 -> {
                    estateId = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("estateId", "estateId", reader)
                    `_mask` = `_mask` and 0x800.inv()
                }
                12 -> {
                    id = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    `_mask` = `_mask` and 0x1000.inv()
                }
                13 -> {
                    orderId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                    `_mask` = `_mask` and 0x2000.inv()
                }
                14 -> {
                    projectId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId", "projectId", reader)
                    `_mask` = `_mask` and 0x4000.inv()
                }
                15 -> {
                    rank = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rank", "rank", reader)
                    `_mask` = `_mask` and 0x8000.inv()
                }
                16 -> {
                    remainAmount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainAmount", "remainAmount",
                            reader)
                    `_mask` = `_mask` and 0x10000.inv()
                }
                17 -> {
                    remainAmountAuto = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainAmountAuto",
                            "remainAmountAuto", reader)
                    `_mask` = `_mask` and 0x20000.inv()
                }
                18 -> {
                    source = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("source", "source", reader)
                    `_mask` = `_mask` and 0x40000.inv()
                }
                19 -> {
                    sourceName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName", "sourceName", reader)
                    `_mask` = `_mask` and 0x80000.inv()
                }
                20 -> {
                    status = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    `_mask` = `_mask` and 0x100000.inv()
                }
                21 -> {
                    statusDesc = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusDesc", "statusDesc", reader)
                    `_mask` = `_mask` and 0x200000.inv()
                }
                22 -> {
                    updateTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                    `_mask` = `_mask` and 0x400000.inv()
                }
                23 -> {
                    comment = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
                    `_mask` = `_mask` and 0x800000.inv()
                }
                24 -> {
                    totalAmount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                    `_mask` = `_mask` and 0x1000000.inv()
                }
                25 -> {
                    // Unlike the other branches, null is kept here. The bit is still cleared
                    // because the key was present, so an explicit null is not replaced by a
                    // default.
                    totalAmountStr = this.nullableStringAdapter.fromJson(reader)
                    `_mask` = `_mask` and 0x2000000.inv()
                }
                26 -> {
                    depositActivityName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("depositActivityName",
                            "depositActivityName", reader)
                    `_mask` = `_mask` and 0x4000000.inv()
                }
            }
        }
        // Requires the reader to be at the end of the object; endObject fails otherwise.
        reader.endObject()
        // Worked example: if all 27 keys are present, -1 with bits 0 to 26 cleared gives
        // 0xf8000000, and the direct call is used. If only rank (index 15) is missing, bit 0x8000
        // stays set, the mask is 0xf8008000, and the reflection path runs. The as Int and as
        // String casts below hold because every branch except totalAmountStr stored a non-null
        // value before clearing its bit.
        if (`_mask` == 0xf8000000.toInt()) {
            // All parameters with reflection defaults are present.
            return DepositDetail(
                    clientId = clientId as Int,
                    clientName = clientName as String,
                    clientTelephone = clientTelephone as String,
                    completeAmount = completeAmount as String,
                    createTime = createTime as String,
                    creator = creator as String,
                    brokerId = brokerId as Int,
                    brokerName = brokerName as String,
                    depositCreateTime = depositCreateTime as String,
                    depositTime = depositTime as String,
                    estateAllName = estateAllName as String,
                    estateId = estateId as Int,
                    id = id as Int,
                    orderId = orderId as String,
                    projectId = projectId as Int,
                    rank = rank as Int,
                    remainAmount = remainAmount as String,
                    remainAmountAuto = remainAmountAuto as String,
                    source = source as Int,
                    sourceName = sourceName as String,
                    status = status as Int,
                    statusDesc = statusDesc as String,
                    updateTime = updateTime as String,
                    comment = comment as String,
                    totalAmount = totalAmount as String,
                    totalAmountStr = totalAmountStr,
                    depositActivityName = depositActivityName as String
            )
        } else {
            // Reflection with default parameters.
            @Suppress("UNCHECKED_CAST")
            var constructor = this.constructorRef
            // This check-then-set runs without a lock; constructorRef explains why a repeated
            // lookup is harmless.
            if (constructor == null) {
                // The parameter list is the 27 property types in table order, then an int for the
                // mask, then Kotlin's default-constructor marker type. That is the signature
                // Kotlin gives the extra constructor of a class with default arguments. If
                // DepositDetail's parameters or their order change, this list and the newInstance
                // call must match, or the lookup throws NoSuchMethodException at runtime.
                constructor = DepositDetail::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Passes every local, including the 0 or null placeholders for missing keys, then the
            // mask and null for the marker. The constructor substitutes its default for each
            // parameter whose mask bit is still set. An exception thrown inside the constructor
            // arrives wrapped by reflection rather than as its own type.
            return constructor!!.newInstance(clientId, clientName, clientTelephone, completeAmount, createTime, creator, brokerId, brokerName, depositCreateTime, depositTime, estateAllName, estateId, id, orderId, projectId, rank, remainAmount, remainAmountAuto, source, sourceName, status, statusDesc, updateTime, comment, totalAmount, totalAmountStr, depositActivityName, `_mask`, null)
        }
    }

    /**
     * Writes one JSON object with all 27 keys in the same order as the options table, each value
     * through the same adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: DepositDetail?) {
        // The adapter itself does not accept a null DepositDetail, so callers that must write null
        // need a nullSafe() wrapper around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, so output always has the full key set, and
        // reading it back takes the direct constructor path in fromJson.
        writer.beginObject()
        writer.name("clientId")
        this.intAdapter.toJson(writer, value_.clientId)
        writer.name("clientName")
        this.stringAdapter.toJson(writer, value_.clientName)
        writer.name("clientTelephone")
        this.stringAdapter.toJson(writer, value_.clientTelephone)
        writer.name("completeAmount")
        this.stringAdapter.toJson(writer, value_.completeAmount)
        writer.name("createTime")
        this.stringAdapter.toJson(writer, value_.createTime)
        writer.name("creator")
        this.stringAdapter.toJson(writer, value_.creator)
        writer.name("brokerId")
        this.intAdapter.toJson(writer, value_.brokerId)
        writer.name("brokerName")
        this.stringAdapter.toJson(writer, value_.brokerName)
        writer.name("depositCreateTime")
        this.stringAdapter.toJson(writer, value_.depositCreateTime)
        writer.name("depositTime")
        this.stringAdapter.toJson(writer, value_.depositTime)
        writer.name("estateAllName")
        this.stringAdapter.toJson(writer, value_.estateAllName)
        writer.name("estateId")
        this.intAdapter.toJson(writer, value_.estateId)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("orderId")
        this.stringAdapter.toJson(writer, value_.orderId)
        writer.name("projectId")
        this.intAdapter.toJson(writer, value_.projectId)
        writer.name("rank")
        this.intAdapter.toJson(writer, value_.rank)
        writer.name("remainAmount")
        this.stringAdapter.toJson(writer, value_.remainAmount)
        writer.name("remainAmountAuto")
        this.stringAdapter.toJson(writer, value_.remainAmountAuto)
        writer.name("source")
        this.intAdapter.toJson(writer, value_.source)
        writer.name("sourceName")
        this.stringAdapter.toJson(writer, value_.sourceName)
        writer.name("status")
        this.intAdapter.toJson(writer, value_.status)
        writer.name("statusDesc")
        this.stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("updateTime")
        this.stringAdapter.toJson(writer, value_.updateTime)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value_.comment)
        writer.name("totalAmount")
        this.stringAdapter.toJson(writer, value_.totalAmount)
        writer.name("totalAmountStr")
        // This is the only property that may be null. It goes through the nullable adapter, so a
        // null either comes out as JSON null or is dropped together with its name, depending on
        // the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.totalAmountStr)
        writer.name("depositActivityName")
        this.stringAdapter.toJson(writer, value_.depositActivityName)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 35 matches the result exactly: 21 characters for "GeneratedJsonAdapter(",
        // 13 for "DepositDetail" and 1 for the closing parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("DepositDetail").append(')')
        return sb.toString()
    }
}
