/*
 * Converts FollowTimes objects to and from JSON objects with nine keys: five integer counts and
 * four rate strings. fromJson reads the object in one pass. It reads each known key through one of
 * two shared adapters (Int or String) and clears that key's bit in a mask. If every key was
 * present, it calls the FollowTimes constructor directly. Otherwise it passes the mask to Kotlin's
 * defaults constructor, which is looked up by reflection once and cached in constructorRef. toJson
 * writes all nine keys in the same order as options.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowTimesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowTimes>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches and mask bits in fromJson: count is index 0 and bit 1, and
     * validCountRate is index 8 and bit 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "hangOnCount",
            "hangOnCountRate", "invalidCount", "invalidCountRate", "unchangedCount",
            "unchangedCountRate", "validCount", "validCountRate")

    /**
     * Shared by all five integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    /**
     * Shared by all four rate fields, which are read and written as JSON strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "hangOnCountRate")

    @Volatile
    private var constructorRef: Constructor<FollowTimes>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FollowTimes").append(')')
    }

    /**
     * Reads one JSON object. A key that is present with a null value throws through
     * Util.unexpectedNull. A missing key leaves its mask bit set, so FollowTimes' declared default
     * is used for it instead.
     */
    override fun fromJson(reader: JsonReader): FollowTimes {
        var count: Int? = 0
        var hangOnCount: Int? = 0
        var hangOnCountRate: String? = null
        var invalidCount: Int? = 0
        var invalidCountRate: String? = null
        var unchangedCount: Int? = 0
        var unchangedCountRate: String? = null
        var validCount: Int? = 0
        var validCountRate: String? = null
        // Starts with all 32 bits set. Bit i (value 1 shl i) is cleared once the key at index i in
        // options has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options. Both the name and its whole value, including
            // nested objects or arrays, are skipped, so extra keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    // Clearing bit 0 records that count came from the JSON and must not take its
                    // default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hangOnCount = intAdapter.fromJson(reader)
                    if (hangOnCount == null) {
                        throw Util.unexpectedNull("hangOnCount", "hangOnCount", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    hangOnCountRate = stringAdapter.fromJson(reader)
                    if (hangOnCountRate == null) {
                        throw Util.unexpectedNull("hangOnCountRate", "hangOnCountRate", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    invalidCount = intAdapter.fromJson(reader)
                    if (invalidCount == null) {
                        throw Util.unexpectedNull("invalidCount", "invalidCount", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    invalidCountRate = stringAdapter.fromJson(reader)
                    if (invalidCountRate == null) {
                        throw Util.unexpectedNull("invalidCountRate", "invalidCountRate", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    unchangedCount = intAdapter.fromJson(reader)
                    if (unchangedCount == null) {
                        throw Util.unexpectedNull("unchangedCount", "unchangedCount", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    unchangedCountRate = stringAdapter.fromJson(reader)
                    if (unchangedCountRate == null) {
                        throw Util.unexpectedNull("unchangedCountRate", "unchangedCountRate", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    validCount = intAdapter.fromJson(reader)
                    if (validCount == null) {
                        throw Util.unexpectedNull("validCount", "validCount", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    validCountRate = stringAdapter.fromJson(reader)
                    if (validCountRate == null) {
                        throw Util.unexpectedNull("validCountRate", "validCountRate", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has only the low nine bits clear, meaning every key was read. The !! checks
        // cannot fail here because each branch already rejected null. If only count was missing,
        // mask0 is 0xfffffe01 and the else branch runs.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FollowTimes(
                    count!!,
                    hangOnCount!!,
                    hangOnCountRate!!,
                    invalidCount!!,
                    invalidCountRate!!,
                    unchangedCount!!,
                    unchangedCountRate!!,
                    validCount!!,
                    validCountRate!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (which includes the
            // DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FollowTimes> = this.constructorRef ?:
                    FollowTimes::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the constructor found above. The listed parameter types must
                        // match FollowTimes' nine constructor parameters followed by one Int mask
                        // and the marker class, or getDeclaredConstructor throws
                        // NoSuchMethodException.
                        this.constructorRef = it }
            // Arguments are the nine fields in constructor order, then mask0, then null for the
            // DefaultConstructorMarker. For each parameter whose bit in mask0 is still set, the
            // defaults constructor uses the declared default and ignores the value passed.
            return localConstructor.newInstance(
                    count,
                    hangOnCount,
                    hangOnCountRate,
                    invalidCount,
                    invalidCountRate,
                    unchangedCount,
                    unchangedCountRate,
                    validCount,
                    validCountRate,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null. Every property is written, none
     * is skipped, in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: FollowTimes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)

        writer.name("hangOnCount")
        intAdapter.toJson(writer, value_.hangOnCount)

        writer.name("hangOnCountRate")
        stringAdapter.toJson(writer, value_.hangOnCountRate)

        writer.name("invalidCount")
        intAdapter.toJson(writer, value_.invalidCount)

        writer.name("invalidCountRate")
        stringAdapter.toJson(writer, value_.invalidCountRate)

        writer.name("unchangedCount")
        intAdapter.toJson(writer, value_.unchangedCount)

        writer.name("unchangedCountRate")
        stringAdapter.toJson(writer, value_.unchangedCountRate)

        writer.name("validCount")
        intAdapter.toJson(writer, value_.validCount)

        writer.name("validCountRate")
        stringAdapter.toJson(writer, value_.validCountRate)

        writer.endObject()
    }
}
