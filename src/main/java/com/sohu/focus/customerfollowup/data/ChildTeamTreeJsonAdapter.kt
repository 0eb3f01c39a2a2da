/*
 * Converts ChildTeamTree to and from JSON with Moshi, handing each property to a nullable adapter
 * for its type that is built once in the constructor. Reading walks the object's keys, matches
 * them against a fixed name table, and records in a bit mask which properties appeared. That mask
 * then chooses between the plain constructor and Kotlin's defaults constructor, which is found by
 * reflection and cached. Writing emits every property in table order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChildTeamTreeJsonAdapter(moshi: Moshi) : JsonAdapter<ChildTeamTree>() {
    /**
     * Each name's position here sets three things at once: the index selectName returns, the bit
     * of mask0 that fromJson clears, and the argument's place in the constructor call. Reordering
     * this list means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brokerList", "childTeamTreeList", "createTime", "directBrokerList", "name",
        "parentTeamId", "personnelNum", "projectId", "projectTeamNum", "saleMentorArray",
        "saleMentors", "status", "teamId", "updateTime"
    )

    private val nullableListOfBrokerAdapter =
        moshi.adapter<List<Broker>?>(
            Types.newParameterizedType(List::class.java, Broker::class.java),
            emptySet(), "brokerList"
        )

    /**
     * Nested nodes use the adapter Moshi supplies for ChildTeamTree, so decoding goes down one
     * level for each nested childTeamTreeList.
     */
    private val nullableListOfChildTeamTreeAdapter =
        moshi.adapter<List<ChildTeamTree?>?>(
            Types.newParameterizedType(List::class.java, ChildTeamTree::class.java),
            emptySet(), "childTeamTreeList"
        )

    /**
     * Shared by all four string properties (createTime, name, saleMentorArray, updateTime); the
     * field name passed is just the first of them.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "createTime"
    )

    private val nullableListOfDirectBrokerAdapter =
        moshi.adapter<List<DirectBroker?>?>(
            Types.newParameterizedType(List::class.java, DirectBroker::class.java),
            emptySet(), "directBrokerList"
        )

    /**
     * The boxed Long type lets a JSON null be held. This adapter is shared by parentTeamId,
     * projectId and teamId, as the Int adapter below is by personnelNum and status.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "parentTeamId"
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "personnelNum"
    )

    /**
     * The Object type lets projectTeamNum take any JSON shape. Moshi's standard object adapter
     * yields maps, lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(
        Any::class.java, emptySet(), "projectTeamNum"
    )

    private val nullableListOfIntAdapter =
        moshi.adapter<List<Int?>?>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "saleMentors"
        )

    // Cached default-arguments constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<ChildTeamTree>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChildTeamTree)"

    /**
     * Expects the reader to sit at a JSON object. A repeated key overwrites the earlier value and
     * clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): ChildTeamTree {
        var brokerList: List<Broker>? = null
        var childTeamTreeList: List<ChildTeamTree?>? = null
        var createTime: String? = null
        var directBrokerList: List<DirectBroker?>? = null
        var name: String? = null
        var parentTeamId: Long? = null
        var personnelNum: Int? = null
        var projectId: Long? = null
        var projectTeamNum: Any? = null
        var saleMentorArray: String? = null
        var saleMentors: List<Int?>? = null
        var status: Int? = null
        var teamId: Long? = null
        var updateTime: String? = null
        // -1 has all bits set, and each key read clears its own bit. A bit still set at the end
        // means that key never appeared and the class default must be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // selectName returns -1 for a name outside the table. The name and its whole
                    // value are both skipped so the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brokerList = nullableListOfBrokerAdapter.fromJson(reader)
                    // Example: clearing bit 0 turns -1 (0xffffffff) into 0xfffffffe. Later cases
                    // clear bits 1 through 13 the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    childTeamTreeList = nullableListOfChildTeamTreeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than taking its default.
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    directBrokerList = nullableListOfDirectBrokerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    parentTeamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    personnelNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    projectTeamNum = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    saleMentorArray = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    saleMentors = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with its low 14 bits cleared, meaning all 14 keys were seen. No
        // defaults are needed, so the ordinary constructor is called directly.
        if (mask0 == 0xffffc000.toInt()) {
            // All parameters present, slight fast path
            return ChildTeamTree(
                brokerList, childTeamTreeList, createTime, directBrokerList,
                name, parentTeamId, personnelNum, projectId,
                projectTeamNum, saleMentorArray, saleMentors, status,
                teamId, updateTime
            )
        }
        // Otherwise the synthetic defaults constructor is used. It takes the 14 values, an Int
        // mask and a DefaultConstructorMarker, and for each set bit it ignores the passed argument
        // and applies the declared default.
        val localConstructor: Constructor<ChildTeamTree> = run {
            // The volatile field is read once into a local. If two threads race, both look up the
            // same constructor and either stored reference gives the same result.
            var tempConstructorRef = this.constructorRef
            if (tempConstructorRef == null) {
                // These types must match the data class's property order and types exactly,
                // followed by the mask and marker; otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                tempConstructorRef = ChildTeamTree::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Any::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = tempConstructorRef
            }
            tempConstructorRef
        }
        // Example: JSON holding only name clears bit 4, so mask0 becomes 0xffffffef. name comes
        // from the JSON, while the other 13 properties get their listOf(), "", 0 or Any()
        // defaults. The trailing null fills the marker parameter.
        val result = localConstructor.newInstance(
            brokerList, childTeamTreeList, createTime, directBrokerList,
            name, parentTeamId, personnelNum, projectId, projectTeamNum, saleMentorArray,
            saleMentors, status, teamId, updateTime, mask0, null
        )
        return result
    }

    /**
     * A null value is rejected rather than written as JSON null. For a non-null value, all 14
     * names are written in table order. A null property still passes through its nullable adapter,
     * and whether its name and null appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ChildTeamTree?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brokerList")
        nullableListOfBrokerAdapter.toJson(writer, value_.brokerList)
        writer.name("childTeamTreeList")
        nullableListOfChildTeamTreeAdapter.toJson(writer, value_.childTeamTreeList)
        writer.name("createTime")
        nullableStringAdapter.toJson(writer, value_.createTime)
        writer.name("directBrokerList")
        nullableListOfDirectBrokerAdapter.toJson(writer, value_.directBrokerList)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parentTeamId")
        nullableLongAdapter.toJson(writer, value_.parentTeamId)
        writer.name("personnelNum")
        nullableIntAdapter.toJson(writer, value_.personnelNum)
        writer.name("projectId")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.name("projectTeamNum")
        nullableAnyAdapter.toJson(writer, value_.projectTeamNum)
        writer.name("saleMentorArray")
        nullableStringAdapter.toJson(writer, value_.saleMentorArray)
        writer.name("saleMentors")
        nullableListOfIntAdapter.toJson(writer, value_.saleMentors)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
