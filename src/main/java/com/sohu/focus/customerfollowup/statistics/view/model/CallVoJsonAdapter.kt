/*
 * Converts CallVo to and from a JSON object with the keys callTo, newCallFrom, oldCallFrom and
 * totalCallFrom, using one Int adapter for all four. fromJson clears one bit for each key it sees.
 * If all four keys appear, it calls the constructor directly; otherwise it uses a reflective
 * constructor, looked up once and cached in a volatile field, that applies the zero defaults to
 * the missing counts. toJson writes every key in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallVoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallVo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("callTo", "newCallFrom", "oldCallFrom", "totalCallFrom")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "callTo")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("CallVo").append(')')
    }

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CallVo>? = null

    override fun fromJson(reader: JsonReader): CallVo {
        // Bits 1, 2, 4 and 8 stand for callTo, newCallFrom, oldCallFrom and totalCallFrom. A bit
        // still set after the loop marks that count for its default.
        var mask0 = -1
        reader.beginObject()
        var callTo: Int? = 0
        var newCallFrom: Int? = 0
        var oldCallFrom: Int? = 0
        var totalCallFrom: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to zero, and a repeated key keeps
                    // the last value.
                    callTo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callTo", "callTo", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    newCallFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newCallFrom", "newCallFrom", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    oldCallFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldCallFrom", "oldCallFrom", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    totalCallFrom = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCallFrom", "totalCallFrom", reader)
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
        // All four fields present: use the primary constructor, otherwise the defaults-aware one.
        if (mask0 == 0xfffffff0.toInt()) {
            return CallVo(callTo!!, newCallFrom!!, oldCallFrom!!, totalCallFrom!!)
        } else {
            // Example: the input {"callTo":3} leaves mask0 at 0xFFFFFFFE, so the constructor keeps
            // callTo as 3 and sets the other three counts to their zero defaults. The placeholder
            // zeros passed for those counts are ignored.
            val localConstructor: Constructor<CallVo> = this.constructorRef ?:
                CallVo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(callTo, newCallFrom, oldCallFrom, totalCallFrom, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CallVo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all four keys, including counts that are zero.
        writer.beginObject()
        writer.name("callTo")
        intAdapter.toJson(writer, value_.callTo)
        writer.name("newCallFrom")
        intAdapter.toJson(writer, value_.newCallFrom)
        writer.name("oldCallFrom")
        intAdapter.toJson(writer, value_.oldCallFrom)
        writer.name("totalCallFrom")
        intAdapter.toJson(writer, value_.totalCallFrom)
        writer.endObject()
    }
}
