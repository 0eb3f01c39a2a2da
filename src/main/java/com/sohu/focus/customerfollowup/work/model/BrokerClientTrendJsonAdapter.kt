/*
 * Reads and writes BrokerClientTrend as a JSON object with the keys data, total, type and unit,
 * passing each value to a Moshi adapter created in the constructor. fromJson walks the object,
 * matches names by index against options and records in a bit mask which keys appeared, skipping
 * unknown keys. When all four appear it calls the constructor directly. Otherwise it calls,
 * through reflection, a constructor that takes the mask and fills defaults for missing fields, and
 * caches that constructor after the first lookup. toJson writes the four keys and never timeType.
 */
package com.sohu.focus.customerfollowup.work.model

import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BrokerClientTrendJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerClientTrend>() {
  /**
   * This order fixes the indices that selectName returns: 0 data, 1 total, 2 type, 3 unit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "type", "unit")

  private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(),
      "data")

  /**
   * Shared by total and type; the boxed Integer type lets a JSON null be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  /**
   * Looked up on the first object that lacks a key; a concurrent first use only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BrokerClientTrend>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BrokerClientTrend").append(')')
  }

  override fun fromJson(reader: JsonReader): BrokerClientTrend {
    var data: List<Data>? = null
    var total: Int? = null
    var type: Int? = null
    var unit: String? = null
    // Each key read clears its bit (data 0, total 1, type 2, unit 3), so a cleared bit means the
    // key was present, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the unmatched key and its whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only data and unit present, mask0 is 0xfffffff6, not 0xfffffff0, so the
    // reflective path runs and total and type default to 0. Bit 4 is never cleared, so timeType
    // keeps its default either way.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BrokerClientTrend(
          data = data,
          total = total,
          type = type,
          unit = unit
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BrokerClientTrend> = this.constructorRef ?:
          BrokerClientTrend::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, EnumUtils.RankTimeType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up constructor: the four fields, null for timeType (defaulted
      // because its bit is set), the mask, then null for the marker.
      localConstructor.newInstance(
          data,
          total,
          type,
          unit,
          null,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BrokerClientTrend?) {
    if (value_ == null) {
      // Callers that may pass null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, even with a null value; whether nulls are emitted depends on the
    // writer's serializeNulls setting.
    writer.name("data")
    nullableListOfDataAdapter.toJson(writer, value_.data)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
