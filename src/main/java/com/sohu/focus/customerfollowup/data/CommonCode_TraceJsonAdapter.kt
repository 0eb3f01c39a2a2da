/*
 * Converts CommonCode.Trace to and from JSON with four optional keys, sourceId, sourceName, title
 * and traceId, using one nullable Int adapter and one nullable String adapter, each shared by two
 * fields. fromJson accepts explicit JSON nulls and uses a bit mask only to remember which keys
 * were present. If all four were present it calls the constructor directly; otherwise it calls a
 * cached reflective defaults constructor. toJson always writes all four names in fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_TraceJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode.Trace>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceId", "sourceName", "title", "traceId")
  /**
   * Object type, so the adapter yields Int? and a JSON null reads as null rather than failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sourceId")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sourceName")

  @Volatile
  private var constructorRef: Constructor<CommonCode.Trace>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommonCode.Trace").append(')') }

  override fun fromJson(reader: JsonReader): CommonCode.Trace {
    var sourceId: Int? = null
    var sourceName: String? = null
    var title: String? = null
    var traceId: Int? = null
    // Bits 0 to 3 track sourceId, sourceName, title and traceId in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Clears the bit even when the value is null, so an explicit null overrides the class
          // default while an absent key keeps it.
          sourceId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sourceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          traceId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are clear. For {"sourceId":null,"title":"x"} bits 0 and 2
    // are cleared, the mask is 0xfffffffa, and sourceName and traceId take their defaults while
    // sourceId is null.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CommonCode.Trace(
          sourceId = sourceId,
          sourceName = sourceName,
          title = title,
          traceId = traceId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val localConstructor: Constructor<CommonCode.Trace> = this.constructorRef ?:
          CommonCode.Trace::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          sourceId,
          sourceName,
          title,
          traceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommonCode.Trace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceId")
    nullableIntAdapter.toJson(writer, value_.sourceId)
    writer.name("sourceName")
    nullableStringAdapter.toJson(writer, value_.sourceName)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("traceId")
    nullableIntAdapter.toJson(writer, value_.traceId)
    writer.endObject()
  }
}
