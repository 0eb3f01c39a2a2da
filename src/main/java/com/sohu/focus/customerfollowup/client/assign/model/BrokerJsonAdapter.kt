/*
 * Converts Broker objects to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and decodes its value with a shared String, Long or Int adapter. It clears one
 * bit of a mask for each field it reads, and the mask then selects either Broker's full
 * constructor or its defaults-aware constructor. That second constructor is looked up by
 * reflection once and cached. toJson writes all twelve fields in the same fixed order.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Broker>() {
  /**
   * The key order here sets the index that selectName returns, so it must match the when branches
   * and mask bits below: index n clears bit 1 shl n, so "fullName" at index 11 clears 0x800.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "createTime",
      "extInfo", "lastTeamId", "name", "personnelId", "personnelUniqueId", "projectId", "status",
      "teamId", "updateTime", "fullName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lastTeamId")

  /**
   * Looked up on the first object that lacks some key, then reused; concurrent first calls may
   * each perform the lookup and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<Broker>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Broker").append(')')
  }

  override fun fromJson(reader: JsonReader): Broker {
    var avatar: String? = null
    var createTime: Long? = 0L
    var extInfo: String? = null
    var lastTeamId: Int? = 0
    var name: String? = null
    var personnelId: Int? = 0
    var personnelUniqueId: Int? = 0
    var projectId: Int? = 0
    var status: Int? = 0
    var teamId: Int? = 0
    var updateTime: Long? = 0L
    var fullName: String? = null
    // Starts with all bits set, and each field read clears bit 1 shl its index, so after the loop
    // any set bit among the low twelve marks a key absent from the JSON.
    var mask: Int = -1

    reader.beginObject()

    while (reader.hasNext()) {
      // Unknown keys are skipped rather than rejected. A repeated key is decoded again and
      // overwrites the earlier value, and its bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for this or any other field throws through Util.unexpectedNull,
          // naming the field and the reader's path, instead of falling back to a default.
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "createTime", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          extInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extInfo",
              "extInfo", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          lastTeamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTeamId",
              "lastTeamId", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          personnelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personnelId",
              "personnelId", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          personnelUniqueId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("personnelUniqueId", "personnelUniqueId", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
              "projectId", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
              reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
              "updateTime", reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "fullName", reader)
          mask = mask and 0x800.inv()
        }
      }
    }

    reader.endObject()
    // The mask equals 0xfffff000 only when all twelve low bits are cleared, that is, when every
    // key was present, and only then does the direct constructor run. With only avatar and name
    // present the mask is 0xffffffee, so the else branch runs.
    if (mask == 0xfffff000.toInt()) {
      // All parameters are present
      @Suppress("UNCHECKED_CAST")
      return Broker(
        avatar = avatar as String,
        createTime = createTime as Long,
        extInfo = extInfo as String,
        lastTeamId = lastTeamId as Int,
        name = name as String,
        personnelId = personnelId as Int,
        personnelUniqueId = personnelUniqueId as Int,
        projectId = projectId as Int,
        status = status as Int,
        teamId = teamId as Int,
        updateTime = updateTime as Long,
        fullName = fullName as String
      )
    } else {
      // The extra Int parameter receives the mask, and the marker parameter is passed null.
      // Kotlin's defaults-aware constructor uses each parameter's declared default wherever its
      // mask bit is still set, and uses the passed value otherwise.
      val localConstructor: Constructor<Broker> = this.constructorRef ?:
          Broker::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it}
      return localConstructor.newInstance(
          avatar,
          createTime,
          extInfo,
          lastTeamId,
          name,
          personnelId,
          personnelUniqueId,
          projectId,
          status,
          teamId,
          updateTime,
          fullName,
          mask,
          null)
    }
  }

  /**
   * Throws on a null Broker instead of writing JSON null, so callers that may hold null must use
   * the nullSafe wrapper. Every field is written and none is skipped.
   */
  override fun toJson(writer: JsonWriter, value_: Broker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("extInfo")
    stringAdapter.toJson(writer, value_.extInfo)
    writer.name("lastTeamId")
    intAdapter.toJson(writer, value_.lastTeamId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("personnelId")
    intAdapter.toJson(writer, value_.personnelId)
    writer.name("personnelUniqueId")
    intAdapter.toJson(writer, value_.personnelUniqueId)
    writer.name("projectId")
    intAdapter.toJson(writer, value_.projectId)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("teamId")
    intAdapter.toJson(writer, value_.teamId)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
