/*
 * Reads and writes EstateAuthDto as a JSON object with the keys brokerAuth and saleManagerAuth,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson tracks
 * which keys it has read in a bit mask. When both keys were read, it calls the primary constructor
 * directly. Otherwise it looks up the Kotlin default-arguments constructor, caches it, and passes
 * the mask so that unread parameters take their defaults. toJson writes both keys in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ```
 *          desc	: This adapter utility for class EstateAuthDto
 * ```
 */
@Suppress("unused")
class EstateAuthDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstateAuthDto>() {

    /**
     * The order of the keys here sets the index that selectName returns: 0 for brokerAuth and 1
     * for saleManagerAuth.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brokerAuth", "saleManagerAuth")

    private val brokerAuthAdapter: JsonAdapter<BrokerAuth> =
        moshi.adapter<BrokerAuth>(BrokerAuth::class.java, emptySet(), "brokerAuth")

    private val saleManagerAuthAdapter: JsonAdapter<SaleManagerAuth> =
        moshi.adapter<SaleManagerAuth>(SaleManagerAuth::class.java, emptySet(), "saleManagerAuth")

    /**
     * Filled by the first fromJson call that misses a key and reused after that; it is volatile so
     * that a reference written by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EstateAuthDto>? = null

    /**
     * The capacity of 35 is the exact length of the result: 21 characters of prefix, 13 for the
     * class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EstateAuthDto").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EstateAuthDto {
        reader.beginObject()
        var brokerAuth: BrokerAuth? = null
        var saleManagerAuth: SaleManagerAuth? = null
        // Starts with every bit set. Bit 0 is cleared when brokerAuth is read and bit 1 when
        // saleManagerAuth is read; a JSON null for either key throws instead of clearing its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    brokerAuth = brokerAuthAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "brokerAuth",
                        "brokerAuth",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    saleManagerAuth = saleManagerAuthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "saleManagerAuth",
                            "saleManagerAuth",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves ...11111100, which is -4, so both values were read as non-null
        // and the !! below cannot fail.
        return if (mask0 == -4) {
            EstateAuthDto(
                brokerAuth = brokerAuth!!,
                saleManagerAuth = saleManagerAuth!!
            )
        } else {
            val localConstructor: Constructor<EstateAuthDto> = this.constructorRef
                ?: EstateAuthDto::class.java.getDeclaredConstructor(
                    BrokerAuth::class.java,
                    SaleManagerAuth::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(brokerAuth, saleManagerAuth, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EstateAuthDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brokerAuth")
        brokerAuthAdapter.toJson(writer, value_.brokerAuth)
        writer.name("saleManagerAuth")
        saleManagerAuthAdapter.toJson(writer, value_.saleManagerAuth)
        writer.endObject()
    }
}
