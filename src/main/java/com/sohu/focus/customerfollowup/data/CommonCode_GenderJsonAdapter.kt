/*
 * Maps CommonCode.Gender to and from a two-key JSON object, "code" and "name", both of which may
 * be null. fromJson marks each key it reads in a mask and uses that mask to pick between the
 * primary constructor and a cached defaults constructor. toJson throws on a null value.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_GenderJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode.Gender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
  /**
   * Uses the boxed Integer type so that a JSON null can be read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")
  
  @Volatile
  private var constructorRef: Constructor<CommonCode.Gender>? = null
  
  /**
   * 21 + 17 + 1 characters gives the capacity of 39.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommonCode.Gender").append(')')
    }
  
  override fun fromJson(reader: JsonReader): CommonCode.Gender {
    var code: Int? = null
    var name: String? = null
    // Bit 0 is for "code" and bit 1 is for "name". A bit that is still set when reading ends means
    // that parameter takes its default.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = nullableIntAdapter.fromJson(reader)
            _mask = _mask and (1.inv())
          }
        1 -> {
            name = nullableStringAdapter.fromJson(reader)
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
    // -4 is -1 with its two low bits cleared, so no defaults are needed.
    if (_mask == -4) {
      return CommonCode.Gender(
          code = code, 
          name = name
      )
    }
    val localConstructor: Constructor<CommonCode.Gender> = this.constructorRef ?:
        CommonCode.Gender::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Passes _mask as the defaults flag and null as the marker argument.
    return localConstructor.newInstance(
        code,
        name,
        _mask,
        null
    )
  }
  
  override fun toJson(writer: JsonWriter, value_: CommonCode.Gender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
