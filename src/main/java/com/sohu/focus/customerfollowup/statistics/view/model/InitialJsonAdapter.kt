/*
 * Turns Initial to and from a JSON object with the string keys areaRe, priceRe and suite. fromJson
 * reads keys in any order, skips unknown ones and tracks the fields it reads in a bit mask. A full
 * mask uses the plain constructor; any gap uses Kotlin's default-arguments constructor, so missing
 * keys become empty strings. toJson writes all three keys.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitialJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Initial>() {
    private val options: JsonReader.Options = JsonReader.Options.of("areaRe", "priceRe", "suite")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "areaRe")

    @Volatile
    private var constructorRef: Constructor<Initial>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Initial").append(')')
    }

    override fun fromJson(reader: JsonReader): Initial {
        // These start as null rather than empty; the mask, not these values, decides which fields
        // get defaults.
        var areaRe: String? = null
        var priceRe: String? = null
        var suite: String? = null
        // Bit 0 stands for areaRe, bit 1 for priceRe and bit 2 for suite, and each read clears its
        // bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of becoming an empty string.
                    areaRe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRe",
                            "areaRe", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    priceRe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRe",
                            "priceRe", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    suite = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suite",
                            "suite", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also passes over a nested object or array under the unknown key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared means every field was read, so the !! casts never meet null.
        if (mask == 0xfffffff8.toInt()) {
            return Initial(
                    areaRe = areaRe!!,
                    priceRe = priceRe!!,
                    suite = suite!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Initial::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    areaRe,
                    priceRe,
                    suite,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Initial?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("areaRe")
        stringAdapter.toJson(writer, value.areaRe)
        writer.name("priceRe")
        stringAdapter.toJson(writer, value.priceRe)
        writer.name("suite")
        stringAdapter.toJson(writer, value.suite)
        writer.endObject()
    }
}
