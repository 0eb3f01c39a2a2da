/*
 * Converts JSON objects to and from Response<T> with Moshi. Reading fills one local per known key
 * (code, requestId, msg, data) and then builds the Response; writing emits the same four keys. The
 * adapter for data is resolved once, at construction, from the single Type in types, and is reused
 * for every read and write. Only code is required; the other three fields may be absent or null.
 */
package com.sohu.focus.customerfollowup.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * types must hold exactly one element, the Type for T; moshi is used only while the adapter fields
 * are being initialised.
 */
class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<Response<T>>() {

    /**
     * The order here fixes the indices selectName returns: 0 code, 1 requestId, 2 msg, 3 data. For
     * example, the key "msg" yields 2, so reordering these names would break the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "requestId", "msg", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * One adapter serves both requestId and msg; "requestId" is only the name handed to Moshi's
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "requestId")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =

        if (types.size == 1) {
            moshi.adapter<Any>(types[0], emptySet(), "data") as JsonAdapter<T?>
        } else {
            throw IllegalArgumentException("TypeVariable mismatch: Expecting ${1} type for generic type variables [${"T"}], but received ${types.size}")
        }

    override fun toString(): String = buildString(
        capacity = 30) {
        append("GeneratedJsonAdapter(").append("Response").append(')')
    }

    override fun fromJson(reader: JsonReader): Response<T>? {
        // All four start null, so after the loop a null code means the key never appeared.
        var code: Int? = null
        var requestId: String? = null
        var msg: String? = null
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier for that key.
            when (reader.selectName(options)) {
                // An explicit JSON null for code fails here with unexpectedNull, which is distinct
                // from the missing-key failure raised after endObject.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> msg = nullableStringAdapter.fromJson(reader)
                3 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"msg":"x"} throws missingProperty for code, while {"code":0} gives Response(0, null,
        // null, null).
        return Response(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            requestId = requestId,
            msg = msg,
            // T is the caller's type argument, nullable when the data may be absent.
            data = data as T
        )
    }

    /**
     * A null Response throws, so callers must wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in this fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
