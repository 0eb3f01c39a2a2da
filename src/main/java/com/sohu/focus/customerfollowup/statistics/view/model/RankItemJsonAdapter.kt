/*
 * Reads and writes a RankItem as a JSON object with keys name, showValue and value. fromJson makes
 * one pass over the object and clears a mask bit for each known key it reads. When all three keys
 * were seen it calls the constructor directly. Otherwise it passes the mask to RankItem's defaults
 * constructor, which is looked up once by reflection and then cached, so any missing key takes its
 * declared default. toJson writes all three keys and rejects a null item.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class RankItemJsonAdapter(moshi: Moshi) : JsonAdapter<RankItem>() {
  /**
   * Key order fixes what selectName returns: 0 for name, 1 for showValue, 2 for value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "showValue", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; if two threads
   * race, the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<RankItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RankItem)"

  override fun fromJson(reader: JsonReader): RankItem {
    var name: String? = null
    var showValue: String? = null
    var value_: Int? = 0
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          showValue = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showValue", "showValue", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 of -1 leaves binary ...11111000, which is -8, so only an object with
    // all three keys takes this branch.
    if (mask0 == -8) {
      // All properties were present, call the constructor directly
      return RankItem(
          name = name as String,
          showValue = showValue as String,
          value = value_ as Int
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties
      val localConstructor: Constructor<RankItem> = this.constructorRef ?:
          RankItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For each mask bit still set, this constructor uses the property's default instead of the
      // value passed in; the final null fills the marker slot.
      return localConstructor.newInstance(
          name,
          showValue,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RankItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("showValue")
    stringAdapter.toJson(writer, value_.showValue)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
