/*
 * Reads and writes User objects as JSON objects through Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and parses its value with one of three
 * shared primitive adapters. It clears one bit of a mask for each property it sees. Once the
 * object closes, the mask decides whether User is built straight from the parsed values or with
 * zero and empty-string fallbacks for absent ones. toJson always writes all eleven keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * selectName returns a position in this table, so the order must match the when branches and
     * the bit each branch clears; reordering names would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appletLastRoleId",
            "brokerLoginProjectId", "brokerLoginProjectName", "name", "personnelId", "phone",
            "avatar", "phoneEncrypted", "projectCount", "token", "uniqueId")

    /**
     * Serves all four Long properties, for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "appletLastRoleId")

    /**
     * Serves all six String properties; a JSON null read through it comes back as null, which
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "brokerLoginProjectName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "projectCount")

    /**
     * The capacity 26 is exactly the length of the text built, GeneratedJsonAdapter(User).
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    /**
     * A property given as JSON null throws through Util.unexpectedNull rather than taking its
     * default; only a missing key gets the default.
     */
    override fun fromJson(reader: JsonReader): User {
        // Numbers start at 0 and strings at null; in the fallback branch below, only absent
        // strings are actually replaced.
        var appletLastRoleId: Long? = 0L
        var brokerLoginProjectId: Long? = 0L
        var brokerLoginProjectName: String? = null
        var name: String? = null
        var personnelId: Long? = 0L
        var phone: String? = null
        var avatar: String? = null
        var phoneEncrypted: String? = null
        var projectCount: Int? = 0
        var token: String? = null
        var uniqueId: Long? = 0L
        // All bits start set, and bit n is cleared when the key at table index n is read, so the
        // low eleven bits record which keys were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is parsed again and its last value wins; clearing its bit a second
            // time changes nothing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys give -1 and are skipped together with their whole value, even
                    // if it is nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appletLastRoleId = this.longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("appletLastRoleId", "appletLastRoleId", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    brokerLoginProjectId = this.longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("brokerLoginProjectId",
                                    "brokerLoginProjectId", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    brokerLoginProjectName = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("brokerLoginProjectName",
                                    "brokerLoginProjectName", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    name = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    personnelId = this.longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("personnelId", "personnelId", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    phone = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phone", "phone", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    avatar = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    phoneEncrypted = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneEncrypted", "phoneEncrypted", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    projectCount = this.intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("projectCount", "projectCount", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    token = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("token", "token", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    uniqueId = this.longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
            }
        }
        reader.endObject()

        // All eleven fields were present in the JSON
        if (mask0 == -2048) {
            // Each local here came from a non-null parse, so none of the !! assertions can fail.
            return User(
                    appletLastRoleId!!,
                    brokerLoginProjectId!!,
                    brokerLoginProjectName!!,
                    name!!,
                    personnelId!!,
                    phone!!,
                    avatar!!,
                    phoneEncrypted!!,
                    projectCount!!,
                    token!!,
                    uniqueId!!
            )
        }

        // Absent properties get the same zero and empty-string values that User declares as
        // defaults.
        return User(
                appletLastRoleId ?: 0L,
                brokerLoginProjectId ?: 0L,
                brokerLoginProjectName ?: "",
                name ?: "",
                personnelId ?: 0L,
                phone ?: "",
                avatar ?: "",
                phoneEncrypted ?: "",
                projectCount ?: 0,
                token ?: "",
                uniqueId ?: 0L
        )
    }

    /**
     * Null is rejected; the message points callers who need null written to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in the table's order, so reading this
        // output back takes the all-present path.
        writer.beginObject()
        writer.name("appletLastRoleId")
        this.longAdapter.toJson(writer, value_.appletLastRoleId)
        writer.name("brokerLoginProjectId")
        this.longAdapter.toJson(writer, value_.brokerLoginProjectId)
        writer.name("brokerLoginProjectName")
        this.stringAdapter.toJson(writer, value_.brokerLoginProjectName)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("personnelId")
        this.longAdapter.toJson(writer, value_.personnelId)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value_.phone)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("phoneEncrypted")
        this.stringAdapter.toJson(writer, value_.phoneEncrypted)
        writer.name("projectCount")
        this.intAdapter.toJson(writer, value_.projectCount)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("uniqueId")
        this.longAdapter.toJson(writer, value_.uniqueId)
        writer.endObject()
    }
}
