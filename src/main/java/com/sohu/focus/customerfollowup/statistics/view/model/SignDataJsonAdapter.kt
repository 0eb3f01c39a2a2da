/*
 * Converts SignData to and from a JSON object with the keys initial and sign, and hands each
 * nested object to the adapter Moshi supplies for its type. fromJson rejects JSON null for either
 * key and tracks which keys are present in a bit mask. It then picks the plain or the defaults
 * constructor from that mask. toJson writes both keys in order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignDataJsonAdapter(moshi: Moshi) : JsonAdapter<SignData>() {

    /**
     * Index 0 is initial and index 1 is sign, matching mask bits 1 and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("initial", "sign")

    private val initialAdapter: JsonAdapter<Initial> = moshi.adapter(com.sohu.focus.customerfollowup.statistics.view.model.Initial::class.java,
            kotlin.collections.emptySet(), "initial")

    private val signAdapter: JsonAdapter<Sign> = moshi.adapter(com.sohu.focus.customerfollowup.statistics.view.model.Sign::class.java,
            kotlin.collections.emptySet(), "sign")

    override fun toString(): String {
        val builder =  StringBuilder(30)
        builder.append("GeneratedJsonAdapter(").append("SignData").append(')')
        return builder.toString()
    }

    /**
     * This constructor is looked up once and then reused; volatile makes it visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<SignData>? = null

    override fun fromJson(reader: JsonReader): SignData {
        var initial: Initial? = null
        var sign: Sign? = null
        reader.beginObject()
        // Bits left set mark fields missing from the JSON, which then take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to Initial(), because the
                    // property is non-null.
                    initial = initialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initial", "initial", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sign = signAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown names are skipped along with their values, so extra JSON keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -4, so both keys were read and both locals are non-null,
        // which makes the casts hold.
        if (mask == -4) {
            return SignData(initial as Initial, sign as Sign)
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = SignData::class.java.getDeclaredConstructor(com.sohu.focus.customerfollowup.statistics.view.model.Initial::class.java, com.sohu.focus.customerfollowup.statistics.view.model.Sign::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }

            // If the JSON has only sign, mask stays -3; bit 1 is still set, so initial becomes
            // Initial() and the null passed here is ignored.
            return localConstructorRef.newInstance(initial, sign, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SignData?) {
        if (value_ == null) {
            // Only non-null values are written; wrap the adapter with nullSafe() for nullable
            // output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("initial")
            initialAdapter.toJson(writer, value_.initial)
            writer.name("sign")
            signAdapter.toJson(writer, value_.sign)
            writer.endObject()
        }
    }
}
