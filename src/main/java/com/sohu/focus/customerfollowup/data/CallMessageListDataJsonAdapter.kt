/*
 * Converts CallMessageListData to and from a JSON object with seven paging and content keys. Each
 * key read by fromJson clears one bit in mask. When all seven keys arrived the normal constructor
 * runs; otherwise a reflective default-argument constructor is looked up once, kept in the
 * volatile constructorRef and reused. The list key is decoded through the adapter Moshi supplies
 * for List<CallMessageData>.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallMessageListDataJsonAdapter(moshi: Moshi) : JsonAdapter<CallMessageListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "totalPage",
      "pageSize", "currentPage", "hasNext", "list", "extra")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasNext")

  /**
   * Resolved once per adapter for the parameterized List<CallMessageData> type, so each element
   * goes through whatever adapter Moshi holds for CallMessageData.
   */
  private val listOfCallMessageDataAdapter: JsonAdapter<List<CallMessageData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CallMessageData::class.java),
      emptySet(), "list")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "extra")

  @Volatile
  private var constructorRef: Constructor<CallMessageListData>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CallMessageListData").append(')')
  }

  override fun fromJson(reader: JsonReader): CallMessageListData {
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    var pageSize: Int? = 0
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<CallMessageData>? = null
    var extra: Any? = null
    // Bits 0x1 to 0x40 follow the option order, totalCount through extra; clearing all seven
    // leaves 0xffffff80.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "totalCount", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "totalPage", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "pageSize", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask = mask and (0x10.inv())
        }
        5 -> {
          // A null list is rejected, so a decoded object never holds a null list, while an absent
          // list key falls back to the constructor's empty ArrayList default.
          list = listOfCallMessageDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask = mask and (0x20.inv())
        }
        6 -> {
          // extra is the only key that accepts JSON null, and it still clears its bit, so an
          // explicit null counts as present and is passed through rather than defaulted.
          extra = nullableAnyAdapter.fromJson(reader)
          mask = mask and (0x40.inv())
        }
      }
    }
    reader.endObject()
    // Example: a body with only hasNext and list yields mask -1 & ~0x10 & ~0x20 = 0xffffffcf, so
    // the other five bits stay set and the constructor takes its defaults for those fields.
    return if (mask == 0xffffff80.toInt()) {
      // All parameters present, invoke the constructor.
      CallMessageListData(
        totalCount!!,
        totalPage!!,
        pageSize!!,
        currentPage!!,
        hasNext!!,
        list!!,
        extra
      )
    } else {
      val localConstructor: Constructor<CallMessageListData>? = this.constructorRef
      val constructor: Constructor<CallMessageListData>
      // The lookup happens only for the first object with a missing key; two threads racing here
      // may each look it up, and the later write replaces an equivalent constructor.
      if (localConstructor == null) {
        constructor = CallMessageListData::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Int::class.java, Boolean::class.java, List::class.java, Any::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      } else {
        constructor = localConstructor
      }
      // Call the constructor using reflection because all parameters have a default value.
      constructor.newInstance(
        totalCount,
        totalPage,
        pageSize,
        currentPage,
        hasNext,
        list,
        extra,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CallMessageListData?) {
    // Writing a null top-level value is refused; callers that need to write null must use the
    // nullSafe wrapper.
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
    listOfCallMessageDataAdapter.toJson(writer, value_.list)
    writer.name("extra")
    nullableAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
