/*
 * Converts WriteOffResultModel to and from a JSON object with "code", "msg" and "data". Each key
 * has its own delegate adapter: code and msg reject a JSON null, while data accepts null and hands
 * nested objects to the WriteOffModel adapter. fromJson tracks which keys are present in a
 * three-bit mask and calls the constructor directly only when all three appeared. Otherwise a
 * cached reflective constructor fills in the missing ones from the class defaults.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WriteOffResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<WriteOffResultModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  private val nullableWriteOffModelAdapter: JsonAdapter<WriteOffModel?> =
      moshi.adapter(WriteOffModel::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<WriteOffResultModel>? = null

  /**
   * The capacity is 21 characters of prefix, 19 of name and 1 bracket.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WriteOffResultModel").append(')') }

  override fun fromJson(reader: JsonReader): WriteOffResultModel? {
    // This 0 is only a placeholder: when code is absent, bit 0 stays set and the constructor uses
    // the default -1 instead.
    var code: Int? = 0
    var msg: String? = null
    var data: WriteOffModel? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null for code or msg throws here, because neither property may hold
          // null.
          code = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          msg = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("msg", "msg", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          data = this.nullableWriteOffModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared, so the !! cannot fail. JSON with only code
    // and msg leaves 0xfffffffb, and data falls back to null through reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults were set
      return WriteOffResultModel(
          code = code!!,
          msg = msg!!,
          data = data
      )
    }

    // Reflection fallback starts here
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The parameters are the three properties, then the mask, then the marker, and the result is
      // cached so the lookup runs once per adapter.
      constructorRef = WriteOffResultModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, WriteOffModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        code,
        msg,
        data,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: WriteOffResultModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.intAdapter.toJson(writer, value.code)
    writer.name("msg")
    this.stringAdapter.toJson(writer, value.msg)
    writer.name("data")
    this.nullableWriteOffModelAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
