/*
 * Converts AddTagData to and from JSON objects keyed tagGroupId, name and selected. Reading makes
 * one pass, hands each known key to a per-type adapter from Moshi and clears one mask bit per key
 * seen. If every key appeared the primary constructor is called; otherwise a cached reflected
 * default-argument constructor supplies the missing values.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddTagDataJsonAdapter(moshi: Moshi) : JsonAdapter<AddTagData>() {
  /**
   * selectName returns these positions, which also fix each field's mask bit: 0 tagGroupId, 1
   * name, 2 selected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tagGroupId", "name", "selected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "tagGroupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selected")

  /**
   * Looked up lazily on the first object missing a key, then reused; volatile so other threads see
   * the cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddTagData>? = null

  override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("AddTagData").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): AddTagData? {
    var tagGroupId: Int? = 0
    var name: String? = null
    var selected: Boolean? = false
    reader.beginObject()
    // All bits set means every key still counts as absent.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tagGroupId = intAdapter.fromJson(reader)
          if (tagGroupId == null) {
            // A JSON null is rejected here, not replaced by the default.
            throw Util.unexpectedNull("tagGroupId", "tagGroupId", reader)
          }
          mask = mask and (0xfffffffe).toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask = mask and (0xfffffffd).toInt()
        }
        2 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }
          mask = mask and (0xfffffffb).toInt()
        }
      }
    }
    reader.endObject()
    // Low three bits all cleared means every key was present.
    if (mask == (0xfffffff8).toInt()) {
      // All parameters are present
      return AddTagData(
          tagGroupId = tagGroupId!!,
          name = name!!,
          selected = selected!!
      )
    } else {
      val localConstructor: Constructor<AddTagData>? = this.constructorRef
      val constructor: Constructor<AddTagData> = localConstructor ?: AddTagData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,String::class.java,Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Set bits tell the synthetic constructor which parameters take defaults: {"tagGroupId":3}
      // gives mask 0xfffffffe, so name and selected fall back to their declared defaults and the
      // null passed for name is ignored.
      return constructor.newInstance(tagGroupId, name, selected, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddTagData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writing always emits all three keys in this fixed order.
    writer.beginObject()
    writer.name("tagGroupId")
    intAdapter.toJson(writer, value_.tagGroupId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
