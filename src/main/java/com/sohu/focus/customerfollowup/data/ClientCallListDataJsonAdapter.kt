/*
 * Converts ClientCallListData to and from JSON with Moshi. fromJson routes each recognized key to
 * an Int, Boolean, list or untyped adapter and clears that key's bit in a mask. When all seven
 * keys arrived, it builds the object directly. Otherwise it calls Kotlin's default-argument
 * constructor, found once by reflection and cached in constructorRef, so absent keys take the
 * defaults declared in ClientCallListData. toJson writes all seven keys on every call.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientCallListDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClientCallListData>() {

    /**
     * The order fixes the indices selectName returns: totalCount is 0 and extra is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "totalPage",
            "pageSize", "currentPage", "hasNext", "list", "extra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasNext")

    /**
     * Built from List with CallListData as its element type, so each element is decoded as
     * CallListData.
     */
    private val listOfCallListDataAdapter: JsonAdapter<List<CallListData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CallListData::class.java),
            emptySet(), "list")

    /**
     * Untyped, so extra comes back as whatever Moshi builds for Any from the JSON value, such as a
     * map, list, string, number or boolean.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "extra")

    /**
     * Cached after the first fallback lookup, so later partial bodies skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ClientCallListData>? = null

    override fun toString(): String {
        // 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ClientCallListData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClientCallListData {
        var mask0 = -1
        // The four counters and hasNext start non-null because the reflective call unboxes them
        // into primitive parameters, even when a default applies.
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var pageSize: Int? = 0
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        // A missing list passes through as null, and its mask bit selects the default.
        var list: List<CallListData>? = null
        var extra: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalCount", "totalCount", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalPage", "totalPage", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                            "pageSize", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentPage", "currentPage", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasNext", "hasNext", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A JSON null list throws rather than falling back to the empty default.
                    list = listOfCallListDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list", "list", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // There is no null check here: an explicit JSON null is stored and still
                    // clears bit 0x40.
                    extra = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven bits cleared, -1 and not 127 is -128, meaning every key was present.
        return if (mask0 == -128) {
            ClientCallListData(
                    totalCount = totalCount!!,
                    totalPage = totalPage!!,
                    pageSize = pageSize!!,
                    currentPage = currentPage!!,
                    hasNext = hasNext!!,
                    list = list as List<CallListData>,
                    extra = extra
            )} else {
            // For a body holding only totalCount and list, mask0 is -1 and not 0x21, which is -34.
            // So totalPage, pageSize and currentPage default to 0, hasNext to false and extra to
            // null.
            val localConstructor = constructorRef ?: ClientCallListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                    Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // mask0 picks the defaults, and the trailing null fills the DefaultConstructorMarker
            // slot.
            localConstructor.newInstance(
                    totalCount, totalPage, pageSize, currentPage, hasNext, list, extra, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientCallListData?) {
        // Null values are rejected; wrapping this adapter with nullSafe() writes JSON null for
        // them instead.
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
        listOfCallListDataAdapter.toJson(writer, value_.list)
        writer.name("extra")
        nullableAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
