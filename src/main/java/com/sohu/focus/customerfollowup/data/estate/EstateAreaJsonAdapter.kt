/*
 * Converts EstateArea objects to and from JSON objects with the keys children, id, name and rank.
 * Each value is handed to an adapter taken from the Moshi instance when this adapter is built.
 * fromJson accepts the keys in any order and records in a bit mask which ones it saw. If all four
 * were present it calls the plain constructor; otherwise it calls Kotlin's defaults constructor,
 * found by reflection on first need and then cached. toJson writes all four keys every time.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateAreaJsonAdapter(moshi: Moshi) : JsonAdapter<EstateArea>() {
    /**
     * selectName returns the position of a key in this list, or -1 for any other key, so this
     * order must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("children", "id", "name", "rank")

    private val listOfEstateBuildingAdapter: JsonAdapter<List<EstateBuilding>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EstateBuilding::class.java),
                    emptySet(), "children")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rank")

    /**
     * Stays null until a fromJson call meets a missing key; concurrent first calls may each look
     * it up, and each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EstateArea>? = null

    override fun toString(): String {
        // A capacity of 32 fits the result exactly: 21 characters of prefix, 10 for the class name
        // and 1 for the closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("EstateArea").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EstateArea {
        var children: List<EstateBuilding>? = null
        // Primitive locals start at 0 so that some value can go to the defaults constructor when
        // the key is absent; object locals stay null in that case, and the constructor replaces
        // them with defaults.
        var id: Long? = 0L
        var name: String? = null
        var rank: Int? = 0
        // All bits start set, and reading a key clears its bit (children 0x1, id 0x2, name 0x4,
        // rank 0x8). Any bits still set tell the defaults constructor which parameters to default.
        // A repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    children = listOfEstateBuildingAdapter.fromJson(reader)
                    // An explicit JSON null is rejected instead of defaulted, with an exception
                    // that names the field and the reader's path.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only id and name gives -1 & ~0x2 & ~0x4 = 0xfffffff9, so this
        // test fails and children and rank come from their declared defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EstateArea(
                    children = children!!,
                    id = id!!,
                    name = name!!,
                    rank = rank!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EstateArea> = this.constructorRef ?:
                    EstateArea::class.java.getDeclaredConstructor(List::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments follow the parameter list looked up above: the four fields, the mask
            // as the extra int, and a null marker.
            return localConstructor.newInstance(
                    children, id, name, rank,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EstateArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        listOfEstateBuildingAdapter.toJson(writer, value_.children)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }
}
