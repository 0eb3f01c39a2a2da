/*
 * Reads and writes ClientTotal JSON through Moshi, handing each field to a nullable adapter taken
 * from the Moshi instance. fromJson records the keys it saw in a bit mask, and when a key is
 * missing it builds the object through the Kotlin default-arguments constructor so the declared
 * default applies. toJson writes both keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientTotalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientTotal>() {
    /**
     * Indexes match the when branches in fromJson: 0 is curTime and 1 is total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("curTime", "total")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "curTime")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    /**
     * Cached after the first reflective lookup; volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ClientTotal>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ClientTotal" + ")"
    }

    override fun fromJson(reader: JsonReader): ClientTotal? {
        var curTime: String? = null
        var total: Int? = null
        // Every bit starts set, and reading a key clears its bit (bit 0 for curTime, bit 1 for
        // total), so a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    curTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                -1 -> {
                    // Unknown keys are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are read, -1 & ~1 & ~2 = -4; an explicit JSON null then stays null
        // instead of taking the default.
        return if (mask0 == -4) {
            ClientTotal(
                curTime,
                total
            )
        } else {
            // total is a boxed Integer because it is nullable, while the mask is a primitive int.
            // For example, if only total is present the mask is -3, and bit 0 left set gives
            // curTime its empty default.
            val localConstructor = this.constructorRef
                ?: (ClientTotal::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ))
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                curTime,
                total,
                mask0,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientTotal?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("curTime")
        nullableStringAdapter.toJson(writer, value.curTime)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
