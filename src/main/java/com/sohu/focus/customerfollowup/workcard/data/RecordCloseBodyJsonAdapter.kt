/*
 * Converts RecordCloseBody to and from a JSON object keyed close, receptionId, time and undoList,
 * passing each value to a Moshi adapter for its type. fromJson collects keys in any order and then
 * builds the object. It uses the plain constructor, or a cached reflective one when undoList is
 * absent. toJson writes all four keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecordCloseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordCloseBody>() {

    /**
     * Index order here must match the when branches in fromJson: 0 close, 1 receptionId, 2 time, 3
     * undoList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("close", "receptionId",
            "time", "undoList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "close")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "receptionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "time")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "undoList")

    /**
     * Cached after the first read that omits undoList, so the reflective lookup is not repeated.
     */
    @Volatile
    private var constructorRef: Constructor<RecordCloseBody>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RecordCloseBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RecordCloseBody {
        reader.beginObject()
        var close: Boolean? = null
        var receptionId: Long? = null
        var time: String? = null
        var undoList: List<String>? = null
        // Bits of constructor parameters still to take their defaults, all set at first; bit 3 is
        // undoList, the fourth parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; an absent key fails only after the
                // object ends.
                0 -> close = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("close",
                        "close", reader)
                1 -> receptionId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receptionId", "receptionId", reader)
                2 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
                3 -> {
                    undoList = nullableListOfStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so {"undoList": null} yields a
                    // null list rather than the default.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared, meaning undoList was present, so no default is
        // needed.
        if (mask0 == 0xfffffff7.toInt()) {
            return RecordCloseBody(
                close = close ?: throw Util.missingProperty("close", "close", reader),
                receptionId = receptionId ?: throw Util.missingProperty("receptionId",
                        "receptionId", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                undoList = undoList
            )
        } else {
            // Kotlin's default-argument constructor takes the parameters plus the Int mask and a
            // marker, passed as null below; with bit 3 set it applies the class's default for
            // undoList.
            val localConstructor = constructorRef ?: RecordCloseBody::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                close ?: throw Util.missingProperty("close", "close", reader),
                receptionId ?: throw Util.missingProperty("receptionId", "receptionId", reader),
                time ?: throw Util.missingProperty("time", "time", reader),
                undoList,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RecordCloseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("close")
        booleanAdapter.toJson(writer, value_.close)
        writer.name("receptionId")
        longAdapter.toJson(writer, value_.receptionId)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("undoList")
        nullableListOfStringAdapter.toJson(writer, value_.undoList)
        writer.endObject()
    }
}
