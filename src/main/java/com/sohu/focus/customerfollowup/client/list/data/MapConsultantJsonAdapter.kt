/*
 * Reads and writes MapConsultant as a JSON object holding paging fields, a ConsultantData list and
 * an Extra value, using Moshi adapters fetched once when the adapter is built. fromJson fills
 * local variables key by key and clears one mask bit for each property it sees. When all seven
 * keys appeared, it calls the constructor directly; otherwise a cached reflective constructor
 * fills the rest with their declared defaults. An explicit JSON null for any key throws instead of
 * falling back to the default. toJson writes all seven keys in declaration order.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
class MapConsultantJsonAdapter(moshi: Moshi) : JsonAdapter<MapConsultant>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"MapConsultant"})"

    /**
     * Positions 0 to 6 match both the when branches and the mask bits in fromJson, so reordering
     * one of them means reordering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPage",
            "hasNext",
            "list",
            "pageSize",
            "totalCount",
            "totalPage",
            "extra")

    /**
     * This one Int adapter serves currentPage, pageSize, totalCount and totalPage.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "currentPage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "hasNext")

    /**
     * The adapter is built for the parameterized type List<ConsultantData>, so each element is
     * converted by whatever ConsultantData adapter Moshi supplies.
     */
    private val listOfConsultantDataAdapter: JsonAdapter<List<ConsultantData>> =
            moshi.adapter<List<ConsultantData>>(Types.newParameterizedType(List::class.java,
            ConsultantData::class.java), emptySet(), "list")

    private val extraAdapter: JsonAdapter<Extra> = moshi.adapter<Extra>(Extra::class.java,
            emptySet(), "extra")

    @Volatile
    private var constructorRef: Constructor<MapConsultant>? = null

    override fun fromJson(reader: JsonReader): MapConsultant {
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        // list and extra start as null instead of a default; when their keys are absent that null
        // is passed on but ignored, because their mask bits stay set.
        var list: List<ConsultantData>? = null
        var pageSize: Int? = 0
        var totalCount: Int? = 0
        var totalPage: Int? = 0
        var extra: Extra? = null

        reader.beginObject()
        // Bits 0 to 6 each start set and are cleared when the matching key is read; a bit still
        // set makes the defaults constructor use that property's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext", "hasNext", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    list = listOfConsultantDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage", "totalPage", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With every key present, mask0 becomes -1 with bits 0 to 6 cleared, which is -128 and
        // equals the right side. Example: {"currentPage":2} leaves -2, so bits 1 to 6 stay set and
        // the reflective path supplies defaults for the other six properties.
        return if (mask0 == (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv() and (1 shl 3).inv() and (1 shl 4).inv() and (1 shl 5).inv() and (1 shl 6).inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            MapConsultant(
                    currentPage = currentPage!!,
                    hasNext = hasNext!!,
                    list = list as List<ConsultantData>,
                    pageSize = pageSize!!,
                    totalCount = totalCount!!,
                    totalPage = totalPage!!,
                    extra = extra as Extra
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MapConsultant> = this.constructorRef ?:
                MapConsultant::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java, List::class.java, Int::class.java, Int::class.java, Int::class.java, Extra::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the seven property values followed by the mask and a null marker,
            // matching the signature looked up above; the casts and !! of the direct path are
            // avoided here.
            localConstructor.newInstance(
                    currentPage,
                    hasNext,
                    list,
                    pageSize,
                    totalCount,
                    totalPage,
                    extra,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapConsultant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it holds its default, so the output always contains
        // all seven keys.
        writer.beginObject()
        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("hasNext")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("list")
        listOfConsultantDataAdapter.toJson(writer, value_.list)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("totalPage")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
