/*
 * Converts ScopeVo to and from JSON through Moshi. Every ScopeVo property has a default, so
 * fromJson never reports a missing property. Instead it clears one bit of mask0 for each key it
 * reads and picks a constructor from the result. When all four keys are present, the plain
 * constructor runs; otherwise a reflective defaults constructor is looked up once, cached in
 * constructorRef, and called with the mask so that absent fields take ScopeVo's declared defaults.
 * An explicit JSON null for any field throws unexpectedNull. toJson always writes all four fields.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ScopeVoJsonAdapter(moshi: Moshi) : JsonAdapter<ScopeVo>() {
    /**
     * Index order here must match the when branches: 0 personnelVoList, 1 teamId, 2 teamName, 3
     * secondTeam.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("personnelVoList", "teamId",
            "teamName", "secondTeam")

    private val listOfPersonnelVoAdapter: JsonAdapter<List<PersonnelVo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PersonnelVo::class.java),
            emptySet(), "personnelVoList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "teamId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "teamName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "secondTeam")

    /**
     * Volatile so other threads see the cached constructor; a race just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScopeVo>? = null

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("ScopeVo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScopeVo {
        // Placeholders for the primitive fields; when their keys are absent, these values are
        // passed but ignored because the mask bit stays set.
        var teamIdLocal = 0L
        var secondTeamLocal = false
        var result: ScopeVo? = null
        // Bits 0 to 3 map to the four properties; a set bit means "use the default".
        var mask0 = -1
        var personnelVoListLocal: List<PersonnelVo>? = null
        var teamNameLocal: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps unknown keys from stopping the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Even the list may not be JSON null; only omitting the key yields the default
                    // empty list.
                    personnelVoListLocal = listOfPersonnelVoAdapter.fromJson(reader) ?:
                            throw unexpectedNull("personnelVoList", "personnelVoList", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    teamIdLocal = longAdapter.fromJson(reader) ?: throw unexpectedNull("teamId",
                            "teamId", reader)
                    // For example, JSON holding only teamId leaves mask0 at 0xfffffffd, with bits
                    // 0, 2 and 3 still set.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    teamNameLocal = stringAdapter.fromJson(reader) ?: throw unexpectedNull("teamName",
                            "teamName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    secondTeamLocal = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("secondTeam",
                            "secondTeam", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared, so every property was read.
        if (mask0 == 0xfffffff0.toInt()) {
            // The casts hold here because a cleared bit means the matching local was assigned a
            // non-null value.
            result = ScopeVo(
                personnelVoList = personnelVoListLocal as List<PersonnelVo>,
                teamId = teamIdLocal,
                teamName = teamNameLocal as String,
                secondTeam = secondTeamLocal)
        } else {
            // The parameter list is the four properties, then the int mask and the
            // default-constructor marker.
            val localConstructor: Constructor<ScopeVo> = this.constructorRef ?:
                    ScopeVo::class.java.getDeclaredConstructor(List::class.java, Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Continuing the teamId-only example, this yields personnelVoList = listOf(), teamName
            // = "" and secondTeam = false from ScopeVo's defaults, with teamId taken from the
            // JSON.
            result = localConstructor.newInstance(
                personnelVoListLocal,
                teamIdLocal,
                teamNameLocal,
                secondTeamLocal,
                mask0,
                null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ScopeVo?) {
        // The adapter does not accept null itself; wrapping with nullSafe handles null values
        // before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personnelVoList")
        listOfPersonnelVoAdapter.toJson(writer, value_.personnelVoList)
        writer.name("teamId")
        longAdapter.toJson(writer, value_.teamId)
        writer.name("teamName")
        stringAdapter.toJson(writer, value_.teamName)
        writer.name("secondTeam")
        booleanAdapter.toJson(writer, value_.secondTeam)
        writer.endObject()
    }
}
