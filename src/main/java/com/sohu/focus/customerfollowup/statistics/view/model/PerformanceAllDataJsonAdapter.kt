/*
 * Turns a JSON object into a PerformanceAllData and back, using a Moshi adapter for each nested
 * part and one shared Int adapter for the two counts. fromJson walks the object's keys, matches
 * each against a fixed name table, hands the value to the matching adapter and clears one bit of a
 * mask for each property read. When all eight bits are cleared the plain constructor is called;
 * otherwise a defaults constructor, found by reflection and cached in a volatile field across
 * calls, receives the mask so that unread properties take their declared defaults. toJson writes
 * all eight keys in one fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PerformanceAllDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformanceAllData>() {

    /**
     * The order of names here fixes the indices that selectName returns, so branch 0 is callVo and
     * branch 7 is visitVo; reordering the names without reordering the when branches would send
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callVo",
            "deposit",
            "follow",
            "increaseVo",
            "initialVo",
            "signVo",
            "subRecordVo",
            "visitVo")

    private val callVoAdapter: JsonAdapter<CallVo> = moshi.adapter<CallVo>(CallVo::class.java,
            emptySet(), "callVo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "deposit")

    private val increaseVoAdapter: JsonAdapter<IncreaseVo> =
            moshi.adapter<IncreaseVo>(IncreaseVo::class.java, emptySet(), "increaseVo")

    private val initialVoAdapter: JsonAdapter<InitialVo> =
            moshi.adapter<InitialVo>(InitialVo::class.java, emptySet(), "initialVo")

    private val signVoAdapter: JsonAdapter<SignVo> = moshi.adapter<SignVo>(SignVo::class.java,
            emptySet(), "signVo")

    private val subRecordVoAdapter: JsonAdapter<SubRecordVo> =
            moshi.adapter<SubRecordVo>(SubRecordVo::class.java, emptySet(), "subRecordVo")

    private val visitVoAdapter: JsonAdapter<VisitVo> = moshi.adapter<VisitVo>(VisitVo::class.java,
            emptySet(), "visitVo")

    /**
     * Holds the defaults constructor after its first lookup; concurrent first calls may each look
     * it up, but they all store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PerformanceAllData>? = null

    /**
     * Capacity 40 matches the result exactly: 21 characters of prefix, 18 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PerformanceAllData").append(')')
    }
    override fun fromJson(reader: JsonReader): PerformanceAllData {
        var callVo: CallVo? = null
        // The Ints start at 0 rather than null so that the reflective call can pass a value for a
        // primitive parameter; when the key is absent its mask bit stays set and the constructor
        // uses the default instead of this 0.
        var deposit: Int? = 0
        var follow: Int? = 0
        var increaseVo: IncreaseVo? = null
        var initialVo: InitialVo? = null
        var signVo: SignVo? = null
        var subRecordVo: SubRecordVo? = null
        var visitVo: VisitVo? = null
        // Starts with every bit set; bit n is cleared once the property at option index n is read,
        // so a bit still set means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    callVo = callVoAdapter.fromJson(reader)
                    // A JSON null for any property fails with an exception naming it rather than
                    // falling back to a default; a duplicate key simply overwrites the earlier
                    // value.
                    if (callVo == null) {
                        throw Util.unexpectedNull("callVo", "callVo", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    deposit = intAdapter.fromJson(reader)
                    if (deposit == null) {
                        throw Util.unexpectedNull("deposit", "deposit", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    follow = intAdapter.fromJson(reader)
                    if (follow == null) {
                        throw Util.unexpectedNull("follow", "follow", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    increaseVo = increaseVoAdapter.fromJson(reader)
                    if (increaseVo == null) {
                        throw Util.unexpectedNull("increaseVo", "increaseVo", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    initialVo = initialVoAdapter.fromJson(reader)
                    if (initialVo == null) {
                        throw Util.unexpectedNull("initialVo", "initialVo", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    signVo = signVoAdapter.fromJson(reader)
                    if (signVo == null) {
                        throw Util.unexpectedNull("signVo", "signVo", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    subRecordVo = subRecordVoAdapter.fromJson(reader)
                    if (subRecordVo == null) {
                        throw Util.unexpectedNull("subRecordVo", "subRecordVo", reader)
                    }
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    visitVo = visitVoAdapter.fromJson(reader)
                    if (visitVo == null) {
                        throw Util.unexpectedNull("visitVo", "visitVo", reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only callVo and deposit leaves mask0 at 0xFFFFFFFC, which is not
        // 0xFFFFFF00, so the reflective path runs and bits 2 to 7 ask for the defaults of follow
        // through visitVo.
        if (mask0 == 0xFFFFFF00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PerformanceAllData(callVo!!, deposit!!, follow!!, increaseVo!!, initialVo!!,
            signVo!!, subRecordVo!!, visitVo!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PerformanceAllData> = this.constructorRef ?:
            PerformanceAllData::class.java.getDeclaredConstructor(CallVo::class.java,
            Int::class.java, Int::class.java, IncreaseVo::class.java, InitialVo::class.java,
            SignVo::class.java, SubRecordVo::class.java, VisitVo::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter that sets the defaults constructor
            // apart from the regular one.
            return localConstructor.newInstance(callVo, deposit, follow, increaseVo, initialVo,
            signVo, subRecordVo, visitVo, mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PerformanceAllData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those equal to their defaults, so the output always
        // carries all eight keys in this order.
        writer.beginObject()
        writer.name("callVo")
        callVoAdapter.toJson(writer, value_.callVo)
        writer.name("deposit")
        intAdapter.toJson(writer, value_.deposit)
        writer.name("follow")
        intAdapter.toJson(writer, value_.follow)
        writer.name("increaseVo")
        increaseVoAdapter.toJson(writer, value_.increaseVo)
        writer.name("initialVo")
        initialVoAdapter.toJson(writer, value_.initialVo)
        writer.name("signVo")
        signVoAdapter.toJson(writer, value_.signVo)
        writer.name("subRecordVo")
        subRecordVoAdapter.toJson(writer, value_.subRecordVo)
        writer.name("visitVo")
        visitVoAdapter.toJson(writer, value_.visitVo)
        writer.endObject()
    }
}
