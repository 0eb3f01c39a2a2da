/*
 * Reads and writes StatisticsRegionData as a JSON object with the keys regionId, regionName and
 * statusVoList, and hands each value to an adapter that Moshi supplies when the adapter is built.
 * While reading, fromJson records in a bitmask which keys it has seen. When all three keys are
 * present it calls the primary constructor directly. Otherwise it looks up Kotlin's defaults-aware
 * constructor once by reflection and caches it in a volatile field shared across threads. toJson
 * always writes all three keys in a fixed order and rejects a null value.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class StatisticsRegionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticsRegionData>() {

    /**
     * The order here fixes the indices that selectName returns: 0 is regionId, 1 is regionName, 2
     * is statusVoList, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionId", "regionName",
            "statusVoList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "regionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "regionName")

    private val listOfStatisticsBuildingDataAdapter: JsonAdapter<List<StatisticsBuildingData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StatisticsBuildingData::class.java), emptySet(), "statusVoList")

    /**
     * Filled lazily on first need; volatile so other threads see the cached constructor, although
     * two threads may both look it up and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<StatisticsRegionData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StatisticsRegionData").append(')')
    }

    override fun fromJson(reader: JsonReader): StatisticsRegionData {
        var regionId: Long = 0L
        var regionName: String? = null
        var statusVoList: List<StatisticsBuildingData>? = null
        // Starts with every bit set, and each key read clears one bit (bit 0 for regionId, bit 1
        // for regionName, bit 2 for statusVoList), so a bit still set marks a parameter that is
        // missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default, and the
                    // exception names the field and the reader's path.
                    regionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId",
                            "regionId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    regionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionName",
                            "regionName", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    statusVoList =
                            listOfStatisticsBuildingDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusVoList",
                            "statusVoList", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when the low three bits are all cleared, meaning every key appeared, so
        // the !! below cannot fail; for example, without statusVoList the mask ends as 0xfffffffc,
        // bit 2 stays set and the reflective branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return StatisticsRegionData(
                regionId = regionId,
                regionName = regionName!!,
                statusVoList = statusVoList!!
            )
        } else {
            // This constructor takes the mask plus a marker argument, and fills each parameter
            // whose bit is still set with its declared default.
            val localConstructor: Constructor<StatisticsRegionData> = this.constructorRef ?:
                    StatisticsRegionData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Placeholder values such as regionId 0L or a null list are passed for absent keys,
            // and the constructor ignores them because their mask bits are set.
            return localConstructor.newInstance(
                regionId,
                regionName,
                statusVoList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsRegionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionId")
        longAdapter.toJson(writer, value_.regionId)
        writer.name("regionName")
        stringAdapter.toJson(writer, value_.regionName)
        writer.name("statusVoList")
        listOfStatisticsBuildingDataAdapter.toJson(writer, value_.statusVoList)
        writer.endObject()
    }
}
