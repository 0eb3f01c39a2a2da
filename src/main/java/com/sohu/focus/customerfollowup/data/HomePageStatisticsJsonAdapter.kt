/*
 * Turns a JSON object with "data" and "updateTime" keys into a HomePageStatistics and back. It
 * hands the list to a Moshi adapter for lists of Data and the timestamp to a nullable string
 * adapter. fromJson reads keys in any order and records the ones it saw in a bitmask. It then
 * calls either the normal constructor or the Kotlin defaults constructor, so absent keys take the
 * class defaults. toJson always writes both keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomePageStatisticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomePageStatistics>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "updateTime")

    private val nullableListOfNullableDataAdapter: JsonAdapter<List<Data>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "updateTime")

    /**
     * Filled on the first partial object and reused by every later fromJson call on this adapter;
     * volatile so other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HomePageStatistics>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HomePageStatistics").append(')') }

    override fun fromJson(reader: JsonReader): HomePageStatistics {
        var data: List<Data>? = null
        var updateTime: String? = null
        // Starts with every bit set, and each key read clears its own bit (data bit 0, updateTime
        // bit 1), so an explicit JSON null still counts as present and yields null rather than the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableListOfNullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared; with only "data" present mask0 is
        // 0xfffffffe, bit 1 stays set, and the defaults constructor supplies updateTime.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present, call the primary constructor directly
            return HomePageStatistics(
                data = data,
                updateTime = updateTime
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // List and MutableList both map to java.util.List, so this finds the constructor
                // taking the two fields, the int mask and the marker; concurrent first calls may
                // each look it up, which only repeats the same result.
                localConstructor = HomePageStatistics::class.java.getDeclaredConstructor(MutableList::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(data,
                updateTime,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomePageStatistics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfNullableDataAdapter.toJson(writer, value_.data)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
