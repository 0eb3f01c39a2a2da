/*
 * Reads and writes BatchAdjustResult as a JSON object with the keys requestId, success and fail,
 * and skips any other key. Parsing tracks the keys it has seen in a bit mask. With all three
 * present it builds the object directly. Otherwise it uses Kotlin's defaults constructor, which is
 * found by reflection once and cached.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchAdjustResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchAdjustResult>() {
    /**
     * Position in this list is what selectName returns: requestId is 0, success 1, fail 2, and an
     * unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "success", "fail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requestId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

    /**
     * The cached constructor is volatile so other threads see it; a race between threads just
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BatchAdjustResult>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BatchAdjustResult").append(')') }

    override fun fromJson(reader: JsonReader): BatchAdjustResult {
        var requestId: String? = null
        var success: Int? = 0
        var fail: Int? = 0
        // Every bit starts set, and each key read clears its own bit: bit 0 for requestId, bit 1
        // for success, bit 2 for fail.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value is an error here, not a reason to use the
                    // default.
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fail = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fail", "fail", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 means all three bits were cleared. For example, leaving out fail
        // keeps bit 2 set, giving 0xfffffffc, so the reflective path is taken.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present, create result directly
            return BatchAdjustResult(
                requestId = requestId as String,
                success = success ?: 0,
                fail = fail ?: 0
            )
        }
        // use reflection if there are default values
        val localConstructor = this.constructorRef ?:
                BatchAdjustResult::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The mask tells the constructor which parameters to take from their defaults: "" for
        // requestId, 0 for a count.
        return localConstructor.newInstance(
            requestId,
            success,
            fail,
            mask0,
            null
        )
    }

    /**
     * A non-null value always produces all three keys in the same fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: BatchAdjustResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("success")
        intAdapter.toJson(writer, value_.success)
        writer.name("fail")
        intAdapter.toJson(writer, value_.fail)
        writer.endObject()
    }
}
