/*
 * Reads and writes BoxLocationData as a JSON object with the keys children, id, name and rank,
 * passing each value to an adapter taken from the Moshi instance. fromJson records the keys it saw
 * in a bitmask. If all four keys appeared, it builds the object directly; otherwise it uses a
 * cached reflective constructor that fills the missing fields with the class's defaults. toJson
 * always writes all four keys.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoxLocationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoxLocationData>() {

    /**
     * selectName returns the index in this list (children 0, id 1, name 2, rank 3), and both the
     * when branches and the mask bits depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("children", "id", "name", "rank")

    private val listOfChildrenAdapter: JsonAdapter<List<Children>> = moshi.adapter(Types.newParameterizedType(List::class.java, Children::class.java), setOf(), "children")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BoxLocationData").append(')')
    }

    /**
     * The constructor is looked up on the first partial read and then reused. Volatile makes the
     * cached value visible across threads, and a race can only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<BoxLocationData>? = null

    override fun fromJson(reader: JsonReader): BoxLocationData {
        // Starts with all bits set, and each key read clears its own bit (children 1, id 2, name
        // 4, rank 8), so any low bit still set marks a field to default.
        var mask0 = -1
        reader.beginObject()
        var children: List<Children>? = null
        var id: Int? = 0
        var name: String? = null
        var rank: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull instead of being stored. A
                    // repeated key overwrites the earlier value and clears the same bit again.
                    children = listOfChildrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields present: use the primary constructor, otherwise the defaults-aware one.
        if (mask0 == 0xfffffff0.toInt()) {
            // Reaching here means all four bits were cleared, so none of the non-null assertions
            // can fail.
            return BoxLocationData(children!!, id!!, name!!, rank!!)
        } else {
            // Example: with only id and name present, mask0 ends as 0xFFFFFFF9, and bits 1 and 8
            // tell the constructor to default children and rank. The trailing null fills the
            // marker parameter.
            val localConstructor: Constructor<BoxLocationData> = this.constructorRef ?:
                BoxLocationData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(children, id, name, rank, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoxLocationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        listOfChildrenAdapter.toJson(writer, value_.children)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.endObject()
    }
}
