/*
 * Converts BarChartData to and from JSON objects keyed name, showValue and value. Reading makes
 * one pass over the object, records each key seen by clearing a mask bit, then calls either the
 * primary constructor or a cached reflected default-argument constructor. Both string fields share
 * one String adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BarChartDataJsonAdapter(moshi: Moshi) : JsonAdapter<BarChartData>() {
  /**
   * Key positions give the mask bits: 0 name, 1 showValue, 2 value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "showValue", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

  /**
   * Cached lazily on the first object missing a key; volatile so the cached value is visible
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<BarChartData>? = null

  override fun toString(): String {
    // 34 is the exact length of the resulting "GeneratedJsonAdapter(BarChartData)" string.
    val sb = StringBuilder(34)
    sb.append("GeneratedJsonAdapter(").append("BarChartData").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): BarChartData? {
    var name: String? = null
    var showValue: String? = null
    var value: Int? = 0
    reader.beginObject()
    // Starts with all bits set; reading a key clears its bit.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          showValue = stringAdapter.fromJson(reader)
          if (showValue == null) {
            throw Util.unexpectedNull("showValue", "showValue", reader)
          }
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          value = intAdapter.fromJson(reader)
          // An explicit null fails instead of falling back to 0.
          if (value == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
          mask = mask and (0xfffffffb).toInt()
        }
      }
    }
    reader.endObject()
    // Only fully cleared low three bits mean all keys appeared.
    if (mask == (0xfffffff8).toInt()) {
      // All parameters are present
      return BarChartData(
          name = name!!,
          showValue = showValue!!,
          value = value!!
      )
    } else {
      val localConstructor: Constructor<BarChartData>? = this.constructorRef
      val constructor: Constructor<BarChartData> = localConstructor ?: BarChartData::class.java.getDeclaredConstructor(String::class.java,String::class.java,Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: {"value":5} leaves mask 0xfffffffb, so name and showValue get their declared
      // defaults from the constructor despite the nulls passed here.
      return constructor.newInstance(name, showValue, value, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BarChartData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All three keys are written every time, whatever their values.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("showValue")
    stringAdapter.toJson(writer, value_.showValue)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
