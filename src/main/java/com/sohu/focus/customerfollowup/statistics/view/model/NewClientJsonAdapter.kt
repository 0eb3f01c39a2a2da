/*
 * Reads and writes NewClient as a JSON object with the keys data, total, type and unit, and Moshi
 * picks this class for NewClient because of its @JsonClass annotation. All four values are
 * nullable, so a JSON null is kept as null, while a missing key falls back to NewClient's default.
 * timeType has no key: reading leaves it at its default and writing skips it.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewClientJsonAdapter(moshi: Moshi) : JsonAdapter<NewClient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total",
            "type", "unit")

    private val nullableListOfDataAdapter: JsonAdapter<List<Data>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Data::class.java), emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "unit")

    /**
     * Holds the default-argument constructor once a read with missing keys has looked it up.
     */
    @Volatile
    private var constructorRef: Constructor<NewClient>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("NewClient").append(')')
    }

    override fun fromJson(reader: JsonReader): NewClient {
        reader.beginObject()
        // Bits 0 to 3 track data, total, type and unit; bit 4 belongs to timeType, which has no
        // key, so it always stays set.
        var mask0 = -1
        var data: List<Data>? = null
        var total: Int? = null
        var type: Int? = null
        var unit: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "data": null stores null and clears bit 0, so the result holds
                    // null rather than the empty-list default.
                    data = nullableListOfDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys appeared; the direct call then lets Kotlin fill timeType
        // with TIME_SEVEN_DAY.
        return if (mask0 == 0xfffffff0.toInt()) {
            // Non-null value for all parameters: No reflection required.
            NewClient(
                    data = data,
                    total = total,
                    type = type,
                    unit = unit
            )
        } else {
            val localConstructor: Constructor<NewClient> = constructorRef ?:
                    NewClient::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, EnumUtils.RankTimeType::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Example: {"total":3} leaves the mask at 0xfffffffd, so total is 3 while data, type,
            // unit and timeType take emptyList(), 0, "" and TIME_SEVEN_DAY; the null passed for
            // timeType is ignored because its bit is set.
            localConstructor.newInstance(
                    data,
                    total,
                    type,
                    unit,
                    null,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewClient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // timeType is never written, so a round trip through JSON resets it to TIME_SEVEN_DAY.
        writer.beginObject()
        writer.name("data")
        nullableListOfDataAdapter.toJson(writer, value_.data)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
