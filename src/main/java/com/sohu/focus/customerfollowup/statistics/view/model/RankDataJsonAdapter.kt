/*
 * Converts RankData to and from a JSON object with keys currentPage, hasNext, list and pageSize.
 * Every field is nullable, so a JSON null is stored as null and never rejected. fromJson marks the
 * keys it saw in a bit mask. If all four were present it calls the normal constructor, and
 * otherwise it calls the cached defaults constructor so that absent keys get the class defaults.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankDataJsonAdapter(moshi: Moshi) : JsonAdapter<RankData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNext", "list",
      "pageSize")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currentPage")

  /**
   * Unlike Pie's adapter, these are nullable adapters, so an explicit null replaces the default
   * rather than failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")

  /**
   * Built for List<ChannelRankData>, so each element is read by Moshi's adapter for
   * ChannelRankData.
   */
  private val nullableListOfChannelRankDataAdapter: JsonAdapter<List<ChannelRankData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ChannelRankData::class.java), emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<RankData>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RankData").append(')')
  }

  override fun fromJson(reader: JsonReader): RankData? {
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<ChannelRankData>? = emptyList()
    var pageSize: Int? = 0
    // Bit 0 is currentPage, bit 1 hasNext, bit 2 list and bit 3 pageSize. Each read clears that
    // field's bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasNext = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here leaves list null, not the empty default.
          list = nullableListOfChannelRankDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: keys currentPage, list and pageSize clear bits 0, 2 and 3, leaving 0xfffffff2. That
    // value differs from this check, and the set bit 1 makes hasNext default to false.
    return if (mask0 == 0xfffffff0.toInt()) {
      RankData(
          currentPage = currentPage,
          hasNext = hasNext,
          list = list,
          pageSize = pageSize
      )
    } else {
      // The first call looks up the constructor by reflection, and later calls reuse the volatile
      // cached reference.
      val localConstructor: Constructor<RankData>? = constructorRef
          ?: RankData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Boolean::class.javaObjectType, List::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  constructorRef = it
              }
      localConstructor!!.newInstance(
          currentPage,
          hasNext,
          list,
          pageSize,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys in a fixed order, and null field values are passed to the nullable
   * adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: RankData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    nullableIntAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    nullableBooleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    nullableListOfChannelRankDataAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value_.pageSize)
    writer.endObject()
  }
}
