/*
 * Converts Subscription objects to and from JSON objects with Moshi, matching eight keys by name
 * and handing each value to a Moshi adapter for its type. While reading, a bitmask records which
 * keys appeared. When all eight are present the constructor is called directly. Otherwise Kotlin's
 * default-argument constructor is found by reflection, cached, and passed the mask so that absent
 * properties get their defaults. Writing emits the same eight keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {

    /**
     * Key order fixes the indices selectName returns in fromJson: allow is 0 through statusDesc 7,
     * and index n clears bit 1 shl n in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allow",
        "brokerId",
        "clientId",
        "clientName",
        "clientNames",
        "orderId",
        "status",
        "statusDesc"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allow")

    /**
     * Shared by brokerId, clientId and status; a JSON null passes through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "brokerId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientName")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "clientNames"
        )

    /**
     * Used only for orderId; it can still return null for a JSON null, which fromJson rejects with
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Default-argument constructor, looked up on first need and reused afterwards; Volatile makes
     * a stored lookup visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    override fun toString(): String {
        // Capacity 34 is the exact length of GeneratedJsonAdapter(Subscription): 21 + 12 + 1
        // characters.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("Subscription").append(')')
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): Subscription {
        var brokerId: Int? = null
        var clientId: Int? = null
        var clientName: String? = null
        var clientNames: List<String>? = null
        var orderId: String? = null
        var status: Int? = null
        var statusDesc: String? = null
        var allow: Boolean? = null
        reader.beginObject()
        // All bits start set; a bit still set after the loop means that parameter was never read,
        // so its default applies. Reading all eight keys clears the low eight bits, giving
        // 0xffffff00 (-256).
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values and ignored, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    allow = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    brokerId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    clientId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    clientName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    clientNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // A present orderId must not be JSON null; an absent orderId only leaves its
                    // bit set for the constructor branch below.
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    statusDesc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // Example: JSON missing only status leaves bit 64 set, so mask0 is -256 + 64 = -192 and
        // the reflective branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Subscription(
                allow = allow,
                brokerId = brokerId,
                clientId = clientId,
                clientName = clientName,
                clientNames = clientNames,
                orderId = orderId!!,
                status = status,
                statusDesc = statusDesc
            )
        } else {
            // Parameter types mirror the eight properties in order, followed by the Int mask and
            // the marker type that together select Kotlin's synthetic default-argument
            // constructor.
            val localConstructor = this.constructorRef ?: Subscription::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Values for absent keys are still null here; for each bit set in mask0 the
            // constructor ignores the passed value and uses the declared default.
            return localConstructor.newInstance(
                allow,
                brokerId,
                clientId,
                clientName,
                clientNames,
                orderId,
                status,
                statusDesc,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Subscription?
    ) {
        // Null subscriptions are rejected; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and null values go through the nullable
        // adapters; whether nulls appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("allow")
        nullableBooleanAdapter.toJson(writer, value_.allow)
        writer.name("brokerId")
        nullableIntAdapter.toJson(writer, value_.brokerId)
        writer.name("clientId")
        nullableIntAdapter.toJson(writer, value_.clientId)
        writer.name("clientName")
        nullableStringAdapter.toJson(writer, value_.clientName)
        writer.name("clientNames")
        nullableListOfStringAdapter.toJson(writer, value_.clientNames)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("statusDesc")
        nullableStringAdapter.toJson(writer, value_.statusDesc)
        writer.endObject()
    }
}
