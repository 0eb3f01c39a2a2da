/*
 * Converts CommonCode.Source to and from a JSON object with keys code, name and sourceActions,
 * handing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * records in a bit mask which keys appeared. It then builds the object through the plain
 * constructor, or, when any key was missing, through a defaults constructor found by reflection
 * and cached in constructorRef. toJson writes all three keys back in fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_SourceJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode.Source>() {
  /**
   * Indices 0, 1 and 2 returned by selectName map to these names in this order, and to mask bits
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "sourceActions")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  private val listOfSourceActionAdapter: JsonAdapter<List<CommonCode.SourceAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.SourceAction::class.java),
      emptySet(), "sourceActions")

  /**
   * Filled on the first fromJson call that meets a missing key and reused afterwards; volatile so
   * a reference stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<CommonCode.Source>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommonCode.Source").append(')') }

  override fun fromJson(reader: JsonReader): CommonCode.Source {
    // Starts at 0 rather than null because it is passed to a primitive int parameter of the
    // reflective constructor, where null could not be unboxed.
    var code: Int? = 0
    var name: String? = null
    var sourceActions: List<CommonCode.SourceAction>? = null
    // All bits start set; each key read clears its bit, so a bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to a default; only an absent key does
          // that.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sourceActions = listOfSourceActionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sourceActions", "sourceActions", reader)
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
    // 0xfffffff8 means bits 0 to 2 are clear, so all three keys were read. With only code present
    // the mask ends as 0xfffffffe, and name and sourceActions take their declared defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      CommonCode.Source(
          code = code!!,
          name = name!!,
          sourceActions = sourceActions!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<CommonCode.Source> = this.constructorRef ?:
          CommonCode.Source::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          code,
          name,
          sourceActions,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommonCode.Source?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sourceActions")
    listOfSourceActionAdapter.toJson(writer, value_.sourceActions)
    writer.endObject()
  }
}
