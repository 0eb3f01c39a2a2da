/*
 * Reads and writes ExpireClient as a JSON object with the keys "id" and "name", passing each value
 * to an adapter taken from the Moshi instance given to the constructor. fromJson walks the
 * object's keys and keeps each known value in a local. It also clears that key's bit in a mask,
 * then builds the result through the plain constructor, or through a reflectively found defaults
 * constructor when a key was absent. toJson writes both keys back in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "DEPRECATION",
    "DEPRECATION_ERROR",
)
class ExpireClientJsonAdapter(moshi: Moshi) : JsonAdapter<ExpireClient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Caches the defaults constructor after its first lookup; if two threads race, each just
     * repeats the lookup and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ExpireClient>? = null
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExpireClient").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpireClient {
        // Starts with every bit set; bit 0 stands for id and bit 1 for name, and a bit still set
        // when the object ends marks a key that never appeared.
        var mask0 = -1
        var id: Int? = 0
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails here with an exception rather than
                    // falling back to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )

                    mask0 = mask0 and 0x2.inv()
                }
            }
        }

        reader.endObject()
        // Both bits cleared gives 0xfffffffc; if only id was read the mask is 0xfffffffe (-2), so
        // the else branch passes it on and the still-set bit makes name take its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExpireClient(
                id = id as Int,
                name = name as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExpireClient> = this.constructorRef ?: ExpireClient::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            localConstructor.newInstance(
                id,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpireClient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
