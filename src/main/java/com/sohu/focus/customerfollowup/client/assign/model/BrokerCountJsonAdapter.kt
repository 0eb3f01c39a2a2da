/*
 * Converts BrokerCount to and from JSON for Moshi, reading and writing only the "count" key
 * through an Int adapter. fromJson records which keys appeared in a bit mask. If count was absent,
 * it uses a synthetic constructor found by reflection, which applies the Kotlin default. That
 * constructor is looked up once and then cached.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BrokerCountJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<BrokerCount>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BrokerCount").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): BrokerCount {
        var count: Int? = 0
        // Each set bit marks a parameter not yet read, so -1 starts with all parameters missing.
        // Bit 0 is count.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }

                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // All parameters were present, so the primary constructor can be used directly
        if (mask0 == 0xfffffffe.toInt()) {
            return BrokerCount(count = count as Int)
        }
        val localConstructor: Constructor<BrokerCount> = this.constructorRef ?:
        BrokerCount::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and mask0 tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(count,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: BrokerCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
