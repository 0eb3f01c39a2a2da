/*
 * Converts IndicatorChartData to and from a JSON object with six keys, using Moshi adapters that
 * are built once in the constructor for the Int, Boolean and list properties. fromJson accepts the
 * keys in any order and records in a bitmask which ones it read. When every key is present it
 * calls the plain constructor; otherwise it calls a cached reflective default-argument
 * constructor. toJson writes every property back out in a fixed key order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IndicatorChartDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IndicatorChartData>() {
  /**
   * selectName returns a name's position in this list, so index i selects the matching when branch
   * and clears bit 1 shl i in the mask; reordering these names would send values to the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNext", "list",
      "pageSize", "totalCount", "totalPage")

  /**
   * A single adapter serves all four Int properties, since none of them carries qualifier
   * annotations.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "currentPage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasNext")

  private val listOfIndicatorBarDataAdapter: JsonAdapter<List<IndicatorBarData>> =
      moshi.adapter<List<IndicatorBarData>>(Types.newParameterizedType(List::class.java,
      IndicatorBarData::class.java), emptySet(), "list")

  /**
   * The default-argument constructor is looked up on the first object that lacks a key and reused
   * after that; Volatile lets other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<IndicatorChartData>? = null

  /**
   * A capacity of 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IndicatorChartData").append(')') }

  override fun fromJson(reader: JsonReader): IndicatorChartData {
    // These starting values are placeholders; for an absent key the mask bit stays set, and the
    // constructor substitutes the class default in its place.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<IndicatorBarData>? = null
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    // Every bit starts set, so each parameter is marked to take its default until its key is read.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of being treated as absent; a repeated key
          // overwrites the earlier value and clears the same bit again.
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          list = listOfIndicatorBarDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties were present, so no defaults are needed.
    if (mask == -64) {
      // -1 with its low six bits cleared equals -64, so this branch runs only when every key was
      // read, and the !! operators cannot fail because nulls were already rejected.
      @Suppress("UNCHECKED_CAST")
      return IndicatorChartData(
          currentPage = currentPage!!,
          hasNext = hasNext!!,
          list = list!!,
          pageSize = pageSize!!,
          totalCount = totalCount!!,
          totalPage = totalPage!!
      )
    } else {
      // Example: if only currentPage and list appear, mask = -1 & ~1 & ~4 = -6. The bits for
      // hasNext, pageSize, totalCount and totalPage stay set, so those four take the defaults
      // declared on IndicatorChartData.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<IndicatorChartData> = this.constructorRef ?:
          IndicatorChartData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask and the marker slot that Kotlin's synthetic
      // default-argument constructor requires; placeholder values in slots whose bit is set are
      // ignored.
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
   * A null top-level value throws, so callers that need null output must wrap this adapter with
   * nullSafe(). All six keys are always written in this order, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: IndicatorChartData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfIndicatorBarDataAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
