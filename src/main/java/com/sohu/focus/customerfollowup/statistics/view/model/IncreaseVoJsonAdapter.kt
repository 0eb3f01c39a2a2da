/*
 * Turns IncreaseVo to and from a JSON object with the keys follow, increase and unfollow, using
 * one Int adapter for all three. fromJson records each key it reads in a bit mask. It then calls
 * either the plain constructor or Kotlin's default-arguments constructor, so absent keys keep
 * their declared defaults. toJson writes every key.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncreaseVoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IncreaseVo>() {
    /**
     * The index order here (0 follow, 1 increase, 2 unfollow) must match the branches of the when
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("follow", "increase", "unfollow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "follow")

    @Volatile
    private var constructorRef: Constructor<IncreaseVo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IncreaseVo").append(')')
    }

    override fun fromJson(reader: JsonReader): IncreaseVo {
        var follow: Int? = 0
        var increase: Int? = 0
        var unfollow: Int? = 0
        // Starts with every bit set, and reading a field clears its bit (bit 0 follow, bit 1
        // increase, bit 2 unfollow), so a bit still set means that field takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key throws here rather than falling back to the
                    // default.
                    follow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follow",
                            "follow", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    increase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("increase",
                            "increase", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    unfollow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unfollow",
                            "unfollow", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means all three low bits were cleared, so every field was read.
        if (mask == 0xfffffff8.toInt()) {
            return IncreaseVo(
                    follow = follow!!,
                    increase = increase!!,
                    unfollow = unfollow!!
            )
        } else {
            // Example: when only follow is present, the mask is 0xfffffffe, so increase and
            // unfollow come from their defaults; the trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: IncreaseVo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                    follow,
                    increase,
                    unfollow,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncreaseVo?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("follow")
        intAdapter.toJson(writer, value.follow)
        writer.name("increase")
        intAdapter.toJson(writer, value.increase)
        writer.name("unfollow")
        intAdapter.toJson(writer, value.unfollow)
        writer.endObject()
    }
}
