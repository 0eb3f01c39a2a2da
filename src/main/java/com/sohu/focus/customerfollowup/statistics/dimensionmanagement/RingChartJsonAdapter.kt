/*
 * Reads and writes RingChart as JSON with keys data, name and total, passing each value to a Moshi
 * adapter obtained once in the constructor. fromJson records in a bit mask which keys appeared. If
 * all three were read, it calls the RingChart constructor directly. Otherwise it looks up the
 * Kotlin defaults constructor by reflection, caches it, and passes it the mask. toJson always
 * writes all three keys in this fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RingChartJsonAdapter(moshi: Moshi) : JsonAdapter<RingChart>() {
  /**
   * The order of these keys sets the index that selectName returns in fromJson: 0 is data, 1 is
   * name, 2 is total.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "name", "total")

  private val listOfChartAdapter: JsonAdapter<List<Chart>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Chart::class.java), emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  @Volatile
  private var constructorRef: Constructor<RingChart>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RingChart").append(')') }

  override fun fromJson(reader: JsonReader): RingChart {
    var data_: List<Chart>? = null
    var name: String? = null
    var total: Int? = 0
    reader.beginObject()
    // All bits start set; reading data clears bit 1, name clears bit 2 and total clears bit 4.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the three keys throws here rather than reaching the
          // constructor.
          data_ = listOfChartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys are read, -1 loses its low three bits and equals 0xfffffff8. When total
    // is missing, -1 minus bits 1 and 2 gives 0xfffffffc, so the else branch runs and bit 4 tells
    // the defaults constructor to supply total.
    return if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RingChart(
          data = data_!!,
          name = name!!,
          total = total!!
      )
    } else {
      val localConstructor: Constructor<RingChart> = this.constructorRef ?:
          RingChart::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          data_,
          name,
          total,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RingChart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfChartAdapter.toJson(writer, value_.data)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
