/*
 * Converts IntentFactor objects to and from JSON objects with the keys code, name and shortName,
 * using Moshi's Int and String adapters for the values. fromJson reads keys in any order and
 * records which ones arrived in a bit mask. It then builds the object through the primary
 * constructor when all keys were seen, or otherwise through a cached reflective constructor that
 * applies IntentFactor's defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntentFactorJsonAdapter(moshi: Moshi) : JsonAdapter<IntentFactor>() {
  /**
   * selectName returns the position in this list, so 0 is code, 1 is name and 2 is shortName, and
   * the when branches in fromJson rely on that numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "shortName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<IntentFactor>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("IntentFactor").append(')') }

  override fun fromJson(reader: JsonReader): IntentFactor {
    var code: Int? = 0
    var name: String? = null
    var shortName: String? = null
    // Every bit starts set, and each key read clears its own bit (code 0x1, name 0x2, shortName
    // 0x4), so a bit still set marks a missing property. A duplicate key overwrites the value and
    // clears an already cleared bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = intAdapter.fromJson(reader)
            if (code == null) {
                throw Util.unexpectedNull("code", "code", reader)
            }
            mask = mask and 0x1.inv()
        }
        1 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
            mask = mask and 0x2.inv()
        }
        2 -> {
            shortName = stringAdapter.fromJson(reader)
            if (shortName == null) {
                throw Util.unexpectedNull("shortName", "shortName", reader)
            }
            mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0x7.inv()) {
      // All parameters present, can call primary constructor directly
      return IntentFactor(
          code!!,
          name!!,
          shortName!!
      )
    } else {
      // Reflectively invoke synthetic constructor, using mask to indicate absent parameters
      @Suppress("UNCHECKED_CAST")
      var local = constructorRef
      if (local == null) {
          local = IntentFactor::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = local
      }

      return local.newInstance(
          code,
          name,
          shortName,
          mask,
          null
      )
    }
  }

  /**
   * Writes all three keys in a fixed order, default values included. A null value throws unless
   * the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: IntentFactor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.endObject()
  }
}
