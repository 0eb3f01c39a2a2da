/*
 * Converts a JSON object to a TraceExtData and back, one property at a time. fromJson matches each
 * name against options and reads the value with the adapter for that property's type. It also
 * clears one bit of mask0 for each property it sees. The final mask decides between the plain
 * constructor and a reflective constructor that fills in defaults. toJson writes all thirteen
 * properties in the same order as options.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TraceExtDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TraceExtData>() {
    /**
     * Filled by the first read that leaves a property out, then reused so later reads skip the
     * reflective lookup; volatile so a stored reference is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TraceExtData>? = null

    /**
     * A name's index here is both its branch number in fromJson and its bit in mask0
     * (callBeginTime is bit 0, sandTableInfo bit 12), so any reordering or insertion must be
     * matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callBeginTime",
        "callType", "callResult", "callDuration", "callRecordUrl", "callRecordText",
        "callTelephone", "mark", "process", "intent", "bindTel", "imageList", "sandTableInfo")

    /**
     * This adapter serves all five String properties, and intAdapter serves all six Int ones; a
     * JSON null for any of them is turned into an unexpectedNull throw in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "callBeginTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "callType")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "imageList")

    /**
     * sandTableInfo is the only property that accepts JSON null; its branch stores the null
     * instead of throwing.
     */
    private val nullableSandTableInfoAdapter: JsonAdapter<SandTableInfo?> =
        moshi.adapter(SandTableInfo::class.java, emptySet(), "sandTableInfo")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TraceExtData").append(')')
    }

    override fun fromJson(reader: JsonReader): TraceExtData {
        var callBeginTime: String? = null
        // For a property that never appears, these starting values of 0 or null are still passed,
        // but its mask bit stays set, so the constructor uses the declared default instead.
        var callType: Int? = 0 
        var callResult: Int? = 0 
        var callDuration: Int? = 0 
        var callRecordUrl: String? = null
        var callRecordText: String? = null
        var callTelephone: String? = null
        var mark: Int? = 0 
        var process: Int? = 0 
        var intent: Int? = 0 
        var bindTel: String? = null
        var imageList: List<String>? = null
        var sandTableInfo: SandTableInfo? = null
        // All bits start set, meaning every property uses its default; each branch below clears
        // its own bit once it reads a value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property fails here and does not fall
                    // back to the default.
                    callBeginTime = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callBeginTime", "callBeginTime",
                            reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    callType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callType",
                            "callType", reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    callResult = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callResult", "callResult", reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    callDuration = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callDuration", "callDuration", reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    callRecordUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callRecordUrl", "callRecordUrl", reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    callRecordText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callRecordText", "callRecordText", reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    callTelephone = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callTelephone", "callTelephone", reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    mark = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark",
                            reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    process = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("process", "process", reader)
                    mask0 = mask0 and (256).inv()
                }
                9 -> {
                    intent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent",
                            "intent", reader)
                    mask0 = mask0 and (512).inv()
                }
                10 -> {
                    bindTel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindTel",
                            "bindTel", reader)
                    mask0 = mask0 and (1024).inv()
                }
                11 -> {
                    imageList = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("imageList", "imageList", reader)
                    mask0 = mask0 and (2048).inv()
                }
                12 -> {
                    // The bit is cleared even when the value is null, so an explicit null replaces
                    // any default for sandTableInfo.
                    sandTableInfo = nullableSandTableInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (4096).inv()
                }
                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low 13 bits cleared (8192 = 2^13), which means every property
        // appeared. The !! assertions then hold, because each non-null branch throws before it
        // clears its bit. For example, input with only callType gives -1 and not 2 = -3, so the
        // else branch runs.
        return if (mask0 == -8192) {
            TraceExtData(
                callBeginTime = callBeginTime!!,
                callType = callType!!,
                callResult = callResult!!,
                callDuration = callDuration!!,
                callRecordUrl = callRecordUrl!!,
                callRecordText = callRecordText!!,
                callTelephone = callTelephone!!,
                mark = mark!!,
                process = process!!,
                intent = intent!!,
                bindTel = bindTel!!,
                imageList = imageList!!,
                sandTableInfo = sandTableInfo
            )
        } else {
            // When any bit is still set, this constructor takes the values plus the int mask and
            // the marker, and uses the declared default for each parameter whose bit is set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TraceExtData> =
                this.constructorRef ?:
                    TraceExtData::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        List::class.java, SandTableInfo::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, then null in the marker
            // slot.
            localConstructor.newInstance(
                callBeginTime,
                callType,
                callResult,
                callDuration,
                callRecordUrl,
                callRecordText,
                callTelephone,
                mark,
                process,
                intent,
                bindTel,
                imageList,
                sandTableInfo,
                mask0,
                null
            )
        }
    }

    /**
     * The output always contains all thirteen names in options order, so a value that was built
     * with defaults is written out with those defaults filled in.
     */
    override fun toJson(writer: JsonWriter, value_: TraceExtData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callBeginTime")
        stringAdapter.toJson(writer, value_.callBeginTime)
        writer.name("callType")
        intAdapter.toJson(writer, value_.callType)
        writer.name("callResult")
        intAdapter.toJson(writer, value_.callResult)
        writer.name("callDuration")
        intAdapter.toJson(writer, value_.callDuration)
        writer.name("callRecordUrl")
        stringAdapter.toJson(writer, value_.callRecordUrl)
        writer.name("callRecordText")
        stringAdapter.toJson(writer, value_.callRecordText)
        writer.name("callTelephone")
        stringAdapter.toJson(writer, value_.callTelephone)
        writer.name("mark")
        intAdapter.toJson(writer, value_.mark)
        writer.name("process")
        intAdapter.toJson(writer, value_.process)
        writer.name("intent")
        intAdapter.toJson(writer, value_.intent)
        writer.name("bindTel")
        stringAdapter.toJson(writer, value_.bindTel)
        writer.name("imageList")
        listOfStringAdapter.toJson(writer, value_.imageList)
        writer.name("sandTableInfo")
        // A null sandTableInfo is passed to the nullable adapter; every other property here is
        // non-null.
        nullableSandTableInfoAdapter.toJson(writer, value_.sandTableInfo)
        writer.endObject()
    }
}
