/*
 * Converts a CommonEnums object to and from JSON using Moshi. Reading matches each key against
 * three known names and hands the list values to two list adapters; the CommonEnum list adapter
 * serves both contract lists. A bit mask records which keys were read. If all three were read, the
 * primary constructor is called directly; otherwise a reflectively found constructor, cached in
 * constructorRef, fills in the defaults. Writing always emits all three keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CommonEnumsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonEnums>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productTypeEnums", "contractProcessEnums", "contractStatusEnums")

    private val listOfProductTypeEnumXAdapter: JsonAdapter<List<ProductTypeEnumX>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductTypeEnumX::class.java
            ), emptySet(), "productTypeEnums"
        )

    /**
     * This one adapter decodes and encodes both contractProcessEnums and contractStatusEnums.
     */
    private val listOfCommonEnumAdapter: JsonAdapter<List<CommonEnum>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CommonEnum::class.java
            ), emptySet(), "contractProcessEnums"
        )

    @Volatile
    private var constructorRef: Constructor<CommonEnums>? = null
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CommonEnums").append(')')
    }

    override fun fromJson(reader: JsonReader): CommonEnums {
        var productTypeEnums: List<ProductTypeEnumX>? = null
        var contractProcessEnums: List<CommonEnum>? = null
        var contractStatusEnums: List<CommonEnum>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when their fields are read. For
        // example, reading only productTypeEnums and contractStatusEnums leaves 0xFFFFFFFA, so bit
        // 1 marks contractProcessEnums as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    productTypeEnums = listOfProductTypeEnumXAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "productTypeEnums", "productTypeEnums", reader
                        )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    contractProcessEnums = listOfCommonEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contractProcessEnums", "contractProcessEnums", reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    contractStatusEnums = listOfCommonEnumAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contractStatusEnums", "contractStatusEnums", reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // All three fields present: use the primary constructor directly
        if (mask0 == 0xfffffff8.toInt()) {
            // The mask equals 0xFFFFFFF8 only when all three low bits were cleared, and each bit
            // is cleared only after a non-null assignment, so none of these !! can fail.
            return CommonEnums(
                productTypeEnums = productTypeEnums!!,
                contractProcessEnums = contractProcessEnums!!,
                contractStatusEnums = contractStatusEnums!!
            )
        } else {
            // This constructor takes the three lists, the int mask and a marker; each set bit
            // makes it use that field's default in place of the null passed below.
            val localConstructor: Constructor<CommonEnums> =
                this.constructorRef ?: CommonEnums::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                productTypeEnums,
                contractProcessEnums,
                contractStatusEnums,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommonEnums?) {
        // A null value is rejected, as the message says; a nullSafe wrapper is needed to write
        // nulls.
        val value_ = Objects.requireNonNull<CommonEnums>(
            value_, "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("productTypeEnums")
        listOfProductTypeEnumXAdapter.toJson(writer, value_.productTypeEnums)
        writer.name("contractProcessEnums")
        listOfCommonEnumAdapter.toJson(writer, value_.contractProcessEnums)
        writer.name("contractStatusEnums")
        listOfCommonEnumAdapter.toJson(writer, value_.contractStatusEnums)
        writer.endObject()
    }
}
