/*
 * Converts FollowClient objects to and from JSON for Moshi. fromJson walks the object's keys with
 * selectName against the options table, reads each value through one of four delegate adapters,
 * and clears one bit of mask0 per key it sees. The mask then chooses between the plain constructor
 * and a reflectively found default-argument constructor, which is cached in constructorRef. toJson
 * writes all fifteen keys back in the same order. Each name's position in options must match its
 * branch in fromJson and its bit in mask0.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowClientJsonAdapter(moshi: Moshi) : JsonAdapter<FollowClient>() {
    /**
     * Position in this list is the index selectName returns, so "hangOnUserRate" at index 4 lands
     * in branch 4 and clears bit 4; reordering names without moving the branches would route
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allUsers",
            "followedUserRate",
            "followedUsers",
            "hangOnCountRate",
            "hangOnUserRate",
            "hangOnUsers",
            "invalidCountRate",
            "invalidUserRate",
            "invalidUsers",
            "unFollowedUserRate",
            "unFollowedUsers",
            "unchangedCountRate",
            "validCountRate",
            "validUserRate",
            "validUsers")

    /**
     * Boxed Int type, so a JSON null comes back as null; fromJson accepts null this way for
     * allUsers and followedUsers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "allUsers")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "followedUserRate")

    /**
     * This adapter and intAdapter below are the non-null delegates: when one yields null for a
     * JSON null, fromJson throws through Util.unexpectedNull instead of storing the value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "hangOnUserRate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "hangOnUsers")

    @Volatile
    private var constructorRef: Constructor<FollowClient>? = null

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(FollowClient)": 21 characters for
     * the prefix and parenthesis, 12 for the name, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FollowClient").append(')')
    }

    /**
     * Throws the JsonDataException built by Util.unexpectedNull when a non-null field holds JSON
     * null; keys missing from the object are left to FollowClient's own defaults through the mask.
     */
    override fun fromJson(reader: JsonReader): FollowClient {
        var result: FollowClient? = null
        // Starts with all bits set; bit i is cleared when key i of options is read, even if a
        // nullable value was null, so an explicit null is passed through instead of being replaced
        // by a default.
        var mask0 = -1
        var _reader = reader
        _reader.beginObject()
        var allUsers: Int? = null
        var followedUserRate: String? = null
        var followedUsers: Int? = null
        var hangOnCountRate: String? = null
        var hangOnUserRate: String? = null
        // The 0 starting values are placeholders: when hangOnUsers is absent its bit stays set,
        // and the default-argument constructor ignores the 0 passed and uses the declared default.
        var hangOnUsers: Int? = 0
        var invalidCountRate: String? = null
        var invalidUserRate: String? = null
        var invalidUsers: Int? = 0
        var unFollowedUserRate: String? = null
        var unFollowedUsers: Int? = 0
        var unchangedCountRate: String? = null
        var validCountRate: String? = null
        var validUserRate: String? = null
        var validUsers: Int? = 0
        while (_reader.hasNext()) {
            // A duplicate key runs its branch again, so the last value wins; its bit is already
            // clear.
            when (_reader.selectName(options)) {
                0 -> {
                    allUsers = nullableIntAdapter.fromJson(_reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    followedUserRate = nullableStringAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    followedUsers = nullableIntAdapter.fromJson(_reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    hangOnCountRate = nullableStringAdapter.fromJson(_reader)

                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // A JSON null here throws instead of being stored, so on the all-present path
                    // the later cast to String cannot meet null.
                    val tempImpl = stringAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        hangOnUserRate = tempImpl
                    } else {
                        throw Util.unexpectedNull("hangOnUserRate", "hangOnUserRate", _reader)
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    val tempImpl = intAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        hangOnUsers = tempImpl
                    } else {
                        throw Util.unexpectedNull("hangOnUsers", "hangOnUsers", _reader)
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    val tempImpl = stringAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        invalidCountRate = tempImpl
                    } else {
                        throw Util.unexpectedNull("invalidCountRate", "invalidCountRate", _reader)
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    val tempImpl = stringAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        invalidUserRate = tempImpl
                    } else {
                        throw Util.unexpectedNull("invalidUserRate", "invalidUserRate", _reader)
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    val tempImpl = intAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        invalidUsers = tempImpl
                    } else {
                        throw Util.unexpectedNull("invalidUsers", "invalidUsers", _reader)
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    val tempImpl = stringAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        unFollowedUserRate = tempImpl
                    } else {
                        throw Util.unexpectedNull("unFollowedUserRate",
                                "unFollowedUserRate", _reader)
                    }
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    val tempImpl = intAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        unFollowedUsers = tempImpl
                    } else {
                        throw Util.unexpectedNull("unFollowedUsers", "unFollowedUsers", _reader)
                    }
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    unchangedCountRate = nullableStringAdapter.fromJson(_reader)

                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    validCountRate = nullableStringAdapter.fromJson(_reader)

                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    val tempImpl = stringAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        validUserRate = tempImpl
                    } else {
                        throw Util.unexpectedNull("validUserRate", "validUserRate", _reader)
                    }
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    val tempImpl = intAdapter.fromJson(_reader)
                    if (tempImpl != null) {
                        validUsers = tempImpl
                    } else {
                        throw Util.unexpectedNull("validUsers", "validUsers", _reader)
                    }
                    mask0 = mask0 and (1 shl 14).inv()
                }
                -1 -> {
                    // Unknown names give -1; the name and its whole value, nested or not, are
                    // skipped so the loop stays aligned on the next key.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // All 15 properties were present: no defaults needed
        if (mask0 == 0xffff8000.toInt()) {
            result = FollowClient(allUsers = allUsers,
                    followedUserRate = followedUserRate,
                    followedUsers = followedUsers,
                    hangOnCountRate = hangOnCountRate,
                    hangOnUserRate = hangOnUserRate as String,
                    hangOnUsers = hangOnUsers as Int,
                    invalidCountRate = invalidCountRate as String,
                    invalidUserRate = invalidUserRate as String,
                    invalidUsers = invalidUsers as Int,
                    unFollowedUserRate = unFollowedUserRate as String,
                    unFollowedUsers = unFollowedUsers as Int,
                    unchangedCountRate = unchangedCountRate,
                    validCountRate = validCountRate,
                    validUserRate = validUserRate as String,
                    validUsers = validUsers as Int)
        } else {
            // Kotlin's synthetic default-argument constructor takes the 15 parameters, then an int
            // bit mask, then a DefaultConstructorMarker; these types must follow FollowClient's
            // declared parameter order, with primitive int for the non-null Int fields.
            val localConstructor: Constructor<FollowClient> = this.constructorRef
                    ?: FollowClient::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in mask0 tells the constructor to compute that parameter's default and
            // ignore the value passed; the trailing null fills the marker slot.
            return localConstructor.newInstance(allUsers,
                    followedUserRate,
                    followedUsers,
                    hangOnCountRate,
                    hangOnUserRate,
                    hangOnUsers,
                    invalidCountRate,
                    invalidUserRate,
                    invalidUsers,
                    unFollowedUserRate,
                    unFollowedUsers,
                    unchangedCountRate,
                    validCountRate,
                    validUserRate,
                    validUsers,
                    mask0, null)
        }
        return result
    }

    /**
     * Writes every key in options order; nullable fields go through the nullable delegates, and
     * the writer's serializeNulls setting decides whether their null values appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: FollowClient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allUsers")
        nullableIntAdapter.toJson(writer, value_.allUsers)
        writer.name("followedUserRate")
        nullableStringAdapter.toJson(writer, value_.followedUserRate)
        writer.name("followedUsers")
        nullableIntAdapter.toJson(writer, value_.followedUsers)
        writer.name("hangOnCountRate")
        nullableStringAdapter.toJson(writer, value_.hangOnCountRate)
        writer.name("hangOnUserRate")
        stringAdapter.toJson(writer, value_.hangOnUserRate)
        writer.name("hangOnUsers")
        intAdapter.toJson(writer, value_.hangOnUsers)
        writer.name("invalidCountRate")
        stringAdapter.toJson(writer, value_.invalidCountRate)
        writer.name("invalidUserRate")
        stringAdapter.toJson(writer, value_.invalidUserRate)
        writer.name("invalidUsers")
        intAdapter.toJson(writer, value_.invalidUsers)
        writer.name("unFollowedUserRate")
        stringAdapter.toJson(writer, value_.unFollowedUserRate)
        writer.name("unFollowedUsers")
        intAdapter.toJson(writer, value_.unFollowedUsers)
        writer.name("unchangedCountRate")
        nullableStringAdapter.toJson(writer, value_.unchangedCountRate)
        writer.name("validCountRate")
        nullableStringAdapter.toJson(writer, value_.validCountRate)
        writer.name("validUserRate")
        stringAdapter.toJson(writer, value_.validUserRate)
        writer.name("validUsers")
        intAdapter.toJson(writer, value_.validUsers)
        writer.endObject()
    }
}
