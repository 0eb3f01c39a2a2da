/*
 * Reads and writes CallMessageData as a JSON object with the keys bg, ed, onebest and speaker,
 * using one shared Int adapter and one String adapter from the given Moshi. fromJson records which
 * keys appeared in a bit mask. If all four keys appeared it calls the plain constructor; if any
 * was missing it calls a reflective default-argument constructor, which is cached in
 * constructorRef. toJson always writes all four keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallMessageDataJsonAdapter(moshi: Moshi) : JsonAdapter<CallMessageData>() {
  /**
   * selectName returns the index into this list, so the order here fixes the when branches below;
   * any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bg", "ed", "onebest", "speaker")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "onebest")

  @Volatile
  private var constructorRef: Constructor<CallMessageData>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CallMessageData").append(')')
  }

  override fun fromJson(reader: JsonReader): CallMessageData {
    var bg: Int? = 0
    var ed: Int? = 0
    var onebest: String? = null
    var speaker: Int? = 0
    // The mask starts with every bit set, and each key read clears its own bit (bg 1, ed 2,
    // onebest 4, speaker 8); a key seen twice just overwrites the earlier value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected for every key in this adapter, not replaced by a
          // default.
          bg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bg", "bg", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          ed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ed", "ed", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          onebest = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("onebest", "onebest", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          speaker = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speaker", "speaker",
              reader)
          mask = mask and (8.inv())
        }
      }
    }
    reader.endObject()
    // Example: if only bg and onebest are present, the mask is 0xfffffffa, so the ed and speaker
    // bits stay set and the reflective path lets the constructor supply their defaults instead of
    // the placeholder zeros.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters present, invoke the constructor.
      CallMessageData(
        bg!!,
        ed!!,
        onebest!!,
        speaker!!
      )
    } else {
      val localConstructor: Constructor<CallMessageData>? = this.constructorRef
      val constructor: Constructor<CallMessageData>
      if (localConstructor == null) {
        constructor = CallMessageData::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      } else {
        constructor = localConstructor
      }
      // Call the constructor using reflection because all parameters have a default value.
      constructor.newInstance(
        bg,
        ed,
        onebest,
        speaker,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CallMessageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bg")
    intAdapter.toJson(writer, value_.bg)
    writer.name("ed")
    intAdapter.toJson(writer, value_.ed)
    writer.name("onebest")
    stringAdapter.toJson(writer, value_.onebest)
    writer.name("speaker")
    intAdapter.toJson(writer, value_.speaker)
    writer.endObject()
  }
}
