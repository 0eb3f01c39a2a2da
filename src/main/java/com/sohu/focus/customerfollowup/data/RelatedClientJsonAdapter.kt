/*
 * Converts RelatedClient to and from a JSON object with 18 keys, using Moshi. Moshi supplies the
 * per-type sub-adapters once, when the adapter is built, and both directions share them. fromJson
 * accepts the keys in any order and records which ones arrived in a bitmask. It then calls the
 * primary constructor directly when every key was seen. Otherwise it calls a reflective defaults
 * constructor, which is looked up once and cached in constructorRef. toJson always writes all 18
 * keys in the same order as the option list.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedClientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedClient>() {
    /**
     * Each name's index here is the case number in fromJson's when and the bit position in mask0,
     * so reordering or inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "projectId", "fromClientId",
        "toClientId", "name", "cardNum", "allCardNum", "telephone", "relationRemark", "gender",
        "genderName", "canSeeDetail", "createTime", "updateTime", "process", "processName",
        "brokerName", "brokerId")

    /**
     * One nullable Int adapter is shared by every Int? property (id, projectId, gender, process,
     * brokerId and the rest), not only id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Also used for relationRemark and genderName; a JSON null read through it comes back as null,
     * which those branches turn into an error instead of storing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardNum")

    /**
     * Yields a Boolean for canSeeDetail; a JSON null is rejected by its branch the same way as the
     * required strings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canSeeDetail")

    /**
     * Caches the reflective constructor lookup across calls; if two threads race, each may look it
     * up once, and both store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RelatedClient>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RelatedClient").append(')')
    }

    override fun fromJson(reader: JsonReader): RelatedClient {
        // Starts with every bit set, and bit i is cleared when option i is read. Example: a body
        // with only id and name clears bits 0 and 4, giving -1 & ~1 & ~16 = -18.
        var mask0 = -1
        var id: Int? = null
        var projectId: Int? = null
        var fromClientId: Int? = null
        var toClientId: Int? = null
        var name: String? = null
        var cardNum: String? = null
        var allCardNum: String? = null
        var telephone: String? = null
        var relationRemark: String? = null
        var gender: Int? = null
        var genderName: String? = null
        // This false only fills the primitive boolean slot of the reflective call, which cannot
        // take null; if the key is absent, bit 11 stays set and the constructor's own default
        // applies.
        var canSeeDetail: Boolean? = false
        var createTime: String? = null
        var updateTime: String? = null
        var process: Int? = null
        var processName: String? = null
        var brokerName: String? = null
        var brokerId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for a name not in the list.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so it passes null to the
                    // constructor, while an absent key leaves the bit set and lets the default
                    // apply.
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    projectId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    fromClientId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    toClientId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // Present-but-null is an error for this key, reported through
                    // Util.unexpectedNull with the reader's path.
                    name = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    cardNum = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    allCardNum = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    telephone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    relationRemark = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("relationRemark", "relationRemark", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    gender = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    genderName = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("genderName", "genderName", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    canSeeDetail = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("canSeeDetail", "canSeeDetail", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    createTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    updateTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    process = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    processName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    brokerName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    brokerId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; a truncated object fails here rather than yielding a partial
        // RelatedClient.
        reader.endObject()
        // All 18 properties were read, so no defaults are needed
        if (mask0 == -262144) {
            // The casts below hold because bits 4, 8, 10 and 11 being cleared means those branches
            // ran, and each of them throws instead of storing null. -262144 is -1 with the low 18
            // bits cleared (2^18 = 262144).
            @Suppress("UNCHECKED_CAST")
            return RelatedClient(
                id = id,
                projectId = projectId,
                fromClientId = fromClientId,
                toClientId = toClientId,
                name = name as String,
                cardNum = cardNum,
                allCardNum = allCardNum,
                telephone = telephone,
                relationRemark = relationRemark as String,
                gender = gender,
                genderName = genderName as String,
                canSeeDetail = canSeeDetail as Boolean,
                createTime = createTime,
                updateTime = updateTime,
                process = process,
                processName = processName,
                brokerName = brokerName,
                brokerId = brokerId,
            )
        } else {
            // Reached when at least one key was missing. The parameter list must match
            // RelatedClient's declared order and types exactly, followed by the Int mask and the
            // marker class; a mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<RelatedClient> = this.constructorRef ?:
                    RelatedClient::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                // Stores the looked-up constructor so later calls skip reflection.
                                this.constructorRef = it
                            }
            // mask0 tells the constructor which arguments to replace with their defaults (each set
            // bit), and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    projectId,
                    fromClientId,
                    toClientId,
                    name,
                    cardNum,
                    allCardNum,
                    telephone,
                    relationRemark,
                    gender,
                    genderName,
                    canSeeDetail,
                    createTime,
                    updateTime,
                    process,
                    processName,
                    brokerName,
                    brokerId,
                    mask0,
                    null
            )
        }
    }

    /**
     * Emits every property, including null ones, through the same sub-adapters used for reading;
     * whether null names appear in the output depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: RelatedClient?) {
        // Only a non-null RelatedClient can be written; callers that may pass null need the
        // nullSafe() wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names and order mirror the options list, so output read back by fromJson clears all
        // 18 bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("projectId")
        this.nullableIntAdapter.toJson(writer, value_.projectId)
        writer.name("fromClientId")
        this.nullableIntAdapter.toJson(writer, value_.fromClientId)
        writer.name("toClientId")
        this.nullableIntAdapter.toJson(writer, value_.toClientId)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("cardNum")
        this.nullableStringAdapter.toJson(writer, value_.cardNum)
        writer.name("allCardNum")
        this.nullableStringAdapter.toJson(writer, value_.allCardNum)
        writer.name("telephone")
        this.nullableStringAdapter.toJson(writer, value_.telephone)
        writer.name("relationRemark")
        this.stringAdapter.toJson(writer, value_.relationRemark)
        writer.name("gender")
        this.nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("genderName")
        this.stringAdapter.toJson(writer, value_.genderName)
        writer.name("canSeeDetail")
        this.booleanAdapter.toJson(writer, value_.canSeeDetail)
        writer.name("createTime")
        this.nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("updateTime")
        this.nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.name("process")
        this.nullableIntAdapter.toJson(writer, value_.process)
        writer.name("processName")
        this.nullableStringAdapter.toJson(writer, value_.processName)
        writer.name("brokerName")
        this.nullableStringAdapter.toJson(writer, value_.brokerName)
        writer.name("brokerId")
        this.nullableIntAdapter.toJson(writer, value_.brokerId)
        writer.endObject()
    }
}
