/*
 * Converts PreControlData to and from JSON objects through Moshi. fromJson reads keys in any order
 * and decodes each value with one of three shared adapters. For each key it finds, it clears one
 * bit of a mask. The mask then chooses between the plain constructor and Kotlin's defaults
 * constructor, which is looked up by reflection once and cached. toJson writes all eight
 * properties in a fixed order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PreControlDataJsonAdapter(moshi: Moshi) : JsonAdapter<PreControlData>() {
    /**
     * The index of each name is what selectName returns, and it must stay aligned with the when
     * branches in fromJson and with mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endTime", "remainTimeStr",
            "creatorId", "creatorName", "remark", "createTime", "remainSeconds", "longTerm")

    /**
     * There is one adapter per value type, shared by every property of that type: five Strings
     * here, two Longs and one Boolean below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "endTime")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "creatorId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "longTerm")

    @Volatile
    private var constructorRef: Constructor<PreControlData>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PreControlData").append(')')
    }

    override fun fromJson(reader: JsonReader): PreControlData {
        var endTime: String? = null
        var remainTimeStr: String? = null
        var creatorId = 0L
        var creatorName: String? = null
        var remark: String? = null
        var createTime: String? = null
        var remainSeconds = 0L
        var longTerm = false
        // The mask starts with all bits set. Bit i is cleared when the key at options index i is
        // read, so a set bit means the property was absent and should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    endTime = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails with a JsonDataException naming the property. A
                    // missing key does not fail and just keeps the default.
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    remainTimeStr = stringAdapter.fromJson(reader)
                    if (remainTimeStr == null) {
                        throw Util.unexpectedNull("remainTimeStr", "remainTimeStr", reader)
                    }
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    // Even with the primitive Long adapter, fromJson is nullable, so a JSON null
                    // reaches the elvis throw.
                    creatorId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("creatorId", "creatorId", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    creatorName = stringAdapter.fromJson(reader)
                    if (creatorName == null) {
                        throw Util.unexpectedNull("creatorName", "creatorName", reader)
                    }
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    remark = stringAdapter.fromJson(reader)
                    if (remark == null) {
                        throw Util.unexpectedNull("remark", "remark", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    createTime = stringAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    remainSeconds = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("remainSeconds", "remainSeconds", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    longTerm = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("longTerm", "longTerm", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every key was present; the higher
        // bits are never touched. For example, if only endTime and longTerm are present, the mask
        // is 0xffffff7e, which takes the reflective path.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PreControlData(
                    endTime = endTime!!,
                    remainTimeStr = remainTimeStr!!,
                    creatorId = creatorId,
                    creatorName = creatorName!!,
                    remark = remark!!,
                    createTime = createTime!!,
                    remainSeconds = remainSeconds,
                    longTerm = longTerm
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: PreControlData::class.java
                .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
        // The defaults constructor takes the eight values, then the mask, then a
        // DefaultConstructorMarker passed as null. For each set bit it uses the declared default
        // instead of the value passed. With 0xffffff7e, creatorId becomes -1 rather than the local
        // 0, and the null Strings become empty strings.
        return localConstructor.newInstance(
                endTime, remainTimeStr, creatorId, creatorName, remark, createTime,
                remainSeconds, longTerm, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreControlData?) {
        // A null value throws NullPointerException before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight properties are always written, in the same order as options, including those
        // still at their defaults.
        writer.beginObject()
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("remainTimeStr")
        stringAdapter.toJson(writer, value_.remainTimeStr)
        writer.name("creatorId")
        longAdapter.toJson(writer, value_.creatorId)
        writer.name("creatorName")
        stringAdapter.toJson(writer, value_.creatorName)
        writer.name("remark")
        stringAdapter.toJson(writer, value_.remark)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("remainSeconds")
        longAdapter.toJson(writer, value_.remainSeconds)
        writer.name("longTerm")
        booleanAdapter.toJson(writer, value_.longTerm)
        writer.endObject()
    }
}
