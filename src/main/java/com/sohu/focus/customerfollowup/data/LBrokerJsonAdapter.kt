/*
 * Moshi adapter that converts LBroker to and from a JSON object with eleven keys. Reading clears
 * one mask bit per key found and enforces non-null values for name and personnelId. If every key
 * was present, it builds the object directly. Otherwise it passes the mask to Kotlin's defaults
 * constructor, found once by reflection and cached, so missing keys take LBroker's declared
 * defaults. Writing emits every key in the declaration order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LBrokerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LBroker>() {
    /**
     * The option index equals the bit position in fromJson's mask (index n is bit 1 shl n), so
     * reordering this list requires the bit constants below to be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "createTime",
        "extInfo", "lastTeamId", "name", "personnelId", "personnelUniqueId", "projectId", "status",
        "teamId", "updateTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatar")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastTeamId")

    /**
     * Non-null adapters for the two non-nullable properties; the other fields share the nullable
     * adapters.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "personnelId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "personnelUniqueId")

    @Volatile
    private var constructorRef: Constructor<LBroker>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LBroker").append(')')
    }

    override fun fromJson(reader: JsonReader): LBroker {
        var avatar: String? = ""
        var createTime: String? = ""
        var extInfo: String? = ""
        var lastTeamId: Long? = 0
        // Starts as null rather than the empty string; if the key is absent, null is passed with
        // bit 0x10 still set, and the defaults constructor substitutes the empty string.
        var name: String? = null
        var personnelId: Long? = 0
        var personnelUniqueId: Int? = 0
        var projectId: Long? = 0
        var status: Int? = 0
        var teamId: Long? = 0
        var updateTime: String? = ""
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    extInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    lastTeamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // A null result from the adapter raises through unexpectedNull, naming the
                    // field and reader position, so neither name nor personnelId is ever stored as
                    // null.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name"
                        , reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    personnelId = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("personnelId", "personnelId", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    personnelUniqueId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF800 is -1 with the low eleven bits cleared, one per key; the casts below hold
        // because cleared bits 0x10 and 0x20 mean name and personnelId were read and checked as
        // non-null.
        if (mask0 == 0xFFFFF800.toInt()) {
            return LBroker(
                avatar = avatar,
                createTime = createTime,
                extInfo = extInfo,
                lastTeamId = lastTeamId,
                name = name as kotlin.String,
                personnelId = personnelId as kotlin.Long,
                personnelUniqueId = personnelUniqueId,
                projectId = projectId,
                status = status,
                teamId = teamId,
                updateTime = updateTime
            )
        }
        // The parameter types mirror the synthetic constructor, with the eleven fields in
        // declaration order, personnelId as a primitive long, then the int mask and the marker.
        // Any change to LBroker's fields or their types must be matched here, in the mask constant
        // and in the options list.
        val localConstructor: Constructor<LBroker> = this.constructorRef ?:
        LBroker::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java,
            Long::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaObjectType,
            Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // For {"name":"x","personnelId":5} the mask is 0xFFFFFFCF, so the nine fields whose bits
        // remain set take their declared defaults.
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
            mask0,
            null
        )
    }

    /**
     * Writing a null LBroker throws instead of emitting JSON null. Nullable fields are handed to
     * the nullable adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: LBroker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("extInfo")
        nullableStringAdapter.toJson(writer, value_.extInfo)
        writer.name("lastTeamId")
        nullableLongAdapter.toJson(writer, value_.lastTeamId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personnelId")
        longAdapter.toJson(writer, value_.personnelId)
        writer.name("personnelUniqueId")
        nullableIntAdapter.toJson(writer, value_.personnelUniqueId)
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
