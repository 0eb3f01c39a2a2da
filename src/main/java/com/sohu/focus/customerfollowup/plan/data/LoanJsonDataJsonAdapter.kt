/*
 * Reads and writes LoanJsonData as a JSON object with five members: an int loanType, two strings,
 * and two nested LoanDetailJsonData objects handled by the adapter Moshi supplies for that type.
 * fromJson tracks which members are present in a five-bit mask. When all five appeared, it uses
 * the primary constructor; otherwise it uses a cached reflective constructor that fills the absent
 * members from the class defaults. toJson writes all five members in declaration order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class LoanJsonDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoanJsonData>() {

    /**
     * This order fixes the selectName results 0 to 4 and the bit each member clears in mask0, from
     * loanType at bit 0 to houseProvidentFundCalculationRo at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "loanType", "totalPrice", "loanAmount", "businessCalculationRo",
        "houseProvidentFundCalculationRo"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "loanType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "totalPrice")

    /**
     * One adapter serves both nested members, and it may return null, so those members accept a
     * JSON null.
     */
    private val nullableLoanDetailJsonDataAdapter: JsonAdapter<LoanDetailJsonData?> =
        moshi.adapter(LoanDetailJsonData::class.java, emptySet(), "businessCalculationRo")

    @Volatile
    private var constructorRef: Constructor<LoanJsonData>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LoanJsonData").append(')')
    }

    override fun fromJson(reader: JsonReader): LoanJsonData {
        // The 0 is only a placeholder: when loanType is absent its bit stays set, and the
        // constructor applies the default of 1 instead.
        var loanType: Int? = 0
        var totalPrice: String? = null
        var loanAmount: String? = null
        var businessCalculationRo: LoanDetailJsonData? = null
        var houseProvidentFundCalculationRo: LoanDetailJsonData? = null

        var mask0 = -1

        return reader.run {
            beginObject()
            while (hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        loanType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "loanType", "loanType", reader
                        )

                        mask0 = mask0 and (0x00000001).inv()
                    }
                    1 -> {
                        totalPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalPrice", "totalPrice", reader
                        )

                        mask0 = mask0 and (0x00000002).inv()
                    }
                    2 -> {
                        loanAmount = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "loanAmount", "loanAmount", reader
                        )

                        mask0 = mask0 and (0x00000004).inv()
                    }
                    3 -> {
                        // Unlike the strings, a JSON null is kept here and still clears bit 3,
                        // which gives the same null as the default.
                        businessCalculationRo = nullableLoanDetailJsonDataAdapter.fromJson(reader)


                        mask0 = mask0 and (0x00000008).inv()
                    }
                    4 -> {
                        houseProvidentFundCalculationRo = nullableLoanDetailJsonDataAdapter.fromJson(
                            reader
                        )


                        mask0 = mask0 and (0x00000010).inv()
                    }
                    -1 -> {

                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            endObject()
            // Every property was read, so the primary constructor can be used directly
            if (mask0 == 0xffffffe0.toInt()) {

                // 0xffffffe0 is -1 with bits 0 to 4 cleared, which is reached only when all five
                // names were seen.
                LoanJsonData(
                    loanType = loanType as Int,
                    totalPrice = totalPrice as String,
                    loanAmount = loanAmount as String,
                    businessCalculationRo = businessCalculationRo,
                    houseProvidentFundCalculationRo = houseProvidentFundCalculationRo
                )
            } else {
                // Example: {"loanType":2} leaves mask0 at 0xfffffffe, so bits 1 to 4 make the
                // constructor use "" for both strings and null for both nested objects.
                val localConstructor: Constructor<LoanJsonData> = this@LoanJsonDataJsonAdapter.constructorRef ?:
                    LoanJsonData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, LoanDetailJsonData::class.java, LoanDetailJsonData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@LoanJsonDataJsonAdapter.constructorRef = it
                    }
                // The trailing null fills the marker parameter that sets this constructor
                // signature apart from the others.
                localConstructor.newInstance(
                    loanType,
                    totalPrice,
                    loanAmount,
                    businessCalculationRo,
                    houseProvidentFundCalculationRo,
                    mask0,

                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: LoanJsonData?) {
        // A null top-level value is refused here; callers who need null output wrap the adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("loanType")
            intAdapter.toJson(writer, value.loanType)
            name("totalPrice")
            stringAdapter.toJson(writer, value.totalPrice)
            name("loanAmount")
            stringAdapter.toJson(writer, value.loanAmount)
            name("businessCalculationRo")
            nullableLoanDetailJsonDataAdapter.toJson(writer, value.businessCalculationRo)
            name("houseProvidentFundCalculationRo")
            nullableLoanDetailJsonDataAdapter.toJson(writer, value.houseProvidentFundCalculationRo)
            endObject()
        }
    }
}
