/*
 * Reads and writes ReceptionInfo as a JSON object with Moshi. fromJson walks the object's keys,
 * stores each known value and clears one bit in a mask for it. It then builds the result with the
 * plain constructor when all six keys were seen, or otherwise with a cached reflective
 * default-argument constructor. toJson writes the six keys in declaration order.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReceptionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceptionInfo>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering names means
   * moving the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("projectId", "receptionId",
      "recordBeginTime", "recordEndTime", "recordStatus", "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "projectId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recordBeginTime")

  @Volatile
  private var constructorRef: Constructor<ReceptionInfo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReceptionInfo").append(')') }

  override fun fromJson(reader: JsonReader): ReceptionInfo {
    var projectId: Int? = null
    var receptionId: Int? = null
    var recordBeginTime: String? = null
    var recordEndTime: String? = null
    var recordStatus: Int? = null
    var status: Int? = null
    // All bits set means no property has been seen yet; bit n is cleared when key n of options is
    // read, even if its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          projectId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          receptionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          recordBeginTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          recordEndTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          recordStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Keys not in options come back as -1 and are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, so this holds only when all six keys
    // appeared.
    if (mask0 == 0xffffffc0.toInt()) {
      return ReceptionInfo(
        projectId = projectId,
        receptionId = receptionId,
        recordBeginTime = recordBeginTime,
        recordEndTime = recordEndTime,
        recordStatus = recordStatus,
        status = status
      )
    }
    // This default-argument constructor takes the six values, the mask and a marker, and it is
    // looked up once and then kept in constructorRef. For example, JSON with only projectId and
    // status leaves bits 1 to 4 set, so those four parameters take their defaults.
    val localConstructor = constructorRef ?:
        ReceptionInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      projectId,
      receptionId,
      recordBeginTime,
      recordEndTime,
      recordStatus,
      status,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReceptionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included; whether null fields show up in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("projectId")
    nullableIntAdapter.toJson(writer, value_.projectId)
    writer.name("receptionId")
    nullableIntAdapter.toJson(writer, value_.receptionId)
    writer.name("recordBeginTime")
    nullableStringAdapter.toJson(writer, value_.recordBeginTime)
    writer.name("recordEndTime")
    nullableStringAdapter.toJson(writer, value_.recordEndTime)
    writer.name("recordStatus")
    nullableIntAdapter.toJson(writer, value_.recordStatus)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
