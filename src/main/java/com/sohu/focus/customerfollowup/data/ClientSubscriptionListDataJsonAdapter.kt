/*
 * Maps JSON objects to and from ClientSubscriptionListData through Moshi. Child adapters for ints,
 * booleans, the item list and the untyped extra value are looked up once from the Moshi instance.
 * fromJson reads names in any order and marks each field it sees in a bit mask. It then builds the
 * object with the primary constructor when all seven fields appeared, and with a cached reflective
 * defaults constructor otherwise. toJson writes all seven fields of a non-null value.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientSubscriptionListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientSubscriptionListData>() {

    /**
     * The order of these names fixes the index selectName returns, which picks the when branch in
     * fromJson and the mask bit 1 shl index that branch clears, so reordering them means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "totalPage",
            "pageSize", "currentPage", "hasNext", "list", "extra")

    /**
     * One int adapter serves all four integer fields; the name argument is only what Moshi reports
     * if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasNext")

    private val listOfSubscriptionListDataAdapter: JsonAdapter<List<SubscriptionListData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SubscriptionListData::class.java), emptySet(), "list")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "extra")

    @Volatile
    private var constructorRef: Constructor<ClientSubscriptionListData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ClientSubscriptionListData"})"

    override fun fromJson(reader: JsonReader): ClientSubscriptionListData {
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var pageSize: Int? = 0
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        var list: List<SubscriptionListData>? = null
        var extra: Any? = null
        // All 32 bits start set, and each branch clears bit 1 shl index for the field it read, so
        // any set bit among the low seven marks an absent field.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field except extra ends parsing with the exception
                    // Util.unexpectedNull builds; a repeated name just overwrites the earlier
                    // value.
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                            "totalCount", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
                            "totalPage", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                            "pageSize", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
                            "currentPage", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
                            "hasNext", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    list = listOfSubscriptionListDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Unlike the other fields, a JSON null is accepted here and still clears the
                    // bit, so an explicit null replaces whatever default extra has.
                    extra = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven low bits clear equals 0x7f.inv(), meaning every field was read and the
        // non-null assertions hold. Example: an object with only totalCount and list leaves mask =
        // 0x21.inv(), so the else branch runs.
        if (mask == 0x7f.inv()) {
            return ClientSubscriptionListData(
                totalCount!!,
                totalPage!!,
                pageSize!!,
                currentPage!!,
                hasNext!!,
                list!!,
                extra
            )
        } else {
            // The Kotlin defaults constructor takes the seven values, then the mask, then a marker
            // parameter that receives null; it substitutes the declared default for each parameter
            // whose bit is still set.
            val localConstructor: Constructor<ClientSubscriptionListData> =
                    this.constructorRef ?:
            ClientSubscriptionListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    List::class.java, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                totalCount,
                totalPage,
                pageSize,
                currentPage,
                hasNext,
                list,
                extra,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientSubscriptionListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("totalPage")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("hasNext")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("list")
        listOfSubscriptionListDataAdapter.toJson(writer, value_.list)
        writer.name("extra")
        nullableAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
