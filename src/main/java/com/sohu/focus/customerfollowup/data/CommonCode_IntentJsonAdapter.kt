/*
 * Translates CommonCode.Intent to and from JSON with three optional keys: "code", "name" and
 * "shortName". Both string keys share one adapter. fromJson clears one mask bit for each key it
 * reads, then chooses the primary constructor or a cached defaults constructor based on that mask.
 * toJson emits all three keys in declaration order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_IntentJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode.Intent>() {
  /**
   * Index 2, "shortName", corresponds to the third when branch and to bit 2 of the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "shortName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")
  /**
   * Reused for both name and shortName, since each is a String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<CommonCode.Intent>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommonCode.Intent").append(')')
    }

  override fun fromJson(reader: JsonReader): CommonCode.Intent {
    var code: Int? = null
    var name: String? = null
    var shortName: String? = null
    // Three bits are in use, so a complete read leaves -1 with bits 0 to 2 cleared.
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
        2 -> {
            shortName = nullableStringAdapter.fromJson(reader)
            _mask = _mask and (1 shl 2).inv()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Clearing bits 0, 1 and 2 from -1 gives -8. If shortName is missing, the mask is -4, bit 2
    // remains set, and the defaults constructor supplies it.
    if (_mask == -8) {
      return CommonCode.Intent(
          code = code, 
          name = name, 
          shortName = shortName
      )
    }
    // The parameter types must match the defaults constructor exactly, or the lookup fails.
    val localConstructor: Constructor<CommonCode.Intent> = this.constructorRef ?:
        CommonCode.Intent::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
        code,
        name,
        shortName,
        _mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommonCode.Intent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    // The third key is written last, in the same order as the options.
    writer.name("shortName")
    nullableStringAdapter.toJson(writer, value_.shortName)
    writer.endObject()
  }
}
