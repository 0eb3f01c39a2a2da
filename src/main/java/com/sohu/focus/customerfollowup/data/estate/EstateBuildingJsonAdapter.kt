/*
 * Reads and writes EstateBuilding as a JSON object with six keys: children, id, name, rank,
 * regionId and type. The nested unit list and the scalar values go to adapters obtained from Moshi
 * at construction, and one Int adapter is shared by the three int fields. fromJson tracks which
 * keys appeared in a bit mask. With all six present it builds the object directly; with any
 * missing it passes the mask to the reflectively found defaults constructor, which fills in the
 * declared defaults. toJson always emits every key.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateBuildingJsonAdapter(moshi: Moshi) : JsonAdapter<EstateBuilding>() {
    /**
     * The index of each key here is the value selectName returns, and the when branches in
     * fromJson are numbered to match; unknown keys yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("children", "id", "name",
            "rank", "regionId", "type")

    private val listOfEstateUnitAdapter: JsonAdapter<List<EstateUnit>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EstateUnit::class.java),
                    emptySet(), "children")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * This one adapter is used for rank, regionId and type alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    /**
     * Looked up once on the first read that lacks a key, then reused; a race on the first read
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EstateBuilding>? = null

    override fun toString(): String {
        // 36 is the exact length: 21 prefix characters, 14 for the class name and the closing
        // parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("EstateBuilding").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EstateBuilding {
        var children: List<EstateUnit>? = null
        var id: Long? = 0L
        var name: String? = null
        var rank: Int? = 0
        var regionId: Int? = 0
        var type: Int? = 0
        // Starts with every bit set; each key read clears one bit, from 0x1 for children up to
        // 0x20 for type. A key read twice keeps its last value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    children = listOfEstateUnitAdapter.fromJson(reader)
                    // A JSON null for any field throws with the field name and path instead of
                    // falling back to the default.
                    if (children == null) {
                        throw Util.unexpectedNull("children", "children", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rank = intAdapter.fromJson(reader)
                    if (rank == null) {
                        throw Util.unexpectedNull("rank", "rank", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    regionId = intAdapter.fromJson(reader)
                    if (regionId == null) {
                        throw Util.unexpectedNull("regionId", "regionId", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 means all six low bits are cleared. Example: an object with only children, id
        // and name leaves 0xfffffff8, so rank, regionId and type each take EstateBuilding's
        // default of 0.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EstateBuilding(
                    children = children!!,
                    id = id!!,
                    name = name!!,
                    rank = rank!!,
                    regionId = regionId!!,
                    type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EstateBuilding> = this.constructorRef ?:
                    EstateBuilding::class.java.getDeclaredConstructor(List::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Missing object fields arrive here as null and missing ints as 0, and the set mask
            // bits make the constructor ignore those values.
            return localConstructor.newInstance(
                    children, id, name, rank, regionId, type,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Defaults are written like any other value, so the output of toJson always carries all six
     * keys and reads back through the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: EstateBuilding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        listOfEstateUnitAdapter.toJson(writer, value_.children)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("regionId")
        intAdapter.toJson(writer, value_.regionId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
