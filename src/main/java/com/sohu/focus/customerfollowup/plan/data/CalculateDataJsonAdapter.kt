/*
 * Converts CalculateData to and from a JSON object with nine keys through Moshi, using Int, String
 * and LoanJsonData adapters taken from the Moshi instance passed in. fromJson reads keys in any
 * order into locals and records in a bit mask which keys appeared. If every key appeared, it calls
 * the plain constructor. Otherwise it calls a reflected constructor that takes the mask, so
 * parameters for absent keys get their declared defaults. That constructor is looked up once and
 * cached, and toJson always writes all nine keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CalculateDataJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateData>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("estateProspectusType",
        "loanRoundingType", "repaymentType", "loanYears", "maxPrice", "minPrice", "housePrice",
        "downPaymentPercent", "downPaymentAmount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "estateProspectusType")

    private val nullableLoanJsonDataAdapter: JsonAdapter<LoanJsonData?> =
        moshi.adapter(LoanJsonData::class.java, emptySet(), "maxPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "downPaymentPercent")

    @Volatile
    private var constructorRef: Constructor<CalculateData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CalculateData").append(')') }

    override fun fromJson(reader: JsonReader): CalculateData {
        // Int locals start at 0 rather than null because the reflected constructor takes primitive
        // ints, so an absent key still passes a number, which its set mask bit tells the
        // constructor to ignore.
        var estateProspectusType: Int? = 0
        var loanRoundingType: Int? = 0
        var repaymentType: Int? = 0
        var loanYears: Int? = 0
        var maxPrice: LoanJsonData? = null
        var minPrice: LoanJsonData? = null
        var housePrice: LoanJsonData? = null
        var downPaymentPercent: String? = null
        var downPaymentAmount: String? = null
        // Bit i stands for option i: -1 has every bit set and each key read clears its bit, e.g.
        // reading only "loanYears" (index 3) gives -1 and ~8 = -9.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader on the next key, so extra keys
                    // in the input are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with an error naming the key, instead of leaving a
                    // null for the later !! to hit.
                    estateProspectusType = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("estateProspectusType", "estateProspectusType",
                        reader)

                    mask = mask and (1.inv())
                }
                1 -> {
                    loanRoundingType = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("loanRoundingType", "loanRoundingType", reader)

                    mask = mask and (2.inv())
                }
                2 -> {
                    repaymentType = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("repaymentType", "repaymentType", reader)

                    mask = mask and (4.inv())
                }
                3 -> {
                    loanYears = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("loanYears", "loanYears", reader)

                    mask = mask and (8.inv())
                }
                4 -> {
                    // No null check: an explicit JSON null is stored, but only a present key
                    // clears bit 16, so absence gets the default while null stays null.
                    maxPrice = nullableLoanJsonDataAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    minPrice = nullableLoanJsonDataAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    housePrice = nullableLoanJsonDataAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    downPaymentPercent = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("downPaymentPercent", "downPaymentPercent", reader)

                    mask = mask and (128.inv())
                }
                8 -> {
                    downPaymentAmount = stringAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("downPaymentAmount", "downPaymentAmount", reader)

                    mask = mask and (256.inv())
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning all nine keys were read; the !! calls
        // then succeed because a null in an Int or String key would already have thrown.
        if (mask == -512) {
            // All parameters with reflection-compatible type signature are present
            return CalculateData(
                estateProspectusType!!,
                loanRoundingType!!,
                repaymentType!!,
                loanYears!!,
                maxPrice,
                minPrice,
                housePrice,
                downPaymentPercent!!,
                downPaymentAmount!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: CalculateData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                LoanJsonData::class.java,
                LoanJsonData::class.java,
                LoanJsonData::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // For example, if only housePrice was missing, bit 64 stays set and mask is -512 + 64
            // = -448, so the constructor uses housePrice's default; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                estateProspectusType,
                loanRoundingType,
                repaymentType,
                loanYears,
                maxPrice,
                minPrice,
                housePrice,
                downPaymentPercent,
                downPaymentAmount,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculateData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys follow the order of options; the three LoanJsonData values go to the nullable
        // adapter even when null.
        writer.beginObject()
        writer.name("estateProspectusType")
        intAdapter.toJson(writer, value_.estateProspectusType)

        writer.name("loanRoundingType")
        intAdapter.toJson(writer, value_.loanRoundingType)

        writer.name("repaymentType")
        intAdapter.toJson(writer, value_.repaymentType)

        writer.name("loanYears")
        intAdapter.toJson(writer, value_.loanYears)

        writer.name("maxPrice")
        nullableLoanJsonDataAdapter.toJson(writer, value_.maxPrice)

        writer.name("minPrice")
        nullableLoanJsonDataAdapter.toJson(writer, value_.minPrice)

        writer.name("housePrice")
        nullableLoanJsonDataAdapter.toJson(writer, value_.housePrice)

        writer.name("downPaymentPercent")
        stringAdapter.toJson(writer, value_.downPaymentPercent)

        writer.name("downPaymentAmount")
        stringAdapter.toJson(writer, value_.downPaymentAmount)

        writer.endObject()
    }
}
