/*
 * Converts MessageItem to and from JSON with Moshi. Reading matches each key against a fixed name
 * table, decodes the value with one of four delegate adapters and clears that field's bit in a
 * mask. When all eleven keys were seen, the plain constructor is called; otherwise a reflected
 * Kotlin default-arguments constructor receives the mask so missing fields take their declared
 * defaults. That reflected constructor is looked up once and cached. Writing emits all eleven
 * names in the same order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class MessageItemJsonAdapter(moshi: Moshi) : JsonAdapter<MessageItem>() {
    companion object {
        /**
         * selectName returns a key's position in this list, so the order here must match the when
         * branches in fromJson.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "id",
            "messageType",
            "messageTypeName",
            "projectId",
            "productId",
            "messageContent",
            "pushBrokerId",
            "messageStatus",
            "createTime",
            "jumpDestParams",
            "jumpDestPageCode"
        )

    }

    /**
     * Primitive int adapter for id and messageType; a JSON null for these reaches the
     * unexpectedNull throw in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "messageTypeName"
    )

    /**
     * Nullable delegates hand JSON null through as null, so an explicit null overrides a field's
     * non-null default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "projectId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "messageContent"
    )

    /**
     * Filled on the first partial object; volatile so other threads see the cached constructor
     * once set.
     */
    @Volatile
    private var constructorRef: Constructor<MessageItem>? = null
    override fun toString(): String {
        // Capacity 33 is exactly the length of "GeneratedJsonAdapter(MessageItem)".
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("MessageItem").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MessageItem? {
        reader.beginObject()
        // These starting values are only placeholders; for any key that never appears, the mask
        // makes the default constructor use the declared default instead.
        var id = 0
        var messageType = 0
        var messageTypeName: String? = null
        var projectId: Int? = null
        var productId: Int? = null
        var messageContent: String? = null
        var pushBrokerId: Int? = null
        var messageStatus: Int? = null
        var createTime: String? = null
        var jumpDestParams: String? = null
        var jumpDestPageCode: Int? = null
        // All bits start set; each key read clears its bit (0x1 for id up to 0x400 for
        // jumpDestPageCode), so remaining set bits mark missing fields.
        var mask = -1
        while (reader.hasNext()) {
            // Repeated keys land in the same branch again; the later value wins.
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws a JsonDataException naming the field rather than
                    // storing null in a non-null property.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    mask = mask and (0x1).inv()
                }

                1 -> {
                    messageType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "messageType",
                            "messageType",
                            reader
                        )
                    mask = mask and (0x2).inv()
                }

                2 -> {
                    messageTypeName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "messageTypeName",
                            "messageTypeName",
                            reader
                        )
                    mask = mask and (0x4).inv()
                }

                3 -> {
                    // Example: "projectId": null stores null and clears 0x8, so the result holds
                    // null, not the default -1.
                    projectId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x8).inv()
                }

                4 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x10).inv()
                }

                5 -> {
                    messageContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x20).inv()
                }

                6 -> {
                    pushBrokerId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x40).inv()
                }

                7 -> {
                    messageStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x80).inv()
                }

                8 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x100).inv()
                }

                9 -> {
                    jumpDestParams = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x200).inv()
                }

                10 -> {
                    jumpDestPageCode = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0x400).inv()
                }
            }
        }
        reader.endObject()
        @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
        return if (mask == -2048) {
            MessageItem(
                id, messageType, messageTypeName!!,
                projectId,
                productId,
                messageContent,
                pushBrokerId,
                messageStatus,
                createTime,
                jumpDestParams,
                jumpDestPageCode
            )
        } else {
            var constructor: Constructor<MessageItem>? = constructorRef
            if (constructor == null) {
                // Parameter list is the eleven property types, then an int mask and the
                // default-constructor marker, matching Kotlin's synthetic defaults constructor.
                constructor = MessageItem::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // Example: with only "id" present, bits 0x2 through 0x400 stay set, so every other
            // property takes its default, such as messageTypeName "".
            constructor.newInstance(
                id, messageType, messageTypeName, projectId, productId,
                messageContent, pushBrokerId, messageStatus, createTime, jumpDestParams,
                jumpDestPageCode, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MessageItem?) {
        if (value == null) {
            // A null value is rejected here; callers needing null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("messageType")
        intAdapter.toJson(writer, value.messageType)
        writer.name("messageTypeName")
        stringAdapter.toJson(writer, value.messageTypeName)
        writer.name("projectId")
        nullableIntAdapter.toJson(writer, value.projectId)
        writer.name("productId")
        nullableIntAdapter.toJson(writer, value.productId)
        writer.name("messageContent")
        nullableStringAdapter.toJson(writer, value.messageContent)
        writer.name("pushBrokerId")
        nullableIntAdapter.toJson(writer, value.pushBrokerId)
        writer.name("messageStatus")
        nullableIntAdapter.toJson(writer, value.messageStatus)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("jumpDestParams")
        nullableStringAdapter.toJson(writer, value.jumpDestParams)
        writer.name("jumpDestPageCode")
        nullableIntAdapter.toJson(writer, value.jumpDestPageCode)
        writer.endObject()
    }
}
