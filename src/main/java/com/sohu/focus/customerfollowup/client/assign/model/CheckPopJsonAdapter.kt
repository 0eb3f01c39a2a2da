/*
 * Reads and writes CheckPop as a JSON object holding the single key assignPop, using Moshi's
 * Boolean adapter. fromJson records in a one-bit mask whether the key appeared. When it did not,
 * the object is built through CheckPop's defaults-aware constructor, so assignPop takes its
 * declared default of false.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckPopJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckPop>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assignPop")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "assignPop")

  @Volatile
  private var constructorRef: Constructor<CheckPop>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CheckPop").append(')')
  }

  override fun fromJson(reader: JsonReader): CheckPop {
    var assignPop: Boolean? = false
    var mask: Int = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws rather than becoming false.
          assignPop = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignPop",
              "assignPop", reader)
          mask = mask and 0x1.inv()
        }
      }
    }

    reader.endObject()
    // The value 0xfffffffe means bit 0 was cleared, that is, assignPop was read. An empty object
    // leaves mask at -1 and takes the else branch.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters are present
      @Suppress("UNCHECKED_CAST")
      return CheckPop(
        assignPop = assignPop as Boolean
      )
    } else {
      val localConstructor: Constructor<CheckPop> = this.constructorRef ?:
          CheckPop::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
      return localConstructor.newInstance(
          assignPop,
          mask,
          null)
    }
  }

  /**
   * A null CheckPop throws; wrap the adapter with nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CheckPop?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("assignPop")
    booleanAdapter.toJson(writer, value_.assignPop)
    writer.endObject()
  }
}
