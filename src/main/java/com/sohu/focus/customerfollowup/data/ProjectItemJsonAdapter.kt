/*
 * Reads and writes ProjectItem as a JSON object with the keys name, projectId, roleIdList,
 * hasExpired and expireTime. fromJson tracks which of the five keys appeared in a bitmask. If all
 * five appeared it calls the constructor directly. Otherwise it passes the mask to the defaults
 * constructor, found once by reflection, so each missing key takes the default declared on
 * ProjectItem. A JSON null for any key throws, unknown keys are skipped, and toJson writes every
 * field.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "projectId",
        "roleIdList",
        "hasExpired",
        "expireTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "projectId")

    /**
     * The element type is boxed Long because list elements are objects, while the constructor
     * lookup below uses the raw List class because generic types are erased.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "roleIdList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasExpired")

    /**
     * It is filled on the first call that lacks a key, and concurrent first calls that each
     * resolve it get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectItem>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProjectItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ProjectItem {
        var name: String? = null
        // projectId and hasExpired start as 0L and false so the reflective call never passes null
        // to a primitive parameter, which Constructor.newInstance rejects; their set mask bits
        // keep these values unused.
        var projectId: Long? = 0L
        var roleIdList: List<Long>? = null
        var hasExpired: Boolean? = false
        var expireTime: String? = null
        // Bits 0 to 4 match options indexes 0 to 4, and a cleared bit means that key was read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    projectId = longAdapter.fromJson(reader)
                    if (projectId == null) throw Util.unexpectedNull("projectId", "projectId", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    roleIdList = listOfLongAdapter.fromJson(reader)
                    // Only a JSON null for the whole list throws here, while an absent key is left
                    // to the default.
                    if (roleIdList == null) throw Util.unexpectedNull("roleIdList", "roleIdList", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    hasExpired = booleanAdapter.fromJson(reader)
                    if (hasExpired == null) throw Util.unexpectedNull("hasExpired", "hasExpired", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    expireTime = stringAdapter.fromJson(reader)
                    if (expireTime == null) throw Util.unexpectedNull("expireTime", "expireTime", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has exactly bits 0 to 4 clear. Example: {"name":"A","projectId":7} gives mask
        // 0xfffffffc, so roleIdList, hasExpired and expireTime fall back to listOf(), false and
        // "".
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ProjectItem(
                name = name!!,
                projectId = projectId!!,
                roleIdList = roleIdList!!,
                hasExpired = hasExpired!!,
                expireTime = expireTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProjectItem> = this.constructorRef ?:
                    ProjectItem::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
                List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The order must match the lookup above: the five values, then the mask, then null for
            // the marker parameter.
            localConstructor.newInstance(
                name,
                projectId,
                roleIdList,
                hasExpired,
                expireTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProjectItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, and default values are written like any other, so
        // reading the output back sets every mask bit clear.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("projectId")
        longAdapter.toJson(writer, value_.projectId)
        writer.name("roleIdList")
        listOfLongAdapter.toJson(writer, value_.roleIdList)
        writer.name("hasExpired")
        booleanAdapter.toJson(writer, value_.hasExpired)
        writer.name("expireTime")
        stringAdapter.toJson(writer, value_.expireTime)
        writer.endObject()
    }
}
