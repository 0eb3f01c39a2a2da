/*
 * Converts SubRecordData to and from a JSON object with keys area, areaRe, price, priceRe and
 * suite. fromJson reads each known key through a Moshi adapter matched to the property's
 * nullability, skips unknown keys and records the keys it has seen in the bits of mask2. When
 * every key is present it calls the constructor directly. Otherwise it reflects the constructor
 * that takes a default mask, so SubRecordData's own defaults fill the gaps. toJson writes all five
 * keys in order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubRecordDataJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecordData>() {
    /**
     * The case numbers in fromJson and the bit positions in mask2 follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("area", "areaRe", "price", "priceRe", "suite")

    /**
     * A boxed Double lets area read an explicit JSON null; price uses the primitive adapter below,
     * which rejects null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "area")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "areaRe")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "priceRe")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "suite")

    /**
     * Cached after the first reflective lookup; concurrent first calls may each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<SubRecordData>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SubRecordData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SubRecordData {
        var area: Double? = null
        var areaRe: String? = null
        var price: Double? = 0.0
        var priceRe: String? = null
        var suite: Int? = 0

        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still clears bit 0, so area stays null instead of taking
                    // its 0.0 default; areaRe behaves the same way.
                    area = nullableDoubleAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000001.inv()
                }
                1 -> {
                    areaRe = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x00000002.inv()
                }
                2 -> {
                    // A null for price, priceRe or suite throws, because those properties are
                    // non-null.
                    price = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("price", "price", reader)
                    mask2 = mask2 and 0x00000004.inv()
                }
                3 -> {
                    priceRe = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("priceRe", "priceRe", reader)
                    mask2 = mask2 and 0x00000008.inv()
                }
                4 -> {
                    suite = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("suite", "suite", reader)
                    mask2 = mask2 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // For example {"price":2.5} clears only bit 2, leaving ~0x4, so control goes to the else
        // branch, where area becomes 0.0, areaRe and priceRe become "0" and suite becomes 0.
        if (mask2 == 0x0000001f.inv()) {
            return SubRecordData(
                area,
                areaRe,
                price!!,
                priceRe!!,
                suite!!
            )
        } else {
            // The parameter types must match SubRecordData's: a boxed Double for area, primitive
            // double and int for price and suite, then the Int mask and the marker. If they do not
            // match, getDeclaredConstructor throws.
            val localConstructor: Constructor<SubRecordData> = this.constructorRef ?:
            SubRecordData::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Set bits in mask2 mark the parameters to default, so the placeholder values passed
            // for those slots are ignored.
            return localConstructor.newInstance(area, areaRe, price, priceRe, suite, mask2, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubRecordData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        nullableDoubleAdapter.toJson(writer, value_.area)

        writer.name("areaRe")
        nullableStringAdapter.toJson(writer, value_.areaRe)

        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)

        writer.name("priceRe")
        stringAdapter.toJson(writer, value_.priceRe)

        writer.name("suite")
        intAdapter.toJson(writer, value_.suite)

        writer.endObject()
    }
}
