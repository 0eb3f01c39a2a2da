/*
 * Converts CommonCode.ClientSort to and from a JSON object with the keys "code" and "name".
 * fromJson accepts the keys in any order and records in a bit mask which ones it saw. It then
 * builds the object either directly or through a reflective constructor that fills any missing
 * field from its declared default. That constructor is looked up once and kept in constructorRef.
 * toJson always writes both keys, in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonCode_ClientSortJsonAdapter(moshi: Moshi) :
        JsonAdapter<CommonCode.ClientSort>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<CommonCode.ClientSort>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CommonCode.ClientSort").append(')')
    }

    override fun fromJson(reader: JsonReader): CommonCode.ClientSort {
        var code: Int? = null
        var name: String? = null
        // Starts with all bits set, and reading key i clears bit i. A key sent as JSON null
        // therefore still counts as present and keeps its null instead of taking the default.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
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
        // Clearing bits 0 and 1 from -1 gives -4, so both keys were seen. With only "code" present
        // the mask is -2, bit 1 stays set, and the path below lets the default supply name.
        if (_mask == -4) {
            return CommonCode.ClientSort(
                    code = code,
                    name = name
            )
        }
        // Looks up the Kotlin defaults constructor (fields, then mask, then marker). If two
        // threads race here, each does the lookup and the later write replaces the cached value.
        val localConstructor: Constructor<CommonCode.ClientSort> = this.constructorRef ?:
        CommonCode.ClientSort::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        return localConstructor.newInstance(
                code,
                name,
                _mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: CommonCode.ClientSort?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
