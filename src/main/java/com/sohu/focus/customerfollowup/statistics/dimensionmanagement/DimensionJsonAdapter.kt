/*
 * Reads and writes Dimension as a JSON object with nine keys. fromJson decodes each known key
 * through one of four shared adapters, clears one mask bit for each key it reads, and skips
 * unknown keys. When all nine keys were seen it calls the primary constructor; otherwise it calls
 * the Kotlin defaults constructor with the mask, so missing fields take their declared defaults.
 * tagSourceRank and fixSourceRank accept JSON null while the other fields reject it, and toJson
 * writes all nine keys in the same order as the options list.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DimensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dimension>() {
    /**
     * Indices 0 to 8 here match the when branches and bits 0 to 8 of mask in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dimensionId", "id", "isTagGroup",
            "multiStatus", "name", "rank", "status", "tagSourceRank", "fixSourceRank")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "dimensionId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isTagGroup")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * A boxed Int adapter, so null is a legal value for the two source-rank fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "tagSourceRank")

    /**
     * Caches the reflective constructor lookup, the same way DimensionDataJsonAdapter does.
     */
    @Volatile
    private var constructorRef: Constructor<Dimension>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Dimension").append(')')
    }

    override fun fromJson(reader: JsonReader): Dimension {
        var dimensionId: Int? = 0
        var id: Int? = 0
        var isTagGroup: Boolean? = false
        var multiStatus: Int? = 0
        // name starts as null because String has no zero value; if its key is missing the defaults
        // constructor supplies the value, and the `name as String` cast is reached only when every
        // key was read.
        var name: String? = null
        var rank: Int? = 0
        var status: Int? = 0
        var tagSourceRank: Int? = null
        var fixSourceRank: Int? = null
        // Bit n is cleared when the key at options index n is read, so reading all nine keys
        // leaves 0xfffffe00; with only status (bit 6) missing, the result is 0xfffffe40.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dimensionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dimensionId", "dimensionId", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    isTagGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTagGroup", "isTagGroup", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    multiStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "multiStatus", "multiStatus", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank",
                            reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // There is no null check here: a JSON null is stored, still counts as present
                    // and clears bit 7.
                    tagSourceRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    fixSourceRank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped, so the reader stays lined up on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffe00.toInt()) {
            // All parameters present, invoke the constructor.
            return Dimension(
                    dimensionId!!,
                    id!!,
                    isTagGroup!!,
                    multiStatus!!,
                    name as String,
                    rank!!,
                    status!!,
                    tagSourceRank,
                    fixSourceRank
            )
        } else {
            // This parameter list must match Dimension's constructor: the nine field types, then
            // the Int mask and the marker, with boxed Int for the two nullable ranks.
            @Suppress("UNCHECKED_CAST")
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<Dimension> = this.constructorRef ?:
                Dimension::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Missing fields are passed as their placeholders, and the constructor replaces them
            // with defaults wherever a mask bit is still set; the final null fills the marker
            // slot.
            return localConstructor.newInstance(
                    dimensionId,
                    id,
                    isTagGroup,
                    multiStatus,
                    name,
                    rank,
                    status,
                    tagSourceRank,
                    fixSourceRank,
                    mask,

                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Dimension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are emitted in options order; the null ranks go through
        // nullableIntAdapter, so how they appear depends on how the writer handles nulls.
        writer.beginObject()
        writer.name("dimensionId")
        intAdapter.toJson(writer, value_.dimensionId)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("isTagGroup")
        booleanAdapter.toJson(writer, value_.isTagGroup)
        writer.name("multiStatus")
        intAdapter.toJson(writer, value_.multiStatus)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("tagSourceRank")
        nullableIntAdapter.toJson(writer, value_.tagSourceRank)
        writer.name("fixSourceRank")
        nullableIntAdapter.toJson(writer, value_.fixSourceRank)
        writer.endObject()
    }
}
