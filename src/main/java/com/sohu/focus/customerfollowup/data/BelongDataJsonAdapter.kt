/*
 * Maps BelongData to and from a JSON object keyed id and name, using the Moshi Int and String
 * adapters. fromJson accepts the keys in any order and skips unknown ones. It records each field
 * it reads by clearing that field's mask bit: bit 0 for id, bit 1 for name. When both were read,
 * it calls the constructor directly. Otherwise it passes the mask to the reflective defaults
 * constructor, which is looked up once and stored in constructorRef.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BelongDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelongData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<BelongData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BelongData").append(')') }

  override fun fromJson(reader: JsonReader): BelongData {
    var id: Int? = 0
    var name: String? = null
    // Starting at -1 sets every bit, marking each defaulted parameter as not yet seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is rejected via Util.unexpectedNull. A missing name key is handled by
          // the default instead.
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only id leaves mask0 at 0xfffffffd, which differs from 0xfffffffc.
    // The defaults constructor then receives name as null with bit 1 set and substitutes the
    // declared default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BelongData(
        id = id!!,
        name = name!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BelongData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        id,
        name,
        mask0,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BelongData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
