/*
 * Converts between JSON objects and IncreaseData values with Moshi, reading the counts follow,
 * increase and unfollow through one Int adapter. fromJson clears one mask bit per key it finds and
 * calls the constructor directly only when all three keys appeared. Otherwise it uses a cached
 * reflective constructor that fills the missing counts from the class defaults of 0. toJson always
 * writes all three keys.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi generated class for [IncreaseData].
 *
 * @constructor Returns a [JsonAdapter] for [IncreaseData]
 */
class IncreaseDataJsonAdapter(moshi: Moshi) : JsonAdapter<IncreaseData>() {
  /**
   * The indexes 0, 1 and 2 from selectName correspond to the mask bits 0x1, 0x2 and 0x4 cleared in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("follow", "increase", "unfollow")


  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "follow")

  @Volatile
  private var constructorRef: Constructor<IncreaseData>? = null

  /**
   * The capacity 34 is 21 prefix characters plus 12 for "IncreaseData" plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("IncreaseData").append(')')
  }

  override fun fromJson(reader: JsonReader): IncreaseData? {
    var follow: Int? = 0
    var increase: Int? = 0
    var unfollow: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws rather than falling back to 0, unlike an absent key.
            follow = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("follow", "follow", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            increase = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("increase", "increase", reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            unfollow = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unfollow", "unfollow", reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has only the low three bits clear. Example: {"follow":3} clears bit 0 only,
    // leaving 0xfffffffe, so increase and unfollow take their defaults through the branch below.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters will be initialized if mask0 equals 0xfffffff8
      IncreaseData(
        follow = follow!!,
        increase = increase!!,
        unfollow = unfollow!!
      )
    } else {
      val localConstructorRef = constructorRef
      // It takes four primitive ints, the three properties followed by the mask, and then the
      // marker type.
      val constructorRef =
          localConstructorRef ?:
              IncreaseData::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      constructorRef.newInstance(
          follow, increase, unfollow,
          mask0,
          null
      )
    }
  }

  /**
   * All three counts are written even when they equal 0, and a null value is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: IncreaseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("follow")
    intAdapter.toJson(writer, value_.follow)
    writer.name("increase")
    intAdapter.toJson(writer, value_.increase)
    writer.name("unfollow")
    intAdapter.toJson(writer, value_.unfollow)
    writer.endObject()
  }
}
