/*
 * Converts Tag objects to and from JSON objects with three keys, tagId, tagGroupId and tagName,
 * using Moshi's Int and String adapters. fromJson records in a bitmask which keys were read. It
 * builds through the plain three-argument constructor when all keys were seen, and otherwise
 * through a cached reflective constructor that fills in Kotlin defaults. toJson writes the three
 * keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    /**
     * The index selectName returns for a key must match the when branches below: 0 is tagId, 1 is
     * tagGroupId, 2 is tagName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tagId", "tagGroupId", "tagName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tagId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagName")

    @Volatile
    private var constructorRef: Constructor<Tag>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Tag)"

    override fun fromJson(reader: JsonReader): Tag {
        var tagId: Int? = 0
        var tagGroupId: Int? = 0
        var tagName: String? = null
        // Bits 0x1, 0x2 and 0x4 are cleared as tagId, tagGroupId and tagName are read. The higher
        // bits stay set, and those belong to the three further constructor parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagId = intAdapter.fromJson(reader)
                    if (tagId == null) {
                        throw Util.unexpectedNull("tagId", "tagId", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    tagGroupId = intAdapter.fromJson(reader)
                    if (tagGroupId == null) {
                        throw Util.unexpectedNull("tagGroupId", "tagGroupId", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw Util.unexpectedNull("tagName", "tagName", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"tagId":5,"tagName":"x"} clears 0x1 and 0x4, leaving 0xfffffffa, which does
        // not equal 0xfffffff8. So the reflective branch runs and tagGroupId takes its default.
        reader.endObject()
        // All three properties present: use the primary constructor with the remaining defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            Tag(
                    tagId!!,
                    tagGroupId!!,
                    tagName!!
            )
        } else {
            // The signature is the three properties, then two nullable Ints and a Boolean that
            // never come from JSON, then the mask and the marker. Their bits (0x8, 0x10, 0x20)
            // stay set, so those three always get their declared defaults.
            val localConstructor: Constructor<Tag> = this.constructorRef ?:
                    Tag::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter order above; mask0 selects which defaults apply.
            localConstructor.newInstance(
                    tagId,
                    tagGroupId,
                    tagName,
                    null,
                    null,
                    false,
                    mask0,
                    null
            )
        }
    }

    /**
     * Only tagId, tagGroupId and tagName are written, so the three extra properties read back as
     * their defaults. A null Tag throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagId")
        intAdapter.toJson(writer, value_.tagId)
        writer.name("tagGroupId")
        intAdapter.toJson(writer, value_.tagGroupId)
        writer.name("tagName")
        stringAdapter.toJson(writer, value_.tagName)
        writer.endObject()
    }
}
