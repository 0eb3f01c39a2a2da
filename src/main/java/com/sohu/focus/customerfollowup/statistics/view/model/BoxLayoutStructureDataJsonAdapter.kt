/*
 * Converts BoxLayoutStructureData to and from a JSON object with the keys id, an array of longs,
 * and name. Reading begins from the defaults, an empty list and an empty string, and replaces a
 * field only when its key is present. For example, {"id":[3,4],"rank":1} gives id [3,4] and name
 * "", with rank skipped. Writing always emits both keys.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi adapter for BoxLayoutStructureData; a missing key keeps its default, a JSON null is an
 * error.
 */
class BoxLayoutStructureDataJsonAdapter(moshi: Moshi) : JsonAdapter<BoxLayoutStructureData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The element type is the boxed java.lang.Long because a list holds objects; the parameterized
     * type makes Moshi read and write each array element as a long.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, java.lang.Long::class.java), emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(BoxLayoutStructureData)"

    override fun fromJson(reader: JsonReader): BoxLayoutStructureData {
        var value = BoxLayoutStructureData()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the whole array throws; a missing id key keeps the empty list.
                0 -> value = value.copy(id = listOfLongAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader))
                1 -> value = value.copy(name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader))
                else -> {
                    // Unknown keys are skipped name first, then value, since selectName left the
                    // name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: BoxLayoutStructureData?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        listOfLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
