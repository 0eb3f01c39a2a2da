/*
 * Converts TreeWithBroker objects to and from JSON objects with fourteen named keys, handing each
 * value to a Moshi adapter fetched once when this adapter is built. Reading matches each key
 * against a fixed options list by index and stores the decoded value in a local. It also clears
 * one bit of a mask for each key seen. Afterwards the mask picks between the plain constructor and
 * a reflective one that fills in defaults for absent keys. Writing always emits all fourteen keys
 * in one fixed order, and the reflective constructor is looked up on first need and cached.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TreeWithBrokerJsonAdapter(moshi: Moshi) : JsonAdapter<TreeWithBroker>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 13
   * and their mask bits must keep the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brokerList", "childTeamTreeList",
      "createTime", "directBrokerList", "name", "parentTeamId", "personnelNum", "projectId",
      "projectTeamNum", "saleMentorArray", "saleMentors", "status", "teamId", "updateTime")

  /**
   * Serves both brokerList and directBrokerList; the trailing name only labels Moshi's error
   * messages.
   */
  private val listOfBrokerAdapter: JsonAdapter<List<Broker>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Broker::class.java), emptySet(),
      "brokerList")

  private val listOfChildTeamTreeAdapter: JsonAdapter<List<ChildTeamTree>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildTeamTree::class.java),
      emptySet(), "childTeamTreeList")

  /**
   * Non-null adapter shared by createTime, name and updateTime, so a JSON null for any of them
   * ends in the unexpectedNull error rather than a stored null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createTime")

  /**
   * Primitive int adapter shared by the six Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "parentTeamId")

  /**
   * Nullable counterpart, so an explicit null for saleMentorArray is accepted and stored.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "saleMentorArray")

  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "saleMentors")

  /**
   * Caches the reflective defaults constructor; two threads may both look it up at once, and
   * whichever result is written last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<TreeWithBroker>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TreeWithBroker").append(')')
    }

  public override fun fromJson(reader: JsonReader): TreeWithBroker {
    // These zeros are placeholders: on the reflective path a key that never appeared keeps its
    // mask bit set, and the constructor then uses the class default instead of the zero.
    var parentTeamId: Int? = 0
    var projectId: Int? = 0
    var projectTeamNum: Int? = 0
    var status: Int? = 0
    var teamId: Int? = 0
    reader.beginObject()
    // Starts with every bit set; key index i clears bit i by and-ing with the complement of 1 shl
    // i, so -2 clears bit 0 and -33 clears bit 5.
    var mask = -1
    var brokerList: List<Broker>? = null
    var childTeamTreeList: List<ChildTeamTree>? = null
    var createTime: String? = null
    var directBrokerList: List<Broker>? = null
    var name: String? = null
    var personnelNum: Int? = 0
    var saleMentorArray: String? = null
    var saleMentors: List<Any>? = null
    var updateTime: String? = null
    // A key that repeats overwrites the earlier value, and its bit simply stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            brokerList = listOfBrokerAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("brokerList", "brokerList", reader)
            mask = mask and -2
          }
        1 -> {
            childTeamTreeList = listOfChildTeamTreeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("childTeamTreeList", "childTeamTreeList", reader)
            mask = mask and -3
          }
        2 -> {
            createTime = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("createTime", "createTime", reader)
            mask = mask and -5
          }
        3 -> {
            directBrokerList = listOfBrokerAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("directBrokerList", "directBrokerList", reader)
            mask = mask and -9
          }
        4 -> {
            name = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("name", "name", reader)
            mask = mask and -17
          }
        5 -> {
            parentTeamId = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("parentTeamId", "parentTeamId", reader)
            mask = mask and -33
          }
        6 -> {
            personnelNum = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("personnelNum", "personnelNum", reader)
            mask = mask and -65
          }
        7 -> {
            projectId = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("projectId", "projectId", reader)
            mask = mask and -129
          }
        8 -> {
            projectTeamNum = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("projectTeamNum", "projectTeamNum", reader)
            mask = mask and -257
          }
        9 -> {
            // A JSON null still clears bit 9, so it replaces the class default with null instead
            // of leaving the default in place.
            saleMentorArray = nullableStringAdapter.fromJson(reader)
            mask = mask and -513
          }
        10 -> {
            saleMentors = nullableListOfAnyAdapter.fromJson(reader)
            mask = mask and -1025
          }
        11 -> {
            status = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("status", "status", reader)
            mask = mask and -2049
          }
        12 -> {
            teamId = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("teamId", "teamId", reader)
            mask = mask and -4097
          }
        13 -> {
            updateTime = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("updateTime", "updateTime", reader)
            mask = mask and -8193
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // -16384 is the value with exactly the low fourteen bits cleared, meaning every key was read;
    // if only saleMentors was missing, bit 10 stays set, the mask is -15360 and the else branch
    // runs.
    if (mask == -16384) {
      // All properties are present.
      @Suppress("UNCHECKED_CAST")
      return TreeWithBroker(
          brokerList = brokerList as List<Broker>,
          childTeamTreeList = childTeamTreeList as List<ChildTeamTree>,
          createTime = createTime as String,
          directBrokerList = directBrokerList as List<Broker>,
          name = name as String,
          parentTeamId = parentTeamId as Int,
          personnelNum = personnelNum as Int,
          projectId = projectId as Int,
          projectTeamNum = projectTeamNum as Int,
          saleMentorArray = saleMentorArray,
          saleMentors = saleMentors,
          status = status as Int,
          teamId = teamId as Int,
          updateTime = updateTime as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TreeWithBroker::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the parameter types above: the fourteen field values, then the mask that
      // tells the constructor which defaults to apply, then null for the marker parameter.
      return localConstructor.newInstance(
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
   * A null value is rejected here, so nullable TreeWithBroker values must go through a nullSafe
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: TreeWithBroker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brokerList")
    listOfBrokerAdapter.toJson(writer, value_.brokerList)
    writer.name("childTeamTreeList")
    listOfChildTeamTreeAdapter.toJson(writer, value_.childTeamTreeList)
    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)
    writer.name("directBrokerList")
    listOfBrokerAdapter.toJson(writer, value_.directBrokerList)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("parentTeamId")
    intAdapter.toJson(writer, value_.parentTeamId)
    writer.name("personnelNum")
    intAdapter.toJson(writer, value_.personnelNum)
    writer.name("projectId")
    intAdapter.toJson(writer, value_.projectId)
    writer.name("projectTeamNum")
    intAdapter.toJson(writer, value_.projectTeamNum)
    // The two nullable fields are written through the nullable adapters, so a null value is passed
    // to the writer instead of raising an error.
    writer.name("saleMentorArray")
    nullableStringAdapter.toJson(writer, value_.saleMentorArray)
    writer.name("saleMentors")
    nullableListOfAnyAdapter.toJson(writer, value_.saleMentors)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("teamId")
    intAdapter.toJson(writer, value_.teamId)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }
}
