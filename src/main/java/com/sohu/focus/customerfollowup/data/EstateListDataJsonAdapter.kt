/*
 * Reads and writes EstateListData as a JSON object with seven keys. The four counters share one
 * Int adapter, and hasNext, the EstateDetail list and queryTime each have their own adapter.
 * fromJson clears one mask bit for each key it reads; when all seven keys were present, it calls
 * the primary constructor. Otherwise it passes the mask to the cached default-arguments
 * constructor, so missing keys get the defaults declared on EstateListData. toJson writes every
 * property in the same order as the options.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ```
 *          desc	: This adapter utility for class EstateListData
 * ```
 */
@Suppress("unused")
class EstateListDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateListData>() {

    /**
     * A key's position in this list is the index that selectName returns, and it also picks the
     * mask bit: index n clears bit 1 shl n, so queryTime at index 6 clears 64.
     */
    private val options = JsonReader.Options.of(
        "totalCount",
        "totalPage",
        "pageSize",
        "currentPage",
        "hasNext",
        "list",
        "queryTime"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "totalCount")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasNext")

    /**
     * Built from a parameterized List<EstateDetail> type. Unlike the other keys, a JSON null here
     * is accepted and stored rather than thrown on.
     */
    private val nullableListOfEstateDetailAdapter =
        moshi.adapter<List<EstateDetail>?>(
            Types.newParameterizedType(List::class.java, EstateDetail::class.java),
            emptySet(),
            "list"
        )

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "queryTime")

    @Volatile
    private var constructorRef: Constructor<EstateListData>? = null

    /**
     * 36 is the exact length of the result: a 21-character prefix, a 14-character class name and a
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EstateListData").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EstateListData {
        // The primary-constructor path never uses these starting values, because it runs only
        // after every one of them is overwritten. When queryTime is missing, its null goes to the
        // default-arguments constructor with bit 64 still set, so the empty-string default is used
        // instead.
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var pageSize: Int? = 0
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        var list: List<EstateDetail>? = null
        var queryTime: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options and does not consume it, so
            // the -1 branch must skip the name before skipping its value.
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "totalCount",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPage",
                        "totalPage",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageSize",
                        "pageSize",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentPage",
                        "currentPage",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasNext",
                        "hasNext",
                        reader
                    )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    list = nullableListOfEstateDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    queryTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "queryTime",
                        "queryTime",
                        reader
                    )
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 through 64 from -1 leaves -128. Example: a body with only totalCount and
        // list gives -1 and not 1 and not 32, which is -34, so the reflective path runs and the
        // other five properties take their defaults.
        return if (mask0 == -128) {
            EstateListData(
                totalCount = totalCount!!,
                totalPage = totalPage!!,
                pageSize = pageSize!!,
                currentPage = currentPage!!,
                hasNext = hasNext!!,
                list = list,
                queryTime = queryTime!!
            )
        } else {
            // The parameter types match the seven properties, followed by the Int mask and the
            // marker type; the trailing null in newInstance fills the marker. The lookup happens
            // once, and the result is stored in constructorRef.
            val localConstructor: Constructor<EstateListData> = this.constructorRef
                ?: EstateListData::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                totalCount,
                totalPage,
                pageSize,
                currentPage,
                hasNext,
                list,
                queryTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws here; callers that need null written out must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EstateListData?) {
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
        nullableListOfEstateDetailAdapter.toJson(writer, value_.list)
        writer.name("queryTime")
        stringAdapter.toJson(writer, value_.queryTime)
        writer.endObject()
    }
}
