/*
 * Converts WorkCardUser to and from a JSON object through Moshi. fromJson collects fields by name
 * into nullable locals, rejects explicit nulls, and then fills any absent field with the same
 * default the data class declares. toJson writes all seven fields in a fixed order. The Long,
 * String and Int delegate adapters are looked up once from the Moshi instance at construction and
 * reused for every call.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [WorkCardUser].
 *
 * 缺失的字段取 [WorkCardUser] 的默认值；字段值为 null 时抛出 JsonDataException。
 */
@Suppress("DEPRECATION")
class WorkCardUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkCardUser>() {
  /**
   * The position of each name here is the index that selectName returns, which must match the
   * numbered branches in fromJson, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consultantId",
      "name",
      "phone",
      "projectId",
      "roleId",
      "sn",
      "uploadType")

  /**
   * This one adapter serves consultantId, projectId and roleId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "consultantId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "uploadType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WorkCardUser").append(')')
  }

  override fun fromJson(reader: JsonReader): WorkCardUser {
    // Null here after the loop means the key never appeared, since a present null throws instead.
    var consultantId: Long? = null
    var name: String? = null
    var phone: String? = null
    var projectId: Long? = null
    var roleId: Long? = null
    var sn: String? = null
    var uploadType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not listed in options yield -1.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here rather than falling back to the default.
        0 -> consultantId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consultantId",
            "consultantId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        3 -> projectId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
            "projectId", reader)
        4 -> roleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "roleId",
            reader)
        5 -> sn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sn", "sn", reader)
        6 -> uploadType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadType",
            "uploadType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the unknown field's value unread, so skipValue consumes it
          // before the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These fallbacks copy the data class defaults, so {"name":"A"} yields consultantId 0, phone
    // "" and uploadType 1.
    return WorkCardUser(
        consultantId = consultantId ?: 0L,
        name = name ?: "",
        phone = phone ?: "",
        projectId = projectId ?: 0L,
        roleId = roleId ?: 0L,
        sn = sn ?: "",
        uploadType = uploadType ?: 1
    )
  }

  /**
   * A null value throws; callers needing nullable output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WorkCardUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when it equals its default.
    writer.beginObject()
    writer.name("consultantId")
    longAdapter.toJson(writer, value_.consultantId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("projectId")
    longAdapter.toJson(writer, value_.projectId)
    writer.name("roleId")
    longAdapter.toJson(writer, value_.roleId)
    writer.name("sn")
    stringAdapter.toJson(writer, value_.sn)
    writer.name("uploadType")
    intAdapter.toJson(writer, value_.uploadType)
    writer.endObject()
  }
}
