/*
 * Reads and writes RealtimeOtherClient as a JSON object with keys initial, sign and subscribed,
 * all through one nullable Int adapter. fromJson starts each count at 0 and replaces it only for
 * keys that are present. It skips unknown keys and then calls the constructor with all three
 * values. A JSON null is stored as null, not as 0.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class RealtimeOtherClientJsonAdapter(moshi: Moshi) : JsonAdapter<RealtimeOtherClient>() {
  private val options: JsonReader.Options = JsonReader.Options.of("initial", "sign", "subscribed")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "initial")

  override fun toString(): String = "GeneratedJsonAdapter(RealtimeOtherClient)"

  override fun fromJson(reader: JsonReader): RealtimeOtherClient {
    // Each 0 matches the data class default, so an absent key gives the same result the class's
    // own default would.
    var initial: Int? = 0
    var sign: Int? = 0
    var subscribed: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> initial = nullableIntAdapter.fromJson(reader)
        1 -> sign = nullableIntAdapter.fromJson(reader)
        2 -> subscribed = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RealtimeOtherClient(
        initial = initial,
        sign = sign,
        subscribed = subscribed
    )
  }

  /**
   * Writes keys in the same order as options, although the reader accepts them in any order.
   */
  override fun toJson(writer: JsonWriter, value_: RealtimeOtherClient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initial")
    nullableIntAdapter.toJson(writer, value_.initial)
    writer.name("sign")
    nullableIntAdapter.toJson(writer, value_.sign)
    writer.name("subscribed")
    nullableIntAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }
}
