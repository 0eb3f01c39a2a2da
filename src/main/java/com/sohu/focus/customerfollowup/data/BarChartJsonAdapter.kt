/*
 * Converts between BarChart and a JSON object with the keys data, total, type and unit, using
 * Moshi. fromJson accepts the keys in any order and records in a bit mask which of total, type and
 * unit it read. If all three were read, it calls the plain constructor. Otherwise it calls the
 * Kotlin defaults constructor, whose reflective lookup is cached in constructorRef. toJson writes
 * the four keys back in a fixed order through the same nested adapters.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarChartJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BarChart>() {
  /**
   * The index of each name here is what selectName returns, so the when branches 0 to 3 must stay
   * in the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "type", "unit")

  private val nullableListOfBarChartDataAdapter: JsonAdapter<List<BarChartData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BarChartData::class.java),
      emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  @Volatile
  private var constructorRef: Constructor<BarChart>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BarChart").append(')') }

  override fun fromJson(reader: JsonReader): BarChart {
    var data: List<BarChartData>? = null
    // This placeholder must be non-null. On the reflective path it is unboxed into a primitive int
    // parameter, which is ignored when its mask bit is set, and a null would make that call fail.
    var total: Int? = 0
    var type: Int? = 0
    var unit: String? = null
    // All bits start set. Reading total, type or unit clears bit 1, 2 or 3 respectively, while the
    // bit 0 slot for data is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfBarChartDataAdapter.fromJson(reader)
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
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
    // 0xfffffff1 means bits 1 to 3 are cleared. Example: if only total and unit are present, -1 &
    // ~2 & ~8 = 0xfffffff5, so the reflective path runs and bit 2 tells the constructor to use the
    // default for type.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BarChart(
        data = data,
        total = total!!,
        type = type!!,
        unit = unit!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BarChart::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        data,
        total,
        type,
        unit,
        mask0,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BarChart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfBarChartDataAdapter.toJson(writer, value_.data)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
