/*
 * Converts TraceListData to and from JSON with Moshi, using one delegate adapter per value type.
 * fromJson matches each name in the object against a fixed options table and stores the decoded
 * value in a local. It also records in a bit mask which of the twelve properties appeared. If all
 * appeared it calls the constructor directly; otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent properties get their declared defaults. toJson writes every
 * property back in the same fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TraceListDataJsonAdapter(moshi: Moshi) : JsonAdapter<TraceListData>() {
    /**
     * selectName returns a name's position in this list, and position n picks both the when branch
     * and mask bit 1 shl n. Adding or reordering names means updating the branches and bits
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceId", "sourceName", "id",
            "traceId", "clientId", "projectId", "title", "content", "relatedBrokerId", "createTime",
            "traceExtInfo", "fromProduct")

    /**
     * Shared by all six Int properties; a JSON null for any of them ends in Util.unexpectedNull
     * rather than a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sourceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sourceName")

    /**
     * The boxed Int type lets relatedBrokerId hold an explicit JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "relatedBrokerId")

    private val nullableTraceExtDataAdapter: JsonAdapter<TraceExtData?> =
            moshi.adapter(TraceExtData::class.java, emptySet(), "traceExtInfo")

    @Volatile
    private var constructorRef: Constructor<TraceListData>? = null

    override fun toString(): String {
        // Capacity 35 is exactly the length of the result, GeneratedJsonAdapter(TraceListData).
        return buildString(35) {
		    append("GeneratedJsonAdapter(").append("TraceListData").append(')')
		}
    }

    override fun fromJson(reader: JsonReader): TraceListData {
        // Int locals start at 0 instead of null because an absent property's local is still passed
        // to newInstance for a primitive parameter, where null cannot be unboxed. The defaults
        // constructor then ignores that 0 in favour of the declared default.
        var sourceId: Int? = 0
        var sourceName: String? = null
        var id: Int? = 0
        var traceId: Int? = 0
        var clientId: Int? = 0
        var projectId: Int? = 0
        var title: String? = null
        var content: String? = null
        var relatedBrokerId: Int? = null
        var createTime: String? = null
        var traceExtInfo: TraceExtData? = null
        var fromProduct: Int? = 0
        // Starts with every bit set; each property read clears its bit, so a bit still set at the
        // end marks a property missing from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sourceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
                            "sourceId", reader)
                    // Bit 1 stands for sourceId at position 0 in options; each later branch clears
                    // 1 shl its index, up to 0x800 for fromProduct.
                    mask = mask and 1.inv()
                }
                1 -> {
                    sourceName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sourceName", "sourceName", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    traceId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("traceId", "traceId", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    clientId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("clientId", "clientId", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    projectId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("projectId", "projectId", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    content = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // A JSON null is kept and still clears the bit, so {"relatedBrokerId": null}
                    // yields null rather than the default -1; traceExtInfo below behaves the same
                    // way.
                    relatedBrokerId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    createTime = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    traceExtInfo = nullableTraceExtDataAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    fromProduct = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fromProduct", "fromProduct", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        // A name that appears twice simply overwrites the earlier value, since each branch only
        // assigns its local.
        reader.endObject()
        // Every property present: call the primary constructor directly.
        return if (mask == 0xfff.inv()) {
            // Mask equals 0xfff.inv() only when all twelve bits were cleared, so every local was
            // assigned a non-null value where required and the !! and casts hold.
            TraceListData(
                    sourceId = sourceId!!,
                    sourceName = sourceName as String,
                    id = id!!,
                    traceId = traceId!!,
                    clientId = clientId!!,
                    projectId = projectId!!,
                    title = title as String,
                    content = content as String,
                    relatedBrokerId = relatedBrokerId,
                    createTime = createTime as String,
                    traceExtInfo = traceExtInfo,
                    fromProduct = fromProduct!!
            )
        } else {
            // Looks up the synthetic constructor with the twelve property types plus a primitive
            // Int mask and the default-constructor marker, matching the argument list passed
            // below.
            val localConstructor: Constructor<TraceListData> = this.constructorRef ?:
                    TraceListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    TraceExtData::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored only after a successful lookup, so later partial objects skip the
                // reflection search.
                this.constructorRef = it
            }
            // Example: JSON lacking only title leaves bit 0x40 set, so mask is 0xfff.inv() or
            // 0x40. The constructor then uses title's default "" and takes the other values as
            // read. The trailing null fills the marker slot.
            localConstructor.newInstance(
                sourceId,
                sourceName,
                id,
                traceId,
                clientId,
                projectId,
                title,
                content,
                relatedBrokerId,
                createTime,
                traceExtInfo,
                fromProduct,
                mask,
                null
            )
        }
    }

    /**
     * Writes all twelve names in fixed order whether or not they were present when the object was
     * read.
     */
    override fun toJson(writer: JsonWriter, value_: TraceListData?) {
        if (value_ == null) {
            // A null TraceListData is rejected here rather than written as JSON null; the nullSafe
            // wrapper handles that case instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceId")
        intAdapter.toJson(writer, value_.sourceId)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value_.sourceName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("traceId")
        intAdapter.toJson(writer, value_.traceId)
        writer.name("clientId")
        intAdapter.toJson(writer, value_.clientId)
        writer.name("projectId")
        intAdapter.toJson(writer, value_.projectId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("relatedBrokerId")
        nullableIntAdapter.toJson(writer, value_.relatedBrokerId)
        writer.name("createTime")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("traceExtInfo")
        nullableTraceExtDataAdapter.toJson(writer, value_.traceExtInfo)
        writer.name("fromProduct")
        intAdapter.toJson(writer, value_.fromProduct)
        writer.endObject()
    }
}
