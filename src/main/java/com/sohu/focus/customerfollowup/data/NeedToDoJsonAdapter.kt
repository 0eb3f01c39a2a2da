/*
 * Reads and writes NeedToDo as a flat JSON object of eight integer counts through Moshi, decoding
 * all of them with a single Int adapter. fromJson walks the object's keys, keeps each recognised
 * value, clears that key's bit in a mask and drops unknown keys. When every key is present, the
 * plain constructor is called. Otherwise, the cached defaults constructor fills each missing count
 * with its declared default of 0. toJson emits all eight keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NeedToDoJsonAdapter(moshi: Moshi) : JsonAdapter<NeedToDo>() {
    /**
     * Each name's index matches both its when branch in fromJson and the mask bit it clears; for
     * example, todayReturnVisit is index 5 and clears bit value 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("increaseNeedFollow",
            "overdueReturnVisit", "followRecycle", "visitRecycle", "subscriptionRecycle",
            "todayReturnVisit", "visitNeedFollow", "visitNeedHandle")

    /**
     * One adapter serves all eight fields because each of them is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "increaseNeedFollow")

    @Volatile
    @Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
    private var constructorRef: Constructor<NeedToDo>? = null

    /**
     * The capacity 30 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "NeedToDo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("NeedToDo").append(')')
    }

    override fun fromJson(reader: JsonReader): NeedToDo {
        // These locals start at 0, not null, because the reflective constructor takes primitive
        // ints and a null could not be unboxed; for an absent key, the 0 passed in is ignored.
        var increaseNeedFollow: Int? = 0
        var overdueReturnVisit: Int? = 0
        var followRecycle: Int? = 0
        var visitRecycle: Int? = 0
        var subscriptionRecycle: Int? = 0
        var todayReturnVisit: Int? = 0
        var visitNeedFollow: Int? = 0
        var visitNeedHandle: Int? = 0

        reader.beginObject()
        // All bits start set; every key read clears one bit, so bits left set identify the absent
        // keys.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null decode fails with an error naming the field, so no count can end up
                    // null; a repeated key overwrites the earlier value.
                    increaseNeedFollow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("increaseNeedFollow", "increaseNeedFollow", reader)
                    // 1.inv() is every bit except bit 0; the following branches use 2, 4 and so on
                    // up to 128 for bits 1 through 7.
                    mask = mask and 1.inv()
                }
                1 -> {
                    overdueReturnVisit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overdueReturnVisit", "overdueReturnVisit", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    followRecycle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followRecycle", "followRecycle", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    visitRecycle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitRecycle", "visitRecycle", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    subscriptionRecycle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionRecycle", "subscriptionRecycle", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    todayReturnVisit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayReturnVisit", "todayReturnVisit", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    visitNeedFollow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitNeedFollow", "visitNeedFollow", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    visitNeedHandle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitNeedHandle", "visitNeedHandle", reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"todayReturnVisit":3} clears only bit 5, leaving 0xffffffdf. That fails this
        // test, so the reflective branch builds a NeedToDo with todayReturnVisit 3 and the other
        // seven counts at 0.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NeedToDo(
                    increaseNeedFollow = increaseNeedFollow!!,
                    overdueReturnVisit = overdueReturnVisit!!,
                    followRecycle = followRecycle!!,
                    visitRecycle = visitRecycle!!,
                    subscriptionRecycle = subscriptionRecycle!!,
                    todayReturnVisit = todayReturnVisit!!,
                    visitNeedFollow = visitNeedFollow!!,
                    visitNeedHandle = visitNeedHandle!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: NeedToDo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit in the mask makes the constructor use the default for that position and
            // discard the 0 passed in.
            return localConstructor.newInstance(
                    increaseNeedFollow,
                    overdueReturnVisit,
                    followRecycle,
                    visitRecycle,
                    subscriptionRecycle,
                    todayReturnVisit,
                    visitNeedFollow,
                    visitNeedHandle,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Writes every count, including zeros, under all eight names in table order. A null value_
     * throws immediately unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NeedToDo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("increaseNeedFollow")
        intAdapter.toJson(writer, value_.increaseNeedFollow)
        writer.name("overdueReturnVisit")
        intAdapter.toJson(writer, value_.overdueReturnVisit)
        writer.name("followRecycle")
        intAdapter.toJson(writer, value_.followRecycle)
        writer.name("visitRecycle")
        intAdapter.toJson(writer, value_.visitRecycle)
        writer.name("subscriptionRecycle")
        intAdapter.toJson(writer, value_.subscriptionRecycle)
        writer.name("todayReturnVisit")
        intAdapter.toJson(writer, value_.todayReturnVisit)
        writer.name("visitNeedFollow")
        intAdapter.toJson(writer, value_.visitNeedFollow)
        writer.name("visitNeedHandle")
        intAdapter.toJson(writer, value_.visitNeedHandle)
        writer.endObject()
    }
}
