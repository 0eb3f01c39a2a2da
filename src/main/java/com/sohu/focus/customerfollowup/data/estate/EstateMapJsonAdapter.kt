/*
 * Reads and writes EstateMap as a JSON object whose only used key is unitStructureList. Its
 * elements go through the Moshi adapter for a List of UnitStructure. Unknown keys are skipped, and
 * the key may be absent but not null.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EstateMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateMap>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unitStructureList")

    /**
     * Built from a parameterised type, so each list element is read and written with the
     * UnitStructure adapter.
     */
    private val listOfUnitStructureAdapter: JsonAdapter<List<UnitStructure>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UnitStructure::class.java),
        emptySet(),
        "unitStructureList"
    )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("EstateMap").append(')')
    }

    override fun fromJson(reader: JsonReader): EstateMap {
        var unitStructureList: List<UnitStructure>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws, unlike a missing key; a repeated key keeps the last
                // list.
                0 -> unitStructureList = listOfUnitStructureAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unitStructureList", "unitStructureList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing list takes the declared default, an empty list.
        return if (unitStructureList == null) EstateMap() else EstateMap(unitStructureList)
    }

    override fun toJson(writer: JsonWriter, value_: EstateMap?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unitStructureList")
        // The key is written for every value, so an empty list comes out as [].
        listOfUnitStructureAdapter.toJson(writer, value_.unitStructureList)
        writer.endObject()
    }
}
