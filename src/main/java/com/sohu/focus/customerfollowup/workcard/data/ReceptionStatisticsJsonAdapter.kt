/*
 * Converts ReceptionStatistics to and from a JSON object with Moshi. fromJson records in a bit
 * mask which of the two counters appeared. It uses the plain constructor when both did, and
 * otherwise a cached reflective constructor that fills the missing counters with their defaults of
 * 0.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceptionStatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceptionStatistics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("todayReceptionCount",
      "totalReceptionCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "todayReceptionCount")

  @Volatile
  private var constructorRef: Constructor<ReceptionStatistics>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ReceptionStatistics").append(')') }

  override fun fromJson(reader: JsonReader): ReceptionStatistics {
    var todayReceptionCount: Int? = 0
    var totalReceptionCount: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result raises an unexpected-null error naming the property, so neither counter
          // can end up null.
          todayReceptionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayReceptionCount",
              "todayReceptionCount", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          totalReceptionCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalReceptionCount",
              "totalReceptionCount", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with the two low bits cleared, so both counters were present here and the
    // casts to Int cannot fail.
    if (mask0 == 0xfffffffc.toInt()) {
      return ReceptionStatistics(
        todayReceptionCount = todayReceptionCount as Int,
        totalReceptionCount = totalReceptionCount as Int
      )
    }
    // Otherwise the defaults constructor receives both values plus the mask. For example, if only
    // todayReceptionCount is present, bit 1 stays set, so totalReceptionCount takes its default 0
    // rather than the passed value.
    val localConstructor: Constructor<ReceptionStatistics> = this.constructorRef ?:
        ReceptionStatistics::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      todayReceptionCount,
      totalReceptionCount,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceptionStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null value throws above; both counters are always written.
    writer.beginObject()
    writer.name("todayReceptionCount")
    intAdapter.toJson(writer, value_.todayReceptionCount)
    writer.name("totalReceptionCount")
    intAdapter.toJson(writer, value_.totalReceptionCount)
    writer.endObject()
  }
}
