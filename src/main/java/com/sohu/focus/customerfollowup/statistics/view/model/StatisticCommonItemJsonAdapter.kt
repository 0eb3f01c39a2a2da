/*
 * Converts StatisticCommonItem to and from JSON with Moshi for six known keys, skipping unknown
 * ones. name, value and percent are non-null: an explicit JSON null for any of them throws, while
 * a missing key falls back to its default. code, color and screenColor go through nullable
 * adapters, so a JSON null is stored as null. toJson emits the keys in the order they are
 * declared, using one adapter per value type and sharing adapters between fields of the same type.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatisticCommonItemJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticCommonItem>() {
  /**
   * The when branches in fromJson depend on this order, with code at 0 through screenColor at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "value", "percent",
      "color", "screenColor")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null,
   * unlike the primitive intAdapter below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "value")

  /**
   * This one adapter serves both color and screenColor.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  override fun toString(): String = "GeneratedJsonAdapter(StatisticCommonItem)"

  override fun fromJson(reader: JsonReader): StatisticCommonItem {
    // Stays 0 when "code" is absent; an explicit null is kept.
    var code: Int? = 0
    var name: String? = null
    var value: Int? = null
    var percent: String? = null
    var color: String? = null
    var screenColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, so {"code":null} sets code to null instead of keeping the default 0.
        0 -> code = nullableIntAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        3 -> percent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percent",
            "percent", reader)
        4 -> color = nullableStringAdapter.fromJson(reader)
        5 -> screenColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"B","value":3} gives code 0, percent "", and null color and
    // screenColor.
    return StatisticCommonItem(
        code = code ,
        name = name ?: "",
        value = value ?: 0,
        percent = percent ?: "",
        color = color,
        screenColor = screenColor
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatisticCommonItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    // Passing the nullable code value to the nullable adapter lets a null code be written without
    // the NullPointerException used for a null item.
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("percent")
    stringAdapter.toJson(writer, value_.percent)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("screenColor")
    nullableStringAdapter.toJson(writer, value_.screenColor)
    writer.endObject()
  }
}
