/*
 * Converts UnitStructure objects to and from JSON with Moshi, matching five keys and handing each
 * value to a type-specific adapter. fromJson records in a bitmask which keys appeared. With all
 * five present it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, found once by reflection and cached, so missing properties take
 * their declared defaults. toJson writes the five keys in the same order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnitStructureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnitStructure>() {

    /**
     * Indices 0 to 4 returned by selectName map to bits 1, 2, 4, 8 and 16 of the mask in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "floorStructureList",
        "id",
        "name",
        "rank",
        "type"
    )

    private val nullableListOfFloorStructureAdapter: JsonAdapter<List<FloorStructure>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FloorStructure::class.java),
            emptySet(),
            "floorStructureList"
        )

    /**
     * Shared by id and rank; it yields null for a JSON null, which fromJson turns into an
     * unexpected-null error.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<UnitStructure>? = null

    override fun toString(): String {
        // 35 = 21 characters for GeneratedJsonAdapter( plus 13 for UnitStructure plus 1 for the
        // closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("UnitStructure").append(')')
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): UnitStructure {
        var floorStructureList: List<FloorStructure>? = null
        // The 0 starting values for id and rank are placeholders only: if the key is absent its
        // mask bit stays set, and the constructor substitutes the default -1.
        var id: Int? = 0
        var name: String? = null
        var rank: Int? = 0
        var type: Int? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null list is kept as null; only an absent key yields the
                    // default empty list.
                    floorStructureList = nullableListOfFloorStructureAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    rank = intAdapter.fromJson(reader)
                    if (rank == null) {
                        throw Util.unexpectedNull("rank", "rank", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // An explicit JSON null for type stores null and clears its bit, so the result
                    // is null rather than the default -1.
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared. Example: {"id":5,"name":"A"} clears bits 2 and
        // 4, giving -7, so the default constructor supplies emptyList(), rank -1 and type -1.
        if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            return UnitStructure(
                floorStructureList = floorStructureList,
                id = id!!,
                name = name!!,
                rank = rank!!,
                type = type
            )
        } else {
            // Primitive int parameters for id and rank and a boxed Integer for the nullable type,
            // followed by the mask int and the marker that select the synthetic default-argument
            // constructor.
            val localConstructor = this.constructorRef ?: UnitStructure::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                floorStructureList,
                id,
                name,
                rank,
                type,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UnitStructure?
    ) {
        // Null values are rejected; wrap this adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("floorStructureList")
        nullableListOfFloorStructureAdapter.toJson(writer, value_.floorStructureList)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
