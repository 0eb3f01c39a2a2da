/*
 * Converts ProductFactor to and from a JSON object with the keys code, name and sourceActions,
 * using Int, String and List<SourceAction> adapters taken from the given Moshi. fromJson accepts
 * keys in any order, skips unknown ones and clears one mask bit for each field it reads. If all
 * three were read it builds the object directly. Otherwise it invokes Kotlin's default-arguments
 * constructor by reflection, so absent keys get -1, an empty string or an empty list. toJson
 * always writes all three keys in that order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ProductFactor JSON 适配器
 */
class ProductFactorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductFactor>() {
    /**
     * The order of the keys fixes the indexes selectName returns: 0 for code, 1 for name, 2 for
     * sourceActions and -1 for anything else.
     */
    private val options_: JsonReader.Options =
        JsonReader.Options.of("code", "name", "sourceActions")

    private val intAdapter_: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "code"
    )

    private val stringAdapter_: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java, emptySet(),
            "name"
        )

    /**
     * The parameterized List<SourceAction> type makes Moshi read and write each element with its
     * SourceAction adapter.
     */
    private val listOfSourceActionAdapter: JsonAdapter<List<SourceAction>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SourceAction::class.java),
        emptySet(),
        "sourceActions")

    @Volatile
    private var constructorRef_: Constructor<ProductFactor>? =
        null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProductFactor)"
    }

    override fun fromJson(reader: JsonReader): ProductFactor {
        // Placeholder value. When code is absent its mask bit stays set, so the constructor
        // ignores this 0 and uses -1.
        var result: Int = 0
        var arg2_result_: String? = null
        var arg3_result_: List<SourceAction>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    result = intAdapter_.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code", "code", reader
                        )

                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    arg2_result_ = stringAdapter_.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )

                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    arg3_result_ = listOfSourceActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sourceActions", "sourceActions", reader
                        )

                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is ~0x7, meaning all three bits were cleared. For example, if code and name are
        // present without sourceActions, mask0 is -4, so the reflective path supplies emptyList().
        return if (mask0 == -8) {
            ProductFactor(result, arg2_result_!!, arg3_result_!!)
        } else {
            // Looked up on first need with the trailing mask and marker parameters, then kept in
            // the volatile field for later calls.
            val localConstructor: Constructor<ProductFactor> =
                this.constructorRef_
                    ?: ProductFactor::class.java.getDeclaredConstructor(
                        Int::class.java, String::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef_ = it }
            localConstructor.newInstance(result, arg2_result_, arg3_result_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: ProductFactor?
    ) {
        // Null values are rejected here, so writing a JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter_.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter_.toJson(writer, value_.name)
        writer.name("sourceActions")
        listOfSourceActionAdapter.toJson(writer, value_.sourceActions)
        writer.endObject()
    }
}
