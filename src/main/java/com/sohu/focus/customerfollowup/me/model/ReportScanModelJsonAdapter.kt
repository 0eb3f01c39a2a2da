/*
 * Converts ReportScanModel to and from JSON objects using Moshi. fromJson reads each known key
 * into a local through shared Int, String and list adapters and records which keys appeared in a
 * 24-bit mask. It then builds the model in one of two ways: through the primary constructor when
 * every key was present, or otherwise through the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes all 24 properties back in a fixed order.
 * The options list, the when branch indexes and the mask bit numbers must stay in step, so adding
 * or reordering a property means changing all three and the constructor signature together.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportScanModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReportScanModel>() {
    /**
     * The position of a name in this list is the index that selectName returns, and it is also the
     * mask bit that fromJson clears. For example, "createTime" is index 15 and clears bit 1 shl
     * 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reportId",
            "type",
            "projectId",
            "clientId",
            "name",
            "telephone",
            "uniqueTel",
            "agentId",
            "agentName",
            "agentTelephone",
            "companyId",
            "companyName",
            "agentTypeId",
            "agentTypeName",
            "validTime",
            "createTime",
            "brokerId",
            "brokerName",
            "brokerTelephone",
            "validTypes",
            "validType",
            "reportStatus",
            "visitInvalidReasons",
            "typeName")

    /**
     * This one adapter is shared by all ten Int properties for both reading and writing. The name
     * argument is passed to Moshi with the lookup and does not tie the adapter to reportId alone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "reportId")

    /**
     * This one adapter is shared by all twelve String properties, in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Reads and writes validTypes as a JSON array, and each element goes through whatever adapter
     * Moshi supplies for ValidType.
     */
    private val listOfValidTypeAdapter: JsonAdapter<List<ValidType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValidType::class.java),
                    emptySet(), "validTypes")

    /**
     * Handles visitInvalidReasons the same way with ReasonEnum elements, so how each reason maps
     * to JSON is decided by the adapter Moshi supplies for ReasonEnum.
     */
    private val listOfReasonEnumAdapter: JsonAdapter<List<ReasonEnum>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReasonEnum::class.java),
                    emptySet(), "visitInvalidReasons")

    @Volatile
    private var constructorRef: Constructor<ReportScanModel>? = null

    /**
     * The 37 is only a capacity hint for the builder, and the resulting text is fixed.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReportScanModel").append(')')
    }

    /**
     * Unknown keys are skipped, and a repeated key lets the later value win. A null value under
     * any known key ends in an exception, so a null never reaches the model.
     */
    override fun fromJson(reader: JsonReader): ReportScanModel {
        // These locals start as placeholders, 0 for Int and null for the rest. A local reaches the
        // model only if its key was read; otherwise the defaults constructor ignores the passed
        // value and uses the property default.
        var reportId: Int? = 0
        var type: Int? = 0
        var projectId: Int? = 0
        var clientId: Int? = 0
        var name: String? = null
        var telephone: String? = null
        var uniqueTel: String? = null
        var agentId: Int? = 0
        var agentName: String? = null
        var agentTelephone: String? = null
        var companyId: Int? = 0
        var companyName: String? = null
        var agentTypeId: Int? = 0
        var agentTypeName: String? = null
        var validTime: String? = null
        var createTime: String? = null
        var brokerId: Int? = 0
        var brokerName: String? = null
        var brokerTelephone: String? = null
        var validTypes: List<ValidType>? = null
        var validType: Int? = 0
        var reportStatus: Int? = 0
        var visitInvalidReasons: List<ReasonEnum>? = null
        var typeName: String? = null
        // All 32 bits start set, and each key read clears its own bit. After the loop, any set bit
        // among the low 24 marks a property that was absent from the JSON; an empty object, for
        // example, leaves mask0 at -1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its value
                    // must be consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is turned into an error here rather than stored, which is what
                    // lets the !! assertions further down hold.
                    reportId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
                            "reportId", reader)
                    // This clears bit 0, and each later branch clears bit n for options index n.
                    // Reading the same key twice leaves the mask as it was after the first read.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                            "projectId", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    clientId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                            "clientId", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    telephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "telephone", "telephone", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    uniqueTel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "uniqueTel", "uniqueTel", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    agentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
                            "agentId", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    agentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentName", "agentName", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    agentTelephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentTelephone", "agentTelephone", reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    companyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyId", "companyId", reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyName", "companyName", reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    agentTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentTypeId", "agentTypeId", reader)
                    mask0 = mask0 and (4096.inv())
                }
                13 -> {
                    agentTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "agentTypeName", "agentTypeName", reader)
                    mask0 = mask0 and (8192.inv())
                }
                14 -> {
                    validTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "validTime", "validTime", reader)
                    mask0 = mask0 and (16384.inv())
                }
                15 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createTime", "createTime", reader)
                    // From index 15 on, the bit is written as 1 shl n; here 1 shl 15 equals 32768,
                    // which continues the doubling of the literals above.
                    mask0 = mask0 and ((1 shl 15).inv())
                }
                16 -> {
                    brokerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId",
                            "brokerId", reader)
                    mask0 = mask0 and ((1 shl 16).inv())
                }
                17 -> {
                    brokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brokerName", "brokerName", reader)
                    mask0 = mask0 and ((1 shl 17).inv())
                }
                18 -> {
                    brokerTelephone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brokerTelephone", "brokerTelephone", reader)
                    mask0 = mask0 and ((1 shl 18).inv())
                }
                19 -> {
                    validTypes = listOfValidTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "validTypes", "validTypes", reader)
                    mask0 = mask0 and ((1 shl 19).inv())
                }
                20 -> {
                    validType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "validType", "validType", reader)
                    mask0 = mask0 and ((1 shl 20).inv())
                }
                21 -> {
                    reportStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reportStatus", "reportStatus", reader)
                    mask0 = mask0 and ((1 shl 21).inv())
                }
                22 -> {
                    // This is the same null check as in the other branches; the line break after
                    // throw does not split the expression.
                    visitInvalidReasons = listOfReasonEnumAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("visitInvalidReasons", "visitInvalidReasons", reader)
                    mask0 = mask0 and ((1 shl 22).inv())
                }
                23 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "typeName", "typeName", reader)
                    mask0 = mask0 and ((1 shl 23).inv())
                }
            }
        }
        // Consumes the closing brace, so the mask check below runs only once the whole object has
        // been read.
        reader.endObject()
        // All 24 properties were present, so the primary constructor can be used directly
        if (mask0 == 0xff000000.toInt()) {
            // None of the !! assertions can fail on this path, because a cleared bit means its
            // local was assigned a non-null value.
            return ReportScanModel(
                    reportId = reportId!!,
                    type = type!!,
                    projectId = projectId!!,
                    clientId = clientId!!,
                    name = name!!,
                    telephone = telephone!!,
                    uniqueTel = uniqueTel!!,
                    agentId = agentId!!,
                    agentName = agentName!!,
                    agentTelephone = agentTelephone!!,
                    companyId = companyId!!,
                    companyName = companyName!!,
                    agentTypeId = agentTypeId!!,
                    agentTypeName = agentTypeName!!,
                    validTime = validTime!!,
                    createTime = createTime!!,
                    brokerId = brokerId!!,
                    brokerName = brokerName!!,
                    brokerTelephone = brokerTelephone!!,
                    validTypes = validTypes!!,
                    validType = validType!!,
                    reportStatus = reportStatus!!,
                    visitInvalidReasons = visitInvalidReasons!!,
                    typeName = typeName!!
            )
        } else {
            // The parameter list is the 24 property types in declaration order, then an Int for
            // the mask, then the marker type. The primitive int types must match the constructor
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ReportScanModel> = this.constructorRef ?:
            ReportScanModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caches the constructor so that later objects with missing keys skip the
                // reflective lookup.
                this.constructorRef = it
            }
            // Passing mask0 makes the constructor use its default for every parameter whose bit is
            // still set. For example, JSON missing only typeName gives mask0 = 0xff000000 or (1
            // shl 23) = 0xff800000, so only typeName takes its default. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(reportId,
                    type,
                    projectId,
                    clientId,
                    name,
                    telephone,
                    uniqueTel,
                    agentId,
                    agentName,
                    agentTelephone,
                    companyId,
                    companyName,
                    agentTypeId,
                    agentTypeName,
                    validTime,
                    createTime,
                    brokerId,
                    brokerName,
                    brokerTelephone,
                    validTypes,
                    validType,
                    reportStatus,
                    visitInvalidReasons,
                    typeName,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReportScanModel?) {
        // A null model is refused here. Wrapping this adapter with nullSafe() makes a null model
        // write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every call writes all 24 names in the same order as options, including properties that
        // still hold their defaults.
        writer.beginObject()
        writer.name("reportId")
        intAdapter.toJson(writer, value_.reportId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("projectId")
        intAdapter.toJson(writer, value_.projectId)
        writer.name("clientId")
        intAdapter.toJson(writer, value_.clientId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("telephone")
        stringAdapter.toJson(writer, value_.telephone)
        writer.name("uniqueTel")
        stringAdapter.toJson(writer, value_.uniqueTel)
        writer.name("agentId")
        intAdapter.toJson(writer, value_.agentId)
        writer.name("agentName")
        stringAdapter.toJson(writer, value_.agentName)
        writer.name("agentTelephone")
        stringAdapter.toJson(writer, value_.agentTelephone)
        writer.name("companyId")
        intAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("agentTypeId")
        intAdapter.toJson(writer, value_.agentTypeId)
        writer.name("agentTypeName")
        stringAdapter.toJson(writer, value_.agentTypeName)
        writer.name("validTime")
        stringAdapter.toJson(writer, value_.validTime)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("brokerId")
        intAdapter.toJson(writer, value_.brokerId)
        writer.name("brokerName")
        stringAdapter.toJson(writer, value_.brokerName)
        writer.name("brokerTelephone")
        stringAdapter.toJson(writer, value_.brokerTelephone)
        writer.name("validTypes")
        // Each list is written as a JSON array through its element adapter.
        listOfValidTypeAdapter.toJson(writer, value_.validTypes)
        writer.name("validType")
        intAdapter.toJson(writer, value_.validType)
        writer.name("reportStatus")
        intAdapter.toJson(writer, value_.reportStatus)
        writer.name("visitInvalidReasons")
        listOfReasonEnumAdapter.toJson(writer, value_.visitInvalidReasons)
        writer.name("typeName")
        stringAdapter.toJson(writer, value_.typeName)
        writer.endObject()
    }
}
