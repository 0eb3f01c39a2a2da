/*
 * Converts IndicatorRankListData to and from JSON objects with Moshi. fromJson matches each key
 * against the fixed options list, reads the value through a typed delegate adapter, and clears one
 * bit in mask0 for each defaulted field it sees. The mask then picks between a direct constructor
 * call and Kotlin's synthetic defaults constructor, which is looked up by reflection once and
 * cached in constructorRef. toJson writes all nine keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class IndicatorRankListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorRankListData>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brokerId",
        "count", "countRe", "indexType", "name", "rank", "rankRe", "teamId",
        "teamName")

    /**
     * This one Int? adapter is shared by brokerId, count, indexType and rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "brokerId")

    /**
     * Non-null delegate for countRe and rankRe; a JSON null read through it comes back null, and
     * fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "countRe")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "teamId")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<IndicatorRankListData>? = null

    /**
     * 43 is the exact length of the built text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("IndicatorRankListData").append(')')
    }

    override fun fromJson(reader: JsonReader): IndicatorRankListData {
        var brokerId: Int? = null
        var count: Int? = null
        var countRe: String? = null
        var indexType: Int? = null
        var name: String? = null
        var rank: Int? = null
        var rankRe: String? = null
        var teamId: Long? = null
        var teamName: String? = null
        // Bit i stands for constructor parameter i, and a set bit means "use the default", so
        // starting at -1 asks for every default until keys are seen.
        var mask0 = -1
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brokerId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit null fails the parse here rather than falling back to the
                    // default.
                    countRe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countRe",
                            "countRe", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    indexType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    // rank has no default in the data class, so bit 5 (0x20) is never cleared, and
                    // an absent rank stays null.
                    rank = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    rankRe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankRe",
                            "rankRe", reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    teamName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
            }
        }
        reader.endObject()
        // -480 is -1 with bits 0–4 and 6–8 cleared (479 = 0x1DF), so this path runs only when all
        // eight defaulted keys were present; the non-null assertions below hold because the string
        // branches throw on null.
        return if (mask0 == -480) {
            IndicatorRankListData(
                brokerId = brokerId,
                count = count,
                countRe = countRe!!,
                indexType = indexType,
                name = name,
                rank = rank,
                rankRe = rankRe!!,
                teamId = teamId,
                teamName = teamName
            )
        } else {
            // Example: {"rank":3,"name":"A"} leaves mask0 at -17, so this path runs and the
            // constructor gives brokerId, count, indexType and teamId -1, the two text fields "",
            // and teamName "-".
            val localConstructor: Constructor<IndicatorRankListData> = this.constructorRef ?:
                IndicatorRankListData::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask tells the defaults constructor which arguments to replace, and
            // null fills the marker parameter; nulls passed for countRe or rankRe are replaced
            // because their bits are still set.
            localConstructor.newInstance(
                brokerId,
                count,
                countRe,
                indexType,
                name,
                rank,
                rankRe,
                teamId,
                teamName,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; wrapping this adapter with nullSafe() makes it accept null.
     */
    override fun toJson(writer: JsonWriter, value_: IndicatorRankListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brokerId")
        // Null fields go through the nullable delegates, and whether they appear as JSON null
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.brokerId)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("countRe")
        stringAdapter.toJson(writer, value_.countRe)
        writer.name("indexType")
        nullableIntAdapter.toJson(writer, value_.indexType)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("rankRe")
        stringAdapter.toJson(writer, value_.rankRe)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, value_.teamName)
        writer.endObject()
    }
}
