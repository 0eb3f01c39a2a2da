/*
 * Converts HSPieData to and from a JSON object with the keys data, total and name. fromJson
 * records in a bit mask which keys appeared. If all three were present, it calls the constructor
 * directly. Otherwise it calls Kotlin's defaults constructor, found by reflection once and kept in
 * constructorRef, so missing keys take HSPieData's defaults. toJson writes all three keys in
 * options order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HSPieDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HSPieData>() {
    /**
     * Index order here (data 0, total 1, name 2) matches the when branches and mask bits 1, 2 and
     * 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "name")

    private val nullableListOfPieAdapter: JsonAdapter<List<Pie>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Pie::class.java),
            emptySet(), "data")

    /**
     * Reads any JSON value into plain maps, lists, strings, booleans or numbers. Moshi reads
     * numbers as Double here, so {"total": 5} yields 5.0, while a missing total keeps the Int
     * default 0.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<HSPieData>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("HSPieData").append(')')
    }

    /**
     * An explicit null for total or name throws through Util.unexpectedNull. Unknown keys are
     * skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): HSPieData {
        var data: List<Pie>? = null
        var total: Any? = null
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here. An explicit "data": null is accepted and still
                    // clears the bit, so data ends up null rather than the default empty list.
                    data = nullableListOfPieAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = anyAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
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
            }
        }
        reader.endObject()
        // 0xfffffff8 has only the low three bits clear, meaning all keys were read. For example,
        // {"name":"a"} leaves mask0 at 0xfffffffb, so the else branch runs and data and total take
        // listOf() and 0.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HSPieData(
                    data,
                    total!!,
                    name!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (which includes the
            // DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HSPieData> = this.constructorRef ?:
                    HSPieData::class.java.getDeclaredConstructor(List::class.java, Any::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order follows the reflected signature: the three fields, then mask0, then
            // null for the marker parameter.
            return localConstructor.newInstance(
                    data,
                    total,
                    name,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null HSPieData throws rather than being written. Otherwise all three keys are written in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value_: HSPieData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfPieAdapter.toJson(writer, value_.data)

        writer.name("total")
        anyAdapter.toJson(writer, value_.total)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }
}
