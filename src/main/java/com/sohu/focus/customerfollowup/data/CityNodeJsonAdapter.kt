/*
 * Converts CityNode to and from a JSON object with the keys cityId and cityName. fromJson reads
 * each known key through the int or string adapter from Moshi and clears one bit of mask0 for each
 * key it sees. Afterwards it calls the two-argument constructor if both keys were present.
 * Otherwise it uses a default-arguments constructor, found by reflection and cached, so that
 * missing keys take CityNode's defaults. toJson always writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CityNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityNode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cityId", "cityName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cityId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "cityName")

    /**
     * Cached after the first incomplete object. It is volatile so other threads see it, and two
     * threads racing here both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CityNode>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CityNode").append(')')
    }

    override fun fromJson(reader: JsonReader): CityNode {
        // Starts at 0 rather than null, because the reflective constructor's primitive int
        // parameter cannot take null when the key is absent.
        var cityId: Int? = 0
        var cityName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityId = intAdapter.fromJson(reader)
                    if (cityId == null) {
                        // An explicit JSON null fails here with a JsonDataException naming the
                        // key, instead of falling back to the default.
                        throw Util.unexpectedNull("cityId", "cityId", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cityName = stringAdapter.fromJson(reader)
                    if (cityName == null) {
                        throw Util.unexpectedNull("cityName", "cityName", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 both cleared means both keys were read. With only cityId present the mask
        // is 0xfffffffe, so cityName's bit tells the other constructor to use its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return CityNode(cityId!!, cityName!!)
        } else {
            val localConstructor: Constructor<CityNode>? = constructorRef
            val constructorToUse =
                if (localConstructor == null) {
                    val constructor = CityNode::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }
            return constructorToUse.newInstance(cityId, cityName, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CityNode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cityId")
        intAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        stringAdapter.toJson(writer, value_.cityName)
        writer.endObject()
    }
}
