/*
 * Reads and writes VersionInfo as a JSON object through Moshi, handing each value to a nullable
 * Int, String or Boolean adapter that is obtained once from the Moshi instance. fromJson records
 * in a bit mask which of the seven keys appeared. It then builds the object with the plain
 * constructor, or, when some keys are missing, through a reflective constructor that fills the
 * absent fields from their declared defaults. That constructor is looked up once and cached for
 * later calls. toJson writes the seven keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VersionInfo>() {

    /**
     * Name order here fixes the indexes that selectName returns, and the when branches in fromJson
     * rely on them; reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appType", "content",
        "id", "needForce", "needRemind", "urgency", "versionStr")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "appType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needForce")

    /**
     * Cached reflective constructor, marked volatile so other threads see it once it is set; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VersionInfo>? = null

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("VersionInfo").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): VersionInfo {
        reader.beginObject()
        // Starts with all bits set, and each key read clears its own bit, from index 0 for appType
        // up to 6 for versionStr. A key present with a JSON null still clears its bit, so that
        // field ends up null rather than taking its default.
        var mask0 = -1
        var appType: Int? = null
        var content: String? = null
        var id: Int? = null
        var needForce: Boolean? = null
        var needRemind: Boolean? = null
        var urgency: Int? = null
        var versionStr: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    needForce = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    needRemind = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    urgency = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    versionStr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // All seven fields present: use the primary constructor directly
        return if (mask0 == 0xffffff80.toInt()) {
            VersionInfo(
                appType = appType,
                content = content,
                id = id,
                needForce = needForce,
                needRemind = needRemind,
                urgency = urgency,
                versionStr = versionStr
            )
        } else {
            // Some keys were absent. For example, reading only appType and id leaves mask
            // 0xfffffffa. Its set bits tell the defaults-aware constructor which parameters to
            // replace with their declared defaults, and the trailing marker argument is passed as
            // null.
            val localConstructor: Constructor<VersionInfo> = this.constructorRef ?:
            VersionInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
            }
            localConstructor.newInstance(appType,
                    content,
                    id,
                    needForce,
                    needRemind,
                    urgency,
                    versionStr,
                    mask0,
                    null)
        }
    }

    /**
     * Always writes the seven names in declaration order, passing null values on to the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: VersionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appType")
        nullableIntAdapter.toJson(writer, value_.appType)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("needForce")
        nullableBooleanAdapter.toJson(writer, value_.needForce)

        writer.name("needRemind")
        nullableBooleanAdapter.toJson(writer, value_.needRemind)

        writer.name("urgency")
        nullableIntAdapter.toJson(writer, value_.urgency)

        writer.name("versionStr")
        nullableStringAdapter.toJson(writer, value_.versionStr)

        writer.endObject()
    }
}
