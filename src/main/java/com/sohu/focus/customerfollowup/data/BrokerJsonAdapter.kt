/*
 * Converts Broker objects to and from JSON objects with eleven named properties, passing each
 * value to a Moshi adapter for its type. fromJson reads names in any order and records in a
 * bitmask which ones were present. If all eleven appeared, it calls Broker's plain constructor.
 * Otherwise it calls a cached reflective constructor that receives the mask, so the missing
 * properties take their declared defaults. toJson writes all eleven names in one fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package com.sohu.focus.customerfollowup.data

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
     * Order matters here: selectName returns the position of the matched name, so index 0 is
     * avatar and 10 is updateTime. That same index picks both the branch in fromJson and the mask
     * bit the branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "createTime", "extInfo",
        "lastTeamId", "name", "personnelId", "personnelUniqueId", "projectId", "status", "teamId",
        "updateTime")

    /**
     * One adapter instance serves all four nullable String properties, and nullableLongAdapter
     * likewise serves all four Long? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "lastTeamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "personnelId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    /**
     * This is only needed when some property is missing from the JSON. It is volatile so a
     * constructor stored by one thread is visible to others; two threads racing can at most repeat
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Broker>? = null

    /**
     * Capacity 28 fits the result exactly: 21 characters of prefix, 6 for Broker and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Broker").append(')')
    }

    override fun fromJson(reader: JsonReader): Broker {
        // The field is read once, so this call keeps using one reference even if another thread
        // sets the field in the meantime.
        var localConstructor: Constructor<Broker>? = constructorRef
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var avatar: String? = null
        var createTime: String? = null
        var extInfo: String? = null
        var lastTeamId: Long? = null
        var name: String? = null
        // This 0 is a placeholder. If personnelId is absent, its mask bit stays set and the
        // default-argument constructor ignores this value wherever Broker declares a default.
        var personnelId: Long? = 0L
        var personnelUniqueId: Long? = null
        var projectId: Long? = null
        var status: Int? = null
        var teamId: Long? = null
        var updateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names return -1 and are skipped together with their values, so extra JSON
            // fields never fail the read. If a name appears twice, the same bit is cleared again
            // and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastTeamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for name is rejected here, whereas an absent name only
                    // leaves bit 4 set; personnelId below is handled the same way with bit 5.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    personnelId = longAdapter.fromJson(reader)
                    if (personnelId == null) {
                        throw Util.unexpectedNull("personnelId", "personnelId", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    personnelUniqueId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with bits 0 to 10 cleared, meaning all eleven names were read. The
        // casts then hold because name and personnelId were null-checked. If only status is
        // missing, bit 8 stays set, the mask is 0xfffff900, and the reflective path runs instead.
        if (mask0 == 0xfffff800.toInt()) {
            return Broker(avatar, createTime, extInfo, lastTeamId, name as String, personnelId!!,
                personnelUniqueId, projectId, status, teamId, updateTime)
        }

        if (localConstructor == null) {
            // The parameter list mirrors Broker's eleven properties, followed by the Int mask and
            // the marker type that Kotlin's default-argument constructor takes. Any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            localConstructor = Broker::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }

        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        val result = localConstructor.newInstance(avatar, createTime, extInfo, lastTeamId, name,
            personnelId, personnelUniqueId, projectId, status, teamId, updateTime, mask0, null)
        return result
    }

    /**
     * value_ must be non-null; a nullable position needs the nullSafe() wrapper named in the
     * message. Names are written in the same order as options, so the output always carries every
     * name.
     */
    override fun toJson(writer: JsonWriter, value_: Broker?) {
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
