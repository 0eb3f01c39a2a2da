/*
 * Reads and writes LPRData JSON with Moshi. fromJson records in mask0 which of the two keys
 * appeared, then calls the plain constructor when both did. Otherwise it calls a cached reflective
 * defaults constructor so that the missing key takes its declared default. toJson always writes
 * both keys.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LPRDataJsonAdapter(moshi: Moshi) : JsonAdapter<LPRData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("lpr", "showDate")

  /**
   * Both keys share this non-null String adapter, so a JSON null for either one fails with
   * unexpectedNull instead of falling back to the empty default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lpr")

  @Volatile
  private var constructorRef: Constructor<LPRData>? = null

  /**
   * 29 is the exact length: 21 for the prefix, 7 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LPRData").append(')') }

  override fun fromJson(reader: JsonReader): LPRData {
    var lpr: String? = null
    var showDate: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lpr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lpr", "lpr", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          showDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDate",
              "showDate", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared, so both locals hold non-null values and the
    // casts hold. For example, {"lpr":"x"} leaves 0xfffffffd and goes to the defaults constructor,
    // which gives showDate its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      LPRData(
        lpr = lpr as String,
        showDate = showDate as String
      )
    } else {
      val localConstructor = this.constructorRef ?:
          LPRData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          
          this.constructorRef = it }
      localConstructor.newInstance(
          lpr,
          showDate,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LPRData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lpr")
    stringAdapter.toJson(writer, value_.lpr)
    writer.name("showDate")
    stringAdapter.toJson(writer, value_.showDate)
    writer.endObject()
  }
}
