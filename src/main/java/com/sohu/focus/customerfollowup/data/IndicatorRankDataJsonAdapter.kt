/*
 * Converts IndicatorRankData to and from JSON. Each of the six known keys is read through a shared
 * Int, Boolean or list adapter, and unknown keys are skipped. A bitmask tracks which keys were
 * read, so the data class defaults (currentPage 1, pageSize 20, an empty list and so on) are
 * applied only to keys the JSON omitted. toJson always emits all six keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IndicatorRankDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IndicatorRankData>() {
  /**
   * Names are matched by position: index i maps to when branch i and to mask bit 1 shl i, so this
   * order must stay the same as the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNext", "list",
      "pageSize", "totalCount", "totalPage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "currentPage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasNext")

  /**
   * The list element type is passed as a parameterized type so that each array entry is decoded as
   * IndicatorRankListData.
   */
  private val listOfIndicatorRankListDataAdapter: JsonAdapter<List<IndicatorRankListData>> =
      moshi.adapter<List<IndicatorRankListData>>(Types.newParameterizedType(List::class.java,
      IndicatorRankListData::class.java), emptySet(), "list")

  /**
   * This cache stays null until fromJson first sees an object with a missing key.
   */
  @Volatile
  private var constructorRef: Constructor<IndicatorRankData>? = null

  /**
   * A capacity of 39 is the exact length: 21 characters for the prefix, 17 for "IndicatorRankData"
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("IndicatorRankData").append(')') }

  override fun fromJson(reader: JsonReader): IndicatorRankData {
    // These locals are not the real defaults: currentPage here is 0, but a missing currentPage
    // ends up as 1 through the constructor.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<IndicatorRankListData>? = null
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // JSON null for any key throws a JsonDataException naming the key and reader path; only
          // a missing key falls back to a default.
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          list = listOfIndicatorRankListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "pageSize", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "totalCount", reader)
          mask = mask and 16.inv()
        }
        5 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "totalPage", reader)
          mask = mask and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well, so nested objects or arrays under unknown keys are
          // consumed whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties were present, so no defaults are needed.
    if (mask == -64) {
      // Reaching this branch means all six bits were cleared; -1 & ~63 = -64.
      @Suppress("UNCHECKED_CAST")
      return IndicatorRankData(
          currentPage = currentPage!!,
          hasNext = hasNext!!,
          list = list!!,
          pageSize = pageSize!!,
          totalCount = totalCount!!,
          totalPage = totalPage!!
      )
    } else {
      // Example: {"list":[],"totalCount":5} gives mask -1 & ~4 & ~16 = -21, so currentPage becomes
      // 1, pageSize 20, hasNext false and totalPage 0 from the declared defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<IndicatorRankData> = this.constructorRef ?:
          IndicatorRankData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor signature: the six properties, then
      // the Int mask, then the marker slot passed as null.
      return localConstructor.newInstance(
          currentPage,
          hasNext,
          list,
          pageSize,
          totalCount,
          totalPage,
          mask,
          null
      )
    }
  }

  /**
   * Throws on null instead of writing a JSON null; the output object always contains all six keys
   * in this order.
   */
  override fun toJson(writer: JsonWriter, value_: IndicatorRankData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfIndicatorRankListDataAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
