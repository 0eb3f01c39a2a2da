/*
 * Converts MessageDetailData to and from a JSON object of five paging fields and a message list,
 * skipping unknown names. fromJson rejects JSON null for the number and boolean fields and records
 * the fields it finds in a bit mask. When all six arrived, it builds the object directly.
 * Otherwise it uses a cached reflective constructor that applies MessageDetailData's defaults to
 * the absent fields. toJson writes all six fields in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("unused")
class MessageDetailDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageDetailData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "totalPage",
      "pageSize", "currentPage", "hasNext", "list")

  /**
   * Shared by totalCount, totalPage, pageSize and currentPage.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalCount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasNext")

  private val listOfMessageItemAdapter: JsonAdapter<List<MessageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageItem::class.java),
      emptySet(), "list")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageDetailData").append(')') }

  @Volatile
  private var constructorRef: Constructor<MessageDetailData>? = null

  override fun fromJson(reader: JsonReader): MessageDetailData {
    // These starting values are only placeholders. An absent field keeps its bit set and the
    // constructor uses the class default instead, so pageSize becomes 20 and currentPage 1, not 0.
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    var pageSize: Int? = 0
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<MessageItem>? = null
    // Bits 0 to 5 follow the order of names in options; each branch clears its own bit once the
    // value is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalCount = intAdapter.fromJson(reader)
          if (totalCount == null) {
            // A JSON null for a non-nullable field stops decoding with an error naming the field
            // and the reader's path, so no null reaches the constructor.
            throw Util.unexpectedNull("totalCount", "totalCount", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalPage = intAdapter.fromJson(reader)
          if (totalPage == null) {
            throw Util.unexpectedNull("totalPage", "totalPage", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pageSize = intAdapter.fromJson(reader)
          if (pageSize == null) {
            throw Util.unexpectedNull("pageSize", "pageSize", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currentPage = intAdapter.fromJson(reader)
          if (currentPage == null) {
            throw Util.unexpectedNull("currentPage", "currentPage", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hasNext = booleanAdapter.fromJson(reader)
          if (hasNext == null) {
            throw Util.unexpectedNull("hasNext", "hasNext", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // list is nullable, so a null from the list adapter is stored without error. Because the
          // bit is cleared, that null replaces the emptyList() default.
          list = listOfMessageItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six bits cleared gives 0xffffffc0. Every field was then read and null-checked, so the
    // non-null assertions below hold.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MessageDetailData(
          totalCount!!,
          totalPage!!,
          pageSize!!,
          currentPage!!,
          hasNext!!,
          list
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MessageDetailData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: the body {"totalCount":5} leaves mask0 = 0xfffffffe. This call then keeps
      // totalCount 5 and takes totalPage 0, pageSize 20, currentPage 1, hasNext false and an empty
      // list from the defaults, ignoring the placeholders passed in.
      localConstructor.newInstance(
          totalCount,
          totalPage,
          pageSize,
          currentPage,
          hasNext,
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageDetailData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfMessageItemAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
