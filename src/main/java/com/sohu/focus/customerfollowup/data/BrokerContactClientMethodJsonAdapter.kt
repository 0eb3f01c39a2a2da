/*
 * Converts BrokerContactClientMethod to and from a JSON object with the Boolean properties
 * directCall and twoWayCall. fromJson skips unknown names and records each property it reads in a
 * bit mask. It calls the plain constructor only when both appeared; otherwise the Kotlin defaults
 * constructor fills in the missing ones, directCall true and twoWayCall false, as the data class
 * declares. toJson always writes both properties.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerContactClientMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerContactClientMethod>() {
    /**
     * Cached after the first read that lacks a property. It is volatile so other threads see it,
     * and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerContactClientMethod>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("directCall", "twoWayCall")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "directCall")

    override fun fromJson(reader: JsonReader): BrokerContactClientMethod {
        // These are placeholders only, because a missing property gets the class default. An
        // absent directCall therefore becomes true, not this false.
        var directCall: Boolean? = false
        var twoWayCall: Boolean? = false

        // Bit 0 tracks directCall and bit 1 tracks twoWayCall. Reading both leaves -1 and ~0x3 =
        // -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    directCall = booleanAdapter.fromJson(reader)
                    // An explicit JSON null fails here with the property name and path, rather
                    // than taking the default.
                    if (directCall == null) {
                        throw Util.unexpectedNull("directCall", "directCall", reader)
                    }
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    twoWayCall = booleanAdapter.fromJson(reader)
                    if(twoWayCall == null) {
                        throw Util.unexpectedNull("twoWayCall", "twoWayCall", reader)
                    }
                    mask0 = mask0 and 0x0002.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"twoWayCall":true} ends with mask -3, which still has bit 0 set. The defaults
        // constructor below then yields directCall true and twoWayCall true.
        if(mask0 == -4) {
            // All parameters present - call the primary constructor.
            return BrokerContactClientMethod(
                directCall = directCall!!,
                twoWayCall = twoWayCall!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor =
                this.constructorRef ?: BrokerContactClientMethod::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                directCall,
                twoWayCall,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value is rejected; callers must wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerContactClientMethod?) {
        if (value_ == null) {
            throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("directCall")
        booleanAdapter.toJson(writer, value_.directCall)
        writer.name("twoWayCall")
        booleanAdapter.toJson(writer, value_.twoWayCall)
        writer.endObject()
    }

    /**
     * 47 equals the final text length: a 21-character prefix, a 25-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BrokerContactClientMethod").append(')')
    }
}
