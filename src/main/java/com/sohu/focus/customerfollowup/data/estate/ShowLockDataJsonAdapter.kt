/*
 * Converts ShowLockData to and from a JSON object with the keys saleControl and preSaleControl
 * through Moshi. Reading matches each key against a fixed option table and records which fields
 * appeared in a bit mask. It then uses either the primary constructor or the default-argument
 * constructor, which is found by reflection once and cached. Writing always emits both keys.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShowLockDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowLockData>() {
    /**
     * Option indices 0 and 1 match the when branches in fromJson, so the order of these names must
     * stay in step with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("saleControl", "preSaleControl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "saleControl")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ShowLockData").append(')') }

    @Volatile
    private var constructorRef: Constructor<ShowLockData>? = null

    override fun fromJson(reader: JsonReader): ShowLockData {
        reader.beginObject()
        var saleControl: Boolean? = false
        var preSaleControl: Boolean? = false

        // Starts with every bit set, and each key that is read clears its own bit. A bit that is
        // still set at the end tells the Kotlin default-argument constructor to use that
        // parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    saleControl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saleControl",
                            "saleControl", reader)
                    mask0 = mask0 and 0x0000001.inv()
                }

                1 -> {
                    preSaleControl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preSaleControl",
                            "preSaleControl", reader)
                    mask0 = mask0 and 0x0000002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~3 is -4, so this holds only when both keys were read. For example, JSON with just
        // saleControl leaves mask0 at -2 and takes the reflective path, where preSaleControl gets
        // its default false.
        if (mask0 == 0x0000003.inv()) {
            return ShowLockData(
                saleControl = saleControl!!,
                preSaleControl = preSaleControl!!
            )
        } else {
            // The looked-up constructor takes the two values, the int mask and a trailing marker
            // argument passed as null. It is stored in the volatile field so later calls reuse it
            // instead of repeating the reflection lookup.
            val localConstructor: Constructor<ShowLockData> =
                constructorRef
                ?: ShowLockData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                also { constructorRef = it }
            return localConstructor.newInstance(
                saleControl,
                preSaleControl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShowLockData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saleControl")
        booleanAdapter.toJson(writer, value_.saleControl)
        writer.name("preSaleControl")
        booleanAdapter.toJson(writer, value_.preSaleControl)
        writer.endObject()
    }
}
