/*
 * Converts CallListData to and from JSON objects keyed by property name. fromJson matches each key
 * to its index in options, reads it with the adapter for its type and clears that index's bit in
 * mask0. After the object ends, the mask picks either the primary constructor or the Kotlin
 * defaults constructor, which is found once by reflection and kept in constructorRef. toJson
 * writes all twelve keys in options order, using the four per-type adapters taken from the Moshi
 * instance at construction.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallListData>() {
    /**
     * This order fixes the index selectName returns, which must match the when branches, the bit
     * cleared in mask0 and the defaults constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientTraceId",
            "callSourceName", "callTypeName", "callResultName", "hasCallToText", "callBeginTime",
            "callType", "callResult", "callDuration", "callRecordUrl", "callRecordText",
            "callTelephone")

    /**
     * Each adapter serves every property of its type, not only the one named in the call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "clientTraceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "callSourceName")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "callDuration")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "callRecordUrl")

    /**
     * Filled on the first object that lacks a key; volatile so other threads see the cached value,
     * and threads racing on first use each look up an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CallListData>? = null

    /**
     * Capacity 34 is exactly the length of "GeneratedJsonAdapter(CallListData)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CallListData").append(')')
    }

    override fun fromJson(reader: JsonReader): CallListData {
        // Required Int locals start at 0, not null, because the defaults constructor takes
        // primitive ints and reflection cannot unbox null into them; null String locals are
        // replaced by defaults through their set mask bits.
        var clientTraceId: Int? = 0
        var callSourceName: String? = null
        var callTypeName: String? = null
        var callResultName: String? = null
        var hasCallToText: Int? = 0
        var callBeginTime: String? = null
        var callType: Int? = 0
        var callResult: Int? = 0
        var callDuration: Int? = null
        var callRecordUrl: String? = null
        var callRecordText: String? = null
        var callTelephone: String? = null
        // Starts with all bits set, and reading key i clears bit i. Example: a body with only
        // clientTraceId and callType clears bits 0 and 6, leaving 0xFFFFFFBE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-null property throws; only an absent key falls back to the
                // default.
                0 -> {
                    clientTraceId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clientTraceId", "clientTraceId", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    callSourceName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callSourceName", "callSourceName", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    callTypeName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callTypeName", "callTypeName", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    callResultName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callResultName", "callResultName", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    hasCallToText = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasCallToText", "hasCallToText", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    callBeginTime = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callBeginTime", "callBeginTime", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    callType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callType", "callType", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    callResult = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("callResult", "callResult", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // Nullable keys accept JSON null and still clear their bit, so an explicit
                    // null is kept as null while an absent callRecordUrl becomes the empty string
                    // default.
                    callDuration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    callRecordUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    callRecordText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    callTelephone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask0 == 0xfffff000.toInt()) {
            // All twelve low bits clear means every required local was assigned a non-null value,
            // so these !! casts cannot fail.
            return CallListData(
                    clientTraceId = clientTraceId!!,
                    callSourceName = callSourceName!!,
                    callTypeName = callTypeName!!,
                    callResultName = callResultName!!,
                    hasCallToText = hasCallToText!!,
                    callBeginTime = callBeginTime!!,
                    callType = callType!!,
                    callResult = callResult!!,
                    callDuration = callDuration,
                    callRecordUrl = callRecordUrl,
                    callRecordText = callRecordText,
                    callTelephone = callTelephone
            )
        } else {
            // Missing fields: use the synthetic defaults constructor with the bit mask
            val constructor: Constructor<CallListData> =
                    this.constructorRef ?:
                    CallListData::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.java, String::class.java,
                            Int::class.java, Int::class.java, Int::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Cached so reflection runs only once; the extra Int mask and marker
                        // parameters distinguish this constructor from the primary one.
                        this.constructorRef = it
                    }
            // Each set bit in mask0 makes that parameter take its declared default. In the
            // 0xFFFFFFBE example every property except clientTraceId and callType is defaulted, so
            // the null strings become empty and callDuration stays null. The final null fills the
            // marker parameter.
            return constructor.newInstance(clientTraceId, callSourceName, callTypeName,
                    callResultName, hasCallToText, callBeginTime, callType, callResult, callDuration,
                    callRecordUrl, callRecordText, callTelephone, mask0, null)
        }
    }

    /**
     * Every key is written, including the nullable ones; whether a null value keeps its key
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CallListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientTraceId")
        intAdapter.toJson(writer, value_.clientTraceId)
        writer.name("callSourceName")
        stringAdapter.toJson(writer, value_.callSourceName)
        writer.name("callTypeName")
        stringAdapter.toJson(writer, value_.callTypeName)
        writer.name("callResultName")
        stringAdapter.toJson(writer, value_.callResultName)
        writer.name("hasCallToText")
        intAdapter.toJson(writer, value_.hasCallToText)
        writer.name("callBeginTime")
        stringAdapter.toJson(writer, value_.callBeginTime)
        writer.name("callType")
        intAdapter.toJson(writer, value_.callType)
        writer.name("callResult")
        intAdapter.toJson(writer, value_.callResult)
        writer.name("callDuration")
        nullableIntAdapter.toJson(writer, value_.callDuration)
        writer.name("callRecordUrl")
        nullableStringAdapter.toJson(writer, value_.callRecordUrl)
        writer.name("callRecordText")
        nullableStringAdapter.toJson(writer, value_.callRecordText)
        writer.name("callTelephone")
        nullableStringAdapter.toJson(writer, value_.callTelephone)
        writer.endObject()
    }
}
