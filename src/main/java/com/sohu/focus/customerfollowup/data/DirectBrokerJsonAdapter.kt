/*
 * Reads and writes DirectBroker as a JSON object for Moshi. fromJson matches each key against a
 * fixed option list, decodes its value with one of three shared nullable adapters, and clears the
 * key's bit in a ten-bit mask; unknown keys are skipped. If every key appeared, the ten values go
 * straight to the primary constructor. Otherwise the Kotlin default-argument constructor is
 * fetched by reflection, cached in a volatile field, and given the mask so absent properties take
 * their declared defaults. toJson writes all ten keys in declaration order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DirectBrokerJsonAdapter(moshi: Moshi) : JsonAdapter<DirectBroker>() {
    /**
     * Position in this list is both the index selectName returns and the bit cleared in fromJson:
     * avatar is 0 with bit 0x1, and updateTime is 9 with bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar",
        "createTime",
        "lastTeamId",
        "name",
        "personnelId",
        "personnelUniqueId",
        "projectId",
        "status",
        "teamId",
        "updateTime")
    /**
     * Shared by avatar, createTime, name and updateTime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatar")
    /**
     * Shared by the five Long properties: lastTeamId, personnelId, personnelUniqueId, projectId
     * and teamId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastTeamId")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Caches the default-argument constructor between fromJson calls; it is volatile so other
     * threads see a stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<DirectBroker>? = null
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DirectBroker").append(')')
    }

    override fun fromJson(reader: JsonReader): DirectBroker {
        // Locals start as null; a key absent from the JSON leaves its local null and its mask bit
        // set.
        var avatar: String? = null
        var createTime: String? = null
        var lastTeamId: Long? = null
        var name: String? = null
        var personnelId: Long? = null
        var personnelUniqueId: Long? = null
        var projectId: Long? = null
        var status: Int? = null
        var teamId: Long? = null
        var updateTime: String? = null
        reader.beginObject()
        // Each bit still set marks a property that falls back to its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit records that the key was present, even when its value is
                    // JSON null, which then overrides the empty-string default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    lastTeamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    personnelId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    personnelUniqueId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                -1 -> {
                    // A key not in options is dropped together with its value, so extra fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, meaning all ten keys were read.
        return if (mask0 == -1024) {
            DirectBroker(avatar,
                createTime,
                lastTeamId,
                name,
                personnelId,
                personnelUniqueId,
                projectId,
                status,
                teamId,
                updateTime)
        } else {
            val localConstructor: Constructor<DirectBroker>? = this.constructorRef
            // The parameter list mirrors the Kotlin default-argument constructor: ten properties,
            // then an int mask, then the marker type.
            val constructor = localConstructor ?:
                    DirectBroker::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // For example, JSON with only avatar and name gives mask0 = -1 & ~0x1 & ~0x8 = -10.
            // Bits for the other eight properties stay set, so they receive their declared
            // defaults while avatar and name keep the decoded values.
            val result = constructor.newInstance(avatar,
                createTime,
                lastTeamId,
                name,
                personnelId,
                personnelUniqueId,
                projectId,
                status,
                teamId,
                updateTime,
                mask0,
                null)
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: DirectBroker?) {
        // Writing a null DirectBroker throws at once instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written before its value; null properties are handed to the nullable
        // adapters rather than skipped here.
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("lastTeamId")
        nullableLongAdapter.toJson(writer, value_.lastTeamId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("personnelId")
        nullableLongAdapter.toJson(writer, value_.personnelId)
        writer.name("personnelUniqueId")
        nullableLongAdapter.toJson(writer, value_.personnelUniqueId)
        writer.name("projectId")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
