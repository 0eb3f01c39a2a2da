/*
 * Converts ChannelData to and from a JSON object with keys channelType and name, both nullable.
 * fromJson records in a bit mask which keys it has read. When both keys arrive, it calls the
 * two-argument constructor. Otherwise it uses a reflected constructor, cached in constructorRef,
 * through which Kotlin fills in defaults for the absent fields. toJson always writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelData>() {

    /**
     * Key order fixes the indices that selectName returns: 0 is channelType and 1 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelType",  "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "channelType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ChannelData>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelData").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelData {
        var channelType: Int? = null
        var name: String? = null

        // Each set bit marks a property not yet read, and -1 starts with every bit set. An
        // explicit JSON null still clears its bit, so null is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys (index -1) are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means bits 0 and 1 are both clear. For example, {"name":"x"} leaves the mask at -3,
        // so the else branch runs with bit 0 still set.
        if (mask0 == -4) {
            return ChannelData(channelType, name)
        } else {
            val localConstructor: Constructor<ChannelData> = this.constructorRef ?:
            ChannelData::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The trailing mask and null marker select Kotlin's defaults constructor, which
            // ignores each argument whose bit is set.
            return localConstructor.newInstance(channelType, name,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelType")
        nullableIntAdapter.toJson(writer, value_.channelType)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }
}
