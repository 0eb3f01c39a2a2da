/*
 * Converts TodayWork to and from a JSON object holding a "data" list of TodayWorkData and an
 * "updateTime" string. fromJson records in a bit mask whether updateTime appeared and picks either
 * the plain constructor or the cached defaults constructor. The list is read through an adapter
 * typed to allow null, while a null updateTime throws.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodayWorkJsonAdapter(moshi: Moshi) : JsonAdapter<TodayWork>() {
    
    override fun toString(): String = buildString(31) {append("GeneratedJsonAdapter(").append("TodayWork").append(')')}
    
    private val options: JsonReader.Options = JsonReader.Options.of("data", "updateTime")
    
    /**
     * Built from a parameterized List<TodayWorkData> type, so Moshi resolves the element adapter
     * for TodayWorkData.
     */
    private val nullableListOfTodayWorkDataAdapter:
            JsonAdapter<List<TodayWorkData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TodayWorkData::class.java), emptySet(), "data")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "updateTime")
    
    /**
     * Holds the defaults constructor once it has been looked up; two threads may each perform the
     * first lookup, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<TodayWork>? = null
    
    override fun fromJson(reader: JsonReader): TodayWork {
        var data: List<TodayWorkData>? = null
        var updateTime: String? = null
        // Only bit 1, for updateTime, is ever cleared; bit 0 stays set whatever "data" holds, and
        // a missing "data" key leaves the list null.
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
                    data = nullableListOfTodayWorkDataAdapter.fromJson(reader)
                }
                1 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateTime", "updateTime", reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffffd.toInt()) {
            TodayWork(
                data = data,
                updateTime = updateTime as String
            )
        } else {
            val localConstructor: Constructor<TodayWork> = this.constructorRef ?:
                    TodayWork::class.java.getDeclaredConstructor(List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                data,
                updateTime,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }
    
    /**
     * Both keys are written every time, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: TodayWork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfTodayWorkDataAdapter.toJson(writer, value_.data)
        writer.name("updateTime")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
