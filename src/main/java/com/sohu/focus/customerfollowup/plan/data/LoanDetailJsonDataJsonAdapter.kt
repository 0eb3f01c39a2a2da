/*
 * Converts LoanDetailJsonData to and from a JSON object with two string members, loanAmount and
 * loanRate, and uses one Moshi String adapter for both. fromJson records in a bitmask which
 * members appeared. When both appeared, it builds the object through the primary constructor;
 * otherwise it uses a constructor found by reflection that also takes the mask. toJson always
 * writes both members in a fixed order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class LoanDetailJsonDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoanDetailJsonData>() {

    /**
     * selectName returns a name's index in this list, so 0 means loanAmount, 1 means loanRate and
     * -1 means any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("loanAmount", "loanRate")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "loanAmount")

    /**
     * Holds the mask-taking constructor once it has been looked up, so later partial objects skip
     * the reflection; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LoanDetailJsonData>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoanDetailJsonData").append(')')
    }

    override fun fromJson(reader: JsonReader): LoanDetailJsonData {
        var loanAmount: String? = null
        var loanRate: String? = null

        // Starts with every bit set, and reading a member clears its bit, so a bit that is still
        // set marks a member absent from the JSON.
        var mask0 = -1

        return reader.run {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        loanAmount = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "loanAmount", "loanAmount", reader
                        )

                        mask0 = mask0 and (0x00000001).inv()
                    }
                    1 -> {
                        loanRate = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "loanRate", "loanRate", reader
                        )

                        mask0 = mask0 and (0x00000002).inv()
                    }
                    -1 -> {

                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // Every property was read, so the primary constructor can be used directly
            if (mask0 == 0xfffffffc.toInt()) {

                LoanDetailJsonData(
                    loanAmount = loanAmount as String,
                    loanRate = loanRate as String
                )
            } else {
                // Example: JSON with only loanAmount leaves mask0 at 0xfffffffe, so the set bit 1
                // tells the constructor to supply loanRate from its default and ignore the null
                // passed for it.
                val localConstructor: Constructor<LoanDetailJsonData> = this@LoanDetailJsonDataJsonAdapter.constructorRef ?:
                    LoanDetailJsonData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@LoanDetailJsonDataJsonAdapter.constructorRef = it
                    }
                localConstructor.newInstance(
                    loanAmount,
                    loanRate,
                    mask0,

                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: LoanDetailJsonData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("loanAmount")
            stringAdapter.toJson(writer, value.loanAmount)
            name("loanRate")
            stringAdapter.toJson(writer, value.loanRate)
            endObject()
        }
    }
}
