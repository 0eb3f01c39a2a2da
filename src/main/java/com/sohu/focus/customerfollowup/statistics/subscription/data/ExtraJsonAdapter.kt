/*
 * Converts Extra to and from a JSON object holding one filterTotal key. fromJson clears bit 0 of
 * mask0 when that key is read and skips every other key. With the key present it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached in constructorRef, so filterTotal falls back to 0. toJson always writes the key.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Extra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterTotal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "filterTotal")

  @Volatile
  private var constructorRef: Constructor<Extra>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Extra").append(')') }

  override fun fromJson(reader: JsonReader): Extra? {
    var filterTotal: Int? = 0
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for filterTotal throws instead of using the default.
          filterTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterTotal",
              "filterTotal", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"filterTotal":3} leaves 0xFFFFFFFE and builds Extra(3) directly; {} keeps -1 and
    // takes the reflective path, giving 0.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Extra(
          filterTotal = filterTotal!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Extra> = this.constructorRef ?:
          Extra::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments are the value, the mask whose set bit 0 requests the default, and null for the
      // marker parameter.
      return localConstructor.newInstance(
          filterTotal,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterTotal")
    intAdapter.toJson(writer, value_.filterTotal)
    writer.endObject()
  }
}
