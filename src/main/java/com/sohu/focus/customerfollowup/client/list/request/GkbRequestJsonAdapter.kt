/*
 * Converts GkbRequest to and from JSON field by field, with one shared delegate adapter per field
 * type and an options table whose order fixes each field's branch and mask bit. fromJson clears
 * one mask bit per field it reads. When all ten bits are clear it calls the normal constructor;
 * otherwise it uses the cached default-arguments constructor and lets the remaining bits choose
 * defaults. toJson writes all ten names in that same order.
 */
package com.sohu.focus.customerfollowup.client.list.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [GkbRequest]; missing fields fall back to the data class defaults
 * through the synthetic default-arguments constructor.
 */
class GkbRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GkbRequest>() {

    override fun fromJson(reader: JsonReader): GkbRequest {
        var brokerId: Int? = null
        // 0 only fills a primitive slot: if the key is absent its mask bit stays set and the
        // constructor uses the default 2 instead.
        var callTerminal: Int? = 0
        var callType: Int? = callTerminal
        var called: String? = null
        var caller: String? = null
        var clientId: Int? = null
        var clientName: String? = null
        var clientPhone: String? = null
        var productId: Int? = null
        var projectId: Int? = null

        // -1 sets every bit, and bit 0x1 shl n stands for options index n. Reading a key clears
        // its bit even when the value is an explicit null, so a nullable field keeps that null
        // rather than its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brokerId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    callTerminal = intAdapter.fromJson(reader)
                    // A JSON null for a required field throws Util.unexpectedNull's exception
                    // instead of falling back to the default.
                    if (callTerminal == null) {
                        throw Util.unexpectedNull("callTerminal", "callTerminal", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    callType = intAdapter.fromJson(reader)
                    if (callType == null) {
                        throw Util.unexpectedNull("callType", "callType", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    called = stringAdapter.fromJson(reader)
                    if (called == null) {
                        throw Util.unexpectedNull("called", "called", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    caller = stringAdapter.fromJson(reader)
                    if (caller == null) {
                        throw Util.unexpectedNull("caller", "caller", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    clientId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    clientName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    clientPhone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    projectId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, so every key was present, and the !!
        // calls below cannot fail because null values have already thrown.
        if (mask == 0xfffffc00.toInt()) {
            return GkbRequest(
                brokerId = brokerId,
                callTerminal = callTerminal!!,
                callType = callType!!,
                called = called!!,
                caller = caller!!,
                clientId = clientId,
                clientName = clientName,
                clientPhone = clientPhone,
                productId = productId,
                projectId = projectId
            )
        }
        // These are the ten fields in declaration order, then the int mask and the
        // DefaultConstructorMarker of Kotlin's synthetic default constructor.
        val localConstructor: java.lang.reflect.Constructor<GkbRequest> = this.constructorRef ?: GkbRequest::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Integer.TYPE,
            Integer.TYPE,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: JSON with only brokerId, called and caller gives mask 0xffffffe6, so
        // callTerminal and callType become 2 and the other absent fields become null. The trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
            brokerId,
            callTerminal,
            callType,
            called,
            caller,
            clientId,
            clientName,
            clientPhone,
            productId,
            projectId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GkbRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null nullable fields are still handed to their adapters; with Moshi's default writer
        // settings, a null value drops its name from the output.
        writer.beginObject()
        writer.name("brokerId")
        this.nullableIntAdapter.toJson(writer, value_.brokerId)
        writer.name("callTerminal")
        this.intAdapter.toJson(writer, value_.callTerminal)
        writer.name("callType")
        this.intAdapter.toJson(writer, value_.callType)
        writer.name("called")
        this.stringAdapter.toJson(writer, value_.called)
        writer.name("caller")
        this.stringAdapter.toJson(writer, value_.caller)
        writer.name("clientId")
        this.nullableIntAdapter.toJson(writer, value_.clientId)
        writer.name("clientName")
        this.nullableStringAdapter.toJson(writer, value_.clientName)
        writer.name("clientPhone")
        this.nullableStringAdapter.toJson(writer, value_.clientPhone)
        writer.name("productId")
        this.nullableIntAdapter.toJson(writer, value_.productId)
        writer.name("projectId")
        this.nullableIntAdapter.toJson(writer, value_.projectId)
        writer.endObject()
    }

    /**
     * The order must match the branch numbers and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brokerId",
        "callTerminal",
        "callType",
        "called",
        "caller",
        "clientId",
        "clientName",
        "clientPhone",
        "productId",
        "projectId"
    )
    /**
     * The last argument is a property name used for error reporting; each delegate serves every
     * field of its type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "brokerId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "callTerminal"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "called"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "clientName"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<GkbRequest>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GkbRequest").append(')')
    }
}
