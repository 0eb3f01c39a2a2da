/*
 * Converts TodayWorkData to and from a JSON object with "name" and "value" keys using Moshi.
 * fromJson matches keys by index against options and tracks which keys appeared in a bit mask. It
 * then uses the plain constructor when both keys arrived, or a cached reflective constructor that
 * fills in defaults otherwise. toJson writes both keys back.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodayWorkDataJsonAdapter(moshi: Moshi) : JsonAdapter<TodayWorkData>() {
    
    override fun toString(): String = buildString(35) {append("GeneratedJsonAdapter(").append("TodayWorkData").append(')')}
    
    /**
     * The key order here fixes the indexes selectName returns: 0 for "name" and 1 for "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")
    
    /**
     * Caches the defaults constructor after the first lookup; it is volatile so a reference stored
     * by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<TodayWorkData>? = null
    
    override fun fromJson(reader: JsonReader): TodayWorkData {
        var name: String? = null
        var value: Int? = 0
        // Each set bit marks a parameter not yet read: bit 0 for name and bit 1 for value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffffc.toInt()) {
            TodayWorkData(
                name = name as String,
                value = value as Int
            )
        } else {
            val localConstructor: Constructor<TodayWorkData> = this.constructorRef ?:
                    TodayWorkData::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                value,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: TodayWorkData?) {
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
