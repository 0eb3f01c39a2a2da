/*
 * Reads and writes BrokerSearchClientScope as a JSON object with the boolean properties all and
 * own. fromJson clears one mask bit per property it finds and uses the plain constructor when both
 * are present. Otherwise it uses a cached reflective constructor that fills in missing flags from
 * the class defaults, all true and own false.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerSearchClientScopeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerSearchClientScope>() {
    /**
     * Index 0 (all) clears bit 0 of the mask, and index 1 (own) clears bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("all", "own")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "all")

    @Volatile
    private var constructorRef: Constructor<BrokerSearchClientScope>? = null

    /**
     * 45 is 21 characters of prefix, plus 23 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BrokerSearchClientScope").append(')')
    }

    override fun fromJson(reader: JsonReader): BrokerSearchClientScope {
        var localConstructor: Constructor<BrokerSearchClientScope>? = constructorRef
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        // These are placeholders. For JSON {"own": true} the mask ends as 0xfffffffd, bit 0 stays
        // set, and the constructor discards this false in favour of the default all = true.
        var all: Boolean? = false
        var own: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    all = booleanAdapter.fromJson(reader)
                    // An explicit null is rejected for either flag; only an absent name falls back
                    // to the default.
                    if (all == null) {
                        throw Util.unexpectedNull("all", "all", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    own = booleanAdapter.fromJson(reader)
                    if (own == null) {
                        throw Util.unexpectedNull("own", "own", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both names were read, so the !!
        // operators cannot fail.
        if (mask0 == 0xfffffffc.toInt()) {
            return BrokerSearchClientScope(all!!, own!!)
        }

        if (localConstructor == null) {
            // The Boolean, Boolean, Int mask and marker parameters must match the default-argument
            // constructor's signature. The lookup happens once and the result is cached in
            // constructorRef.
            localConstructor = BrokerSearchClientScope::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }

        val result = localConstructor.newInstance(all, own, mask0, null)
        return result
    }

    /**
     * Both flags are always written, all first, and a null value_ throws instead of producing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerSearchClientScope?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all")
        booleanAdapter.toJson(writer, value_.all)
        writer.name("own")
        booleanAdapter.toJson(writer, value_.own)
        writer.endObject()
    }
}
