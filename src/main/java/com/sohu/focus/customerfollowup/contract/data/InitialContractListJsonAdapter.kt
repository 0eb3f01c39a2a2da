/*
 * Converts JSON objects to InitialContractList and back with Moshi, delegating each field to a
 * typed adapter built once in the constructor. fromJson reads names in any order, skips unknown
 * names and rejects explicit nulls. It also records in a bitmask which of the seven fields were
 * present. When all seven arrive it calls the primary constructor; otherwise it reflectively calls
 * the synthetic defaults constructor, passing the mask so absent fields take their declared
 * defaults, and caches that constructor. toJson always writes all seven fields in one fixed order.
 */
package com.sohu.focus.customerfollowup.contract.data

import com.sohu.focus.customerfollowup.statistics.subscription.data.Extra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitialContractListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitialContractList>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is currentPage
     * through 6 is extra, and selectName returns -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPage",
            "hasNext", "list", "pageSize", "totalCount", "totalPage", "extra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "currentPage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasNext")

    private val listOfInitialContractItemAdapter: JsonAdapter<List<InitialContractItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InitialContractItem::class.java),
            emptySet(), "list")

    private val extraAdapter: JsonAdapter<Extra> = moshi.adapter(Extra::class.java, emptySet(),
            "extra")

    @Volatile
    private var constructorRef: Constructor<InitialContractList>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InitialContractList").append(')')
    }

    @Throws(JsonDataException::class)
    override fun fromJson(reader: JsonReader): InitialContractList {
        // These starting values never become field values on their own. A field that is not read
        // keeps its mask bit set, so the synthetic constructor applies that parameter's default
        // instead.
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        var list: List<InitialContractItem>? = null
        var pageSize: Int? = 0
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var extra: Extra? = null
        // mask0 starts with all bits set, and each field read clears its own bit (bit 0x01 for
        // currentPage up to 0x40 for extra). For example, reading only list and extra clears 0x04
        // and 0x40, leaving 0xffffffbb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentPage = intAdapter.fromJson(reader)
                    if (currentPage == null) {
                        // An explicit JSON null throws here rather than falling back to a default;
                        // only an absent name leads to a default.
                        throw Util.unexpectedNull("currentPage", "currentPage", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    hasNext = booleanAdapter.fromJson(reader)
                    if (hasNext == null) {
                        throw Util.unexpectedNull("hasNext", "hasNext", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    list = listOfInitialContractItemAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader)
                    if (pageSize == null) {
                        throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    totalCount = intAdapter.fromJson(reader)
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "totalCount", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    totalPage = intAdapter.fromJson(reader)
                    if (totalPage == null) {
                        throw Util.unexpectedNull("totalPage", "totalPage", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    extra = extraAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, which means every field was read and
        // the non-null assertions below hold. For example, if only totalPage is missing, bit 0x20
        // stays set, mask0 is 0xffffffa0, and the reflective branch runs.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InitialContractList(
                    currentPage!!,
                    hasNext!!,
                    list!!,
                    pageSize!!,
                    totalCount!!,
                    totalPage!!,
                    extra!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InitialContractList> = this.constructorRef ?:
                    InitialContractList::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Extra::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask after the seven values tells the synthetic constructor which parameters to
            // replace with defaults. The final null fills the DEFAULT_CONSTRUCTOR_MARKER
            // parameter.
            return localConstructor.newInstance(
                    currentPage,
                    hasNext,
                    list,
                    pageSize,
                    totalCount,
                    totalPage,
                    extra,
                    mask0,
                    null)
        }
    }

    /**
     * Names are written in the same order as options, and each value goes through the same adapter
     * that reads it back.
     */
    override fun toJson(writer: JsonWriter, value: InitialContractList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPage")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("hasNext")
        booleanAdapter.toJson(writer, value.hasNext)
        writer.name("list")
        listOfInitialContractItemAdapter.toJson(writer, value.list)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("totalPage")
        intAdapter.toJson(writer, value.totalPage)
        writer.name("extra")
        extraAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
