/*
 * Reads and writes ContractInfo JSON objects through Moshi, handing each value to a per-type
 * adapter built once from the supplied Moshi instance. fromJson matches each key by its position
 * in the options table, keeps the value in a local, clears one bit of a mask per key seen and
 * skips unknown keys. If every key arrived it calls the primary constructor directly. Otherwise it
 * looks up the constructor that fills in defaults, caches it in a volatile field and passes the
 * mask so absent fields take their declared defaults. toJson writes the eleven properties in
 * options order.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContractInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContractInfo>() {

    /**
     * selectName returns a name's index in this table, so the order must match the when branches
     * and the bit assigned to each field in mask; reordering names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "clientId", "brokerId", "clientName", "status",
        "statusDesc", "allow", "type", "typeDesc", "clientIds", "clientNames"
    )

    /**
     * One String adapter serves orderId, clientName, statusDesc and typeDesc; the last argument is
     * only the property name passed with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    /**
     * The boxed Long type lets a JSON null read back as null; clientId and brokerId share this
     * adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "clientId")
    /**
     * Shared by status and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allow")
    private val nullableListOfLongAdapter =
        moshi.adapter<List<Long>?>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "clientIds"
        )
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "clientNames"
        )

    /**
     * Holds the reflected constructor after its first use; volatile makes a lookup done on one
     * thread visible to others, and two racing threads at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ContractInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContractInfo)"

    override fun fromJson(reader: JsonReader): ContractInfo {
        var orderId: String? = null
        var clientId: Long? = null
        var brokerId: Long? = null
        var clientName: String? = null
        // These starting values for status and allow are not what a missing key yields: the mask
        // path swaps in the class defaults -1 and true.
        var status: Int? = 0
        var statusDesc: String? = null
        var allow: Boolean? = false
        var type: Int? = 0
        var typeDesc: String? = null
        var clientIds: List<Long>? = null
        var clientNames: List<String>? = null
        // One bit per field, cleared when the field is read; -2048 means all 11 were present.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null String is an error, not a fallback to
                    // the default; only an absent key gets the default.
                    orderId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here is stored and still clears the bit, so it overrides the 0L
                    // default rather than keeping it.
                    clientId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    brokerId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    clientName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientName", "clientName", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusDesc", "statusDesc", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    allow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allow", "allow", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    typeDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeDesc", "typeDesc", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    // As with the Long ids, an explicit null list is kept as null instead of
                    // becoming the empty-list default.
                    clientIds = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    clientNames = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                -1 -> {
                    // The unknown key's name and then its value are both consumed so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: JSON with only orderId and status clears bits 0 and 4, leaving -1 and not 17,
        // which is -18, so the constructor lookup below runs and the other nine fields get
        // defaults.
        return if (mask == -2048) {
            // All eleven bits cleared means every local was assigned, and nulls for non-null
            // fields already threw, so these assertions cannot fail.
            ContractInfo(
                orderId!!,
                clientId,
                brokerId,
                clientName!!,
                status!!,
                statusDesc!!,
                allow!!,
                type!!,
                typeDesc!!,
                clientIds,
                clientNames
            )
        } else {
            // Missing fields get their defaults through the synthetic default-arguments constructor.
            val localConstructor: Constructor<ContractInfo> =
                constructorRef ?: ContractInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Long::class.java,
                    java.lang.Long::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The int after the eleven values is the mask; each bit still set tells the
            // constructor to use that property's default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                orderId, clientId, brokerId, clientName, status, statusDesc, allow,
                type, typeDesc, clientIds, clientNames, mask, null
            )
        }
    }

    /**
     * Refuses a null value instead of writing JSON null; each property is written with the same
     * adapter used to read it, under the same key as in options.
     */
    override fun toJson(writer: JsonWriter, value_: ContractInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("clientId")
        nullableLongAdapter.toJson(writer, value_.clientId)
        writer.name("brokerId")
        nullableLongAdapter.toJson(writer, value_.brokerId)
        writer.name("clientName")
        stringAdapter.toJson(writer, value_.clientName)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("statusDesc")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("allow")
        booleanAdapter.toJson(writer, value_.allow)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("typeDesc")
        stringAdapter.toJson(writer, value_.typeDesc)
        writer.name("clientIds")
        nullableListOfLongAdapter.toJson(writer, value_.clientIds)
        writer.name("clientNames")
        nullableListOfStringAdapter.toJson(writer, value_.clientNames)
        writer.endObject()
    }
}
