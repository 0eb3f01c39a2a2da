/*
 * Converts Children to and from JSON with Moshi. fromJson reads the known names, rejects JSON null
 * for all three non-null fields, and records each field it reads in a bit mask. A full mask calls
 * the constructor directly; otherwise a cached reflective constructor fills in defaults. toJson
 * always writes id, name and rank in that order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChildrenJsonAdapter(moshi: Moshi) : JsonAdapter<Children>() {
  @Volatile
  private var constructorRef: Constructor<Children>? = null

  /**
   * Indices 0, 1 and 2 match the when branches and mask bits 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String {
    // Capacity 30 is 21 prefix characters, 8 for the class name and one closing parenthesis.
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("Children").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): Children {
    var id: Int? = 0
    var name: String? = null
    var rank: Int? = 0
    // Bits clear as fields are read. With all three present the mask ends as 0xfffffff8; if only
    // "name" is missing it ends as 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike the string properties of ChannelRankData, name is non-null here, so a JSON null
          // throws.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rank = intAdapter.fromJson(reader) ?: throw unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are provided, we're good to go.
      Children(
          id = id as Int,
          name = name as String,
          rank = rank as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Children>? = this.constructorRef
      if (localConstructor == null) {
        // Types follow the constructor order id, name, rank, then the int mask and the marker
        // class.
        localConstructor = Children::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Passing mask0 lets the constructor use its declared default for any field whose bit is
      // still set.
      localConstructor.newInstance(
          id,
          name,
          rank,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Children?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always contains all three fields, including ones that took their defaults.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.endObject()
  }
}
