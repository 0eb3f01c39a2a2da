/*
 * Converts ChannelFactor to and from a JSON object with keys child, name and value. The child
 * array is handed to a Moshi list adapter for ChannelFactorChild. fromJson tracks the keys it has
 * seen in a three-bit mask. With all three keys it calls the constructor directly; otherwise a
 * cached reflected defaults constructor fills in an empty list, an empty string or -1. No key may
 * be JSON null, and toJson writes all three keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelFactorJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelFactor>() {

    private val options: JsonReader.Options = JsonReader.Options.of("child", "name", "value")

    /**
     * Resolved through Moshi, so each list element is read and written by the adapter Moshi
     * provides for ChannelFactorChild.
     */
    private val listOfChannelFactorChildAdapter: JsonAdapter<List<ChannelFactorChild>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChannelFactorChild::class.java), emptySet(), "child")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<ChannelFactor>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChannelFactor").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelFactor {
        var child: List<ChannelFactorChild>? = null
        var name: String? = null
        var value_: Int? = 0

        // Bits 0, 1 and 2 stand for child, name and value; each bit is cleared once its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    child = listOfChannelFactorChildAdapter.fromJson(reader) ?: throw Util.unexpectedNull("child",
                        "child", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                        reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 has its low three bits clear. For example, {"value":3} gives a mask of -5, so child
        // and name come from their defaults through the else branch.
        if (mask0 == -8) {
            return ChannelFactor(child!!, name!!, value_!!)
        } else {
            val localConstructor: Constructor<ChannelFactor> = this.constructorRef ?:
            ChannelFactor::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // child and name can be null here only when their bits are still set, and in that case
            // the defaults constructor replaces them.
            return localConstructor.newInstance(child, name, value_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelFactor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child")
        listOfChannelFactorChildAdapter.toJson(writer, value_.child)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("value")
        intAdapter.toJson(writer, value_.value)

        writer.endObject()
    }
}
