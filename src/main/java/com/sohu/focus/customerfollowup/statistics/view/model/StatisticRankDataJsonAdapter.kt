/*
 * Reads and writes StatisticRankData as a JSON object with keys total, type, unit and data, using
 * one Moshi adapter per field type. fromJson walks the object once, keeping each known value in a
 * local and clearing one bit of mask2 for each key it sees. The mask then picks the plain
 * constructor or a reflected one that defaults the missing fields. toJson always writes all four
 * keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatisticRankDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticRankData>() {
    /**
     * The index of each name is the case number selectName returns below, and bit n of mask2
     * belongs to the name at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "type", "unit", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "unit")

    private val listOfRankItemAdapter: JsonAdapter<List<RankItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RankItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<StatisticRankData>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("StatisticRankData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StatisticRankData {
        var total: Int? = 0
        var type: Int? = 0
        var unit: String? = null
        var data: List<RankItem>? = null

        // All bits start set; a repeated key clears its bit again with no effect, and the later
        // value wins.
        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for total, type or data throws, while unit accepts null.
                    total = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
                    mask2 = mask2 and 0x00000001.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask2 = mask2 and 0x00000002.inv()
                }
                2 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000004.inv()
                }
                3 -> {
                    data = listOfRankItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask2 = mask2 and 0x00000008.inv()
                }

            }
        }
        reader.endObject()
        // This holds only when all four keys appeared; for example {"total":3,"data":[]} clears
        // bits 0 and 3, leaving ~0x9, so control goes to the else branch.
        if (mask2 == 0x0000000f.inv()) {
            return StatisticRankData(total!!, type!!, unit, data!!)
        } else {
            val localConstructor: Constructor<StatisticRankData> = this.constructorRef ?:
            StatisticRankData::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    String::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits in mask2 tell this constructor which parameters to default, so the
            // placeholder zeros and nulls passed for them are ignored; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(total, type, unit, data, mask2, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatisticRankData?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)

        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)

        writer.name("data")
        listOfRankItemAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
