/*
 * Converts TagGroup objects to and from JSON objects with Moshi, handing each value to an Int,
 * String or List<Tag> adapter that is obtained from the Moshi instance once, at construction.
 * fromJson walks the object's keys and records in a bitmask which of the nine known keys it has
 * read. It then builds the result through the plain constructor when all nine were seen, or else
 * through a cached reflective constructor that gives absent properties their Kotlin defaults.
 * toJson writes the same nine keys back in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TagGroup>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson, from 0 for tagGroupId up to 8 for isBrokerAddTag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tagGroupId", "tagGroupName",
            "rank", "fromProduct", "isRequired", "isMulti", "projectId", "tags", "isBrokerAddTag")

    /**
     * One Int adapter serves all seven Int properties, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tagGroupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagGroupName")

    /**
     * Reads and writes the tags array one element at a time, through the adapter Moshi supplies
     * for Tag.
     */
    private val tagsAdapter: JsonAdapter<List<Tag>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<TagGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TagGroup)"

    /**
     * Keys may arrive in any order. Unknown keys are skipped, and a missing key is not an error
     * here: it only leaves its mask bit set.
     */
    override fun fromJson(reader: JsonReader): TagGroup {
        var tagGroupId: Int? = 0
        var tagGroupName: String? = null
        var rank: Int? = 0
        var fromProduct: Int? = 0
        var isRequired: Int? = 0
        var isMulti: Int? = 0
        var projectId: Int? = 0
        var tags: List<Tag>? = null
        var isBrokerAddTag: Int? = 0
        // Starts with every bit set, and each key read clears its own bit (0x1 for tagGroupId up
        // to 0x100 for isBrokerAddTag). A bit still set afterwards marks a property that must take
        // its default. A repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagGroupId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error that names the property,
                    // rather than being replaced by a default; every branch below applies the same
                    // check.
                    if (tagGroupId == null) {
                        throw Util.unexpectedNull("tagGroupId", "tagGroupId", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    tagGroupName = stringAdapter.fromJson(reader)
                    if (tagGroupName == null) {
                        throw Util.unexpectedNull("tagGroupName", "tagGroupName", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    rank = intAdapter.fromJson(reader)
                    if (rank == null) {
                        throw Util.unexpectedNull("rank", "rank", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    fromProduct = intAdapter.fromJson(reader)
                    if (fromProduct == null) {
                        throw Util.unexpectedNull("fromProduct", "fromProduct", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isRequired = intAdapter.fromJson(reader)
                    if (isRequired == null) {
                        throw Util.unexpectedNull("isRequired", "isRequired", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isMulti = intAdapter.fromJson(reader)
                    if (isMulti == null) {
                        throw Util.unexpectedNull("isMulti", "isMulti", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    projectId = intAdapter.fromJson(reader)
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "projectId", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    tags = tagsAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isBrokerAddTag = intAdapter.fromJson(reader)
                    if (isBrokerAddTag == null) {
                        throw Util.unexpectedNull("isBrokerAddTag", "isBrokerAddTag", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: with all nine keys present, mask0 ends at 0xfffffe00 (the low nine bits
        // cleared) and takes the direct branch. If rank is omitted, 0x4 stays set, mask0 is
        // 0xfffffe04, and the reflective branch runs.
        reader.endObject()
        // All nine properties present: use the primary constructor with the remaining default.
        return if (mask0 == 0xfffffe00.toInt()) {
            TagGroup(
                    tagGroupId!!,
                    tagGroupName!!,
                    rank!!,
                    fromProduct!!,
                    isRequired!!,
                    isMulti!!,
                    projectId!!,
                    tags as MutableList<Tag>,
                    isBrokerAddTag!!
            )
        } else {
            // The parameter list holds the nine properties, then a further Boolean, then the Int
            // mask, then the marker. Bit 0x200 for that Boolean is never cleared, so the Boolean
            // always takes its declared default here, as does every property whose bit is still
            // set.
            val localConstructor: Constructor<TagGroup> = this.constructorRef ?:
                    TagGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter order above, with mask0 telling the constructor which
            // defaults to apply and null passed for the marker.
            localConstructor.newInstance(
                    tagGroupId,
                    tagGroupName,
                    rank,
                    fromProduct,
                    isRequired,
                    isMulti,
                    projectId,
                    tags,
                    isBrokerAddTag,
                    false,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all nine keys, including those that held defaults. The extra Boolean is not written
     * and reads back as its default. A null TagGroup is refused; nullSafe() is the way to write a
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: TagGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tagGroupId")
        intAdapter.toJson(writer, value_.tagGroupId)
        writer.name("tagGroupName")
        stringAdapter.toJson(writer, value_.tagGroupName)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("fromProduct")
        intAdapter.toJson(writer, value_.fromProduct)
        writer.name("isRequired")
        intAdapter.toJson(writer, value_.isRequired)
        writer.name("isMulti")
        intAdapter.toJson(writer, value_.isMulti)
        writer.name("projectId")
        intAdapter.toJson(writer, value_.projectId)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("isBrokerAddTag")
        intAdapter.toJson(writer, value_.isBrokerAddTag)
        writer.endObject()
    }
}
