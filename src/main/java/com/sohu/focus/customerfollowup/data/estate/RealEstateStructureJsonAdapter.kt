/*
 * Converts RealEstateStructure to and from JSON objects with Moshi. fromJson matches each name
 * against a fixed option list, parses the value with a shared per-type adapter and clears that
 * option's bit in a mask. When all thirteen properties are seen it calls the constructor with
 * every value; otherwise it calls the Kotlin default-arguments constructor, cached after its first
 * lookup, so absent properties take the class defaults. toJson writes the same thirteen names in
 * the same order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RealEstateStructureJsonAdapter(moshi: Moshi) : JsonAdapter<RealEstateStructure>() {
    /**
     * Order matters: selectName returns the index into this list, and each index is both the when
     * branch and the mask bit for that property, e.g. "id" is index 4, bit 0x10.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("estateStatus", "floorId", "hasActivity",
            "hasValidSubscriptionOrder", "id", "layoutId", "layoutName", "name", "rank",
            "selected", "type", "locking", "activityName")

    /**
     * One adapter per value type is shared by all properties of that type, so every Int property,
     * not only estateStatus, reads and writes through this one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "estateStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasActivity")

    /**
     * Only id uses it, since id is the one Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Serves layoutName, name and activityName; a JSON null for any of them is rejected in
     * fromJson rather than mapped to "".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "layoutName")

    @Volatile
    private var constructorRef: Constructor<RealEstateStructure>? = null

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(RealEstateStructure)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RealEstateStructure").append(')')
    }

    override fun fromJson(reader: JsonReader): RealEstateStructure {
        // These starting values are placeholders. In the full-object branch each one is
        // overwritten; in the defaults branch an unread field's set mask bit makes the constructor
        // use the class default instead (estateStatus -1, selected true).
        var estateStatus: Int? = 0
        var floorId: Int? = 0
        var hasActivity: Boolean? = false
        var hasValidSubscriptionOrder: Boolean? = false
        var id: Long? = 0L
        var layoutId: Int? = 0
        var layoutName: String? = null
        var name: String? = null
        var rank: Int? = 0
        var selected: Boolean? = false
        var type: Int? = 0
        var locking: Int? = 0
        var activityName: String? = null
        // All 32 bits start set, and each property read clears its own bit, so any bit still set
        // later means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON
                    // properties do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null Int throws a JsonDataException naming the
                    // property and reader path; it does not fall back to the default.
                    estateStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateStatus",
                            "estateStatus", reader)
                    // Clears bit 0. A repeated name just clears the same bit again, and the later
                    // value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    floorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorId",
                            "floorId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    hasActivity = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasActivity", "hasActivity", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hasValidSubscriptionOrder = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasValidSubscriptionOrder",
                                    "hasValidSubscriptionOrder", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    // 0xffffffef clears bit 4, the id bit.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    layoutId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layoutId",
                            "layoutId", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    layoutName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("layoutName", "layoutName", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank",
                            "rank", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                            "selected", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    locking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locking",
                            "locking", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    activityName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("activityName", "activityName", reader)
                    // Bit 12 belongs to the last JSON property; bits 13 and up stay set.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has exactly bits 0 to 12 clear, so this holds only when all thirteen
        // properties were read. The ignored fields then take their defaults from the constructor
        // call.
        if (mask0 == 0xffffe000.toInt()) {
            // Every JSON property was present
            return RealEstateStructure(
                    estateStatus = estateStatus!!,
                    floorId = floorId!!,
                    hasActivity = hasActivity!!,
                    hasValidSubscriptionOrder = hasValidSubscriptionOrder!!,
                    id = id!!,
                    layoutId = layoutId!!,
                    layoutName = layoutName!!,
                    name = name!!,
                    rank = rank!!,
                    selected = selected!!,
                    type = type!!,
                    locking = locking!!,
                    activityName = activityName!!
            )
        } else {
            // Looks up the synthetic constructor Kotlin emits for default arguments. Its
            // parameters are the 15 property types, then an Int mask, then the
            // DefaultConstructorMarker class.
            val localConstructor = this.constructorRef ?:
                    RealEstateStructure::class.java.getDeclaredConstructor(Int::class.java,
                    Int::class.java, Boolean::class.java, Boolean::class.java,
                    Long::class.java, Int::class.java, String::class.java,
                    String::class.java, Int::class.java, Boolean::class.java,
                    Int::class.java, Int::class.java, String::class.java,
                    String::class.java, Boolean::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the lookup so later partial objects skip reflection.
                        this.constructorRef = it
                    }
            // Example: {"id":5,"name":"A"} leaves mask0 = 0xffffff6f, so only id and name take the
            // passed values. The other placeholders are ignored and the class defaults apply, e.g.
            // estateStatus -1 and selected true. The null and false fill unitName and
            // preControlSelect, whose bits 13 and 14 are still set, and the final null is the
            // marker.
            return localConstructor.newInstance(
                    estateStatus ?: 0,
                    floorId ?: 0,
                    hasActivity ?: false,
                    hasValidSubscriptionOrder ?: false,
                    id ?: 0L,
                    layoutId ?: 0,
                    layoutName ?: "",
                    name ?: "",
                    rank ?: 0,
                    selected ?: false,
                    type ?: 0,
                    locking ?: 0,
                    activityName ?: "",
                    null,
                    false,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every JSON property in option order, so an object written and parsed back keeps the
     * same names; unitName and preControlSelect are never emitted.
     */
    override fun toJson(writer: JsonWriter, value_: RealEstateStructure?) {
        if (value_ == null) {
            // A null value is rejected here; callers who want JSON null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("estateStatus")
        intAdapter.toJson(writer, value_.estateStatus)
        writer.name("floorId")
        intAdapter.toJson(writer, value_.floorId)
        writer.name("hasActivity")
        booleanAdapter.toJson(writer, value_.hasActivity)
        writer.name("hasValidSubscriptionOrder")
        booleanAdapter.toJson(writer, value_.hasValidSubscriptionOrder)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("layoutId")
        intAdapter.toJson(writer, value_.layoutId)
        writer.name("layoutName")
        stringAdapter.toJson(writer, value_.layoutName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("locking")
        intAdapter.toJson(writer, value_.locking)
        writer.name("activityName")
        stringAdapter.toJson(writer, value_.activityName)
        writer.endObject()
    }
}
