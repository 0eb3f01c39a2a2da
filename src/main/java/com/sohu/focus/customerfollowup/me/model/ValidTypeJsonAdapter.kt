/*
 * Converts ValidType objects to and from a JSON object with the keys code, name and shortName.
 * Reading walks the object once and matches keys against a prebuilt option table. Each key found
 * clears one bit of a mask, and the final mask picks either the plain constructor or a defaults
 * constructor that is looked up by reflection once and then cached. Writing always emits all three
 * keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidType>() { 
    /**
     * Filled on the first reflective lookup and reused after that; volatile so other threads see
     * the cached constructor, and a race only repeats the lookup.
     */
    @Volatile 
    private var constructorRef: Constructor<ValidType>? = null 
    
    /**
     * The key order here fixes the indexes that selectName returns, so it must match the order of
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name",
          "shortName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
          emptySet(), "code")

    /**
     * Shared by name and shortName; a JSON null for either is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
          emptySet(), "name")

    
    override fun toString(): String = buildString(31) {
          append("GeneratedJsonAdapter(").append("ValidType").append(')') } 

    override fun fromJson(reader: JsonReader): ValidType {
        var code: Int? = 0
        var name: String? = null
        var shortName: String? = null

        reader.beginObject() 
        // Starts with every bit set; keys 0, 1 and 2 clear bits 0, 1 and 2, so a bit still set
        // marks a parameter that should take its default.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) { 
            when (reader.selectName(options)) { 
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shortName", "shortName", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject() 
        // 0xfffffff8 means all three keys arrived. For {"code":3,"name":"x"} the mask ends at
        // 0xfffffffc, so bit 2 is still set and the else branch has the defaults constructor
        // supply shortName.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ValidType(
                code!!,
                name!!,
                shortName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ValidType> = this.constructorRef ?:
                    ValidType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                code,
                name,
                shortName,
                mask,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidType?) {
        // A null value throws rather than producing JSON null; wrapping the adapter with
        // nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject() 
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("shortName")
        stringAdapter.toJson(writer, value.shortName)

        writer.endObject() 
    }
}
