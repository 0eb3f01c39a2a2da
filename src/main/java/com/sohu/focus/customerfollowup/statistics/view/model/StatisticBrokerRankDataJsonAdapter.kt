/*
 * Maps StatisticBrokerRankData to and from a JSON object whose follow, increase and sign values
 * each go through one shared nullable StatisticRankData adapter. fromJson accepts null or missing
 * values for every key and tracks seen keys in a mask. It uses the direct constructor only when
 * all three keys appeared. toJson rejects a null root but passes each nullable field on to the
 * delegate.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatisticBrokerRankDataJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticBrokerRankData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("follow", "increase", "sign")

    private val nullableStatisticRankDataAdapter: JsonAdapter<StatisticRankData?> =
            moshi.adapter(StatisticRankData::class.java, emptySet(), "follow")

    @Volatile
    private var constructorRef: Constructor<StatisticBrokerRankData>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StatisticBrokerRankData").append(')')
    }

    override fun fromJson(reader: JsonReader): StatisticBrokerRankData {
        var follow: StatisticRankData? = null
        var increase: StatisticRankData? = null
        var sign: StatisticRankData? = null
        // For example, a body with only follow and sign clears bits 0 and 2, leaving 0xfffffffa.
        // That fails the 0xfffffff8 check and takes the reflective path, with increase left to its
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unlike the string fields in the other adapters, there is no null check here: a
                // JSON null is stored as it is and still marks the key as seen.
                0 -> { follow = this.nullableStatisticRankDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt() }
                1 -> { increase = this.nullableStatisticRankDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt() }
                2 -> { sign = this.nullableStatisticRankDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt() }
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffff8.toInt()) {
            StatisticBrokerRankData(
                    follow,
                    increase,
                    sign
            )
        } else {
            val localConstructor = this.constructorRef ?:
            StatisticBrokerRankData::class.java.getDeclaredConstructor(StatisticRankData::class.java,
                    StatisticRankData::class.java, StatisticRankData::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    follow,
                    increase,
                    sign,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatisticBrokerRankData?) {
        // Only the root object must be non-null here. Callers that may pass null need the
        // nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follow")
        nullableStatisticRankDataAdapter.toJson(writer, value_.follow)
        writer.name("increase")
        nullableStatisticRankDataAdapter.toJson(writer, value_.increase)
        writer.name("sign")
        nullableStatisticRankDataAdapter.toJson(writer, value_.sign)
        writer.endObject()
    }
}
