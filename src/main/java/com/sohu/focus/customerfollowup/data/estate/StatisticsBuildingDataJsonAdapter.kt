/*
 * Reads and writes StatisticsBuildingData as a JSON object with five keys, using Moshi adapters
 * for long, String, int and boolean values. fromJson walks the object once, stores the value of
 * each known key, clears one mask bit per key found and skips unknown keys. An explicit JSON null
 * for any known key throws, naming that field. When all five keys appear, the primary constructor
 * is called directly; otherwise the cached default-argument constructor fills the missing fields
 * with the class defaults. toJson writes all five keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatisticsBuildingDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsBuildingData>() {

    /**
     * Indices 0 to 4 map to the when branches in fromJson. Reordering these names without changing
     * the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "buildingId",
        "buildingName",
        "unsold",
        "sold",
        "soldAll"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "buildingId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "buildingName"
    )

    /**
     * This single int adapter is shared by both unsold and sold.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "unsold"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "soldAll"
    )

    override fun toString() = buildString(44) {
        append("GeneratedJsonAdapter(").append("StatisticsBuildingData").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<StatisticsBuildingData>? = null

    override fun fromJson(reader: JsonReader): StatisticsBuildingData {
        reader.beginObject()

        var buildingId: Long? = 0L
        // Null until the key is read. If buildingName is absent, its mask bit stays set, so the
        // constructor ignores this null and uses the default empty string.
        var buildingName: String? = null
        // These placeholders never reach the object when their key is absent. With no unsold key,
        // for example, bit 2 stays set and the class default -1 is used, not this 0.
        var unsold: Int? = 0
        var sold: Int? = 0
        var soldAll: Boolean? = false

        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buildingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buildingId",
                        "buildingId",
                        reader
                    )
                    mask0 = mask0 and 0x0000001.inv()
                }

                1 -> {
                    buildingName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buildingName",
                        "buildingName",
                        reader
                    )
                    mask0 = mask0 and 0x0000002.inv()
                }

                2 -> {
                    unsold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unsold",
                        "unsold",
                        reader
                    )
                    mask0 = mask0 and 0x0000004.inv()
                }

                3 -> {
                    sold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sold",
                        "sold",
                        reader
                    )
                    mask0 = mask0 and 0x0000008.inv()
                }

                4 -> {
                    soldAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "soldAll",
                        "soldAll",
                        reader
                    )
                    mask0 = mask0 and 0x0000010.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is ~0x1F, which means bits 0 to 4 were all cleared and all five keys were present;
        // the !! assertions below rely on that.
        if (mask0 == -32) {
            return StatisticsBuildingData(
                buildingId = buildingId!!,
                buildingName = buildingName!!,
                unsold = unsold!!,
                sold = sold!!,
                soldAll = soldAll!!
            )
        } else {
            // Seven parameters: the five field values, the int mask, and a marker argument passed
            // as null. The lookup result is kept in the volatile field so later calls skip
            // reflection.
            val localConstructor = constructorRef
                                   ?: StatisticsBuildingData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                buildingId,
                buildingName,
                unsold,
                sold,
                soldAll,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsBuildingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including default values such as a count of -1. Reading this
        // output back therefore takes the primary constructor path with the same values.
        writer.beginObject()
        writer.name("buildingId")
        longAdapter.toJson(writer, value_.buildingId)
        writer.name("buildingName")
        stringAdapter.toJson(writer, value_.buildingName)
        writer.name("unsold")
        intAdapter.toJson(writer, value_.unsold)
        writer.name("sold")
        intAdapter.toJson(writer, value_.sold)
        writer.name("soldAll")
        booleanAdapter.toJson(writer, value_.soldAll)
        writer.endObject()
    }
}
