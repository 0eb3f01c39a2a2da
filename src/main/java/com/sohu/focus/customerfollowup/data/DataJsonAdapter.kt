/*
 * Converts between JSON objects and Data for Moshi. Reading walks the object's keys, stores each
 * recognised value and clears that key's bit in a mask, and skips unknown keys. When both keys
 * were present, the plain constructor builds the result. Otherwise Kotlin's default-argument
 * constructor is found by reflection, cached, and given the mask so missing properties get their
 * declared defaults. Writing emits both keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Key order here fixes the indexes that selectName returns: 0 for name, 1 for value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "value")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<Data>? = null
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var name: String? = null
        var value: Int? = null
        reader.beginObject()
        // Each bit still set marks a property that falls back to its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    value = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared.
        return if (mask0 == -4) {
            Data(
                name = name,
                value = value
            )
        } else {
            val localConstructor: Constructor<Data>? = this.constructorRef
            // The constructor is looked up only while none is cached; later calls reuse
            // constructorRef.
            val constructor = localConstructor ?:
                    Data::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker slot. For example, JSON with
            // only name leaves mask0 at -2, so bit 1 is still set and value takes its default 0.
            val result = constructor.newInstance(name, value, mask0, null)
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
