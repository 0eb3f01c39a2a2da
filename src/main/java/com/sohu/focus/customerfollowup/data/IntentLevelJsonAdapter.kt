/*
 * Converts IntentLevel objects to and from JSON objects with seven keys, sharing one String
 * adapter and one Int adapter among the properties. fromJson reads keys in any order, skips
 * unknown ones, rejects explicit nulls and records each key it saw by clearing a bit in a mask. A
 * complete object goes straight to the primary constructor, while a partial one goes through a
 * reflective constructor that fills in IntentLevel's defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntentLevelJsonAdapter(moshi: Moshi) : JsonAdapter<IntentLevel>() {
  /**
   * selectName returns the position in this list, so the when branches in fromJson must keep the
   * same numbering, from 0 for appShowName through 6 for shortName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appShowName", "code",
      "intentLevel", "maxScore", "minScore", "name", "shortName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appShowName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<IntentLevel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("IntentLevel").append(')') }

  override fun fromJson(reader: JsonReader): IntentLevel {
    var appShowName: String? = null
    var code: Int? = 0
    var intentLevel: String? = null
    var maxScore: Int? = 0
    var minScore: Int? = 0
    var name: String? = null
    var shortName: String? = null
    // All bits start set, and each key read clears its own bit, from 0x1 for appShowName up to
    // 0x40 for shortName. A bit that is still set means the property was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            appShowName = stringAdapter.fromJson(reader)
            if (appShowName == null) {
                throw Util.unexpectedNull("appShowName", "appShowName", reader)
            }
            mask = mask and 0x1.inv()
        }
        1 -> {
            code = intAdapter.fromJson(reader)
            if (code == null) {
                throw Util.unexpectedNull("code", "code", reader)
            }
            mask = mask and 0x2.inv()
        }
        2 -> {
            intentLevel = stringAdapter.fromJson(reader)
            if (intentLevel == null) {
                throw Util.unexpectedNull("intentLevel", "intentLevel", reader)
            }
            mask = mask and 0x4.inv()
        }
        3 -> {
            maxScore = intAdapter.fromJson(reader)
            if (maxScore == null) {
                throw Util.unexpectedNull("maxScore", "maxScore", reader)
            }
            mask = mask and 0x8.inv()
        }
        4 -> {
            minScore = intAdapter.fromJson(reader)
            if (minScore == null) {
                throw Util.unexpectedNull("minScore", "minScore", reader)
            }
            mask = mask and 0x10.inv()
        }
        5 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
            mask = mask and 0x20.inv()
        }
        6 -> {
            shortName = stringAdapter.fromJson(reader)
            if (shortName == null) {
                throw Util.unexpectedNull("shortName", "shortName", reader)
            }
            mask = mask and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when all seven low bits are cleared, meaning every key appeared. For example,
    // {"code":3,"name":"A"} leaves mask equal to ~0x22, so the other branch runs.
    if (mask == 0x7f.inv()) {
      // All parameters present, can call primary constructor directly
      return IntentLevel(
          appShowName!!,
          code!!,
          intentLevel!!,
          maxScore!!,
          minScore!!,
          name!!,
          shortName!!
      )
    } else {
      // Reflectively invoke synthetic constructor, using mask to indicate absent parameters
      @Suppress("UNCHECKED_CAST")
      var local = constructorRef
      if (local == null) {
          local = IntentLevel::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              String::class.java, Int::class.java, Int::class.java, String::class.java,
              String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = local
      }

      // The default-arguments constructor takes the mask after the seven values. For mask ~0x22 it
      // keeps code 3 and name A, and gives appShowName, intentLevel and shortName empty strings
      // and maxScore and minScore -1, ignoring the placeholder null and 0 passed for them.
      return local.newInstance(
          appShowName,
          code,
          intentLevel,
          maxScore,
          minScore,
          name,
          shortName,
          mask,
          null
      )
    }
  }

  /**
   * Always writes all seven keys in declaration order, so output read back by fromJson takes the
   * primary-constructor path. A null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: IntentLevel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appShowName")
    stringAdapter.toJson(writer, value_.appShowName)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("intentLevel")
    stringAdapter.toJson(writer, value_.intentLevel)
    writer.name("maxScore")
    intAdapter.toJson(writer, value_.maxScore)
    writer.name("minScore")
    intAdapter.toJson(writer, value_.minScore)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.endObject()
  }
}
