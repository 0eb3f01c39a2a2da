/*
 * Converts RingChartData to and from JSON with Moshi, sharing one Int and one String adapter
 * across fields and using a same-type adapter for the nested child. fromJson records which
 * defaulted keys appeared in a bit mask. When all six appeared it calls the plain constructor;
 * otherwise it reflects on the defaults constructor, which is cached for later calls. toJson
 * writes all seven keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RingChartDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RingChartData>() {
  /**
   * Index n from selectName clears mask bit n, except "child" at index 0, which clears none.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("child", "code", "color", "name",
      "percent", "screenColor", "value")

  /**
   * Moshi supplies an adapter for the same type, so nested child objects decode recursively to any
   * depth.
   */
  private val nullableRingChartDataAdapter: JsonAdapter<RingChartData?> =
      moshi.adapter(RingChartData::class.java, emptySet(), "child")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  @Volatile
  private var constructorRef: Constructor<RingChartData>? = null

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("RingChartData").append(')') }

  override fun fromJson(reader: JsonReader): RingChartData {
    // Placeholder values; an absent key leaves its bit set, so the class default is used instead.
    var code: Int? = 0
    var color: String? = null
    var name: String? = null
    var percent: String? = null
    var screenColor: String? = null
    var value_: Int? = 0
    var mask0 = -1
    var child: RingChartData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // child has no default in RingChartData, so it touches no mask bit and is passed as
          // read, null when absent.
          child = nullableRingChartDataAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null for any defaulted field throws; only a missing key yields the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          percent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent",
              "percent", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          screenColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenColor",
              "screenColor", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // -127 is -1 with bits 1 to 6 cleared; bit 0 is never cleared. {"name":"A","value":3} gives -1
    // & ~8 & ~64 = -73, so code, color, percent and screenColor take their defaults via the
    // reflective branch.
    return if (mask0 == -127) {
      RingChartData(
          child = child,
          code = code!!,
          color = color!!,
          name = name!!,
          percent = percent!!,
          screenColor = screenColor!!,
          value = value_!!
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the presence mask.
      val localConstructor: Constructor<RingChartData> = this.constructorRef
          ?: RingChartData::class.java.getDeclaredConstructor(RingChartData::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 0 stays set, but since child has no default the passed child value is kept.
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      localConstructor.newInstance(
          child,
          code,
          color,
          name,
          percent,
          screenColor,
          value_,
          mask0,
          null
      )
    }
  }

  /**
   * The child is written through the same-type adapter, so nested segments serialize recursively.
   */
  override fun toJson(writer: JsonWriter, value_: RingChartData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("child")
    nullableRingChartDataAdapter.toJson(writer, value_.child)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("percent")
    stringAdapter.toJson(writer, value_.percent)
    writer.name("screenColor")
    stringAdapter.toJson(writer, value_.screenColor)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
