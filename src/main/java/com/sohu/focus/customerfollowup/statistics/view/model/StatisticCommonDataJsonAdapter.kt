/*
 * Converts StatisticCommonData to and from JSON with Moshi. It reads the keys name, total and
 * data, and skips any other keys. fromJson collects each field into a nullable local. It throws on
 * an explicit JSON null for any field, and falls back to the data class defaults for keys that are
 * absent. toJson writes the three keys in a fixed order and hands each value to a sub-adapter that
 * is built once from the supplied Moshi instance.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StatisticCommonDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticCommonData>() {
  /**
   * selectName returns 0, 1 or 2 in the order of these strings, so reordering them means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "total", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  /**
   * This list adapter handles each element through whatever adapter Moshi resolves for
   * StatisticCommonItem.
   */
  private val listOfStatisticCommonItemAdapter:
      JsonAdapter<List<StatisticCommonItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatisticCommonItem::class.java),
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(StatisticCommonData)"

  override fun fromJson(reader: JsonReader): StatisticCommonData {
    var name: String? = null
    var total: Int? = null
    var data: List<StatisticCommonItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the options gives -1, and a repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        2 -> data = listOfStatisticCommonItemAdapter.fromJson(reader) ?: throw
            // The first argument is the property name shown in the error, and the second is the
            // JSON key.
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys take the defaults, so {"name":"A","x":1} yields name "A", total 0 and an empty
    // data list.
    return StatisticCommonData(
        name = name ?: "",
        total = total ?: 0,
        data = data ?: listOf()
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatisticCommonData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("data")
    listOfStatisticCommonItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
