/*
 * Converts BrokerTree to and from JSON with Moshi, reading and writing each of its fourteen
 * properties through shared typed child adapters. fromJson walks the object's names and matches
 * each one against options by index. It stores each value in a local and clears that index's bit
 * in a mask. When every key was seen, it calls the plain constructor. Otherwise it calls the
 * Kotlin default-arguments constructor, which is looked up once by reflection and cached, so
 * missing keys get BrokerTree's declared defaults. toJson writes all fourteen names in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrokerTreeJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerTree>() {

    /**
     * The position of each name is both the index selectName returns and the bit number fromJson
     * clears, so any reordering here must be matched in the when branches and bit constants.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "brokerList", "childTeamTreeList", "createTime",
            "directBrokerList", "name", "parentTeamId", "personnelNum",
            "projectId", "projectTeamNum", "saleMentorArray", "saleMentors",
            "status", "teamId", "updateTime"
        )

    /**
     * Child adapters are shared by properties of the same type: the String, Long, Int and
     * List<Any> adapters each serve several fields, and the last argument names only the first of
     * them.
     */
    private val nullableListOfBrokerAdapter: JsonAdapter<List<Broker>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Broker::class.java
            ), emptySet(), "brokerList"
        )

    private val nullableListOfChildTeamTreeAdapter: JsonAdapter<List<ChildTeamTree>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChildTeamTree::class.java
            ), emptySet(), "childTeamTreeList"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createTime")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java
            ), emptySet(), "directBrokerList"
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "parentTeamId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "projectTeamNum")

    /**
     * Filled lazily with the default-arguments constructor on the first read that lacks a key; it
     * is volatile so other threads see the stored reference, and a race only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerTree>? = null

    /**
     * Labels the adapter as generated for BrokerTree in debug output.
     */
    override fun toString(): String {
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("BrokerTree").append(')')
        }.toString()
    }

    /**
     * Expects the reader to be at the start of an object; unknown names are skipped, and the
     * result always comes from one of the two constructor paths below.
     */
    override fun fromJson(reader: JsonReader): BrokerTree {
        var brokerList: List<Broker>? = null
        var childTeamTreeList: List<ChildTeamTree>? = null
        var createTime: String? = null
        var directBrokerList: List<Any>? = null
        var name: String? = null
        var parentTeamId: Long? = null
        var personnelNum: Long? = null
        var projectId: Long? = null
        var projectTeamNum: Int? = null
        var saleMentorArray: String? = null
        var saleMentors: List<Any>? = null
        var status: Int? = null
        var teamId: Long? = null
        var updateTime: String? = null
        // All bits start set, and bit i is cleared when the key at options index i is read, even
        // if its value is JSON null, so a bit still set means that key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // For a repeated key, the later value overwrites the earlier one and its bit is
            // already clear.
            when (reader.selectName(options)) {
                0 -> {
                    brokerList = nullableListOfBrokerAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    childTeamTreeList = nullableListOfChildTeamTreeAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    directBrokerList = nullableListOfAnyAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    parentTeamId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    personnelNum = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    projectId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    projectTeamNum = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    saleMentorArray = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    saleMentors = nullableListOfAnyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    teamId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all fourteen keys clears bits 0 to 13 and leaves only the high bits of -1, which
        // is 0xFFFFC000. For example, input holding only name leaves mask at 0xFFFFFFEF, so it
        // takes the else branch.
        return if (mask == 0xFFFFC000.toInt()) {
            BrokerTree(
                brokerList = brokerList,
                childTeamTreeList = childTeamTreeList,
                createTime = createTime,
                directBrokerList = directBrokerList,
                name = name,
                parentTeamId = parentTeamId,
                personnelNum = personnelNum,
                projectId = projectId,
                projectTeamNum = projectTeamNum,
                saleMentorArray = saleMentorArray,
                saleMentors = saleMentors,
                status = status,
                teamId = teamId,
                updateTime = updateTime
            )
        } else {
            // The parameter list mirrors the primary constructor plus an int mask and the marker
            // type, which is the shape of the synthetic constructor Kotlin emits for default
            // arguments; any change to BrokerTree's properties must be mirrored here.
            val localConstructor: Constructor<BrokerTree> = this.constructorRef
                ?: BrokerTree::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Each set bit in mask tells that constructor to ignore the passed null and use the
            // declared default. Absent lists therefore become empty, absent strings become empty
            // and absent numbers become 0, while keys sent as null stay null.
            localConstructor.newInstance(
                brokerList,
                childTeamTreeList,
                createTime,
                directBrokerList,
                name,
                parentTeamId,
                personnelNum,
                projectId,
                projectTeamNum,
                saleMentorArray,
                saleMentors,
                status,
                teamId,
                updateTime,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON name in the same order as options. A null property is
     * handed to its child adapter, and whether the name then appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerTree?) {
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
        nullableListOfAnyAdapter.toJson(writer, value_.directBrokerList)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parentTeamId")
        nullableLongAdapter.toJson(writer, value_.parentTeamId)
        writer.name("personnelNum")
        nullableLongAdapter.toJson(writer, value_.personnelNum)
        writer.name("projectId")
        nullableLongAdapter.toJson(writer, value_.projectId)
        writer.name("projectTeamNum")
        nullableIntAdapter.toJson(writer, value_.projectTeamNum)
        writer.name("saleMentorArray")
        nullableStringAdapter.toJson(writer, value_.saleMentorArray)
        writer.name("saleMentors")
        nullableListOfAnyAdapter.toJson(writer, value_.saleMentors)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("teamId")
        nullableLongAdapter.toJson(writer, value_.teamId)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
