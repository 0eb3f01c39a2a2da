/*
 * Converts BrokerAuth to and from a JSON object with eight named properties, using Moshi adapters
 * for each value type. fromJson accepts the names in any order and skips unknown ones. It records
 * which properties appeared in a bit mask. It then calls the plain constructor when all eight
 * appeared; otherwise it calls the Kotlin defaults constructor so absent ones take their declared
 * defaults. toJson writes all eight properties in a fixed order, and the only mutable state is the
 * cached reflective constructor.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerAuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerAuth>() {
    /**
     * Looked up on the first read that lacks some property and reused afterwards. It is volatile
     * so other threads see the cached value; if two threads race, each looks up the same
     * constructor and either write is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerAuth>? = null

    /**
     * selectName returns the position of a matched name in this list. The order here therefore
     * fixes the branch numbers 0 to 7 in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("all", "authBrokerIds",
        "authTeamIds", "none", "part", "allowUpdateStyle", "estateStatusStyle",
        "estateStyle2ShowLock")

    /**
     * One adapter serves all four Boolean properties, since they share a type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "all")

    /**
     * One adapter serves both id lists. Its result is assigned with no null check, so an explicit
     * JSON null for either list is kept as null rather than rejected.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "authBrokerIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "estateStatusStyle")

    private val showLockDataAdapter: JsonAdapter<ShowLockData> =
        moshi.adapter(ShowLockData::class.java, emptySet(), "estateStyle2ShowLock")

    override fun fromJson(reader: JsonReader): BrokerAuth {
        // These starting values are placeholders. When a property is absent, its mask bit stays
        // set and the defaults constructor uses the declared default instead of the placeholder.
        var all: Boolean? = false
        var authBrokerIds: List<Long>? = null
        var authTeamIds: List<Long>? = null
        var none: Boolean? = false
        var part: Boolean? = false
        var allowUpdateStyle: Boolean? = false
        var estateStatusStyle: Int? = 0
        var estateStyle2ShowLock: ShowLockData? = null

        // Starts with every bit set, and branch n clears bit n (0x0001 for "all" through 0x0080
        // for "estateStyle2ShowLock"). Example: a body holding only "all" and "none" ends at -1
        // and ~0x01 and ~0x08 = -10.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    all = booleanAdapter.fromJson(reader)
                    // A property that is present but null fails at once, with the property name
                    // and reader path, instead of falling back to its default.
                    if (all == null) {
                        throw Util.unexpectedNull("all", "all", reader)
                    }
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    authBrokerIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    authTeamIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    none = booleanAdapter.fromJson(reader)
                    if (none == null) {
                        throw Util.unexpectedNull("none", "none", reader)
                    }
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    part = booleanAdapter.fromJson(reader)
                    if (part == null) {
                        throw Util.unexpectedNull("part", "part", reader)
                    }
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    allowUpdateStyle = booleanAdapter.fromJson(reader)
                    if (allowUpdateStyle == null) {
                        throw Util.unexpectedNull("allowUpdateStyle", "allowUpdateStyle", reader)
                    }
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    estateStatusStyle = intAdapter.fromJson(reader)
                    if (estateStatusStyle == null) {
                        throw Util.unexpectedNull("estateStatusStyle", "estateStatusStyle", reader)
                    }
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> {
                    // Unlike the two lists, a null ShowLockData is rejected, even though the local
                    // variable is declared nullable.
                    estateStyle2ShowLock = showLockDataAdapter.fromJson(reader)
                    if (estateStyle2ShowLock == null) {
                        throw Util.unexpectedNull("estateStyle2ShowLock", "estateStyle2ShowLock",
                            reader)
                    }
                    mask0 = mask0 and 0x0080.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every property was read. Every
        // placeholder has then been replaced, so the non-null assertions below cannot fail.
        if (mask0 == -256) {
            // All parameters present - call the primary constructor.
            return BrokerAuth(
                all = all!!,
                authBrokerIds = authBrokerIds,
                authTeamIds = authTeamIds,
                none = none!!,
                part = part!!,
                allowUpdateStyle = allowUpdateStyle!!,
                estateStatusStyle = estateStatusStyle!!,
                estateStyle2ShowLock = estateStyle2ShowLock!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BrokerAuth> =
                this.constructorRef ?: BrokerAuth::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    ShowLockData::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed as the defaults bit argument, and each still-set low bit makes
            // the constructor use that parameter's declared default. In the -10 example, every
            // property except "all" and "none" takes its default.
            return localConstructor.newInstance(
                all,
                authBrokerIds,
                authTeamIds,
                none,
                part,
                allowUpdateStyle,
                estateStatusStyle,
                estateStyle2ShowLock,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all eight names in declaration order whatever their values. A null BrokerAuth is
     * rejected, so callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BrokerAuth?) {
        if (value_ == null) {
            throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all")
        booleanAdapter.toJson(writer, value_.all)
        writer.name("authBrokerIds")
        nullableListOfLongAdapter.toJson(writer, value_.authBrokerIds)
        writer.name("authTeamIds")
        nullableListOfLongAdapter.toJson(writer, value_.authTeamIds)
        writer.name("none")
        booleanAdapter.toJson(writer, value_.none)
        writer.name("part")
        booleanAdapter.toJson(writer, value_.part)
        writer.name("allowUpdateStyle")
        booleanAdapter.toJson(writer, value_.allowUpdateStyle)
        writer.name("estateStatusStyle")
        intAdapter.toJson(writer, value_.estateStatusStyle)
        writer.name("estateStyle2ShowLock")
        showLockDataAdapter.toJson(writer, value_.estateStyle2ShowLock)
        writer.endObject()
    }

    /**
     * The capacity 32 equals the final text length: a 21-character prefix, 10 characters of class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BrokerAuth").append(')')
    }
}
