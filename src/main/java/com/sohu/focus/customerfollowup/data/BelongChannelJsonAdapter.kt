/*
 * Reads and writes BelongChannel as a JSON object with the keys code and name through Moshi.
 * fromJson clears bit 0 of a mask when it reads code and bit 1 when it reads name. If both were
 * read, it builds the object directly. If either is missing, it uses the reflective defaults
 * constructor, cached in constructorRef. toJson writes both keys after rejecting a null value.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BelongChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelongChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<BelongChannel>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BelongChannel").append(')') }

  override fun fromJson(reader: JsonReader): BelongChannel {
    // The placeholder 0 keeps the boxed argument non-null for the primitive int parameter of the
    // reflective call.
    var code: Int? = 0
    var name: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for code throws instead of falling back to the default. Only an absent key
          // gets the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared. If name is absent, mask0 ends as 0xfffffffe, bit
    // 1 stays set and the constructor fills in the default for name.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BelongChannel(
        code = code!!,
        name = name!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BelongChannel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        code,
        name,
        mask0,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BelongChannel?) {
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
