/*
 * Converts CalculateWrapperData to and from a JSON object with a single key holding a list of
 * CalculateData. The list and its elements go through the Moshi adapter for List<CalculateData>,
 * which relies on whatever adapter Moshi has for CalculateData. One mask bit separates an absent
 * key from an explicit null.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CalculateWrapperDataJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateWrapperData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prospectusCalculationRoList")

    /**
     * Types.newParameterizedType builds the runtime type List<CalculateData>, since
     * List::class.java alone would lose the element type.
     */
    private val nullableListOfCalculateDataAdapter: JsonAdapter<List<CalculateData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CalculateData::class.java),
        emptySet(), "prospectusCalculationRoList")

    @Volatile
    private var constructorRef: Constructor<CalculateWrapperData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CalculateWrapperData").append(')') }

    override fun fromJson(reader: JsonReader): CalculateWrapperData {
        var prospectusCalculationRoList: List<CalculateData>? = null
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
                    prospectusCalculationRoList = nullableListOfCalculateDataAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was present, even as JSON null; otherwise mask
        // stays -1 and the reflected constructor applies the declared default, which is also null.
        if (mask == -2) {
            // All parameters with reflection-compatible type signature are present
            return CalculateWrapperData(
                prospectusCalculationRoList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: CalculateWrapperData::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the list, the mask and null for the marker parameter, matching the three
            // types looked up above.
            return localConstructor.newInstance(
                prospectusCalculationRoList,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculateWrapperData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("prospectusCalculationRoList")
        // Writes the key even when the list is null, leaving null handling to the list adapter and
        // writer.
        nullableListOfCalculateDataAdapter.toJson(writer, value_.prospectusCalculationRoList)

        writer.endObject()
    }
}
