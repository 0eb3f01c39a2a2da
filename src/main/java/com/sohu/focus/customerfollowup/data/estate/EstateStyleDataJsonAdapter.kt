/*
 * Converts EstateStyleData to and from JSON objects with the keys style, estateStyle2ShowLock and
 * showType. fromJson reads each known key through an Int or ShowLockData adapter, skips unknown
 * keys, and clears one mask bit per key it reads. If all three keys were present, it calls the
 * constructor directly. Otherwise it reflectively calls the defaults constructor, cached in
 * constructorRef, so the fields that were not read take the defaults declared in EstateStyleData.
 * toJson writes all three fields in a fixed order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateStyleDataJsonAdapter(moshi: Moshi) : JsonAdapter<EstateStyleData>() {
    /**
     * Indexes 0, 1 and 2 map to style, estateStyle2ShowLock and showType, and mask bits 1, 2 and 4
     * follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "estateStyle2ShowLock", "showType")

    /**
     * This single Int adapter serves both style and showType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "style")

    private val showLockDataAdapter: JsonAdapter<ShowLockData> =
            moshi.adapter(ShowLockData::class.java, emptySet(), "estateStyle2ShowLock")

    /**
     * Looked up once and reused. The field is volatile, so a constructor stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<EstateStyleData>? = null

    override fun fromJson(reader: JsonReader): EstateStyleData {
        var style: Int? = 0

        var estateStyle2ShowLock: ShowLockData? = null
        var showType: Int? = 0
        // Starts as all ones, and each key read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    style = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                            "style", reader)
                        mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for the nested object throws rather than falling back to
                    // ShowLockData().
                    estateStyle2ShowLock = showLockDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("estateStyle2ShowLock",
                            "estateStyle2ShowLock", reader)
                        mask0 = mask0 and 2.inv()
                }
                2 -> {
                    showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
                            "showType", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, which is reached only after all three
        // keys have been read.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters match the Kotlin constructor's signature, so use the Kotlin constructor
            // directly.
            return EstateStyleData(
                    style = style ?: throw Util.missingProperty("style", "style", reader),estateStyle2ShowLock =
            estateStyle2ShowLock ?: throw Util.missingProperty("estateStyle2ShowLock",
                    "estateStyle2ShowLock", reader),showType = showType ?:
            throw Util.missingProperty("showType", "showType", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor...
            val localConstructor: Constructor<EstateStyleData> = this.constructorRef ?:
            EstateStyleData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    ShowLockData::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: for {"style":2} the mask is 0xfffffffe, so bits 1 and 2 stay set. The
        // constructor then uses ShowLockData() and 1 and ignores the null and the placeholder 0
        // passed for those positions.
        return localConstructor.newInstance(style ?: throw Util.missingProperty("style", "style",
                reader), estateStyle2ShowLock, showType ?: throw Util.missingProperty("showType",
                "showType", reader), mask0, null)}
    }

    override fun toJson(writer: JsonWriter, value_: EstateStyleData?) {
        // Null input throws, and callers who need null output must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        intAdapter.toJson(writer, value_.style)
        writer.name("estateStyle2ShowLock")
        showLockDataAdapter.toJson(writer, value_.estateStyle2ShowLock)
        writer.name("showType")
        intAdapter.toJson(writer, value_.showType)
        writer.endObject()
    }

    /**
     * A capacity of 37 equals the length of the built string.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EstateStyleData").append(')')
    }
}
