/*
 * Converts between JSON objects and RelatedSelectClientDetail with Moshi, reading and writing the
 * 78 keys listed in options. fromJson matches each key by its position in options, stores the
 * value read by a child adapter in a local variable, and clears that key's bit in one of three int
 * masks. When every key was seen, it calls the primary constructor. Otherwise it calls Kotlin's
 * default-argument constructor through reflection, passing the masks so that missing properties
 * take their declared defaults, and caches that constructor in constructorRef. toJson writes every
 * property back in the same key order.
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
 * The Moshi instance is used only while this adapter is built, to look up the child adapters held
 * in the fields below. If Moshi has no adapter for one of those types, the failure happens when
 * this adapter is created, not later while parsing.
 */
class RelatedSelectClientDetailJsonAdapter(moshi: Moshi) : JsonAdapter<RelatedSelectClientDetail>() {

    /**
     * A name's position here is the number that selectName returns and that the when branch in
     * fromJson handles, so index 0 is canContactClient and index 77 is overRelated. The same order
     * has to match the constructor's parameter order, because mask bit k stands for parameter k.
     * Inserting a name shifts every later index, branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canContactClient", "age",
            "agentId", "avatar", "bornPlaceId", "bornPlace", "bornPlaceString", "brokerId",
            "brokerName", "brokerTeamId", "brokerTeamName", "teamId", "teamName", "brokerTime",
            "callList", "cardNum", "allCardNum", "channel", "channelName", "channelSource",
            "clientAgents", "createTime", "expireStr", "completeExpireStr", "followContent",
            "followList", "gender", "genderName", "id", "intent", "intentName", "intentShortName",
            "job", "bankCard", "bankName", "jointClientListVos", "lessOneDay", "livingPlace",
            "mark", "markName", "name", "needCallClient", "needCallClientSuccess", "needUploadImage",
            "nextFollowTime", "preTelList", "preTelephone", "process", "processName", "projectId",
            "recycleNum", "recycleStatus", "recycleTime", "remark", "source", "sourceAction",
            "sourceActionName", "sourceName", "tagGroups", "tags", "telephone", "type", "visitNums",
            "tagIds", "newTagsDtoList", "trace", "traceTime", "followTime", "agentData",
            "isSelected", "belongQueryStatus", "belongQueryDescription", "intentLevelShortName",
            "intentScoreRe", "intentCopywriting", "relatedClientVos", "canChoose", "overRelated")

    /**
     * One adapter serves all eight Boolean properties. The name given last is only the one Moshi
     * uses to describe this lookup in its error messages, here the first property that uses the
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "canContactClient")

    /**
     * Looked up with the boxed Integer type, so a JSON null reads back as null. It is shared by
     * age, gender and belongQueryStatus, the Int properties that accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "age")

    /**
     * Used for the Int properties that may not be null; each call site turns a null result into an
     * error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "agentId")

    /**
     * Non-null String adapter. The four String properties that accept null go through
     * nullableStringAdapter instead, although both adapters are requested for the same Java type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "avatar")

    /**
     * Its result is stored without a null check, so a JSON null for bornPlace becomes a null
     * property.
     */
    private val nullableBornPlaceDataAdapter: JsonAdapter<BornPlaceData?> = moshi.adapter(BornPlaceData::class.java,
            emptySet(), "bornPlace")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure, so Moshi can choose the CallListData element adapter.
     */
    private val listOfCallListDataAdapter: JsonAdapter<List<CallListData>> = moshi.adapter(Types.newParameterizedType(List::class.java, CallListData::class.java),
            emptySet(), "callList")

    private val listOfClientAgentDataAdapter: JsonAdapter<List<ClientAgentData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ClientAgentData::class.java),
            emptySet(), "clientAgents")

    private val listOfFollowListDataAdapter: JsonAdapter<List<FollowListData>> = moshi.adapter(Types.newParameterizedType(List::class.java, FollowListData::class.java),
            emptySet(), "followList")

    /**
     * Kotlin's MutableList and List both map to java.util.List, so this adapter is requested with
     * the same kind of List type as the read-only list adapters; only the Kotlin-side declared
     * type differs.
     */
    private val mutableListOfJointClientDataAdapter: JsonAdapter<MutableList<JointClientData>> = moshi.adapter(Types.newParameterizedType(List::class.java, JointClientData::class.java),
            emptySet(), "jointClientListVos")

    /**
     * Requested for the same Java type as listOfStringAdapter below; preTelList is declared as
     * MutableList<String>, while tags is List<String>.
     */
    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "preTelList")

    private val listOfTagGroupAdapter: JsonAdapter<List<TagGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, TagGroup::class.java),
            emptySet(), "tagGroups")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * The element type is the boxed Integer because a generic List cannot hold primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "tagIds")

    private val listOfAddTagDataAdapter: JsonAdapter<List<AddTagData>> = moshi.adapter(Types.newParameterizedType(List::class.java, AddTagData::class.java),
            emptySet(), "newTagsDtoList")

    /**
     * Serves belongQueryDescription, intentLevelShortName, intentScoreRe and intentCopywriting,
     * whose JSON nulls reach the object as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "belongQueryDescription")

    /**
     * relatedClientVos is a non-null MutableList, so a null result from this adapter is rejected
     * at its call site.
     */
    private val mutableListOfRelatedClientAdapter: JsonAdapter<MutableList<RelatedClient>> = moshi.adapter(Types.newParameterizedType(List::class.java, RelatedClient::class.java),
            emptySet(), "relatedClientVos")

    @Volatile
    private var constructorRef: Constructor<RelatedSelectClientDetail>? = null

    /**
     * 47 is the exact length of the text built here: 21 characters for the prefix with its opening
     * parenthesis, 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RelatedSelectClientDetail").append(')')
    }

    /**
     * Reads one JSON object. It throws if the next token is not an object, if a non-null property
     * holds null, or if a child adapter fails; in those cases the reader is left partway through
     * the object.
     */
    override fun fromJson(reader: JsonReader): RelatedSelectClientDetail {
        // Boolean and Int properties start at false or 0 rather than null. On the reflective path
        // these values go to newInstance for primitive boolean and int parameters, and a null
        // there would make newInstance throw IllegalArgumentException, even though the mask tells
        // the constructor to ignore the value.
        var canContactClient: Boolean? = false
        // Reference-typed properties start at null. On the reflective path that null is passed
        // through unchanged and replaced by the property's default while its mask bit is still
        // set.
        var age: Int? = null
        var agentId: Int? = 0
        var avatar: String? = null
        var bornPlaceId: Int? = 0
        var bornPlace: BornPlaceData? = null
        var bornPlaceString: String? = null
        var brokerId: Int? = 0
        var brokerName: String? = null
        var brokerTeamId: Int? = 0
        var brokerTeamName: String? = null
        var teamId: Int? = 0
        var teamName: String? = null
        var brokerTime: String? = null
        var callList: List<CallListData>? = null
        var cardNum: String? = null
        var allCardNum: String? = null
        var channel: Int? = 0
        var channelName: String? = null
        var channelSource: Int? = 0
        var clientAgents: List<ClientAgentData>? = null
        var createTime: String? = null
        var expireStr: String? = null
        var completeExpireStr: String? = null
        var followContent: String? = null
        var followList: List<FollowListData>? = null
        var gender: Int? = null
        var genderName: String? = null
        var id: Int? = 0
        var intent: Int? = 0
        var intentName: String? = null
        var intentShortName: String? = null
        var job: String? = null
        var bankCard: String? = null
        var bankName: String? = null
        var jointClientListVos: MutableList<JointClientData>? = null
        var lessOneDay: Boolean? = false
        var livingPlace: String? = null
        var mark: Int? = 0
        var markName: String? = null
        var name: String? = null
        var needCallClient: Boolean? = false
        var needCallClientSuccess: Boolean? = false
        var needUploadImage: Boolean? = false
        var nextFollowTime: String? = null
        var preTelList: MutableList<String>? = null
        var preTelephone: String? = null
        var process: Int? = 0
        var processName: String? = null
        var projectId: Int? = 0
        var recycleNum: Int? = 0
        var recycleStatus: Int? = 0
        var recycleTime: String? = null
        var remark: String? = null
        var source: Int? = 0
        var sourceAction: Int? = 0
        var sourceActionName: String? = null
        var sourceName: String? = null
        var tagGroups: List<TagGroup>? = null
        var tags: List<String>? = null
        var telephone: String? = null
        var type: Int? = 0
        var visitNums: Int? = 0
        var tagIds: List<Int>? = null
        var newTagsDtoList: List<AddTagData>? = null
        var trace: String? = null
        var traceTime: String? = null
        var followTime: String? = null
        var agentData: String? = null
        var isSelected: Boolean? = false
        var belongQueryStatus: Int? = null
        var belongQueryDescription: String? = null
        var intentLevelShortName: String? = null
        var intentScoreRe: String? = null
        var intentCopywriting: String? = null
        var relatedClientVos: MutableList<RelatedClient>? = null
        var canChoose: Boolean? = false
        var overRelated: Boolean? = false
        // A set bit marks a property missing from the JSON, so the constructor uses its default.
        var mask0 = -1
        // mask1 holds keys 0 to 31, mask0 holds keys 32 to 63 and mask2 holds keys 64 to 77, with
        // key k at bit k mod 32. Starting at -1 sets every bit.
        var mask1 = -1
        var mask2 = -1

        // Throws if the next token is not an object; a JSON null at this position is not turned
        // into a null result here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list. A
            // key that appears twice runs its branch twice, so the later value replaces the
            // earlier one and the already cleared bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the next selectName starts at the following key.
                    reader.skipValue()
                }

                0 -> {
                    // A null result throws the exception built by Util.unexpectedNull, which names
                    // the property, its JSON key and the reader's path; a non-null property is
                    // therefore never left null once its bit is cleared.
                    canContactClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canContactClient",
                            "canContactClient", reader)
                    // The bit is cleared only after a value has been stored. Key 0 clears bit 0 of
                    // mask1, so mask1 goes from -1 to -2.
                    mask1 = mask1 and 0x1.inv()
                }

                1 -> {
                    // age accepts null: the value is stored as read and the bit is still cleared,
                    // so an explicit JSON null overrides whatever default the constructor declares
                    // for age.
                    age = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }

                2 -> {
                    agentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
                            "agentId", reader)
                    mask1 = mask1 and 0x4.inv()
                }

                3 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    mask1 = mask1 and 0x8.inv()
                }

                4 -> {
                    bornPlaceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bornPlaceId",
                            "bornPlaceId", reader)
                    mask1 = mask1 and 0x10.inv()
                }

                5 -> {
                    // Like age, an explicit null here counts as present and replaces the
                    // constructor default.
                    bornPlace = nullableBornPlaceDataAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }

                6 -> {
                    bornPlaceString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bornPlaceString",
                            "bornPlaceString", reader)
                    mask1 = mask1 and 0x40.inv()
                }

                7 -> {
                    brokerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId",
                            "brokerId", reader)
                    mask1 = mask1 and 0x80.inv()
                }

                8 -> {
                    brokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerName",
                            "brokerName", reader)
                    mask1 = mask1 and 0x100.inv()
                }

                9 -> {
                    brokerTeamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTeamId",
                            "brokerTeamId", reader)
                    mask1 = mask1 and 0x200.inv()
                }

                10 -> {
                    brokerTeamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTeamName",
                            "brokerTeamName", reader)
                    mask1 = mask1 and 0x400.inv()
                }

                11 -> {
                    teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId",
                            "teamId", reader)
                    mask1 = mask1 and 0x800.inv()
                }

                12 -> {
                    teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
                            "teamName", reader)
                    mask1 = mask1 and 0x1000.inv()
                }

                13 -> {
                    brokerTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTime",
                            "brokerTime", reader)
                    mask1 = mask1 and 0x2000.inv()
                }

                14 -> {
                    // An empty JSON array is accepted as an empty list; only a null result is
                    // rejected.
                    callList = listOfCallListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callList",
                            "callList", reader)
                    mask1 = mask1 and 0x4000.inv()
                }

                15 -> {
                    cardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum",
                            "cardNum", reader)
                    mask1 = mask1 and 0x8000.inv()
                }

                16 -> {
                    allCardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum",
                            "allCardNum", reader)
                    mask1 = mask1 and 0x10000.inv()
                }

                17 -> {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel", reader)
                    mask1 = mask1 and 0x20000.inv()
                }

                18 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
                            "channelName", reader)
                    mask1 = mask1 and 0x40000.inv()
                }

                19 -> {
                    channelSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelSource",
                            "channelSource", reader)
                    mask1 = mask1 and 0x80000.inv()
                }

                20 -> {
                    clientAgents = listOfClientAgentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientAgents",
                            "clientAgents", reader)
                    mask1 = mask1 and 0x100000.inv()
                }

                21 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                            "createTime", reader)
                    mask1 = mask1 and 0x200000.inv()
                }

                22 -> {
                    expireStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireStr",
                            "expireStr", reader)
                    mask1 = mask1 and 0x400000.inv()
                }

                23 -> {
                    completeExpireStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeExpireStr",
                            "completeExpireStr", reader)
                    mask1 = mask1 and 0x800000.inv()
                }

                24 -> {
                    followContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followContent",
                            "followContent", reader)
                    mask1 = mask1 and 0x1000000.inv()
                }

                25 -> {
                    followList = listOfFollowListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followList",
                            "followList", reader)
                    mask1 = mask1 and 0x2000000.inv()
                }

                26 -> {
                    // gender follows the same null rule as age.
                    gender = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000000.inv()
                }

                27 -> {
                    genderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderName",
                            "genderName", reader)
                    mask1 = mask1 and 0x8000000.inv()
                }

                28 -> {
                    // Key 28 clears bit 28 of mask1, since 0x10000000 is 1 shl 28.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask1 = mask1 and 0x10000000.inv()
                }

                29 -> {
                    intent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent",
                            reader)
                    mask1 = mask1 and 0x20000000.inv()
                }

                30 -> {
                    intentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentName",
                            "intentName", reader)
                    mask1 = mask1 and 0x40000000.inv()
                }

                31 -> {
                    intentShortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentShortName",
                            "intentShortName", reader)
                    // Key 31 needs bit 31, the sign bit. Integer.MAX_VALUE is 0x7FFFFFFF, the same
                    // as the inverse of 1 shl 31, so this line clears that bit.
                    mask1 = mask1 and Integer.MAX_VALUE
                }

                32 -> {
                    job = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("job", "job",
                            reader)
                    // Key 32 is the first key in mask0, so it uses bit 0 again, this time in
                    // mask0.
                    mask0 = mask0 and 0x1.inv()
                }

                33 -> {
                    bankCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankCard",
                            "bankCard", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                34 -> {
                    bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName",
                            "bankName", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                35 -> {
                    jointClientListVos = mutableListOfJointClientDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jointClientListVos",
                            "jointClientListVos", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                36 -> {
                    lessOneDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessOneDay",
                            "lessOneDay", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                37 -> {
                    livingPlace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livingPlace",
                            "livingPlace", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                38 -> {
                    mark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark",
                            reader)
                    mask0 = mask0 and 0x40.inv()
                }

                39 -> {
                    markName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markName",
                            "markName", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                40 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 0x100.inv()
                }

                41 -> {
                    needCallClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needCallClient",
                            "needCallClient", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                42 -> {
                    needCallClientSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needCallClientSuccess",
                            "needCallClientSuccess", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                43 -> {
                    needUploadImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needUploadImage",
                            "needUploadImage", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                44 -> {
                    nextFollowTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextFollowTime",
                            "nextFollowTime", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                45 -> {
                    preTelList = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTelList",
                            "preTelList", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                46 -> {
                    preTelephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTelephone",
                            "preTelephone", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                47 -> {
                    process = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("process",
                            "process", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                48 -> {
                    processName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processName",
                            "processName", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                49 -> {
                    projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                            "projectId", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                50 -> {
                    recycleNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleNum",
                            "recycleNum", reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                51 -> {
                    recycleStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleStatus",
                            "recycleStatus", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                52 -> {
                    recycleTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleTime",
                            "recycleTime", reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                53 -> {
                    remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
                            "remark", reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                54 -> {
                    source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                            "source", reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                55 -> {
                    sourceAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceAction",
                            "sourceAction", reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                56 -> {
                    sourceActionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceActionName",
                            "sourceActionName", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                57 -> {
                    sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName",
                            "sourceName", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                58 -> {
                    // The element adapter reads every TagGroup in turn; a failure inside any
                    // element aborts the whole read.
                    tagGroups = listOfTagGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagGroups",
                            "tagGroups", reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                59 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "tags", reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                60 -> {
                    telephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telephone",
                            "telephone", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                61 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                62 -> {
                    visitNums = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitNums",
                            "visitNums", reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                63 -> {
                    tagIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
                            "tagIds", reader)
                    // Key 63 clears mask0's sign bit in the same way key 31 does in mask1. Once
                    // all keys from 32 to 63 have arrived, mask0 is 0.
                    mask0 = mask0 and Integer.MAX_VALUE
                }

                64 -> {
                    newTagsDtoList = listOfAddTagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newTagsDtoList",
                            "newTagsDtoList", reader)
                    // Key 64 starts mask2 at bit 0. mask2 uses only bits 0 to 13, for keys 64 to
                    // 77.
                    mask2 = mask2 and 0x1.inv()
                }

                65 -> {
                    trace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trace",
                            "trace", reader)
                    mask2 = mask2 and 0x2.inv()
                }

                66 -> {
                    traceTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traceTime",
                            "traceTime", reader)
                    mask2 = mask2 and 0x4.inv()
                }

                67 -> {
                    followTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followTime",
                            "followTime", reader)
                    mask2 = mask2 and 0x8.inv()
                }

                68 -> {
                    agentData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentData",
                            "agentData", reader)
                    mask2 = mask2 and 0x10.inv()
                }

                69 -> {
                    isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
                            "isSelected", reader)
                    mask2 = mask2 and 0x20.inv()
                }

                70 -> {
                    // belongQueryStatus and the four String properties after it accept null and
                    // are stored without a check.
                    belongQueryStatus = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40.inv()
                }

                71 -> {
                    belongQueryDescription = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x80.inv()
                }

                72 -> {
                    intentLevelShortName = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100.inv()
                }

                73 -> {
                    intentScoreRe = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x200.inv()
                }

                74 -> {
                    intentCopywriting = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x400.inv()
                }

                75 -> {
                    // The list may be empty but not null, so the property ends up as a MutableList
                    // in every successful read.
                    relatedClientVos = mutableListOfRelatedClientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relatedClientVos",
                            "relatedClientVos", reader)
                    mask2 = mask2 and 0x800.inv()
                }

                76 -> {
                    canChoose = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canChoose",
                            "canChoose", reader)
                    mask2 = mask2 and 0x1000.inv()
                }

                77 -> {
                    overRelated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overRelated",
                            "overRelated", reader)
                    // overRelated, key 77, clears bit 13 of mask2, which is the highest bit any
                    // key uses.
                    mask2 = mask2 and 0x2000.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever
        // encloses it.
        reader.endObject()
        // mask1 and mask0 reach 0 only when all 64 of their keys appeared. Bits 14 to 31 of mask2
        // are never cleared, so mask2 equals 0xFFFFC000 exactly when keys 64 to 77 are all
        // present. For example, JSON that lacks only overRelated leaves mask2 at 0xFFFFE000, which
        // fails this test and takes the reflective path.
        if (mask1 == 0 && mask0 == 0 && mask2 == 0xffffc000.toInt()) {
            // Every key was present, so the primary constructor is called directly. A cleared bit
            // means its variable was given a non-null value or was declared nullable, so none of
            // the !! or casts below can fail.
            @Suppress("UNCHECKED_CAST")
            return RelatedSelectClientDetail(
                    canContactClient = canContactClient as Boolean,
                    age = age as Int?,
                    agentId = agentId!!,
                    avatar = avatar!!,
                    bornPlaceId = bornPlaceId!!,
                    bornPlace = bornPlace,
                    bornPlaceString = bornPlaceString!!,
                    brokerId = brokerId!!,
                    brokerName = brokerName!!,
                    brokerTeamId = brokerTeamId!!,
                    brokerTeamName = brokerTeamName!!,
                    teamId = teamId!!,
                    teamName = teamName!!,
                    brokerTime = brokerTime!!,
                    callList = callList!!,
                    cardNum = cardNum!!,
                    allCardNum = allCardNum!!,
                    channel = channel!!,
                    channelName = channelName!!,
                    channelSource = channelSource!!,
                    clientAgents = clientAgents!!,
                    createTime = createTime!!,
                    expireStr = expireStr!!,
                    completeExpireStr = completeExpireStr!!,
                    followContent = followContent!!,
                    followList = followList!!,
                    gender = gender as Int?,
                    genderName = genderName!!,
                    id = id!!,
                    intent = intent!!,
                    intentName = intentName!!,
                    intentShortName = intentShortName!!,
                    job = job!!,
                    bankCard = bankCard!!,
                    bankName = bankName!!,
                    jointClientListVos = jointClientListVos!!,
                    lessOneDay = lessOneDay!!,
                    livingPlace = livingPlace!!,
                    mark = mark!!,
                    markName = markName!!,
                    name = name!!,
                    needCallClient = needCallClient!!,
                    needCallClientSuccess = needCallClientSuccess!!,
                    needUploadImage = needUploadImage!!,
                    nextFollowTime = nextFollowTime!!,
                    preTelList = preTelList!!,
                    preTelephone = preTelephone!!,
                    process = process!!,
                    processName = processName!!,
                    projectId = projectId!!,
                    recycleNum = recycleNum!!,
                    recycleStatus = recycleStatus!!,
                    recycleTime = recycleTime!!,
                    remark = remark!!,
                    source = source!!,
                    sourceAction = sourceAction!!,
                    sourceActionName = sourceActionName!!,
                    sourceName = sourceName!!,
                    tagGroups = tagGroups!!,
                    tags = tags!!,
                    telephone = telephone!!,
                    type = type!!,
                    visitNums = visitNums!!,
                    tagIds = tagIds!!,
                    newTagsDtoList = newTagsDtoList!!,
                    trace = trace!!,
                    traceTime = traceTime!!,
                    followTime = followTime!!,
                    agentData = agentData!!,
                    isSelected = isSelected!!,
                    belongQueryStatus = belongQueryStatus,
                    belongQueryDescription = belongQueryDescription,
                    intentLevelShortName = intentLevelShortName,
                    intentScoreRe = intentScoreRe,
                    intentCopywriting = intentCopywriting,
                    relatedClientVos = relatedClientVos!!,
                    canChoose = canChoose!!,
                    overRelated = overRelated!!
            )
        } else {
            // At least one key was missing. The constructor looked up here takes the 78 properties
            // in options order, then the three masks as ints and a marker parameter. Its parameter
            // list must match the class exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("DEPRECATION")
            val constructorRef = this.constructorRef ?:
                    RelatedSelectClientDetail::class.java.getDeclaredConstructor(Boolean::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    BornPlaceData::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, List::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Boolean::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, String::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, List::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, Boolean::class.java, Boolean::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored so that later reads with missing keys skip the reflective lookup.
                        this.constructorRef = it
                    }
            // The masks go in as mask1, mask0, mask2 because mask1 covers the first 32 parameters.
            // For each set bit, the constructor ignores the passed value and uses the property's
            // declared default; the final null fills the marker parameter. Example: if only age is
            // missing, mask1 is 0x2, mask0 is 0, and age's null placeholder is ignored.
            return constructorRef.newInstance(
                    canContactClient,
                    age,
                    agentId,
                    avatar,
                    bornPlaceId,
                    bornPlace,
                    bornPlaceString,
                    brokerId,
                    brokerName,
                    brokerTeamId,
                    brokerTeamName,
                    teamId,
                    teamName,
                    brokerTime,
                    callList,
                    cardNum,
                    allCardNum,
                    channel,
                    channelName,
                    channelSource,
                    clientAgents,
                    createTime,
                    expireStr,
                    completeExpireStr,
                    followContent,
                    followList,
                    gender,
                    genderName,
                    id,
                    intent,
                    intentName,
                    intentShortName,
                    job,
                    bankCard,
                    bankName,
                    jointClientListVos,
                    lessOneDay,
                    livingPlace,
                    mark,
                    markName,
                    name,
                    needCallClient,
                    needCallClientSuccess,
                    needUploadImage,
                    nextFollowTime,
                    preTelList,
                    preTelephone,
                    process,
                    processName,
                    projectId,
                    recycleNum,
                    recycleStatus,
                    recycleTime,
                    remark,
                    source,
                    sourceAction,
                    sourceActionName,
                    sourceName,
                    tagGroups,
                    tags,
                    telephone,
                    type,
                    visitNums,
                    tagIds,
                    newTagsDtoList,
                    trace,
                    traceTime,
                    followTime,
                    agentData,
                    isSelected,
                    belongQueryStatus,
                    belongQueryDescription,
                    intentLevelShortName,
                    intentScoreRe,
                    intentCopywriting,
                    relatedClientVos,
                    canChoose,
                    overRelated,
                    mask1,
                    mask0,
                    mask2,
                    null
            )
        }
    }

    /**
     * Writes every property, nullable ones included, in the same order as options, so reading JSON
     * and writing the result back keeps that key order.
     */
    override fun toJson(writer: JsonWriter, value_: RelatedSelectClientDetail?) {
        if (value_ == null) {
            // The adapter rejects a null root value; wrapping it with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Inside an object, JsonWriter needs a name before each value, so every name call is
        // immediately followed by its value.
        writer.beginObject()
        writer.name("canContactClient")
        booleanAdapter.toJson(writer, value_.canContactClient)
        writer.name("age")
        // A null age is written as null, and whether the key then appears in the output depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("agentId")
        intAdapter.toJson(writer, value_.agentId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("bornPlaceId")
        intAdapter.toJson(writer, value_.bornPlaceId)
        writer.name("bornPlace")
        nullableBornPlaceDataAdapter.toJson(writer, value_.bornPlace)
        writer.name("bornPlaceString")
        stringAdapter.toJson(writer, value_.bornPlaceString)
        writer.name("brokerId")
        intAdapter.toJson(writer, value_.brokerId)
        writer.name("brokerName")
        stringAdapter.toJson(writer, value_.brokerName)
        writer.name("brokerTeamId")
        intAdapter.toJson(writer, value_.brokerTeamId)
        writer.name("brokerTeamName")
        stringAdapter.toJson(writer, value_.brokerTeamName)
        writer.name("teamId")
        intAdapter.toJson(writer, value_.teamId)
        writer.name("teamName")
        stringAdapter.toJson(writer, value_.teamName)
        writer.name("brokerTime")
        stringAdapter.toJson(writer, value_.brokerTime)
        writer.name("callList")
        // Each list goes through its element adapter and comes out as a JSON array.
        listOfCallListDataAdapter.toJson(writer, value_.callList)
        writer.name("cardNum")
        stringAdapter.toJson(writer, value_.cardNum)
        writer.name("allCardNum")
        stringAdapter.toJson(writer, value_.allCardNum)
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("channelName")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("channelSource")
        intAdapter.toJson(writer, value_.channelSource)
        writer.name("clientAgents")
        listOfClientAgentDataAdapter.toJson(writer, value_.clientAgents)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("expireStr")
        stringAdapter.toJson(writer, value_.expireStr)
        writer.name("completeExpireStr")
        stringAdapter.toJson(writer, value_.completeExpireStr)
        writer.name("followContent")
        stringAdapter.toJson(writer, value_.followContent)
        writer.name("followList")
        listOfFollowListDataAdapter.toJson(writer, value_.followList)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("genderName")
        stringAdapter.toJson(writer, value_.genderName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intent")
        intAdapter.toJson(writer, value_.intent)
        writer.name("intentName")
        stringAdapter.toJson(writer, value_.intentName)
        writer.name("intentShortName")
        stringAdapter.toJson(writer, value_.intentShortName)
        writer.name("job")
        stringAdapter.toJson(writer, value_.job)
        writer.name("bankCard")
        stringAdapter.toJson(writer, value_.bankCard)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("jointClientListVos")
        // The MutableList property is written by the same adapter that read it.
        mutableListOfJointClientDataAdapter.toJson(writer, value_.jointClientListVos)
        writer.name("lessOneDay")
        booleanAdapter.toJson(writer, value_.lessOneDay)
        writer.name("livingPlace")
        stringAdapter.toJson(writer, value_.livingPlace)
        writer.name("mark")
        intAdapter.toJson(writer, value_.mark)
        writer.name("markName")
        stringAdapter.toJson(writer, value_.markName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("needCallClient")
        booleanAdapter.toJson(writer, value_.needCallClient)
        writer.name("needCallClientSuccess")
        booleanAdapter.toJson(writer, value_.needCallClientSuccess)
        writer.name("needUploadImage")
        booleanAdapter.toJson(writer, value_.needUploadImage)
        writer.name("nextFollowTime")
        stringAdapter.toJson(writer, value_.nextFollowTime)
        writer.name("preTelList")
        mutableListOfStringAdapter.toJson(writer, value_.preTelList)
        writer.name("preTelephone")
        stringAdapter.toJson(writer, value_.preTelephone)
        writer.name("process")
        intAdapter.toJson(writer, value_.process)
        writer.name("processName")
        stringAdapter.toJson(writer, value_.processName)
        writer.name("projectId")
        intAdapter.toJson(writer, value_.projectId)
        writer.name("recycleNum")
        intAdapter.toJson(writer, value_.recycleNum)
        writer.name("recycleStatus")
        intAdapter.toJson(writer, value_.recycleStatus)
        writer.name("recycleTime")
        stringAdapter.toJson(writer, value_.recycleTime)
        writer.name("remark")
        stringAdapter.toJson(writer, value_.remark)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.name("sourceAction")
        intAdapter.toJson(writer, value_.sourceAction)
        writer.name("sourceActionName")
        stringAdapter.toJson(writer, value_.sourceActionName)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value_.sourceName)
        writer.name("tagGroups")
        listOfTagGroupAdapter.toJson(writer, value_.tagGroups)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("telephone")
        stringAdapter.toJson(writer, value_.telephone)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("visitNums")
        intAdapter.toJson(writer, value_.visitNums)
        writer.name("tagIds")
        listOfIntAdapter.toJson(writer, value_.tagIds)
        writer.name("newTagsDtoList")
        listOfAddTagDataAdapter.toJson(writer, value_.newTagsDtoList)
        writer.name("trace")
        stringAdapter.toJson(writer, value_.trace)
        writer.name("traceTime")
        stringAdapter.toJson(writer, value_.traceTime)
        writer.name("followTime")
        stringAdapter.toJson(writer, value_.followTime)
        writer.name("agentData")
        stringAdapter.toJson(writer, value_.agentData)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("belongQueryStatus")
        // belongQueryStatus and the four String properties after it follow the same null handling
        // as age.
        nullableIntAdapter.toJson(writer, value_.belongQueryStatus)
        writer.name("belongQueryDescription")
        nullableStringAdapter.toJson(writer, value_.belongQueryDescription)
        writer.name("intentLevelShortName")
        nullableStringAdapter.toJson(writer, value_.intentLevelShortName)
        writer.name("intentScoreRe")
        nullableStringAdapter.toJson(writer, value_.intentScoreRe)
        writer.name("intentCopywriting")
        nullableStringAdapter.toJson(writer, value_.intentCopywriting)
        writer.name("relatedClientVos")
        mutableListOfRelatedClientAdapter.toJson(writer, value_.relatedClientVos)
        writer.name("canChoose")
        booleanAdapter.toJson(writer, value_.canChoose)
        writer.name("overRelated")
        booleanAdapter.toJson(writer, value_.overRelated)
        // Closes the object. An exception thrown by any child adapter earlier skips this call and
        // leaves the writer partway through the object.
        writer.endObject()
    }
}
