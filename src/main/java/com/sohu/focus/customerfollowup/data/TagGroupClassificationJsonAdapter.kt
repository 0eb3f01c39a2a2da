/*
 * This adapter converts TagGroupClassification to and from JSON using three fields, and expand is
 * never read or written. fromJson records which fields appeared in a bit mask. If all three were
 * present, it calls the constructor directly. Otherwise it calls Kotlin's defaults-aware
 * constructor through reflection so that missing fields get their declared defaults. toJson writes
 * the same three names in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagGroupClassificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagGroupClassification>() {
    /**
     * selectName returns a key's index in this list, or -1 if the key is not listed, and the when
     * branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classification", "classificationName",
        "tagGroupDtoList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "classification")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "classificationName")

    private val mutableListOfTagGroupAdapter: JsonAdapter<MutableList<TagGroup>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TagGroup::class.java),
        emptySet(), "tagGroupDtoList")

    /**
     * This holds the reflective defaults constructor, looked up on first need and then reused.
     * Volatile makes a stored lookup visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TagGroupClassification>? = null

    override fun fromJson(reader: JsonReader): TagGroupClassification {
        // A nullable boxed Int starts at 0 so that the reflective call never receives null for the
        // primitive parameter.
        var classification: Int? = 0
        var classificationName: String? = null
        var tagGroupDtoList: MutableList<TagGroup>? = null
        // Every bit starts set, and each field that is read clears its bit (bit 0 classification,
        // bit 1 classificationName, bit 2 tagGroupDtoList). A repeated key overwrites the earlier
        // value and leaves the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any field fails through Util.unexpectedNull
                    // instead of falling back to the default.
                    classification = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("classification", "classification", reader)
                    mask0 = (mask0 and 0x1.inv())
                }
                1 -> {
                    classificationName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("classificationName", "classificationName", reader)
                    mask0 = (mask0 and 0x2.inv())
                }
                2 -> {
                    tagGroupDtoList = mutableListOfTagGroupAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tagGroupDtoList", "tagGroupDtoList", reader)
                    mask0 = (mask0 and 0x4.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared equals -8, so this branch runs only when all three keys were
        // seen. In that case expand keeps its plain default.
        return if (mask0 == -8) {
            TagGroupClassification(
                classification = classification!!,
                classificationName = classificationName as String,
                tagGroupDtoList = tagGroupDtoList as MutableList<TagGroup>
            )
        } else {
            // For example, JSON holding only classification gives mask0 = -2. The mask still has
            // bits 1 and 2 set, so the constructor fills in "" and an empty list.
            val localConstructor: Constructor<TagGroupClassification> =
                this.constructorRef ?:
                    TagGroupClassification::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, MutableList::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 3 of mask0 is never cleared, so the constructor applies expand's declared
            // default of true. The trailing null fills the marker parameter.
            localConstructor.newInstance(classification, classificationName, tagGroupDtoList,
                    false, mask0, null)
        }
    }

    /**
     * A null value is rejected here, so callers must use nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: TagGroupClassification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classification")
        intAdapter.toJson(writer, value_.classification)
        writer.name("classificationName")
        stringAdapter.toJson(writer, value_.classificationName)
        writer.name("tagGroupDtoList")
        mutableListOfTagGroupAdapter.toJson(writer, value_.tagGroupDtoList)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length of the resulting string: 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TagGroupClassification").append(')')
    }
}
