/*
 * Converts Sign objects to and from JSON objects with the keys areaRe, priceRe and suite, all read
 * and written through one shared string adapter. fromJson walks the object once and records in a
 * bit mask which keys it saw. If all three keys were seen, it calls the plain three-argument
 * constructor. If any key was missing, it uses a cached reflective constructor so the class
 * supplies the missing values. toJson always writes all three keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignJsonAdapter(moshi: Moshi) : JsonAdapter<Sign>() {
    /**
     * The index order here must match the when branches in fromJson: areaRe is 0, priceRe 1 and
     * suite 2, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("areaRe", "priceRe", "suite")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "areaRe")

    @Volatile
    private var constructorRef: Constructor<Sign>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Sign").append(')')
    }

    override fun fromJson(reader: JsonReader): Sign {
        var areaRe: String? = null
        var priceRe: String? = null
        var suite: String? = null
        // The mask starts with every bit set, and each key read clears its own bit. After all
        // three keys it is 0xfffffff8; if only areaRe arrived it stays 0xfffffffe.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> { areaRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRe",
                        "areaRe", reader)
                    mask = mask and 0xfffffffe.toInt() }
                1 -> { priceRe = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceRe",
                        "priceRe", reader)
                    mask = mask and 0xfffffffd.toInt() }
                2 -> { suite = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suite",
                        "suite", reader)
                    mask = mask and 0xfffffffb.toInt() }
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffff8.toInt()) {
            Sign(
                    areaRe!!,
                    priceRe!!,
                    suite!!
            )
        } else {
            // Bits still set in mask tell this constructor which arguments to replace with their
            // defaults. The lookup is cached, and two threads racing here only repeat it.
            val localConstructor = this.constructorRef ?:
            Sign::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    areaRe,
                    priceRe,
                    suite,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Sign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areaRe")
        stringAdapter.toJson(writer, value_.areaRe)
        writer.name("priceRe")
        stringAdapter.toJson(writer, value_.priceRe)
        writer.name("suite")
        stringAdapter.toJson(writer, value_.suite)
        writer.endObject()
    }
}
