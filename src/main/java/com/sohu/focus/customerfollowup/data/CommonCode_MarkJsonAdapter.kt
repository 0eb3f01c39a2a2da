/*
 * Reads and writes CommonCode.Mark, whose "code" is an Int and whose "name" is a String, both
 * non-null. A JSON null for either key raises an exception instead of producing a null field. A
 * missing key is filled through the defaults constructor, which is selected by the mask.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_MarkJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode.Mark>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
  /**
   * The adapter for the primitive Int type, which does not return null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")
  
  @Volatile
  private var constructorRef: Constructor<CommonCode.Mark>? = null
  
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CommonCode.Mark").append(')')
    }
  
  override fun fromJson(reader: JsonReader): CommonCode.Mark {
    // A zero placeholder, so a primitive int can still be passed when "code" is absent and the
    // default replaces it.
    var code: Int? = 0
    var name: String? = null
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // unexpectedNull builds the exception, naming both the property and its JSON key,
            // together with the reader's path.
            code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            _mask = _mask and (1.inv())
          }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            _mask = _mask and (1 shl 1).inv()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // The casts are valid only on this path: a mask of -4 means both branches ran, and both reject
    // null.
    if (_mask == -4) {
      return CommonCode.Mark(
          code = code as kotlin.Int,
          name = name as kotlin.String
      )
    }
    // Here the first parameter is the primitive int, which matches the non-null code property.
    val localConstructor: Constructor<CommonCode.Mark> = this.constructorRef ?:
        CommonCode.Mark::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        code,
        name,
        _mask,
        null
    )
  }
  
  /**
   * Writes exactly two keys; neither value can be null here.
   */
  override fun toJson(writer: JsonWriter, value_: CommonCode.Mark?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
