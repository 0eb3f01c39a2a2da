/*
 * Converts ProductTypeEnumX to and from a JSON object with the keys code, name and planarName,
 * using Moshi's int and String adapters. fromJson records each key it reads by clearing one bit in
 * a mask. When all three keys are present it calls the plain constructor. Otherwise it makes a
 * cached reflective call to the Kotlin defaults constructor. toJson always writes all three keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductTypeEnumXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductTypeEnumX>() {

    /**
     * selectName returns indexes in this order, and both the when branches and the mask bits in
     * fromJson depend on it, so reordering breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "name",
        "planarName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * It is looked up lazily on the first incomplete object and then reused, and it is volatile so
     * other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<ProductTypeEnumX>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductTypeEnumX").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductTypeEnumX {
        // It starts at 0 rather than null because reflection passes it to a primitive int
        // parameter when the key is absent, and the mask then tells the constructor to ignore it.
        var code: Int? = 0
        var name: String? = null
        var planarName: String? = null
        // Bit i set means the key at options index i was not read, and -1 starts with every bit
        // set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                    // This clears bit 0. A repeated key overwrites the value and leaves the mask
                    // as it was.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    planarName = stringAdapter.fromJson(reader)
                    if (planarName == null) throw Util.unexpectedNull("planarName", "planarName",
                        reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":3,"name":"x"} leaves mask 0xfffffffc, so bit 2 for planarName stays set
        // and the reflective branch runs, letting the defaults constructor supply planarName.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProductTypeEnumX(
                code = code!!,
                name = name!!,
                planarName = planarName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProductTypeEnumX> = this.constructorRef ?:
                    ProductTypeEnumX::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the three values, the mask, and then null for the marker parameter
            // that selects the synthetic constructor.
            localConstructor.newInstance(
                code,
                name,
                planarName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductTypeEnumX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("planarName")
        stringAdapter.toJson(writer, value_.planarName)
        writer.endObject()
    }
}
