/*
 * Converts ClientDetail objects to and from JSON objects using Moshi. Each of 87 JSON keys is
 * paired with the property of the same name. The constructor looks up the delegate adapters from
 * the given Moshi, and fromJson and toJson send every property through those shared delegates.
 * fromJson records in three bit masks which keys the input carried. When every key was present it
 * calls the primary constructor directly; otherwise it calls Kotlin's defaults constructor by
 * reflection, so missing properties take their declared defaults. That constructor is looked up on
 * first need and cached in a volatile field that later calls reuse.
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
 * An instance holds only the resolved delegates and the constructor cache, so one instance can
 * serve many calls. The moshi argument is consumed entirely by the property initializers below.
 */
@Suppress("UNUSED_PARAMETER")
class ClientDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientDetail>() {
  /**
   * Key table for selectName. A name's position in this list is its branch number in fromJson, so
   * inserting, removing or reordering a name shifts every later branch and its mask bit. Names are
   * matched exactly, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canContactClient", "age",
      "agentId", "avatar", "bornPlaceId", "bornPlace", "bornPlaceString", "brokerId", "brokerName",
      "brokerTeamId", "brokerTeamName", "teamId", "teamName", "brokerTime", "callList", "cardNum",
      "channel", "channelName", "channelSource", "clientAgents", "createTime", "expireStr",
      "completeExpireStr", "followContent", "followList", "gender", "genderName", "id", "intent",
      "intentName", "intentShortName", "job", "bankCard", "bankName", "jointClientListVos",
      "lessOneDay", "livingPlace", "mark", "markName", "name", "needCallClient",
      "needCallClientSuccess", "needUploadImage", "nextFollowTime", "preTelList", "preTelephone",
      "process", "processName", "projectId", "recycleNum", "recycleStatus", "recycleTime", "remark",
      "source", "sourceAction", "sourceActionName", "sourceName", "tagGroups", "tags", "telephone",
      "type", "telType", "visitNums", "tagIds", "newTagsDtoList", "clientFieldRoList", "trace",
      "traceTime", "followTime", "agentData", "isSelected", "belongQueryStatus",
      "belongQueryDescription", "intentLevelShortName", "intentScoreRe", "intentCopywriting",
      "relatedClientVos", "canChoose", "overRelated", "customFields", "visitId", "visitType",
      "visitTypeName", "visitTime", "visitSourceName", "allCardNum", "clientReport")

  /**
   * Shared by every Boolean property and looked up for the primitive boolean type. In fromJson, a
   * null result from it is turned into an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canContactClient")

  /**
   * Boxed Integer lookup, shared by age and belongQueryStatus, the only Int properties that accept
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  /**
   * Primitive int lookup shared by every non-null Int property. In fromJson a null result from it
   * is turned into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "agentId")

  /**
   * Shared by every non-null String property. nullableStringAdapter is resolved from the same
   * String class; the two differ only in how fromJson treats a null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  /**
   * Used only for bornPlace, which may be null; a nested object is decoded by whatever
   * BornPlaceData adapter Moshi supplies.
   */
  private val nullableBornPlaceDataAdapter: JsonAdapter<BornPlaceData?> =
      moshi.adapter(BornPlaceData::class.java, emptySet(), "bornPlace")

  /**
   * Types.newParameterizedType builds List<CallListData> at runtime so Moshi can return a
   * collection adapter that decodes each element with the CallListData adapter.
   */
  private val listOfCallListDataAdapter: JsonAdapter<List<CallListData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CallListData::class.java),
      emptySet(), "callList")

  private val listOfClientAgentDataAdapter: JsonAdapter<List<ClientAgentData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClientAgentData::class.java),
      emptySet(), "clientAgents")

  private val listOfFollowListDataAdapter: JsonAdapter<List<FollowListData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FollowListData::class.java),
      emptySet(), "followList")

  /**
   * MutableList::class.java and List::class.java are both java.util.List, so this lookup has the
   * same Java type shape as the List adapters; MutableList affects only the Kotlin-side type.
   */
  private val mutableListOfJointClientDataAdapter: JsonAdapter<MutableList<JointClientData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      JointClientData::class.java), emptySet(), "jointClientListVos")

  /**
   * Same Java type as listOfStringAdapter, List<String>; preTelList reads through this one and
   * tags through the other.
   */
  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "preTelList")

  private val listOfTagGroupAdapter: JsonAdapter<List<TagGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagGroup::class.java), emptySet(),
      "tagGroups")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * The element type is the boxed Integer because a parameterized List cannot hold primitive int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "tagIds")

  private val listOfAddTagDataAdapter: JsonAdapter<List<AddTagData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddTagData::class.java),
      emptySet(), "newTagsDtoList")

  private val listOfCustomTagDataAdapter: JsonAdapter<List<CustomTagData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomTagData::class.java),
      emptySet(), "clientFieldRoList")

  /**
   * Resolved from the same String class as stringAdapter, but typed as nullable, so fromJson keeps
   * a JSON null instead of raising an error. It is used for the four optional string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "belongQueryDescription")

  private val mutableListOfRelatedClientAdapter: JsonAdapter<MutableList<RelatedClient>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, RelatedClient::class.java),
      emptySet(), "relatedClientVos")

  private val listOfCustomFieldAdapter: JsonAdapter<List<CustomField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomField::class.java),
      emptySet(), "customFields")

  /**
   * Primitive long lookup, used only for visitId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "visitId")

  @Volatile
  private var constructorRef: Constructor<ClientDetail>? = null

  /**
   * Capacity 34 is exactly the length of the result: 21 characters for the prefix and opening
   * parenthesis, 12 for ClientDetail, and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClientDetail").append(')') }

  /**
   * Reads one JSON object into a ClientDetail in two stages. First it collects values and presence
   * flags. Then it builds the object with either the direct constructor, when every key appeared,
   * or the cached defaults constructor. A missing non-null key is not an error here; the property
   * simply gets its declared default.
   */
  override fun fromJson(reader: JsonReader): ClientDetail {
    // Locals for non-null primitive parameters start at false or 0 rather than null. They are
    // passed to newInstance even when the key is absent, and reflection cannot unbox null into a
    // primitive parameter. The constructor discards these placeholders whenever the matching mask
    // bit is still set.
    var canContactClient: Boolean? = false
    // age maps to a boxed Integer parameter, so null is a valid placeholder here, as it is for
    // every reference-typed local below.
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
    var channel: Int? = 0
    var channelName: String? = null
    var channelSource: Int? = 0
    var clientAgents: List<ClientAgentData>? = null
    var createTime: String? = null
    var expireStr: String? = null
    var completeExpireStr: String? = null
    var followContent: String? = null
    var followList: List<FollowListData>? = null
    var gender: Int? = 0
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
    var telType: Int? = 0
    var visitNums: Int? = 0
    var tagIds: List<Int>? = null
    var newTagsDtoList: List<AddTagData>? = null
    var clientFieldRoList: List<CustomTagData>? = null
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
    var customFields: List<CustomField>? = null
    // visitId's parameter is a primitive long, so its placeholder is 0, boxed as a Long to match.
    var visitId: Long? = 0
    var visitType: Int? = 0
    var visitTypeName: String? = null
    var visitTime: String? = null
    var visitSourceName: String? = null
    var allCardNum: String? = null
    var clientReport: Boolean? = false
    // Each mask starts as -1, with every bit set, meaning no property has been seen yet; reading a
    // key clears its bit. mask2 tracks key indexes 0 to 31, mask1 tracks 32 to 63, and mask0
    // tracks the rest plus one constructor parameter that has no JSON key.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1
    // beginObject throws if the next token is not an object. A top-level JSON null therefore fails
    // here unless the adapter is wrapped with nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 for a key not
      // in the table. Keys may arrive in any order. Indexes 0 to 86 each have a branch below, so
      // with this table the else arm is not reached.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed with skipName and skipValue so the reader moves on to the
          // next key; skipValue passes over a whole nested object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here becomes a JsonDataException from Util.unexpectedNull, naming the
          // property and the reader path. Every non-null property below follows the same pattern.
          canContactClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canContactClient",
              "canContactClient", reader)
           // Clearing bit 0 of mask2 marks canContactClient as present. 0x01.inv() is all ones
           // except bit 0, so the and leaves the other flags untouched. A repeated key keeps the
           // later value and clears the same bit again, with no other effect.
           mask2 = mask2 and 0x01.inv()
        }
        1 -> {
          // age accepts null as a real value, so a JSON null is kept and still clears the bit. The
          // constructor then receives null rather than the declared default.
          age = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0x02.inv()
        }
        2 -> {
          agentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId", "agentId",
              reader)
           mask2 = mask2 and 0x04.inv()
        }
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
           mask2 = mask2 and 0x08.inv()
        }
        4 -> {
          bornPlaceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bornPlaceId",
              "bornPlaceId", reader)
             mask2 = mask2 and 0x10.inv()
        }
        5 -> {
          // bornPlace accepts null like age; either way bit 5 is cleared, marking the key as
          // supplied.
          bornPlace = nullableBornPlaceDataAdapter.fromJson(reader)
          mask2 = mask2 and 0x20.inv()
        }
        6 -> {
          bornPlaceString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bornPlaceString",
              "bornPlaceString", reader)
             mask2 = mask2 and 0x40.inv()
        }
        7 -> {
          brokerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId",
              "brokerId", reader)
             mask2 = mask2 and 0x80.inv()
        }
        8 -> {
          brokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerName",
              "brokerName", reader)
             mask2 = mask2 and 0x100.inv()
        }
        9 -> {
          brokerTeamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTeamId",
              "brokerTeamId", reader)
             mask2 = mask2 and 0x200.inv()
        }
        10 -> {
          brokerTeamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTeamName", "brokerTeamName",
              reader)
             mask2 = mask2 and 0x400.inv()
        }
        11 -> {
          teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
              reader)
             mask2 = mask2 and 0x800.inv()
        }
        12 -> {
          teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName", "teamName",
              reader)
             mask2 = mask2 and 0x1000.inv()
        }
        13 -> {
          brokerTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerTime", "brokerTime",
              reader)
             mask2 = mask2 and 0x2000.inv()
        }
        14 -> {
          // Lists reject a JSON null just as scalars do. An empty array passes and yields an empty
          // list.
          callList = listOfCallListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callList",
              "callList", reader)
             mask2 = mask2 and 0x4000.inv()
        }
        15 -> {
          cardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum",
              "cardNum", reader)
             mask2 = mask2 and 0x8000.inv()
        }
        16 -> {
          channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
              "channel", reader)
             mask2 = mask2 and 0x10000.inv()
        }
        17 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channelName", reader)
             mask2 = mask2 and 0x20000.inv()
        }
        18 -> {
          channelSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelSource",
              "channelSource", reader)
             mask2 = mask2 and 0x40000.inv()
        }
        19 -> {
          clientAgents = listOfClientAgentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientAgents",
              "clientAgents", reader)
             mask2 = mask2 and 0x80000.inv()
        }
        20 -> {
          createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "createTime", reader)
             mask2 = mask2 and 0x100000.inv()
        }
        21 -> {
          expireStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireStr",
              "expireStr", reader)
             mask2 = mask2 and 0x200000.inv()
        }
        22 -> {
          completeExpireStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeExpireStr", "completeExpireStr",
              reader)
             mask2 = mask2 and 0x400000.inv()
        }
        23 -> {
          followContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followContent", "followContent",
              reader)
             mask2 = mask2 and 0x800000.inv()
        }
        24 -> {
          followList = listOfFollowListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followList", "followList",
              reader)
             mask2 = mask2 and 0x1000000.inv()
        }
        25 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
             mask2 = mask2 and 0x2000000.inv()
        }
        26 -> {
          genderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genderName", "genderName",
              reader)
             mask2 = mask2 and 0x4000000.inv()
        }
        27 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
           mask2 = mask2 and 0x8000000.inv()
        }
        28 -> {
          intent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent",
              reader)
             mask2 = mask2 and 0x10000000.inv()
        }
        29 -> {
          intentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentName",
              "intentName", reader)
             mask2 = mask2 and 0x20000000.inv()
        }
        30 -> {
          intentShortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentShortName", "intentShortName",
              reader)
             mask2 = mask2 and 0x40000000.inv()
        }
        31 -> {
          job = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("job", "job",
              reader)
             // Bit 31 is the sign bit. The literal 0x80000000 exceeds Int.MAX_VALUE and is a Long
             // in Kotlin, so toInt() turns it into Int.MIN_VALUE before inverting, giving
             // 0x7fffffff as the mask.
             mask2 = mask2 and 0x80000000.toInt().inv()
        }
        32 -> {
          bankCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankCard",
              "bankCard", reader)
             // From key index 32 on, presence flags move into mask1, whose bit n stands for key
             // index 32 + n; bankCard, index 32, is bit 0.
             mask1 = mask1 and 0x01.inv()
        }
        33 -> {
          bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName",
              "bankName", reader)
             mask1 = mask1 and 0x02.inv()
        }
        34 -> {
          jointClientListVos = mutableListOfJointClientDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jointClientListVos", "jointClientListVos",
              reader)
             mask1 = mask1 and 0x04.inv()
        }
        35 -> {
          lessOneDay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lessOneDay",
              "lessOneDay", reader)
             mask1 = mask1 and 0x08.inv()
        }
        36 -> {
          livingPlace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livingPlace",
              "livingPlace", reader)
             mask1 = mask1 and 0x10.inv()
        }
        37 -> {
          mark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
           mask1 = mask1 and 0x20.inv()
        }
        38 -> {
          markName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markName",
              "markName", reader)
             mask1 = mask1 and 0x40.inv()
        }
        39 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
             mask1 = mask1 and 0x80.inv()
        }
        40 -> {
          needCallClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needCallClient", "needCallClient",
              reader)
             mask1 = mask1 and 0x100.inv()
        }
        41 -> {
          needCallClientSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needCallClientSuccess", "needCallClientSuccess",
              reader)
             mask1 = mask1 and 0x200.inv()
        }
        42 -> {
          needUploadImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needUploadImage", "needUploadImage",
              reader)
             mask1 = mask1 and 0x400.inv()
        }
        43 -> {
          nextFollowTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextFollowTime", "nextFollowTime",
              reader)
             mask1 = mask1 and 0x800.inv()
        }
        44 -> {
          preTelList = mutableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTelList", "preTelList",
              reader)
             mask1 = mask1 and 0x1000.inv()
        }
        45 -> {
          preTelephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTelephone", "preTelephone",
              reader)
             mask1 = mask1 and 0x2000.inv()
        }
        46 -> {
          process = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("process", "process",
              reader)
             mask1 = mask1 and 0x4000.inv()
        }
        47 -> {
          processName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processName",
              "processName", reader)
             mask1 = mask1 and 0x8000.inv()
        }
        48 -> {
          projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
             mask1 = mask1 and 0x10000.inv()
        }
        49 -> {
          recycleNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleNum",
              "recycleNum", reader)
             mask1 = mask1 and 0x20000.inv()
        }
        50 -> {
          recycleStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleStatus", "recycleStatus",
              reader)
             mask1 = mask1 and 0x40000.inv()
        }
        51 -> {
          recycleTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleTime", "recycleTime",
              reader)
             mask1 = mask1 and 0x80000.inv()
        }
        52 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
              reader)
             mask1 = mask1 and 0x100000.inv()
        }
        53 -> {
          source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
              reader)
             mask1 = mask1 and 0x200000.inv()
        }
        54 -> {
          sourceAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceAction",
              "sourceAction", reader)
             mask1 = mask1 and 0x400000.inv()
        }
        55 -> {
          sourceActionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceActionName", "sourceActionName",
              reader)
             mask1 = mask1 and 0x800000.inv()
        }
        56 -> {
          sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName",
              "sourceName", reader)
             mask1 = mask1 and 0x1000000.inv()
        }
        57 -> {
          tagGroups = listOfTagGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagGroups",
              "tagGroups", reader)
             mask1 = mask1 and 0x2000000.inv()
        }
        58 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
             mask1 = mask1 and 0x4000000.inv()
        }
        59 -> {
          telephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telephone",
              "telephone", reader)
             mask1 = mask1 and 0x8000000.inv()
        }
        60 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
           mask1 = mask1 and 0x10000000.inv()
        }
        61 -> {
          telType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telType", "telType",
              reader)
             mask1 = mask1 and 0x20000000.inv()
        }
        62 -> {
          visitNums = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitNums", "visitNums",
              reader)
             mask1 = mask1 and 0x40000000.inv()
        }
        63 -> {
          tagIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds", "tagIds",
              reader)
             // tagIds is key index 63, the last one held in mask1; as with job in mask2, bit 31
             // needs the toInt() conversion.
             mask1 = mask1 and 0x80000000.toInt().inv()
        }
        64 -> {
          newTagsDtoList = listOfAddTagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newTagsDtoList", "newTagsDtoList",
              reader)
             // Key indexes 64 and up use mask0, whose bit n matches constructor parameter 64 + n.
             // Up to customFields (index 79, bit 15), bit number and key index minus 64 agree.
             mask0 = mask0 and 0x01.inv()
        }
        65 -> {
          clientFieldRoList = listOfCustomTagDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientFieldRoList", "clientFieldRoList",
              reader)
             mask0 = mask0 and 0x02.inv()
        }
        66 -> {
          trace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trace", "trace",
              reader)
             mask0 = mask0 and 0x04.inv()
        }
        67 -> {
          traceTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traceTime",
              "traceTime", reader)
             mask0 = mask0 and 0x08.inv()
        }
        68 -> {
          followTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followTime",
              "followTime", reader)
             mask0 = mask0 and 0x10.inv()
        }
        69 -> {
          agentData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentData",
              "agentData", reader)
             mask0 = mask0 and 0x20.inv()
        }
        70 -> {
          isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
              "isSelected", reader)
             mask0 = mask0 and 0x40.inv()
        }
        71 -> {
          // belongQueryStatus, like age, accepts null and clears bit 7 either way.
          belongQueryStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        72 -> {
          // These four string keys use nullableStringAdapter, so a JSON null is stored as null
          // instead of raising an error. Bits 8 to 11 of mask0 are cleared whether a string or
          // null was read.
          belongQueryDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        73 -> {
          intentLevelShortName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        74 -> {
          intentScoreRe = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        75 -> {
          intentCopywriting = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        76 -> {
          relatedClientVos = mutableListOfRelatedClientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relatedClientVos", "relatedClientVos",
              reader)
             mask0 = mask0 and 0x1000.inv()
        }
        77 -> {
          canChoose = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canChoose",
              "canChoose", reader)
             mask0 = mask0 and 0x2000.inv()
        }
        78 -> {
          overRelated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overRelated",
              "overRelated", reader)
             mask0 = mask0 and 0x4000.inv()
        }
        79 -> {
          customFields = listOfCustomFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customFields", "customFields",
              reader)
             mask0 = mask0 and 0x8000.inv()
        }
        80 -> {
          // visitId is key index 80 but clears bit 17, not 16. Bit 16 stands for the extra Int
          // constructor parameter that sits between customFields and visitId, so every key from
          // here on uses a bit one above its index minus 64.
          visitId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitId", "visitId",
              reader)
             mask0 = mask0 and 0x20000.inv()
        }
        81 -> {
          visitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitType", "visitType",
              reader)
             mask0 = mask0 and 0x40000.inv()
        }
        82 -> {
          visitTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitTypeName", "visitTypeName", reader)
            // (1 shl 19) equals 0x80000, the same form as the hex literals above. visitTypeName is
            // key index 82 and constructor parameter 83, hence bit 19.
            mask0 = mask0 and (1 shl 19).inv()
        }
        83 -> {
          visitTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitTime", "visitTime", reader)
            mask0 = mask0 and (1 shl 20).inv()
        }
        84 -> {
          visitSourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitSourceName", "visitSourceName", reader)
            mask0 = mask0 and (1 shl 21).inv()
        }
        85 -> {
          allCardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum", "allCardNum", reader)
            mask0 = mask0 and (1 shl 22).inv()
        }
        86 -> {
          // clientReport is the last key and the highest flag, bit 23. The flags in use in mask0
          // therefore run from bit 0 to bit 23, and bits 24 to 31 are never cleared.
          clientReport = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientReport", "clientReport", reader)
            mask0 = mask0 and (1 shl 23).inv()
        }
        else -> Unit
      }
    }
    // endObject expects the closing brace, which the loop reaches only once hasNext() reports no
    // more keys.
    reader.endObject()
    // Bit 16 of mask0 belongs to a constructor parameter that is never read from JSON
    if (mask2 == 0 && mask1 == 0 && mask0 == 0xff010000.toInt()) {
      // The fast path needs every key to have been read. mask2 and mask1 must be fully cleared,
      // and mask0 must hold only the bits nothing clears: bits 24 to 31 plus bit 16, which is
      // 0xff010000. Each !! below is backed by a read that rejected null. Example: JSON missing
      // clientReport leaves bit 23 set, so mask0 is 0xff810000 and control falls through to the
      // reflective constructor. The extra Int parameter is left out of this call, so it takes its
      // declared default.
      return ClientDetail(
        canContactClient = canContactClient!!,
        age = age,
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
        channel = channel!!,
        channelName = channelName!!,
        channelSource = channelSource!!,
        clientAgents = clientAgents!!,
        createTime = createTime!!,
        expireStr = expireStr!!,
        completeExpireStr = completeExpireStr!!,
        followContent = followContent!!,
        followList = followList!!,
        gender = gender!!,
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
        telType = telType!!,
        visitNums = visitNums!!,
        tagIds = tagIds!!,
        newTagsDtoList = newTagsDtoList!!,
        clientFieldRoList = clientFieldRoList!!,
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
        overRelated = overRelated!!,
        customFields = customFields!!,
        visitId = visitId!!,
        visitType = visitType!!,
        visitTypeName = visitTypeName!!,
        visitTime = visitTime!!,
        visitSourceName = visitSourceName!!,
        allCardNum = allCardNum!!,
        clientReport = clientReport!!
      )
    }
    // Reading the volatile field once into a local means the null check and the later use see the
    // same value. Without a lock, two threads may both do the lookup; each stores an equivalent
    // Constructor, so the overlap only repeats the lookup.
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Kotlin's defaults constructor takes the 88 declared parameters in order, then one Int mask
      // per 32 parameters (three for 88 parameters), then the DefaultConstructorMarker. The types
      // must match ClientDetail's declaration exactly: primitive for non-null Int, Boolean and
      // Long, boxed Integer for age and belongQueryStatus, and the erased List for every list and
      // mutable list. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      localConstructorRef = ClientDetail::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, BornPlaceData::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Storing the constructor lets later calls with missing keys skip the reflective lookup.
      this.constructorRef = localConstructorRef
    }
    // Arguments follow declaration order, with 0 filling the slot of the parameter JSON never
    // supplies. For each parameter whose mask bit is still set, the constructor ignores the passed
    // value and evaluates the declared default, so absent properties can pass placeholders like
    // false, 0 or null. Passing mask2, mask1 and mask0 in that order lines them up with parameters
    // 0 to 31, 32 to 63 and 64 to 87. The final null fills the marker slot.
    return localConstructorRef.newInstance(canContactClient, age, agentId, avatar, bornPlaceId, bornPlace, bornPlaceString, brokerId, brokerName, brokerTeamId, brokerTeamName, teamId, teamName, brokerTime, callList, cardNum, channel, channelName, channelSource, clientAgents, createTime, expireStr, completeExpireStr, followContent, followList, gender, genderName, id, intent, intentName, intentShortName, job, bankCard, bankName, jointClientListVos, lessOneDay, livingPlace, mark, markName, name, needCallClient, needCallClientSuccess, needUploadImage, nextFollowTime, preTelList, preTelephone, process, processName, projectId, recycleNum, recycleStatus, recycleTime, remark, source, sourceAction, sourceActionName, sourceName, tagGroups, tags, telephone, type, telType, visitNums, tagIds, newTagsDtoList, clientFieldRoList, trace, traceTime, followTime, agentData, isSelected, belongQueryStatus, belongQueryDescription, intentLevelShortName, intentScoreRe, intentCopywriting, relatedClientVos, canChoose, overRelated, customFields, 0, visitId, visitType, visitTypeName, visitTime, visitSourceName, allCardNum, clientReport, mask2, mask1, mask0, null)
  }

  /**
   * Writes one JSON object with the 87 keys in options order. Each value goes through the same
   * delegate used for reading. The extra constructor parameter has no key and is not written.
   */
  override fun toJson(writer: JsonWriter, value_: ClientDetail?) {
    // This adapter has no JSON form for a null ClientDetail and rejects it here; wrapping with
    // nullSafe() is how null gets supported.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject opens the object that endObject closes at the end; every name written in between
    // must be followed by exactly one value.
    writer.beginObject()
    writer.name("canContactClient")
    booleanAdapter.toJson(writer, value_.canContactClient)
    writer.name("age")
    // age may be null, and nullableIntAdapter then writes a JSON null. With Moshi's default
    // serializeNulls of false, the writer drops the age name together with the null value.
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("agentId")
    intAdapter.toJson(writer, value_.agentId)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("bornPlaceId")
    intAdapter.toJson(writer, value_.bornPlaceId)
    writer.name("bornPlace")
    // A null bornPlace is handled like a null age; a non-null one is written as a nested object by
    // the BornPlaceData adapter.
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
    // Lists are written as JSON arrays, with each element encoded by the element adapter Moshi
    // resolved in the constructor.
    listOfCallListDataAdapter.toJson(writer, value_.callList)
    writer.name("cardNum")
    stringAdapter.toJson(writer, value_.cardNum)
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
    intAdapter.toJson(writer, value_.gender)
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
    writer.name("telType")
    intAdapter.toJson(writer, value_.telType)
    writer.name("visitNums")
    intAdapter.toJson(writer, value_.visitNums)
    writer.name("tagIds")
    listOfIntAdapter.toJson(writer, value_.tagIds)
    writer.name("newTagsDtoList")
    listOfAddTagDataAdapter.toJson(writer, value_.newTagsDtoList)
    writer.name("clientFieldRoList")
    listOfCustomTagDataAdapter.toJson(writer, value_.clientFieldRoList)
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
    // belongQueryStatus and the four optional strings after it are the other properties that can
    // write null. When such a key is dropped, reading the output back leaves its bit set and takes
    // the defaults-constructor path.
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
    writer.name("customFields")
    listOfCustomFieldAdapter.toJson(writer, value_.customFields)
    writer.name("visitId")
    // visitId is written as a JSON number from a long; the Int parameter that fromJson fills with
    // 0 has no key here.
    longAdapter.toJson(writer, value_.visitId)
    writer.name("visitType")
    intAdapter.toJson(writer, value_.visitType)
    writer.name("visitTypeName")
    stringAdapter.toJson(writer, value_.visitTypeName)
    writer.name("visitTime")
    stringAdapter.toJson(writer, value_.visitTime)
    writer.name("visitSourceName")
    stringAdapter.toJson(writer, value_.visitSourceName)
    writer.name("allCardNum")
    stringAdapter.toJson(writer, value_.allCardNum)
    writer.name("clientReport")
    // clientReport is written last, matching its final position, index 86, in options.
    booleanAdapter.toJson(writer, value_.clientReport)
    writer.endObject()
  }
}
