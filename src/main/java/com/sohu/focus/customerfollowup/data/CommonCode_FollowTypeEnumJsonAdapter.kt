/*
 * Reads and writes CommonCode.FollowTypeEnum as a JSON object with a nullable "code" and a
 * nullable "name". Keys it does not know are skipped. fromJson tracks which keys appeared so that
 * absent ones fall back to the class defaults. toJson writes both keys, whatever their values.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_FollowTypeEnumJsonAdapter(moshi: Moshi) :
        JsonAdapter<CommonCode.FollowTypeEnum>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<CommonCode.FollowTypeEnum>? = null

    /**
     * The capacity matches the result: 21 chars for the prefix, 25 for the type name and 1 for ')'
     * make 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CommonCode.FollowTypeEnum").append(')')
    }

    override fun fromJson(reader: JsonReader): CommonCode.FollowTypeEnum {
        var code: Int? = null
        var name: String? = null
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The same key appearing twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    _mask = _mask and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either bit is still set, for example the mask is -3 because only "name" arrived, the
        // code falls through to the defaults constructor.
        if (_mask == -4) {
            return CommonCode.FollowTypeEnum(
                    code = code,
                    name = name
            )
        }
        val localConstructor: Constructor<CommonCode.FollowTypeEnum> = this.constructorRef ?:
        CommonCode.FollowTypeEnum::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only tells this constructor apart
        // from the primary one.
        return localConstructor.newInstance(
                code,
                name,
                _mask,
                null)
    }

    /**
     * A null value is rejected here, so writing a nullable field needs this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CommonCode.FollowTypeEnum?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // For null values, whether the name is actually emitted depends on the writer's
        // serializeNulls setting.
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
