/*
 * Converts Data to and from a JSON object with the keys name, showValue and value. fromJson
 * records in a bitmask which keys it met. It then picks a constructor so that absent keys take
 * Data's default values. toJson always writes all three keys.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * The index of each key here must match the when branches in fromJson (0 is name, 1 is
     * showValue, 2 is value).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "showValue", "value")
    /**
     * This one adapter reads and writes both name and showValue.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "value")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')') }

    override fun fromJson(reader: JsonReader): Data {
        var name: String? = null
        var showValue: String? = null
        var value: Int? = null
        // Starts with every bit set. Reading name, showValue or value clears bit 0, 1 or 2. An
        // explicit JSON null still clears its bit, so null is passed in and not the default. A
        // repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    showValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were read, so the primary constructor can be used directly
        if (mask0 == 0xfffffff8.toInt()) {
            return Data(
                name = name,
                showValue = showValue,
                value = value
            )
        } else {
            // The lookup signature is the three fields, then an int mask, then the marker type.
            // The marker argument itself is passed as null below.
            val localConstructor: Constructor<Data> = this.constructorRef ?:
            Data::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                showValue,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            // A null Data is rejected here and not written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("showValue")
        nullableStringAdapter.toJson(writer, value_.showValue)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
