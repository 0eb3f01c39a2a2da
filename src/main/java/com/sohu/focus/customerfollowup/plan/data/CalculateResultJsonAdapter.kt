/*
 * Converts CalculateResult to and from JSON through Moshi, but only five of its properties take
 * part: two Int keys and three HouseCalculationVo objects. fromJson tracks the keys it sees in a
 * bit mask. When all five appear, it calls the constructor with named arguments and lets Kotlin
 * supply defaults for every other parameter. Otherwise it calls a cached reflected constructor
 * with placeholders plus the mask. toJson writes the same five keys, so no other CalculateResult
 * property is read or written here.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CalculateResultJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateResult>() {
    /**
     * Order fixes the selectName indices 0 to 4 below; these differ from the mask bits, which
     * follow constructor parameter positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("estateProspectusType",
        "repaymentType", "maxCalculationVo", "minCalculationVo", "houseCalculationVo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "estateProspectusType")

    private val nullableHouseCalculationVoAdapter: JsonAdapter<HouseCalculationVo?> =
        moshi.adapter(HouseCalculationVo::class.java, emptySet(), "maxCalculationVo")

    @Volatile
    private var constructorRef: Constructor<CalculateResult>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CalculateResult").append(')') }

    override fun fromJson(reader: JsonReader): CalculateResult {
        // Int locals start at 0 so they can go to primitive int parameters on the reflected path
        // even when the key was absent.
        var estateProspectusType: Int? = 0
        var repaymentType: Int? = 0
        var maxCalculationVo: HouseCalculationVo? = null
        var minCalculationVo: HouseCalculationVo? = null
        var houseCalculationVo: HouseCalculationVo? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    estateProspectusType = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("estateProspectusType", "estateProspectusType",
                        reader)

                    mask = mask and (1.inv())
                }
                1 -> {
                    repaymentType = intAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("repaymentType", "repaymentType", reader)

                    mask = mask and (2.inv())
                }
                2 -> {
                    // An explicit JSON null is stored like any value; only the key's presence
                    // clears the bit.
                    maxCalculationVo = nullableHouseCalculationVoAdapter.fromJson(reader)
                    // Bit 23 (8388608), not bit 2, because maxCalculationVo sits at parameter
                    // position 23 in the reflected constructor; a key's mask bit is its parameter
                    // position, not its options index.
                    mask = mask and (8388608.inv())
                }
                3 -> {
                    minCalculationVo = nullableHouseCalculationVoAdapter.fromJson(reader)
                    mask = mask and (16777216.inv())
                }
                4 -> {
                    houseCalculationVo = nullableHouseCalculationVoAdapter.fromJson(reader)
                    mask = mask and (33554432.inv())
                }
            }
        }
        reader.endObject()
        // -58720260 is -1 with bits 0, 1, 23, 24 and 25 cleared (1 + 2 + 8388608 + 16777216 +
        // 33554432 = 58720259, negated minus one); bits for the other 24 parameters stay set, as
        // no key fills them.
        if (mask == -58720260) {
            // All parameters with reflection-compatible type signature are present
            return CalculateResult(
                estateProspectusType!!,
                repaymentType!!,
                maxCalculationVo = maxCalculationVo,
                minCalculationVo = minCalculationVo,
                houseCalculationVo = houseCalculationVo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: CalculateResult::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                HouseCalculationVo::class.java,
                HouseCalculationVo::class.java,
                HouseCalculationVo::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the 29 parameter positions above: the Int slots at positions 2 and
            // 4 get 0 because primitives cannot take null, the String slots get null, and their
            // set mask bits make the constructor use defaults. If only "maxCalculationVo" is
            // absent, mask is -58720260 + 8388608 = -50331652.
            return localConstructor.newInstance(
                estateProspectusType,
                repaymentType,
                0,
                null,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                maxCalculationVo,
                minCalculationVo,
                houseCalculationVo,
                null,
                null,
                null,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculateResult?) {
        // Rejects a null value, then writes the five keys in options order, passing
        // HouseCalculationVo values to the nullable adapter even when null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("estateProspectusType")
        intAdapter.toJson(writer, value_.estateProspectusType)

        writer.name("repaymentType")
        intAdapter.toJson(writer, value_.repaymentType)

        writer.name("maxCalculationVo")
        nullableHouseCalculationVoAdapter.toJson(writer, value_.maxCalculationVo)

        writer.name("minCalculationVo")
        nullableHouseCalculationVoAdapter.toJson(writer, value_.minCalculationVo)

        writer.name("houseCalculationVo")
        nullableHouseCalculationVoAdapter.toJson(writer, value_.houseCalculationVo)

        writer.endObject()
    }
}
