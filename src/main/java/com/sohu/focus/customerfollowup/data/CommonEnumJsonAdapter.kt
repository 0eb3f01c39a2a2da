/*
 * Converts CommonEnum to and from a JSON object with keys code and name. fromJson clears one mask
 * bit per key seen. With both keys it calls the constructor directly. Otherwise it finds the
 * defaults constructor by reflection once, caches it in constructorRef and passes the mask, so
 * missing fields take the class defaults. toJson writes both keys in fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonEnumJsonAdapter(moshi: Moshi) : JsonAdapter<CommonEnum>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<CommonEnum>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CommonEnum").append(')') }

  override fun fromJson(reader: JsonReader): CommonEnum {
    // The 0 placeholder keeps the primitive int argument of the reflective call non-null when the
    // key is absent.
    var code: Int? = 0
    var name: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws; only an absent key falls back to the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are clear. With only name present the mask is 0xfffffffd, bit
    // 0 stays set and code takes its default 0.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CommonEnum(
          code = code!!,
          name = name!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<CommonEnum> = this.constructorRef ?:
          CommonEnum::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          code,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommonEnum?) {
    // A null value is rejected here; writing null needs the adapter wrapped with nullSafe().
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
