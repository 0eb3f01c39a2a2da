/*
 * Reads and writes Search as a flat JSON object of six string members through Moshi. fromJson
 * collects the members in one pass and marks each one it sees in a bit mask. It builds Search
 * directly when all six are present, and otherwise through a defaults constructor that it looks up
 * once and caches. toJson writes all six members in a fixed order.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Search 的 JSON 适配器
 */
class SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Search>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of(
        "fieldId", "fieldName", "keyword", "max", "min", "type"
    )
    /**
     * One String adapter serves all six members, and it yields null for a JSON null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fieldId")

    /**
     * Filled the first time a member is missing; concurrent first calls may each look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Search>? = null

    override fun fromJson(reader: JsonReader): Search {
        var fieldId: String? = null
        var fieldName: String? = null
        var keyword: String? = null
        var max: String? = null
        var min: String? = null
        var type: String? = null
        // Starts with every bit set, and reading a member clears its bit, from bit 0 for fieldId
        // up to bit 5 for type. A repeated member overwrites the earlier value and leaves the mask
        // as it was.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any member throws JsonDataException naming that member.
                    fieldId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldId", "fieldId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fieldName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fieldName", "fieldName", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    keyword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    max = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("max", "max", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    min = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("min", "min", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown names and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 5 of -1 leaves -64, so this branch runs only when all six members
        // were read. If only type is absent, the mask is -32 and the else branch runs.
        if (mask == -64) {
            return Search(
                fieldId = fieldId as String, fieldName = fieldName as String, keyword = keyword as String,
                max = max as String, min = min as String, type = type as String
            )
        } else {
            // Some fields are missing: use the synthetic defaults constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Search::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Bits still set in the mask tell the constructor which parameters take their declared
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(
                fieldId, fieldName, keyword, max, min, type, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Search?) {
        // A null value is refused here; callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("fieldId")
            stringAdapter.toJson(writer, value_.fieldId)
            writer.name("fieldName")
            stringAdapter.toJson(writer, value_.fieldName)
            writer.name("keyword")
            stringAdapter.toJson(writer, value_.keyword)
            writer.name("max")
            stringAdapter.toJson(writer, value_.max)
            writer.name("min")
            stringAdapter.toJson(writer, value_.min)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.endObject()
            return
        }
    }

    override fun toString(): String {
        // The capacity of 28 is the exact length of the finished text.
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Search").append(')')
        return sb.toString()
    }
}
