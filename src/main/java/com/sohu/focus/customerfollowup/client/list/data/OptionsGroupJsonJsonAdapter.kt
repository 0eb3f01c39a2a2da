/*
 * Converts OptionsGroupJson to and from a JSON object of 29 named properties using Moshi's
 * streaming reader and writer. Reading matches each name against a prebuilt options table and
 * hands the value to one of four child adapters, for strings, int lists, long lists and Search
 * lists. It also records which properties were seen in a bitmask. When every property appeared,
 * the primary constructor is called directly. Otherwise a defaults constructor, found by
 * reflection and cached in a volatile field, is called with the bitmask so absent properties take
 * their declared defaults; writing emits all 29 names in the same order as the options table.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are resolved from the Moshi instance once, at construction, so one adapter object
 * can be reused for any number of reads and writes.
 */
class OptionsGroupJsonJsonAdapter(moshi: Moshi) : JsonAdapter<OptionsGroupJson>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson switch on, and index n also picks bit n of the mask. Reordering this list without
     * changing those branches and masks would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("marks", "belongChannelIdList", "belongChannels", "channels", "clientIds", "brokerIdList", "teamIdList", "intentLevels", "intents", "processes", "searchList", "sourceActions", "tags", "brokerTimeEnum", "brokerTimeStart", "brokerTimeEnd", "createTimeEnum", "start", "end", "followTimeEnum", "followStart", "followEnd", "visitTimeEnum", "visitStart", "visitEnd", "callTimeEnum", "callStart", "callEnd", "visitTypes")

    /**
     * One nullable String adapter is shared by every String-typed property, not only marks; the
     * name argument is passed only to the Moshi lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "marks")

    /**
     * javaObjectType makes the element type the boxed Integer, so the list type matches List<Int>
     * as seen from Java; both belongChannelIdList and visitTypes use this adapter.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "belongChannelIdList")

    /**
     * Shared by the three Long list properties: clientIds, brokerIdList and teamIdList.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "clientIds")

    /**
     * Used only for searchList; each element is converted by whatever adapter Moshi resolves for
     * Search.
     */
    private val nullableListOfSearchAdapter: JsonAdapter<List<Search>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Search::class.java), emptySet(), "searchList")

    @Volatile
    private var constructorRef: Constructor<OptionsGroupJson>? = null

    /**
     * 38 is the exact length of the result: 21 characters of prefix, 16 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OptionsGroupJson").append(')')
    }

    /**
     * Expects the reader at the start of a JSON object and consumes it through its end. A property
     * given as JSON null is stored as null and counts as present, while an absent one gets the
     * class default. A repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): OptionsGroupJson {
        var marks: String? = null
        var belongChannelIdList: List<Int>? = null
        var belongChannels: String? = null
        var channels: String? = null
        var clientIds: List<Long>? = null
        var brokerIdList: List<Long>? = null
        var teamIdList: List<Long>? = null
        var intentLevels: String? = null
        var intents: String? = null
        var processes: String? = null
        var searchList: List<Search>? = null
        var sourceActions: String? = null
        var tags: String? = null
        var brokerTimeEnum: String? = null
        var brokerTimeStart: String? = null
        var brokerTimeEnd: String? = null
        var createTimeEnum: String? = null
        var start: String? = null
        var end: String? = null
        var followTimeEnum: String? = null
        var followStart: String? = null
        var followEnd: String? = null
        var visitTimeEnum: String? = null
        var visitStart: String? = null
        var visitEnd: String? = null
        var callTimeEnum: String? = null
        var callStart: String? = null
        var callEnd: String? = null
        var visitTypes: List<Int>? = null
        // Starts with all 32 bits set; each property read clears its own bit, so a set bit among
        // bits 0 to 28 marks a property the input never named.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name, even
                    // when that value is a nested object or array, so extra fields in the input
                    // are ignored rather than failing the read.
                    reader.skipValue()
                }
                0 -> {
                    marks = nullableStringAdapter.fromJson(reader)
                    // 1.inv() is every bit except bit 0, so the and clears only the bit for marks;
                    // each later branch does the same with the next power of two.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    belongChannelIdList = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    belongChannels = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    channels = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    clientIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    brokerIdList = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    teamIdList = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    intentLevels = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    intents = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    processes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    searchList = nullableListOfSearchAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    sourceActions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    brokerTimeEnum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    brokerTimeStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    brokerTimeEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    createTimeEnum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    followTimeEnum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    followStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    followEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    visitTimeEnum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    visitStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    visitEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    callTimeEnum = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    callStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    callEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    visitTypes = nullableListOfIntAdapter.fromJson(reader)
                    // 268435456 is 2^28, the last of the 29 property bits.
                    mask0 = mask0 and 268435456.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for any
        // enclosing adapter.
        reader.endObject()
        // 0xe0000000 is the three top bits still set with bits 0 to 28 all cleared, meaning all 29
        // names were read. Example: if only marks was absent, mask0 is 0xe0000001 and the else
        // branch runs.
        if (mask0 == 0xe0000000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return OptionsGroupJson(
                    marks = marks,
                    belongChannelIdList = belongChannelIdList,
                    belongChannels = belongChannels,
                    channels = channels,
                    clientIds = clientIds,
                    brokerIdList = brokerIdList,
                    teamIdList = teamIdList,
                    intentLevels = intentLevels,
                    intents = intents,
                    processes = processes,
                    searchList = searchList,
                    sourceActions = sourceActions,
                    tags = tags,
                    brokerTimeEnum = brokerTimeEnum,
                    brokerTimeStart = brokerTimeStart,
                    brokerTimeEnd = brokerTimeEnd,
                    createTimeEnum = createTimeEnum,
                    start = start,
                    end = end,
                    followTimeEnum = followTimeEnum,
                    followStart = followStart,
                    followEnd = followEnd,
                    visitTimeEnum = visitTimeEnum,
                    visitStart = visitStart,
                    visitEnd = visitEnd,
                    callTimeEnum = callTimeEnum,
                    callStart = callStart,
                    callEnd = callEnd,
                    visitTypes = visitTypes
            )
        } else {
            @Suppress("LocalVariableName")
            val localConstructorRef = constructorRef
            // Reads the field once into a local so the null check and the use see the same value;
            // on a miss it searches the declared constructors by parameter count.
            val constructorRef: Constructor<OptionsGroupJson> = localConstructorRef
                    ?: OptionsGroupJson::class.java.declaredConstructors
                        // The defaults constructor: the 29 properties, the Int bitmask, the marker.
                        .first { it.parameterCount == 31 }
                        .let { @Suppress("UNCHECKED_CAST") (it as Constructor<OptionsGroupJson>) }.also {
                        // Stored after the first lookup so later reads skip the reflective search.
                        this.constructorRef = it
                    }
            // Arguments must follow the constructor's parameter order: the 29 properties, then the
            // mask, then null for the marker. The mask's set bits tell the constructor which
            // arguments to replace with defaults, so the null placeholders of absent properties
            // are not kept.
            return constructorRef.newInstance(
                    marks,
                    belongChannelIdList,
                    belongChannels,
                    channels,
                    clientIds,
                    brokerIdList,
                    teamIdList,
                    intentLevels,
                    intents,
                    processes,
                    searchList,
                    sourceActions,
                    tags,
                    brokerTimeEnum,
                    brokerTimeStart,
                    brokerTimeEnd,
                    createTimeEnum,
                    start,
                    end,
                    followTimeEnum,
                    followStart,
                    followEnd,
                    visitTimeEnum,
                    visitStart,
                    visitEnd,
                    callTimeEnum,
                    callStart,
                    callEnd,
                    visitTypes,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Writes every property, including null ones, in the same order as the options table. Whether
     * null values appear in the output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: OptionsGroupJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("marks")
        nullableStringAdapter.toJson(writer, value.marks)
        writer.name("belongChannelIdList")
        nullableListOfIntAdapter.toJson(writer, value.belongChannelIdList)
        writer.name("belongChannels")
        nullableStringAdapter.toJson(writer, value.belongChannels)
        writer.name("channels")
        nullableStringAdapter.toJson(writer, value.channels)
        writer.name("clientIds")
        nullableListOfLongAdapter.toJson(writer, value.clientIds)
        writer.name("brokerIdList")
        nullableListOfLongAdapter.toJson(writer, value.brokerIdList)
        writer.name("teamIdList")
        nullableListOfLongAdapter.toJson(writer, value.teamIdList)
        writer.name("intentLevels")
        nullableStringAdapter.toJson(writer, value.intentLevels)
        writer.name("intents")
        nullableStringAdapter.toJson(writer, value.intents)
        writer.name("processes")
        nullableStringAdapter.toJson(writer, value.processes)
        writer.name("searchList")
        nullableListOfSearchAdapter.toJson(writer, value.searchList)
        writer.name("sourceActions")
        nullableStringAdapter.toJson(writer, value.sourceActions)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.name("brokerTimeEnum")
        nullableStringAdapter.toJson(writer, value.brokerTimeEnum)
        writer.name("brokerTimeStart")
        nullableStringAdapter.toJson(writer, value.brokerTimeStart)
        writer.name("brokerTimeEnd")
        nullableStringAdapter.toJson(writer, value.brokerTimeEnd)
        writer.name("createTimeEnum")
        nullableStringAdapter.toJson(writer, value.createTimeEnum)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value.end)
        writer.name("followTimeEnum")
        nullableStringAdapter.toJson(writer, value.followTimeEnum)
        writer.name("followStart")
        nullableStringAdapter.toJson(writer, value.followStart)
        writer.name("followEnd")
        nullableStringAdapter.toJson(writer, value.followEnd)
        writer.name("visitTimeEnum")
        nullableStringAdapter.toJson(writer, value.visitTimeEnum)
        writer.name("visitStart")
        nullableStringAdapter.toJson(writer, value.visitStart)
        writer.name("visitEnd")
        nullableStringAdapter.toJson(writer, value.visitEnd)
        writer.name("callTimeEnum")
        nullableStringAdapter.toJson(writer, value.callTimeEnum)
        writer.name("callStart")
        nullableStringAdapter.toJson(writer, value.callStart)
        writer.name("callEnd")
        nullableStringAdapter.toJson(writer, value.callEnd)
        writer.name("visitTypes")
        nullableListOfIntAdapter.toJson(writer, value.visitTypes)
        writer.endObject()
    }
}
