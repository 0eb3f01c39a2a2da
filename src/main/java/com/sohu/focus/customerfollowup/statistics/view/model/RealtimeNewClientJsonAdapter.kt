/*
 * Reads and writes RealtimeNewClient as a JSON object of five keys. It uses one nullable Int
 * adapter for the three counts and one nullable String adapter for the two percentages. fromJson
 * starts each field at the same default the data class declares and overwrites it only when its
 * key appears. It then calls the full constructor, so no bit mask or reflection is needed. toJson
 * hands every field, null or not, to its adapter in a fixed key order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class RealtimeNewClientJsonAdapter(moshi: Moshi) : JsonAdapter<RealtimeNewClient>() {
  private val options: JsonReader.Options = JsonReader.Options.of("followClient",
      "followClientPercent", "newClient", "notFollowClient", "notFollowClientPercent")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "followClient")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "followClientPercent")

  override fun toString(): String = "GeneratedJsonAdapter(RealtimeNewClient)"

  /**
   * These starting values must match RealtimeNewClient's declared defaults, because the
   * constructor is always called with every argument.
   */
  override fun fromJson(reader: JsonReader): RealtimeNewClient {
    var followClient: Int? = 0
    var followClientPercent: String? = ""
    var newClient: Int? = 0
    var notFollowClient: Int? = 0
    var notFollowClientPercent: String? = ""
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike RankItem's adapter, there is no null check here, so a JSON null replaces the 0
        // default with null.
        0 -> followClient = nullableIntAdapter.fromJson(reader)
        1 -> followClientPercent = nullableStringAdapter.fromJson(reader)
        2 -> newClient = nullableIntAdapter.fromJson(reader)
        3 -> notFollowClient = nullableIntAdapter.fromJson(reader)
        4 -> notFollowClientPercent = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RealtimeNewClient(
        followClient = followClient,
        followClientPercent = followClientPercent,
        newClient = newClient,
        notFollowClient = notFollowClient,
        notFollowClientPercent = notFollowClientPercent
    )
  }

  /**
   * Only a null object throws; a null field is not an error and goes to its adapter as null.
   */
  override fun toJson(writer: JsonWriter, value_: RealtimeNewClient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followClient")
    nullableIntAdapter.toJson(writer, value_.followClient)
    writer.name("followClientPercent")
    nullableStringAdapter.toJson(writer, value_.followClientPercent)
    writer.name("newClient")
    nullableIntAdapter.toJson(writer, value_.newClient)
    writer.name("notFollowClient")
    nullableIntAdapter.toJson(writer, value_.notFollowClient)
    writer.name("notFollowClientPercent")
    nullableStringAdapter.toJson(writer, value_.notFollowClientPercent)
    writer.endObject()
  }
}
