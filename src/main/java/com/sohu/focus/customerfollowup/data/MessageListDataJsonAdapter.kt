/*
 * Converts MessageListData objects to and from JSON objects with Moshi, using one delegate adapter
 * for each Kotlin type of field. fromJson matches each key against a fixed name table, decodes the
 * value with the matching delegate and clears that key's bit in a mask. Afterwards, a fully
 * cleared low byte selects the plain constructor. Anything less goes through Kotlin's defaults
 * constructor, which is found once by reflection and then cached. toJson writes the eight fields
 * back in the table's order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageListDataJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListData>() {
    /**
     * A name's position in this table is the index that selectName returns, and index i is also
     * the mask bit cleared when that key is read. Reordering the names therefore means changing
     * both the when branches and the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageType", "messageTypeName",
            "messageTypeImage", "totalMessageCount", "readMessageCount", "unreadMessageCount",
            "newMessageContent", "newMessageDate")

    /**
     * Used only for messageType; if it returns null, fromJson turns that into an unexpectedNull
     * error instead of storing it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "messageType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "messageTypeName")

    /**
     * Shared by the three String? fields (image, content, date), so for these a JSON null is kept
     * as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "messageTypeImage")

    /**
     * Shared by the three count fields, which are boxed Int? so a JSON null can be stored as null
     * instead of a number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalMessageCount")

    @Volatile
    @Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
    private var constructorRef: Constructor<MessageListData>? = null

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MessageListData").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageListData {
        // Starts at 0 rather than null because the reflective constructor takes a primitive int
        // here, and a null would not unbox. When the key is absent, this placeholder is ignored.
        var messageType: Int? = 0
        var messageTypeName: String? = null
        var messageTypeImage: String? = null
        var totalMessageCount: Int? = null
        var readMessageCount: Int? = null
        var unreadMessageCount: Int? = null
        var newMessageContent: String? = null
        var newMessageDate: String? = null

        reader.beginObject()
        // Starts with every bit set, and each known key clears its own bit, so any bit still set
        // at the end marks a key that was absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key simply overwrites the earlier value, and the mask is
                    // unaffected because the bit is already cleared.
                    messageType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType", "messageType", reader)
                    // 0xfffffffe is every bit except bit 0, so this clears messageType's bit and
                    // leaves the others; the later constants step through bits 1 to 7.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    messageTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageTypeName", "messageTypeName", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Unlike the first two fields, a JSON null is accepted here and still clears
                    // the bit, so an explicit null replaces any default the constructor would
                    // supply.
                    messageTypeImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    totalMessageCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    readMessageCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    unreadMessageCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    newMessageContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    newMessageDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 has exactly the low eight bits cleared, meaning all eight keys were seen.
        // Example: {"messageType":2,"messageTypeName":"x"} leaves the mask at 0xfffffffc, so the
        // reflective branch runs with the other six bits still set.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MessageListData(
                    messageType = messageType!!,
                    messageTypeName = messageTypeName!!,
                    messageTypeImage = messageTypeImage,
                    totalMessageCount = totalMessageCount,
                    readMessageCount = readMessageCount,
                    unreadMessageCount = unreadMessageCount,
                    newMessageContent = newMessageContent,
                    newMessageDate = newMessageDate)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: MessageListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set in the mask tells the defaults constructor to ignore the argument
            // passed in that position and use the parameter's default instead.
            return localConstructor.newInstance(
                    messageType,
                    messageTypeName,
                    messageTypeImage,
                    totalMessageCount,
                    readMessageCount,
                    unreadMessageCount,
                    newMessageContent,
                    newMessageDate,
                    mask,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Every call writes all eight names in table order. Whether null optional fields appear in the
     * output depends on the writer's serializeNulls setting. A null value_ fails immediately, and
     * wrapping the adapter with nullSafe() is how to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: MessageListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageType")
        intAdapter.toJson(writer, value_.messageType)
        writer.name("messageTypeName")
        stringAdapter.toJson(writer, value_.messageTypeName)
        writer.name("messageTypeImage")
        nullableStringAdapter.toJson(writer, value_.messageTypeImage)
        writer.name("totalMessageCount")
        nullableIntAdapter.toJson(writer, value_.totalMessageCount)
        writer.name("readMessageCount")
        nullableIntAdapter.toJson(writer, value_.readMessageCount)
        writer.name("unreadMessageCount")
        nullableIntAdapter.toJson(writer, value_.unreadMessageCount)
        writer.name("newMessageContent")
        nullableStringAdapter.toJson(writer, value_.newMessageContent)
        writer.name("newMessageDate")
        nullableStringAdapter.toJson(writer, value_.newMessageDate)
        writer.endObject()
    }
}
