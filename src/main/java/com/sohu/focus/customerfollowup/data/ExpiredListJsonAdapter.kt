/*
 * Converts ExpiredList to and from a JSON object with the keys "idNameList" and "totalNum", using
 * a list-of-ExpireClient adapter and an Int adapter taken from Moshi. fromJson records in a bit
 * mask which keys appeared. It uses the mask to choose between the plain constructor and a cached,
 * reflectively found defaults constructor, so absent keys get the class defaults. toJson writes
 * both properties in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused",
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "DEPRECATION",
    "DEPRECATION_ERROR",
)
class ExpiredListJsonAdapter(moshi: Moshi) : JsonAdapter<ExpiredList>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("idNameList", "totalNum")
    /**
     * Parameterized as List<ExpireClient>, so each element is read through whatever adapter Moshi
     * supplies for ExpireClient.
     */
    private val nullableListOfExpireClientAdapter: JsonAdapter<List<ExpireClient>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExpireClient::class.java),
            emptySet(), "idNameList")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalNum")

    @Volatile
    private var constructorRef: Constructor<ExpiredList>? = null
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ExpiredList").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpiredList {
        var mask0 = -1
        var idNameList: List<ExpireClient>? = null
        var totalNum: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept as null and still clears the bit, so an explicit null
                    // yields a null list while an absent key yields the default emptyList().
                    idNameList = nullableListOfExpireClientAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Unlike the list, a null totalNum is rejected with an exception.
                    totalNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalNum",
                        "totalNum",
                        reader
                    )

                    mask0 = mask0 and 0x2.inv()
                }
            }
        }

        reader.endObject()
        // Example: with only totalNum present the mask is 0xfffffffd (-3), which differs from
        // 0xfffffffc, so the defaults constructor runs and idNameList becomes emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExpiredList(
                idNameList = idNameList,
                totalNum = totalNum as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExpiredList> = this.constructorRef ?: ExpiredList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            localConstructor.newInstance(
                idNameList,
                totalNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExpiredList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idNameList")
        nullableListOfExpireClientAdapter.toJson(writer, value_.idNameList)
        writer.name("totalNum")
        intAdapter.toJson(writer, value_.totalNum)
        writer.endObject()
    }
}
