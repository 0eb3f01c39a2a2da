/*
 * Converts ClientTrendData to and from JSON, passing the newClient and total objects to adapters
 * that Moshi supplies for NewClient and Total. Parsing marks the keys it saw in a bit mask. A
 * complete object uses the primary constructor; otherwise a reflected default-arguments
 * constructor fills the missing fields with their declared defaults. Writing emits both keys,
 * newClient first.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientTrendDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientTrendData>() {
    /**
     * This order fixes what selectName returns: 0 for newClient and 1 for total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newClient", "total")

    private val nullableNewClientAdapter: JsonAdapter<NewClient?> =
        moshi.adapter(NewClient::class.java, emptySet(), "newClient")

    private val nullableTotalAdapter: JsonAdapter<Total?> =
        moshi.adapter(Total::class.java, emptySet(), "total")

    /**
     * Looked up in fromJson only when a key is missing, then reused on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ClientTrendData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ClientTrendData" + ")"
    }

    override fun fromJson(reader: JsonReader): ClientTrendData? {
        var newClient: NewClient? = null
        var total: Total? = null
        // -1 has all bits set; bit 0 is cleared when newClient is read and bit 1 when total is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newClient = nullableNewClientAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    total = nullableTotalAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                -1 -> {
                    // Keys outside the options are consumed and ignored, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared, even if their values
        // were null.
        return if (mask0 == -4) {
            ClientTrendData(
                newClient,
                total
            )
        } else {
            // The parameters are the two fields, the mask int, then the marker. A mask of -2 (only
            // newClient seen) makes total default to a new Total().
            val localConstructor = this.constructorRef
                ?: (ClientTrendData::class.java.getDeclaredConstructor(
                    NewClient::class.java, Total::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ))
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                newClient,
                total,
                mask0,
                /* DefaultConstructorMarker */
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientTrendData?) {
        // A null root value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("newClient")
        nullableNewClientAdapter.toJson(writer, value.newClient)
        writer.name("total")
        nullableTotalAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
