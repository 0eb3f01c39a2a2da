/*
 * Converts AddClientFollowData to and from JSON with Moshi, dispatching on each key by its index.
 * fromJson reads each key with the adapter for that field's type and clears one bit of mask0 per
 * field seen. The final mask then picks either the plain constructor or a cached synthetic
 * defaults constructor, so that absent keys get the class's own defaults. toJson writes all
 * seventeen keys in a fixed order. The child adapters and the constructor cache are shared across
 * all calls on one adapter instance.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddClientFollowDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddClientFollowData>() {
  /**
   * Key order here fixes the indexes that selectName returns and that the when branches in
   * fromJson use. Index n also maps to mask bit n, so adding or reordering a name means
   * renumbering the branches and mask constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId", "personnelId",
      "followType", "mark", "process", "intent", "followContent", "remark", "tagIds",
      "newTagsDtoList", "clientFieldRoList", "recycleStatus", "recycleTime", "nextFollowTime",
      "channel", "images")

  /**
   * One Int adapter serves all nine Int fields, and a JSON null for any of them ends in an
   * exception rather than keeping the default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Only followContent uses the nullable String adapter, so it is the only field that accepts an
   * explicit JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "followContent")

  /**
   * Shared by remark, recycleTime, nextFollowTime and images; their branches turn a JSON null into
   * an exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remark")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "tagIds")

  private val listOfAddTagDataAdapter: JsonAdapter<List<AddTagData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddTagData::class.java),
      emptySet(), "newTagsDtoList")

  private val listOfCustomTagDataAdapter: JsonAdapter<List<CustomTagData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomTagData::class.java),
      emptySet(), "clientFieldRoList")

  @Volatile
  private var constructorRef: Constructor<AddClientFollowData>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddClientFollowData").append(')') }

  /**
   * Keys may come in any order, a repeated key overwrites the earlier value, and unknown keys are
   * skipped.
   */
  override fun fromJson(reader: JsonReader): AddClientFollowData {
    // Int locals start at 0 only to fill the primitive slots of the reflective call; for an absent
    // field the bit stays set and the constructor uses the default instead.
    var id: Int? = 0
    var projectId: Int? = 0
    var personnelId: Int? = 0
    var followType: Int? = 0
    var mark: Int? = 0
    var process: Int? = 0
    var intent: Int? = 0
    var followContent: String? = null
    var remark: String? = null
    var tagIds: List<Int>? = null
    var newTagsDtoList: List<AddTagData>? = null
    var clientFieldRoList: List<CustomTagData>? = null
    var recycleStatus: Int? = 0
    var recycleTime: String? = null
    var nextFollowTime: String? = null
    var channel: Int? = 0
    var images: String? = null
    // All 32 bits start set, and reading option index n clears bit n, so the bits still set mark
    // absent fields.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          personnelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personnelId",
              "personnelId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          followType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followType",
              "followType", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          process = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("process", "process",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          intent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit null here still clears bit 7, so null is passed on instead of the class's
          // default.
          followContent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          tagIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
              "tagIds", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          newTagsDtoList = listOfAddTagDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newTagsDtoList", "newTagsDtoList", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          clientFieldRoList = listOfCustomTagDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clientFieldRoList", "clientFieldRoList", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          recycleStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleStatus",
              "recycleStatus", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          recycleTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recycleTime",
              "recycleTime", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          nextFollowTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nextFollowTime", "nextFollowTime", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          images = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images",
              reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value, including any nested object or array, so the loop resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object so a caller reading an enclosing structure continues from the right
    // position.
    reader.endObject()
    // 0xfffe0000 is the mask with bits 0 to 16 cleared, which is reached only when all 17 keys
    // were present. For example, JSON with only id and remark gives -1 & ~0x1 & ~0x100 =
    // 0xfffffefe, so the reflective branch runs and the other 15 fields take their defaults.
    return if (mask0 == 0xfffe0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AddClientFollowData(
          id = id!!,
          projectId = projectId!!,
          personnelId = personnelId!!,
          followType = followType!!,
          mark = mark!!,
          process = process!!,
          intent = intent!!,
          followContent = followContent,
          remark = remark!!,
          tagIds = tagIds!!,
          newTagsDtoList = newTagsDtoList!!,
          clientFieldRoList = clientFieldRoList!!,
          recycleStatus = recycleStatus!!,
          recycleTime = recycleTime!!,
          nextFollowTime = nextFollowTime!!,
          channel = channel!!,
          images = images!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddClientFollowData> = this.constructorRef ?:
          AddClientFollowData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments must follow the constructor's declared parameter order. mask0 comes after the 17
      // values and the trailing null fills the marker slot; each set bit tells the constructor to
      // replace that value with its default.
      localConstructor.newInstance(
          id,
          projectId,
          personnelId,
          followType,
          mark,
          process,
          intent,
          followContent,
          remark,
          tagIds,
          newTagsDtoList,
          clientFieldRoList,
          recycleStatus,
          recycleTime,
          nextFollowTime,
          channel,
          images,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, default-valued ones included, in the same key order as options; a null
   * object is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AddClientFollowData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    intAdapter.toJson(writer, value_.projectId)
    writer.name("personnelId")
    intAdapter.toJson(writer, value_.personnelId)
    writer.name("followType")
    intAdapter.toJson(writer, value_.followType)
    writer.name("mark")
    intAdapter.toJson(writer, value_.mark)
    writer.name("process")
    intAdapter.toJson(writer, value_.process)
    writer.name("intent")
    intAdapter.toJson(writer, value_.intent)
    writer.name("followContent")
    // A null followContent is handed to the writer as null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.followContent)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("tagIds")
    listOfIntAdapter.toJson(writer, value_.tagIds)
    writer.name("newTagsDtoList")
    listOfAddTagDataAdapter.toJson(writer, value_.newTagsDtoList)
    writer.name("clientFieldRoList")
    listOfCustomTagDataAdapter.toJson(writer, value_.clientFieldRoList)
    writer.name("recycleStatus")
    intAdapter.toJson(writer, value_.recycleStatus)
    writer.name("recycleTime")
    stringAdapter.toJson(writer, value_.recycleTime)
    writer.name("nextFollowTime")
    stringAdapter.toJson(writer, value_.nextFollowTime)
    writer.name("channel")
    intAdapter.toJson(writer, value_.channel)
    writer.name("images")
    stringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
