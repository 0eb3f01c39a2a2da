/*
 * Converts ChannelFactorChild to and from a JSON object with the non-null keys name and value.
 * fromJson reads the keys in any order, skips unknown ones and throws on a JSON null. With both
 * keys present it calls the plain constructor; otherwise a cached reflected defaults constructor
 * supplies the declared defaults. toJson rejects a null value and writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelFactorChildJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelFactorChild>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ChannelFactorChild>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChannelFactorChild").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelFactorChild {
        var name: String? = null
        // This 0 is only a placeholder: when value is absent, its mask bit stays set and the
        // defaults constructor uses -1 instead.
        var value_: Int? = 0

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws a JsonDataException that names the property and the
                    // key, instead of storing null.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"name":"a"} leaves the mask at -2 with bit 1 set, so the reflected path
        // builds ChannelFactorChild("a", -1).
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return ChannelFactorChild(name!!, value_!!)
        } else {
            val localConstructor: Constructor<ChannelFactorChild> = this.constructorRef ?:
            ChannelFactorChild::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The trailing arguments are the mask of absent properties and the null marker that
            // selects Kotlin's defaults constructor.
            return localConstructor.newInstance(name, value_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelFactorChild?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("value")
        intAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
