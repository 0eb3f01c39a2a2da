/*
 * Converts ClientVo to and from a JSON object with Moshi. fromJson reads the five known keys
 * through one shared String adapter and an Int adapter, clears one bit of mask0 per key seen, and
 * skips other keys. If all five were read it calls the constructor directly; otherwise it passes
 * the mask to the Kotlin defaults constructor, looked up by reflection and cached in
 * constructorRef, so absent keys take their declared defaults. toJson always writes all five keys
 * in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientVoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientVo>() {
  /**
   * Position here fixes the when branches in fromJson: 0 is cardNum through 4 is telephone.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardNum", "clientId", "name",
      "orderId", "telephone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardNum")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "clientId")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ClientVo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ClientVo").append(')') }

  override fun fromJson(reader: JsonReader): ClientVo? {
    var clientId: Int? = 0
    reader.beginObject()
    // A set bit means that parameter is still missing: bit 0 is cardNum up to bit 4 for telephone.
    var mask0 = -1
    var cardNum: String? = null
    var name: String? = null
    var orderId: String? = null
    var telephone: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to the default.
          cardNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum",
              "cardNum", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          clientId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          telephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telephone",
              "telephone", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all five keys clear bits 0 to 4, leaving 0xFFFFFFE0; with telephone missing bit 4
    // stays set, giving 0xFFFFFFF0 and the reflective path.
    if (mask0 == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClientVo(
          cardNum = cardNum!!,
          clientId = clientId!!,
          name = name!!,
          orderId = orderId!!,
          telephone = telephone!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ClientVo> = this.constructorRef ?:
          ClientVo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells that constructor which arguments to replace with defaults; the trailing
      // null fills its marker parameter.
      return localConstructor.newInstance(
          cardNum,
          clientId, // mask 2
          name,
          orderId,
          telephone,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, defaults included, so output always has all five keys.
   */
  override fun toJson(writer: JsonWriter, value_: ClientVo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardNum")
    stringAdapter.toJson(writer, value_.cardNum)
    writer.name("clientId")
    intAdapter.toJson(writer, value_.clientId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("telephone")
    stringAdapter.toJson(writer, value_.telephone)
    writer.endObject()
  }
}
