/*
 * Converts FollowListData to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter that is fetched from the Moshi instance once, when the adapter is built.
 * Reading matches each key against a fixed name table, stores the value in a local, and clears one
 * bit of a 32-bit mask for each property seen. The mask then decides between calling the primary
 * constructor directly and calling the Kotlin defaults constructor by reflection. That reflective
 * constructor is looked up once and cached in a volatile field that later reads share. Writing
 * emits every property under its JSON name in table order.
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
 * Holds one adapter per distinct property type rather than per property: 9 String, 14 Int, 4
 * List<Int>, 3 List<String> and 1 List<FieldChange> properties share the five adapters below, 31
 * properties in all.
 */
public class FollowListDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FollowListData>() {
  /**
   * A name's position here is the index selectName returns, the branch number in fromJson and the
   * mask bit that branch clears. Reordering or inserting a name without changing all three would
   * send values into the wrong properties. The 31 names take indices 0 to 30.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brokerName", "channelName",
      "oldChannelName", "addTagIdList", "removeTagIdList", "addTagNameList", "removeTagNameList",
      "imageList", "id", "projectId", "clientId", "brokerId", "mark", "process", "intent",
      "channel", "remark", "tags", "oldMark", "oldProcess", "oldIntent", "oldChannel",
      "oldRemark", "oldTags", "followContent", "createTime", "nextFollowTime", "followType",
      "followSource", "customFields", "fieldChangeResults")

  /**
   * Serves all nine String properties; its fromJson returns String?, so the callers can detect a
   * JSON null themselves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brokerName")

  /**
   * The element type is the boxed Integer from javaObjectType, because list elements are objects,
   * unlike intAdapter, which uses the primitive int.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addTagIdList")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "addTagNameList")

  /**
   * Shared by all fourteen Int properties; the nullable result lets each branch turn a JSON null
   * into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val listOfFieldChangeAdapter: JsonAdapter<List<FieldChange>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldChange::class.java),
      emptySet(), "fieldChangeResults")

  @Volatile
  private var constructorRef: Constructor<FollowListData>? = null

  /**
   * 36 is the exact length of the result: 21 characters for the prefix, 14 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FollowListData").append(')')
    }

  public override fun fromJson(reader: JsonReader): FollowListData {
    var brokerName: String? = null
    var channelName: String? = null
    var oldChannelName: String? = null
    var addTagIdList: List<Int>? = null
    var removeTagIdList: List<Int>? = null
    var addTagNameList: List<String>? = null
    var removeTagNameList: List<String>? = null
    var imageList: List<String>? = null
    // Int locals start at 0 rather than null because reflection cannot pass null into a primitive
    // int parameter, and an absent key still has its local passed to the defaults constructor.
    var id: Int? = 0
    var projectId: Int? = 0
    var clientId: Int? = 0
    var brokerId: Int? = 0
    var mark: Int? = 0
    var process: Int? = 0
    var intent: Int? = 0
    var channel: Int? = 0
    var remark: String? = null
    var tags: List<Int>? = null
    var oldMark: Int? = 0
    var oldProcess: Int? = 0
    var oldIntent: Int? = 0
    var oldChannel: Int? = 0
    var oldRemark: String? = null
    var oldTags: List<Int>? = null
    var followContent: String? = null
    var createTime: String? = null
    var nextFollowTime: String? = null
    var followType: Int? = 0
    var followSource: Int? = 0
    var customFields: String? = null
    var fieldChangeResults: List<FieldChange>? = null
    reader.beginObject()
    // All 32 bits start set, and reading property i clears bit i. Bit 31 belongs to no property
    // and stays set, so an object with every key ends at 0x80000000. A repeated key overwrites its
    // local, and its bit is already cleared, so the last value wins.
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so extra keys
          // in the input do not stop parsing.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null stops reading here with an exception naming the property and the
          // reader's path. An absent key is instead handled after the loop through its still-set
          // mask bit.
          brokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerName",
              "brokerName", reader)
          // 0xfffffffe has only bit 0 cleared, so ANDing it records that index 0 (brokerName) was
          // present. Every later branch uses a mask with only its own index's bit cleared; index 8
          // (id), for example, uses 0xfffffeff.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channelName", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          oldChannelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldChannelName",
              "oldChannelName", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          addTagIdList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTagIdList",
              "addTagIdList", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          removeTagIdList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removeTagIdList",
              "removeTagIdList", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          addTagNameList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTagNameList",
              "addTagNameList", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          removeTagNameList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removeTagNameList",
              "removeTagNameList", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          imageList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageList",
              "imageList", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // The intAdapter result is nullable, so the elvis check is needed before the value can
          // count as set.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          clientId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          brokerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId",
              "brokerId", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          mark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          process = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("process", "process",
              reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          intent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent",
              reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
              reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          tags = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          oldMark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldMark", "oldMark",
              reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          oldProcess = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldProcess",
              "oldProcess", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          oldIntent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldIntent",
              "oldIntent", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          oldChannel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldChannel",
              "oldChannel", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          oldRemark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldRemark",
              "oldRemark", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          oldTags = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldTags",
              "oldTags", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          followContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followContent",
              "followContent", reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "createTime", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          nextFollowTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextFollowTime",
              "nextFollowTime", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          followType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followType",
              "followType", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          followSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followSource",
              "followSource", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          customFields = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customFields",
              "customFields", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          // Each element is read by whatever adapter the Moshi instance holds for FieldChange; a
          // failure there ends the whole read.
          fieldChangeResults = listOfFieldChangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldChangeResults", "fieldChangeResults", reader)
          // Index 30 is the highest, so clearing bit 30 leaves bit 31 as the only bit that can
          // stay set once every key has been seen.
          mask0 = mask0 and 0xbfffffff.toInt()
        }
      }
    }
    // Consumes the closing brace; this must come after the loop has read every key, or the reader
    // stays inside the object.
    reader.endObject()
    // Example: if every key but id appears, bit 8 stays set, mask0 is 0x80000100, and the
    // reflective branch runs. Only when all 31 bits are cleared has every local been assigned a
    // non-null value from the input, which is why the !! conversions below cannot throw.
    if (mask0 == 0x80000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FollowListData(
        brokerName = brokerName!!,
        channelName = channelName!!,
        oldChannelName = oldChannelName!!,
        addTagIdList = addTagIdList!!,
        removeTagIdList = removeTagIdList!!,
        addTagNameList = addTagNameList!!,
        removeTagNameList = removeTagNameList!!,
        imageList = imageList!!,
        id = id!!,
        projectId = projectId!!,
        clientId = clientId!!,
        brokerId = brokerId!!,
        mark = mark!!,
        process = process!!,
        intent = intent!!,
        channel = channel!!,
        remark = remark!!,
        tags = tags!!,
        oldMark = oldMark!!,
        oldProcess = oldProcess!!,
        oldIntent = oldIntent!!,
        oldChannel = oldChannel!!,
        oldRemark = oldRemark!!,
        oldTags = oldTags!!,
        followContent = followContent!!,
        createTime = createTime!!,
        nextFollowTime = nextFollowTime!!,
        followType = followType!!,
        followSource = followSource!!,
        customFields = customFields!!,
        fieldChangeResults = fieldChangeResults!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?: FollowListData::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, String::class.java, List::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, String::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.java,
          Int::class.java, String::class.java, List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup lists the 31 property types in constructor order (primitive int for Int),
        // then an Int for the mask and the default-marker type, matching the arguments passed
        // below. Storing the result lets later reads skip the lookup.
        this.constructorRef = it
      }
      // The 31 locals are passed in declaration order, then mask0, whose set bits tell the Kotlin
      // defaults constructor to use a parameter's declared default instead of the argument, then
      // null for the marker parameter. For absent keys the locals still hold null or 0.
      return constructor.newInstance(
          brokerName,
          channelName,
          oldChannelName,
          addTagIdList,
          removeTagIdList,
          addTagNameList,
          removeTagNameList,
          imageList,
          id,
          projectId,
          clientId,
          brokerId,
          mark,
          process,
          intent,
          channel,
          remark,
          tags,
          oldMark,
          oldProcess,
          oldIntent,
          oldChannel,
          oldRemark,
          oldTags,
          followContent,
          createTime,
          nextFollowTime,
          followType,
          followSource,
          customFields,
          fieldChangeResults,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 31 properties under the same names as options and in the same order, each through
   * its type's adapter; no property is left out.
   */
  public override fun toJson(writer: JsonWriter, `value`: FollowListData?) {
    // This adapter does not accept a null object; as the message says, callers that need null
    // output must wrap it with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name written between beginObject and endObject must be followed by exactly one value,
    // which the matching adapter call supplies.
    writer.beginObject()
    writer.name("brokerName")
    stringAdapter.toJson(writer, `value`.brokerName)
    writer.name("channelName")
    stringAdapter.toJson(writer, `value`.channelName)
    writer.name("oldChannelName")
    stringAdapter.toJson(writer, `value`.oldChannelName)
    writer.name("addTagIdList")
    listOfIntAdapter.toJson(writer, `value`.addTagIdList)
    writer.name("removeTagIdList")
    listOfIntAdapter.toJson(writer, `value`.removeTagIdList)
    writer.name("addTagNameList")
    listOfStringAdapter.toJson(writer, `value`.addTagNameList)
    writer.name("removeTagNameList")
    listOfStringAdapter.toJson(writer, `value`.removeTagNameList)
    writer.name("imageList")
    listOfStringAdapter.toJson(writer, `value`.imageList)
    writer.name("id")
    intAdapter.toJson(writer, `value`.id)
    writer.name("projectId")
    intAdapter.toJson(writer, `value`.projectId)
    writer.name("clientId")
    intAdapter.toJson(writer, `value`.clientId)
    writer.name("brokerId")
    intAdapter.toJson(writer, `value`.brokerId)
    writer.name("mark")
    intAdapter.toJson(writer, `value`.mark)
    writer.name("process")
    intAdapter.toJson(writer, `value`.process)
    writer.name("intent")
    intAdapter.toJson(writer, `value`.intent)
    writer.name("channel")
    intAdapter.toJson(writer, `value`.channel)
    writer.name("remark")
    stringAdapter.toJson(writer, `value`.remark)
    writer.name("tags")
    listOfIntAdapter.toJson(writer, `value`.tags)
    writer.name("oldMark")
    intAdapter.toJson(writer, `value`.oldMark)
    writer.name("oldProcess")
    intAdapter.toJson(writer, `value`.oldProcess)
    writer.name("oldIntent")
    intAdapter.toJson(writer, `value`.oldIntent)
    writer.name("oldChannel")
    intAdapter.toJson(writer, `value`.oldChannel)
    writer.name("oldRemark")
    stringAdapter.toJson(writer, `value`.oldRemark)
    writer.name("oldTags")
    listOfIntAdapter.toJson(writer, `value`.oldTags)
    writer.name("followContent")
    stringAdapter.toJson(writer, `value`.followContent)
    writer.name("createTime")
    stringAdapter.toJson(writer, `value`.createTime)
    writer.name("nextFollowTime")
    stringAdapter.toJson(writer, `value`.nextFollowTime)
    writer.name("followType")
    intAdapter.toJson(writer, `value`.followType)
    writer.name("followSource")
    intAdapter.toJson(writer, `value`.followSource)
    writer.name("customFields")
    stringAdapter.toJson(writer, `value`.customFields)
    writer.name("fieldChangeResults")
    // Each FieldChange element is written by the Moshi adapter for that type, the same one used
    // when reading.
    listOfFieldChangeAdapter.toJson(writer, `value`.fieldChangeResults)
    // Closes the object opened above; leaving it out would leave the writer's output incomplete.
    writer.endObject()
  }
}
