/*
 * Converts RankListData to and from a JSON object with rank, name and value keys. fromJson accepts
 * keys in any order and clears one mask bit per field read. It uses the direct constructor only
 * when all three keys arrived. Otherwise it calls a reflective constructor, cached after the first
 * lookup, so missing fields get the class defaults. toJson always writes all three keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankListDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RankListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "name", "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  /**
   * A single String adapter serves both name and value.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<RankListData>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RankListData").append(')')
  }

  override fun fromJson(reader: JsonReader): RankListData {
    var rank: Int? = 0
    var name: String? = null
    // If a key never appears, its initial value reaches only the defaults constructor, where the
    // still-set mask bit makes it ignored.
    var value_: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for name or value throws instead of becoming the default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, {"rank":3} gives mask0 =
    // 0xfffffffe, so name and value keep bits 1 and 2 set and take their declared defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RankListData(
          rank = rank!!,
          name = name!!,
          value = value_!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RankListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments match the looked-up signature: the three fields, the Int mask, and null for
      // the marker parameter.
      return localConstructor.newInstance(
          rank,
          name,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RankListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
