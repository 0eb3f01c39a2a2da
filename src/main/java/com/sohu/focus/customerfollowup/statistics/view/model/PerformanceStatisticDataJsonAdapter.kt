/*
 * Converts PerformanceStatisticData to and from a JSON object with three keys, sharing one String
 * adapter between subArea and subPrice and using one Int adapter for subNum. fromJson records each
 * key it reads by clearing a mask bit. With all three keys present it calls the constructor
 * directly; otherwise it calls the cached defaults constructor, so missing keys become the
 * declared empty string or zero.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PerformanceStatisticDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceStatisticData>() {

    /**
     * The indices 0, 1 and 2 that selectName returns follow this name order and must stay in step
     * with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subArea",
            "subNum",
            "subPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "subArea")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "subNum")

    /**
     * Holds the defaults constructor after its first lookup, so later partial objects skip the
     * reflective search.
     */
    @Volatile
    private var constructorRef: Constructor<PerformanceStatisticData>? = null

    /**
     * 46 is the exact length of the result: 21 prefix characters, 24 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PerformanceStatisticData").append(')')
    }
    override fun fromJson(reader: JsonReader): PerformanceStatisticData {
        var subArea: String? = null
        // 0 stands in for the primitive parameter when subNum is absent; its mask bit stays set,
        // so the constructor uses the declared default, which is also 0.
        var subNum: Int? = 0
        var subPrice: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subArea = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error, not a request for the default empty
                    // string.
                    if (subArea == null) {
                        throw Util.unexpectedNull("subArea", "subArea", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    subNum = intAdapter.fromJson(reader)
                    if (subNum == null) {
                        throw Util.unexpectedNull("subNum", "subNum", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    subPrice = stringAdapter.fromJson(reader)
                    if (subPrice == null) {
                        throw Util.unexpectedNull("subPrice", "subPrice", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"subNum":5} clears only bit 1, giving 0xFFFFFFFD instead of 0xFFFFFFF8, so the
        // reflective constructor runs and yields subArea "" and subPrice "" with subNum 5.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PerformanceStatisticData(subArea!!, subNum!!, subPrice!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PerformanceStatisticData> = this.constructorRef ?:
            PerformanceStatisticData::class.java.getDeclaredConstructor(String::class.java,
            Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The null Strings passed for absent keys are replaced by the defaults because their
            // mask bits are still set.
            return localConstructor.newInstance(subArea, subNum, subPrice, mask0,
            /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PerformanceStatisticData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has all three keys in this order, whatever the values.
        writer.beginObject()
        writer.name("subArea")
        stringAdapter.toJson(writer, value_.subArea)
        writer.name("subNum")
        intAdapter.toJson(writer, value_.subNum)
        writer.name("subPrice")
        stringAdapter.toJson(writer, value_.subPrice)
        writer.endObject()
    }
}
