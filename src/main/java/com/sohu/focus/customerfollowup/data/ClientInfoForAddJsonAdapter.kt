/*
 * Converts ClientInfoForAdd objects to and from JSON objects with Moshi, using 26 fixed keys.
 * Reading walks the object once. Each key is matched by its index in options and decoded by one of
 * the shared per-type adapters built in the constructor. For each defaulted property that is
 * present, one bit in mask0 is cleared. After the object ends, the mask decides between calling
 * the constructor directly and calling, by reflection, the constructor that also takes the mask.
 * Writing emits all 26 properties in a fixed order through the same adapters.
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
 * All nested adapters are looked up from moshi when an instance is built, so one instance serves
 * every later read and write; the only state that changes afterwards is the cached constructor.
 */
class ClientInfoForAddJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientInfoForAdd>() {
    /**
     * A name's position in this list is the number selectName returns, and the when branches and
     * mask bits in fromJson depend on it: the key at index i clears bit 1 shl i, so "gender" at
     * index 5 clears 32. Reordering or inserting a name without renumbering the branches would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "telephone",
            "preTeleList", "cardNum", "uniqueCardNum", "gender", "avatar", "source", "sourceAction",
            "channel", "remark", "tagIds", "newTagsDtoList", "clientFieldRoList", "mark", "process",
            "intent", "brokerId", "brokerTime", "recycleTime", "excelIndex", "traceId", "content",
            "createTime", "jointClientList", "relatedClientRelations")

    /**
     * Moshi's String adapter returns null for a JSON null, so the non-null rule for name is
     * enforced by the explicit check in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by every String? property, including cardNum, avatar, remark, the time strings and
     * content; the trailing "telephone" only labels this one lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "telephone")

    /**
     * Used for preTeleList on both read and write; a JSON null for it is turned into an error in
     * fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "preTeleList")

    /**
     * Int::class.java is the primitive int type; this adapter serves gender, mark and process, and
     * fromJson rejects a null read for any of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

    /**
     * The boxed Integer lookup lets a JSON null read back as null for source, sourceAction,
     * channel, intent, brokerId, excelIndex and traceId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "source")

    /**
     * Each list adapter is built from a parameterized List type, so Moshi decodes the elements
     * with whatever adapter it has for the element class.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "tagIds")

    private val nullableListOfAddTagDataAdapter: JsonAdapter<List<AddTagData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AddTagData::class.java), emptySet(),
            "newTagsDtoList")

    private val nullableListOfCustomTagDataAdapter: JsonAdapter<List<CustomTagData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CustomTagData::class.java),
            emptySet(), "clientFieldRoList")

    private val nullableListOfJointClientDataAdapter: JsonAdapter<List<JointClientData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, JointClientData::class.java),
            emptySet(), "jointClientList")

    private val nullableListOfRelatedClientAdapter: JsonAdapter<List<RelatedClient>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RelatedClient::class.java),
            emptySet(), "relatedClientRelations")

    @Volatile
    private var constructorRef: Constructor<ClientInfoForAdd>? = null

    /**
     * Reads exactly one JSON object. Keys may come in any order, and a repeated key overwrites the
     * earlier value. Throws if preTeleList is missing, or if name, preTeleList, gender, mark or
     * process is null.
     */
    override fun fromJson(reader: JsonReader): ClientInfoForAdd {
        var name: String? = null
        var telephone: String? = null
        var preTeleList: List<String>? = null
        var cardNum: String? = null
        var uniqueCardNum: String? = null
        // The placeholder 0 for gender, mark and process fills their primitive slots in the
        // reflective call when the key is absent; the bit that stays set in mask0 marks the value
        // as not provided.
        var gender: Int? = 0
        var avatar: String? = null
        var source: Int? = null
        var sourceAction: Int? = null
        var channel: Int? = null
        var remark: String? = null
        var tagIds: List<Int>? = null
        var newTagsDtoList: List<AddTagData>? = null
        var clientFieldRoList: List<CustomTagData>? = null
        var mark: Int? = 0
        var process: Int? = 0
        var intent: Int? = null
        var brokerId: Int? = null
        var brokerTime: String? = null
        var recycleTime: String? = null
        var excelIndex: Int? = null
        var traceId: Int? = null
        var content: String? = null
        var createTime: String? = null
        var jointClientList: List<JointClientData>? = null
        var relatedClientRelations: List<RelatedClient>? = null
        // Starts with all 32 bits set, and each present defaulted key clears its own bit. Bit 2
        // (preTeleList) is never cleared. For example, {"name":"A","preTeleList":[]} leaves mask0
        // = -1 and 1.inv() = -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // Fails with the property name and the reader's path, so a JSON null for
                        // name never reaches the constructor.
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the property
                    // ends up null rather than taking its default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    preTeleList = listOfStringAdapter.fromJson(reader)
                    // No mask bit is cleared here, because preTeleList has no cleared bit in the
                    // mask; whether the key was present at all is checked only after the object
                    // ends.
                    if (preTeleList == null) {
                        throw Util.unexpectedNull("preTeleList",
                                "preTeleList", reader)
                    }
                }
                3 -> {
                    cardNum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    uniqueCardNum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    gender = intAdapter.fromJson(reader)
                    // Same guard as name: a null read for gender stops here, because the direct
                    // call below unwraps it with !!.
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    source = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    sourceAction = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    channel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    tagIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    newTagsDtoList = nullableListOfAddTagDataAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    clientFieldRoList = nullableListOfCustomTagDataAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // mark and process follow the same pattern as gender, since all three are
                    // passed on as primitive ints.
                    mark = intAdapter.fromJson(reader)
                    if (mark == null) {
                        throw Util.unexpectedNull("mark", "mark", reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    process = intAdapter.fromJson(reader)
                    if (process == null) {
                        throw Util.unexpectedNull("process", "process", reader)
                    }
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    intent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    brokerId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    brokerTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    recycleTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    excelIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    traceId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    jointClientList = nullableListOfJointClientDataAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    relatedClientRelations = nullableListOfRelatedClientAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
            }
        }
        reader.endObject()
        // -67108860 is -1 with bits 0 through 25 cleared (-2^26 = -67108864), plus the
        // never-cleared bit 2 (4). It matches only when all 25 keys other than preTeleList were
        // present, so no default is needed. Any absent key, as in the -2 example, falls through to
        // the reflective path.
        if (mask0 == -67108860) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientInfoForAdd(
                name = name as String,
                telephone = telephone,
        preTeleList = preTeleList ?: throw Util.missingProperty("preTeleList",
                "preTeleList", reader),
        cardNum = cardNum,
        uniqueCardNum = uniqueCardNum,
        gender = gender!!,
        avatar = avatar,
        source = source,
        sourceAction = sourceAction,
        channel = channel,
        remark = remark,
        tagIds = tagIds,
        newTagsDtoList = newTagsDtoList,
        clientFieldRoList = clientFieldRoList,
        mark = mark!!,
        process = process!!,
        intent = intent,
        brokerId = brokerId,
        brokerTime = brokerTime,
        recycleTime = recycleTime,
        excelIndex = excelIndex,
        traceId = traceId,
        content = content,
        createTime = createTime,
        jointClientList = jointClientList,
        relatedClientRelations = relatedClientRelations
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ClientInfoForAdd> = this.constructorRef ?:
            ClientInfoForAdd::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType,String::class.java, String::class.java,List::class.java,List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the constructor found by the lookup above. That lookup lists the 26
                // parameter types in order, then a primitive int for the mask, then the marker
                // type, and must stay in step with the argument list below.
                this.constructorRef = it }
        // Arguments go in positionally in the same order as the lookup. mask0 marks which values
        // were read, and the final null fills the marker slot. preTeleList is checked again
        // because this path is also reached when that key is absent.
        return localConstructor.newInstance(
            name,
        telephone,
        preTeleList ?: throw Util.missingProperty("preTeleList", "preTeleList",
        reader),
        cardNum,
        uniqueCardNum,
        gender,
        avatar,
        source,
        sourceAction,
        channel,
        remark,
        tagIds,
        newTagsDtoList,
        clientFieldRoList,
        mark,
        process,
        intent,
        brokerId,
        brokerTime,
        recycleTime,
        excelIndex,
        traceId,
        content,
        createTime,
        jointClientList,
        relatedClientRelations,
        mask0,
        /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every property under the same keys, and in the same order, as options lists them.
     */
    override fun toJson(writer: JsonWriter, value_: ClientInfoForAdd?) {
        // A null value is refused instead of being written as JSON null; callers that need JSON
        // null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("telephone")
        // When serializeNulls is off, which is JsonWriter's default, a null value here drops the
        // "telephone" name along with it; the same holds for every nullable property below.
        nullableStringAdapter.toJson(writer, value_.telephone)
        writer.name("preTeleList")
        listOfStringAdapter.toJson(writer, value_.preTeleList)
        writer.name("cardNum")
        nullableStringAdapter.toJson(writer, value_.cardNum)
        writer.name("uniqueCardNum")
        nullableStringAdapter.toJson(writer, value_.uniqueCardNum)
        writer.name("gender")
        // gender, mark and process go through the primitive int adapter because these properties
        // are read as non-null.
        intAdapter.toJson(writer, value_.gender)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("source")
        nullableIntAdapter.toJson(writer, value_.source)
        writer.name("sourceAction")
        nullableIntAdapter.toJson(writer, value_.sourceAction)
        writer.name("channel")
        nullableIntAdapter.toJson(writer, value_.channel)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("tagIds")
        nullableListOfIntAdapter.toJson(writer, value_.tagIds)
        writer.name("newTagsDtoList")
        nullableListOfAddTagDataAdapter.toJson(writer, value_.newTagsDtoList)
        writer.name("clientFieldRoList")
        nullableListOfCustomTagDataAdapter.toJson(writer, value_.clientFieldRoList)
        writer.name("mark")
        intAdapter.toJson(writer, value_.mark)
        writer.name("process")
        intAdapter.toJson(writer, value_.process)
        writer.name("intent")
        nullableIntAdapter.toJson(writer, value_.intent)
        writer.name("brokerId")
        nullableIntAdapter.toJson(writer, value_.brokerId)
        writer.name("brokerTime")
        nullableStringAdapter.toJson(writer, value_.brokerTime)
        writer.name("recycleTime")
        nullableStringAdapter.toJson(writer, value_.recycleTime)
        writer.name("excelIndex")
        nullableIntAdapter.toJson(writer, value_.excelIndex)
        writer.name("traceId")
        nullableIntAdapter.toJson(writer, value_.traceId)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("jointClientList")
        nullableListOfJointClientDataAdapter.toJson(writer, value_.jointClientList)
        writer.name("relatedClientRelations")
        nullableListOfRelatedClientAdapter.toJson(writer, value_.relatedClientRelations)
        // Closes the object opened by beginObject; JsonWriter expects the two calls to be paired.
        writer.endObject()
    }

    /**
     * Gives a fixed description naming the target class, with no per-instance state.
     */
    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for
        // the class name and 1 for ')'.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ClientInfoForAdd").append(')')
        }
    }
}
