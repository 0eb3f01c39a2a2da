/*
 * Converts GroupClientCount to and from a JSON object with Moshi, reading the keys "id" and
 * "count" through one shared Int adapter. fromJson records in a bit mask whether "count" appeared.
 * If it did, fromJson calls the constructor directly; if not, it calls a cached reflective
 * constructor that applies count's default. toJson writes both keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
class GroupClientCountJsonAdapter(moshi: Moshi) : JsonAdapter<GroupClientCount>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"GroupClientCount"})"

    /**
     * The index order here must match the when branches in fromJson: selectName gives 0 for "id",
     * 1 for "count" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<GroupClientCount>? = null

    override fun fromJson(reader: JsonReader): GroupClientCount {
        var id: Int? = null
        var count: Int? = 0

        reader.beginObject()
        // All bits start set, and clearing bit 1 records that "count" was read; a bit still set
        // tells the defaults constructor to use that property's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"count":2} turns -1 into -3, which equals (1 shl 1).inv(), so the
        // direct path runs; {"id":5} leaves -1 and takes the reflective path. A missing "id"
        // throws in both branches.
        return if (mask0 == (1 shl 1).inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            GroupClientCount(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    count = count!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GroupClientCount> = this.constructorRef ?:
            GroupClientCount::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
            it }
            // The zero held in count is not used here because bit 1 is still set, so the
            // constructor substitutes count's declared default.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    count,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupClientCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
