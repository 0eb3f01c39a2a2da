/*
 * Maps Extra to a JSON object with the keys "markCount" and "expireClients", each read and written
 * through a list adapter obtained from Moshi. fromJson skips unknown keys and clears one bit of a
 * mask for each recognized key. Unless both keys were present, it builds the instance reflectively
 * so that missing lists take their emptyList() defaults. toJson throws on a null instance and
 * otherwise writes both lists in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "DEPRECATION",
    "DEPRECATION_ERROR",
)
class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("markCount", "expireClients")
    private val nullableListOfMarkAdapter: JsonAdapter<List<Mark>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Mark::class.java),
            emptySet(), "markCount")
    private val nullableListOfExpireClientAdapter: JsonAdapter<List<ExpireClient>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExpireClient::class.java),
            emptySet(), "expireClients")

    /**
     * Holds the defaults constructor once it has been looked up; because the field is volatile,
     * other threads see the stored reference, and a concurrent first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Extra>? = null
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Extra").append(')')
    }

    override fun fromJson(reader: JsonReader): Extra {
        var mask0 = -1
        var markCount: List<Mark>? = null
        var expireClients: List<ExpireClient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for markCount, 1 for expireClients and -1 for any other key,
            // whose name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    markCount = nullableListOfMarkAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Neither list rejects null: an explicit JSON null sets the property to null
                    // instead of the empty default.
                    expireClients = nullableListOfExpireClientAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }

        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Extra(
                markCount = markCount,
                expireClients = expireClients
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Extra> = this.constructorRef ?: Extra::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            // The arguments follow the constructor signature looked up above: both lists, then the
            // mask whose set bits select defaults, then null for the marker parameter.
            localConstructor.newInstance(
                markCount,
                expireClients,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Extra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("markCount")
        nullableListOfMarkAdapter.toJson(writer, value_.markCount)
        writer.name("expireClients")
        nullableListOfExpireClientAdapter.toJson(writer, value_.expireClients)
        writer.endObject()
    }
}
