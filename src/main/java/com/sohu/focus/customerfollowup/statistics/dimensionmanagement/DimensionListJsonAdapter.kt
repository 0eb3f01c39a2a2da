/*
 * Converts DimensionList to and from JSON with Moshi, using one shared adapter for both list
 * fields. fromJson reads the object once, matches each key against the prepared options, and
 * records which keys appeared before it builds the data class. toJson always writes both fields in
 * a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DimensionListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DimensionList>() {
    /**
     * The order here sets the indices used in fromJson: "invalidList" is 0 and "validList" is 1,
     * and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invalidList",
        "validList")

    /**
     * Both fields have the type List<Dimension>?, so one adapter serves both. Moshi uses the
     * "invalidList" name only in its error messages.
     */
    private val nullableListOfDimensionAdapter: JsonAdapter<List<Dimension>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Dimension::class.java),
        emptySet(), "invalidList")

    override fun toString(): String = "GeneratedJsonAdapter(DimensionList)"

    override fun fromJson(reader: JsonReader): DimensionList {
        reader.beginObject()
        var invalidList: List<Dimension>? = null
        var validList: List<Dimension>? = null
        // Absent fields take the class defaults; fields present in the JSON keep their value, even null
        var invalidListSet = false
        var validListSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    invalidList = nullableListOfDimensionAdapter.fromJson(reader)
                    invalidListSet = true
                }
                1 -> {
                    validList = nullableListOfDimensionAdapter.fromJson(reader)
                    validListSet = true
                }
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra server
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"validList":null} gives validList = null and invalidList = an empty list.
        return DimensionList(
            invalidList = if (invalidListSet) invalidList else listOf(),
            validList = if (validListSet) validList else listOf()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DimensionList?) {
        // Writing a null DimensionList throws here, so callers must wrap the adapter with
        // nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invalidList")
        nullableListOfDimensionAdapter.toJson(writer, value_.invalidList)
        writer.name("validList")
        nullableListOfDimensionAdapter.toJson(writer, value_.validList)
        writer.endObject()
    }
}
