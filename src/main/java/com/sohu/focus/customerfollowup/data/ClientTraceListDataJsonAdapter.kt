/*
 * Converts ClientTraceListData to and from JSON with Moshi, resolving four child adapters when the
 * adapter is constructed. fromJson consumes one object and tracks which fields are present in a
 * bit mask. It then picks the primary constructor when every field came through, and otherwise a
 * reflective constructor that applies the data class defaults. toJson emits each property under
 * its JSON name.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientTraceListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientTraceListData>() {

    /**
     * Index i here is both the when branch in fromJson and the mask bit 1 shl i that branch
     * clears, so names and branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "totalPage",
            "pageSize", "currentPage", "hasNext", "list", "extra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "totalCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasNext")

    private val listOfTraceListDataAdapter: JsonAdapter<List<TraceListData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TraceListData::class.java),
            emptySet(), "list")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "extra")

    /**
     * Null until fromJson first meets an object with a missing field; the constructor found then
     * is kept for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ClientTraceListData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ClientTraceListData"})"

    override fun fromJson(reader: JsonReader): ClientTraceListData {
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var pageSize: Int? = 0
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        // These initial values never reach the object when their field is absent: the defaults
        // constructor sees the set bit and uses the declared default.
        var list: List<TraceListData>? = null
        var extra: Any? = null
        // -1 has every bit set, and reading field i clears bit i, so after the loop the low seven
        // bits show exactly which fields were missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here aborts via Util.unexpectedNull. Names outside options are
                    // skipped without touching the mask.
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
                    list = listOfTraceListDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // extra may be null, and reading it still clears bit 0x40, so an explicit null
                    // counts as present.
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
        // Example: {"hasNext":true,"list":[]} clears bits 0x10 and 0x20 and leaves mask =
        // 0x30.inv() rather than 0x7f.inv(). The else branch then builds the object with
        // totalCount, totalPage, pageSize and currentPage at 0 and extra at null.
        if (mask == 0x7f.inv()) {
            return ClientTraceListData(
                totalCount!!,
                totalPage!!,
                pageSize!!,
                currentPage!!,
                hasNext!!,
                list!!,
                extra
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the seven property
            // types, an Int for the mask, and the marker class, for which null is passed.
            val localConstructor: Constructor<ClientTraceListData> =
                    this.constructorRef ?: ClientTraceListData::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Boolean::class.java, List::class.java, Any::class.java, Int::class.java,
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

    /**
     * Writes names in options order. list and extra go through their own adapters, so the items
     * and the untyped value are serialized by whatever Moshi resolved for those types.
     */
    override fun toJson(writer: JsonWriter, value_: ClientTraceListData?) {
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
        listOfTraceListDataAdapter.toJson(writer, value_.list)
        writer.name("extra")
        nullableAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
