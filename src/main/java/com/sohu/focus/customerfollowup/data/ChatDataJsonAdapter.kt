/*
 * Converts ChatData to and from JSON with Moshi, handing each field to a per-type adapter built
 * once from the Moshi instance. While reading, a bit mask records which of the seven names
 * appeared. If all seven appeared, the primary constructor is called; otherwise a cached Kotlin
 * defaults constructor fills in the missing ones. Writing emits all seven names in declaration
 * order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChatDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChatData>() {
  /**
   * The positions of these names are the indexes that selectName returns, so they must stay in
   * step with the when branches 0 through 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "extra", "hasNext"
      , "list", "pageSize", "totalCount", "totalPage")

  /**
   * This one Int adapter serves all four Int fields: currentPage, pageSize, totalCount and
   * totalPage.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "currentPage")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "extra")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasNext")

  private val nullableListOfChatItemAdapter: JsonAdapter<List<ChatItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChatItem::class.java), emptySet(),
      "list")

  // Cached synthetic constructor that applies the declared defaults for absent fields
  @Volatile
  private var constructorRef: Constructor<ChatData>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatData").append(')') }

  public override fun fromJson(reader: JsonReader): ChatData {
    var currentPage: Int? = null
    var extra: Any? = null
    var hasNext: Boolean? = null
    var list: List<ChatItem>? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPage: Int? = null

    // The mask starts with every bit set, and reading field n clears bit n. A cleared bit means
    // the name was present, even when its JSON value was an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          extra = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasNext = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          list = nullableListOfChatItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all seven low bits leaves 0xffffff80. For example, if only hasNext and list are
    // present, bits 2 and 3 are cleared, giving 0xfffffff3, so the defaults path runs and the
    // other five fields get their declared defaults.
    return if (mask0 == 0xffffff80.toInt()) {
      ChatData(
        currentPage = currentPage,
        extra = extra,
        hasNext = hasNext,
        list = list,
        pageSize = pageSize,
        totalCount = totalCount,
        totalPage = totalPage
      )
    } else {
      // The constructor is looked up once by reflection and then cached. Its parameters are the
      // seven fields in declaration order, then the Int mask, then the marker, and they must match
      // ChatData.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatData> = this.constructorRef
          ?: ChatData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Any::class.java, Boolean::class.javaObjectType, List::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The bits still set in mask0 tell the constructor which arguments to ignore in favour of
      // defaults, so the nulls passed for absent fields are not kept.
      localConstructor.newInstance(
        currentPage,
        extra,
        hasNext,
        list,
        pageSize,
        totalCount,
        totalPage,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChatData?): Unit {
    // A null ChatData is rejected here; callers that need null output must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written in the same order as the options list; how a null value is emitted is
    // left to the writer's null settings.
    writer.name("currentPage")
    nullableIntAdapter.toJson(writer, value_.currentPage)
    writer.name("extra")
    nullableAnyAdapter.toJson(writer, value_.extra)
    writer.name("hasNext")
    nullableBooleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    nullableListOfChatItemAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    nullableIntAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
