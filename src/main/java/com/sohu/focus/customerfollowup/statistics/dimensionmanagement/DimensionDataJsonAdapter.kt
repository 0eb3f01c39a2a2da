/*
 * Reads and writes DimensionData as a JSON object with the four keys dimensionTotal, headTotal,
 * multiStatus and ringChart. fromJson walks the object key by key, decodes each value through the
 * shared Int adapter or the RingChart adapter, and clears one bit of a mask for each key it sees.
 * When all four keys appeared it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor, which is looked up once and then cached in constructorRef. toJson always
 * writes all four keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DimensionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DimensionData>() {
    /**
     * The order of these strings sets the indices that selectName returns in fromJson, so
     * reordering them means changing the when branches and the mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dimensionTotal",
            "headTotal", "multiStatus", "ringChart")

    /**
     * One Int adapter is shared by all three int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "dimensionTotal")

    private val ringChartAdapter: JsonAdapter<RingChart> =
            moshi.adapter(RingChart::class.java, emptySet(), "ringChart")

    @Volatile
    private var constructorRef: Constructor<DimensionData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DimensionData").append(')')
    }

    override fun fromJson(reader: JsonReader): DimensionData {
        // These start values only fill the slots; whether a key was present is tracked by mask,
        // not by these values.
        var dimensionTotal: Int? = 0
        var headTotal: Int? = 0
        var multiStatus: Int? = 0
        var ringChart: RingChart? = null
        // All bits start set, and bits 0 to 3 are cleared for dimensionTotal, headTotal,
        // multiStatus and ringChart in that order; for example, reading only headTotal and
        // ringChart leaves 0xfffffff5.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this non-null field throws through
                    // Util.unexpectedNull instead of falling back to the default.
                    dimensionTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dimensionTotal", "dimensionTotal", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    headTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headTotal", "headTotal", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    multiStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "multiStatus", "multiStatus", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    ringChart = ringChartAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ringChart", "ringChart", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xfffffff0 only when all four low bits were cleared, meaning every key
        // appeared; a repeated key clears the same bit again and its last value wins.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters present, invoke the constructor.
            return DimensionData(
                    dimensionTotal!!,
                    headTotal!!,
                    multiStatus!!,
                    ringChart as RingChart
            )
        } else {
            // With keys missing, mask is passed as the bitmask argument, and each set bit makes
            // the constructor use that parameter's declared default, so the 0 or null placeholders
            // are ignored.
            @Suppress("UNCHECKED_CAST")
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<DimensionData> = this.constructorRef ?:
                DimensionData::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, RingChart::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                    dimensionTotal,
                    headTotal,
                    multiStatus,
                    ringChart,
                    mask,

                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DimensionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in a fixed order that does not depend on the order it was read
        // in.
        writer.beginObject()
        writer.name("dimensionTotal")
        intAdapter.toJson(writer, value_.dimensionTotal)
        writer.name("headTotal")
        intAdapter.toJson(writer, value_.headTotal)
        writer.name("multiStatus")
        intAdapter.toJson(writer, value_.multiStatus)
        writer.name("ringChart")
        ringChartAdapter.toJson(writer, value_.ringChart)
        writer.endObject()
    }
}
