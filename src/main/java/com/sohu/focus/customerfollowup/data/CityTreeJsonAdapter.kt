/*
 * Converts CityTree to and from JSON, reading the six keys from provinceId through children with
 * shared int, string and CityNode-list adapters from Moshi. fromJson clears one bit of mask0 for
 * each key it reads. It then calls the full constructor when all six keys were present, or else
 * the cached default-arguments constructor, so absent keys get CityTree's defaults. toJson always
 * writes all six keys in the same order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CityTreeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CityTree>() {
    /**
     * selectName returns the position in this list. It must match the when branches in fromJson
     * and the bit each branch clears, where index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provinceId", "provinceName",
            "lat", "lng", "adcode", "children")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "provinceId")

    /**
     * One adapter serves provinceName, lat, lng and adcode.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "provinceName")

    /**
     * Parses the children array, converting each element with whatever adapter Moshi provides for
     * CityNode.
     */
    private val listOfCityNodeAdapter: JsonAdapter<List<CityNode>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CityNode::class.java),
            emptySet(), "children")

    @Volatile
    private var constructorRef: Constructor<CityTree>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CityTree").append(')')
    }

    override fun fromJson(reader: JsonReader): CityTree {
        // Zero rather than null, so the primitive int parameter of the reflective constructor gets
        // a value when provinceId is absent.
        var provinceId: Int? = 0
        var provinceName: String? = null
        var lat: String? = null
        var lng: String? = null
        var adcode: String? = null
        var children: List<CityNode>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    provinceId = intAdapter.fromJson(reader)
                    // An explicit JSON null fails with a JsonDataException naming the key; it does
                    // not fall back to the default.
                    if (provinceId == null) {
                        throw Util.unexpectedNull("provinceId", "provinceId", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    provinceName = stringAdapter.fromJson(reader)
                    if (provinceName == null) {
                        throw Util.unexpectedNull("provinceName", "provinceName", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    lat = stringAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    lng = stringAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    adcode = stringAdapter.fromJson(reader)
                    if (adcode == null) {
                        throw Util.unexpectedNull("adcode", "adcode", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    children = listOfCityNodeAdapter.fromJson(reader)
                    if (children == null) {
                        throw Util.unexpectedNull("children", "children", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the six low bits cleared, meaning every key was read. For example, input
        // holding only provinceId and provinceName leaves mask0 at 0xfffffffc. Bits 2 to 5 stay
        // set, so lat, lng and adcode become "" and children becomes an empty list.
        if (mask0 == 0xffffffc0.toInt()) {
            return CityTree(provinceId!!, provinceName!!, lat!!, lng!!, adcode!!, children!!)
        } else {
            val localConstructor: Constructor<CityTree>? = constructorRef
            val constructorToUse =
                if (localConstructor == null) {
                    val constructor =
                            CityTree::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = constructor
                    constructor
                } else {
                    localConstructor
                }
            // Absent values are passed as null. The mask makes the constructor replace them with
            // defaults, and the trailing null fills the marker parameter.
            return constructorToUse.newInstance(provinceId, provinceName, lat, lng, adcode, children,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CityTree?) {
        // Null is rejected here, so callers writing nullable values must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provinceId")
        intAdapter.toJson(writer, value_.provinceId)
        writer.name("provinceName")
        stringAdapter.toJson(writer, value_.provinceName)
        writer.name("lat")
        stringAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        stringAdapter.toJson(writer, value_.lng)
        writer.name("adcode")
        stringAdapter.toJson(writer, value_.adcode)
        writer.name("children")
        listOfCityNodeAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
