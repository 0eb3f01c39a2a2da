/*
 * Converts ChatItem to and from JSON objects through one adapter class. fromJson reads keys in any
 * order, matches each against the options table and hands the value to one of two shared nullable
 * adapters, clearing a bit in a mask for every key it sees. When all seventeen keys were present
 * it calls the constructor directly; otherwise it reflectively calls the constructor that also
 * takes the mask, so missing properties get their declared defaults, and caches that constructor
 * for later calls. toJson writes every property under a fixed name order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve repeated
 * reads and writes.
 */
class ChatItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChatItem>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's branches 0 to
     * 16 depend on this exact order; reordering would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "extra", "followId",
            "fromIsBroker", "fromPersonAvatar", "fromPersonId", "fromPersonName", "msgContent",
            "msgId", "msgTime", "msgType", "projectId", "toIsBroker", "toPersonAvatar",
            "toPersonId", "toPersonName", "url")

    /**
     * One adapter is shared by all eleven String properties; being nullable, it turns a JSON null
     * into null rather than the empty-string default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "action")

    /**
     * javaObjectType asks for boxed Integer so JSON null is accepted; this adapter serves all six
     * Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "followId")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing may
     * both look it up, but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChatItem>? = null

    /**
     * Capacity 30 fits the fixed text, so the builder does not grow.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ChatItem").append(')')
    }

    /**
     * Every local starts as null and keeps that value if its key never appears; the mask, not the
     * local, records whether the key was seen.
     */
    override fun fromJson(reader: JsonReader): ChatItem? {
        var action: String? = null
        var extra: String? = null
        var followId: Int? = null
        var fromIsBroker: Int? = null
        var fromPersonAvatar: String? = null
        var fromPersonId: Int? = null
        var fromPersonName: String? = null
        var msgContent: String? = null
        var msgId: String? = null
        var msgTime: String? = null
        var msgType: String? = null
        var projectId: Int? = null
        var toIsBroker: Int? = null
        var toPersonAvatar: String? = null
        var toPersonId: Int? = null
        var toPersonName: String? = null
        var url: String? = null
        // All 32 bits start set; bit i is cleared when the key at options index i is read, e.g.
        // reading only "action" and "msgId" clears bits 0 and 8, leaving 0xfffffefe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit JSON null
                    // overrides the declared default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extra = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    followId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fromIsBroker = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    fromPersonAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    fromPersonId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fromPersonName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    msgContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    msgId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    msgTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    msgType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    projectId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    toIsBroker = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    toPersonAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    toPersonId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    toPersonName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject fails if the reader is not at the object's closing brace, so malformed input
        // throws rather than returning a partial item.
        reader.endObject()
        // Bits 0 through 16 cleared means all seventeen keys appeared, leaving only the upper
        // fifteen bits set; a duplicated key clears its bit again and its last value wins.
        if (mask0 == 0xfffe0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatItem(
                    action = action,
                    extra = extra,
                    followId = followId,
                    fromIsBroker = fromIsBroker,
                    fromPersonAvatar = fromPersonAvatar,
                    fromPersonId = fromPersonId,
                    fromPersonName = fromPersonName,
                    msgContent = msgContent,
                    msgId = msgId,
                    msgTime = msgTime,
                    msgType = msgType,
                    projectId = projectId,
                    toIsBroker = toIsBroker,
                    toPersonAvatar = toPersonAvatar,
                    toPersonId = toPersonId,
                    toPersonName = toPersonName,
                    url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ChatItem::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, Int::class.javaObjectType, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            String::class.java, Int::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The seventeen values are followed by the mask, in which each still-set bit tells the
            // constructor to use that property's default, and a null marker argument; e.g. JSON
            // lacking only "url" leaves bit 16 set, so url becomes "" while the other properties
            // take the read values.
            return localConstructor.newInstance(
                    action,
                    extra,
                    followId,
                    fromIsBroker,
                    fromPersonAvatar,
                    fromPersonId,
                    fromPersonName,
                    msgContent,
                    msgId,
                    msgTime,
                    msgType,
                    projectId,
                    toIsBroker,
                    toPersonAvatar,
                    toPersonId,
                    toPersonName,
                    url,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null item cannot be written here; callers must wrap the adapter with nullSafe to write
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ChatItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones, whose appearance in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value_.extra)
        writer.name("followId")
        nullableIntAdapter.toJson(writer, value_.followId)
        writer.name("fromIsBroker")
        nullableIntAdapter.toJson(writer, value_.fromIsBroker)
        writer.name("fromPersonAvatar")
        nullableStringAdapter.toJson(writer, value_.fromPersonAvatar)
        writer.name("fromPersonId")
        nullableIntAdapter.toJson(writer, value_.fromPersonId)
        writer.name("fromPersonName")
        nullableStringAdapter.toJson(writer, value_.fromPersonName)
        writer.name("msgContent")
        nullableStringAdapter.toJson(writer, value_.msgContent)
        writer.name("msgId")
        nullableStringAdapter.toJson(writer, value_.msgId)
        writer.name("msgTime")
        nullableStringAdapter.toJson(writer, value_.msgTime)
        writer.name("msgType")
        nullableStringAdapter.toJson(writer, value_.msgType)
        writer.name("projectId")
        nullableIntAdapter.toJson(writer, value_.projectId)
        writer.name("toIsBroker")
        nullableIntAdapter.toJson(writer, value_.toIsBroker)
        writer.name("toPersonAvatar")
        nullableStringAdapter.toJson(writer, value_.toPersonAvatar)
        writer.name("toPersonId")
        nullableIntAdapter.toJson(writer, value_.toPersonId)
        writer.name("toPersonName")
        nullableStringAdapter.toJson(writer, value_.toPersonName)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        // Closes the object opened above; the names written match the options table, so output
        // read back by fromJson fills every property.
        writer.endObject()
    }
}
