/*
 * Converts Pie to and from a JSON object with keys code, color, name, percent and value, passing
 * each value to an adapter taken from the given Moshi instance. fromJson tracks in a bit mask
 * which keys appeared, and uses the Kotlin defaults constructor (found by reflection, cached in
 * constructorRef) when any key is missing. toJson always writes all five keys in that order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PieJsonAdapter(moshi: Moshi) : JsonAdapter<Pie>() {
  /**
   * The index order here matches the branches in fromJson, 0 for code through 4 for value; any
   * other key selects -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "color", "name",
      "percent", "value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  /**
   * Shared by color, name and percent; a JSON null read through it makes fromJson throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<Pie>? = null

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Pie").append(')')
  }

  override fun fromJson(reader: JsonReader): Pie? {
    var code: Int? = 0
    var color: String? = "#000000"
    var name: String? = ""
    var percent: String? = ""
    var value: Any? = 0
    // Starts with every bit set, and reading key i clears bit i, so bits still set mark fields
    // that should take their default. A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the string fields, a JSON null here is kept as null instead of falling back to
          // 0.
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          percent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent",
              "percent", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          value = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 4 are all cleared. Example: JSON holding only name leaves
    // 0xfffffffb, so the else branch runs and code, color, percent and value take their defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      Pie(
          code = code,
          color = color as String,
          name = name as String,
          percent = percent as String,
          value = value as Any
      )
    } else {
      val localConstructor: Constructor<Pie>? = constructorRef
          ?: Pie::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, Any::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  constructorRef = it
              }
      // The mask and trailing null fill the defaults constructor's two extra parameters.
      localConstructor!!.newInstance(
          code,
          color,
          name,
          percent,
          value,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Pie?) {
    // A null Pie is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("percent")
    stringAdapter.toJson(writer, value_.percent)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
