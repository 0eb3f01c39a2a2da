/*
 * Moshi adapter that turns ReasonEnum into a JSON object with "code" and "name" keys and back.
 * fromJson matches keys by index and clears one mask bit for each key it finds. If both keys were
 * read, it calls the normal constructor. Otherwise it calls a defaults constructor, found once by
 * reflection and cached in constructorRef, so missing keys get their Kotlin defaults.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.collections.emptySet

class ReasonEnumJsonAdapter(moshi: Moshi) : JsonAdapter<ReasonEnum>() {
  /**
   * Index order matters: 0 selects "code" and 1 selects "name", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<ReasonEnum>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ReasonEnum").append(')')
  }

  override fun fromJson(reader: JsonReader): ReasonEnum {
    var code: Int? = 0
    var name: String? = null
    // Each bit cleared marks a property read from JSON; set bits fall back to defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 and 1 are both cleared. For example, a JSON object with only "code"
    // leaves the mask at -2 and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      val code_ = code as Int
      return ReasonEnum(
          code = code_,
          name = name!!
          )
    } else {
      val localConstructorRef = constructorRef
      val constructorRef = localConstructorRef ?: (ReasonEnum::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
      // A missing name is passed as null; its set mask bit makes the constructor use the default
      // value instead.
      return constructorRef.newInstance(code, name, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReasonEnum?) {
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
