/*
 * Converts ChildTeamTree objects to and from JSON objects with Moshi, handing each property to an
 * adapter for its type that is fetched once from the Moshi instance when the adapter is built.
 * Reading walks the object's names, matches each against a fixed option table by index, and
 * records every property it sees by clearing one bit in an int mask. When all fourteen properties
 * were seen the primary constructor is called directly; otherwise a cached reflective constructor
 * receives the mask so the missing properties take ChildTeamTree's default values. Writing always
 * emits all fourteen properties in the option table's order.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChildTeamTreeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChildTeamTree>() {
  /**
   * The capacity of 35 is exactly the length of the text built here.
   */
  public override fun toString(): String = buildString(35) {append("GeneratedJsonAdapter(").append("ChildTeamTree").append(')')}

  /**
   * The position of each name here is the index selectName returns and also the mask bit cleared
   * for that property, so reordering names means changing the when branches and the bit constants
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brokerList",
      "childTeamTreeList",
      "createTime",
      "directBrokerList",
      "name",
      "parentTeamId",
      "personnelNum",
      "projectId",
      "saleMentorArray",
      "saleMentors",
      "status",
      "teamId",
      "updateTime",
      "fullName")

  /**
   * Shared by brokerList and directBrokerList, since both hold lists of Broker.
   */
  private val listOfBrokerAdapter: JsonAdapter<List<Broker>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Broker::class.java), emptySet(),
      "brokerList")

  private val listOfChildTeamTreeAdapter: JsonAdapter<List<ChildTeamTree>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChildTeamTree::class.java),
      emptySet(), "childTeamTreeList")

  /**
   * Shared by all five String properties: createTime, name, saleMentorArray, updateTime and
   * fullName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "createTime")

  /**
   * Uses the primitive int type and is shared by all five Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "parentTeamId")

  /**
   * List elements must be boxed, so the element type is the object form of Int rather than the
   * primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "saleMentors")

  /**
   * Caches the defaults constructor after the first lookup. Two threads may both find it null and
   * look it up, and each then stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChildTeamTree>? = null

  public override fun fromJson(reader: JsonReader): ChildTeamTree {
    var brokerList: List<Broker>? = null
    var childTeamTreeList: List<ChildTeamTree>? = null
    var createTime: String? = null
    var directBrokerList: List<Broker>? = null
    var name: String? = null
    // Int slots start at 0 rather than null, because reflection cannot pass null into the
    // constructor's primitive int parameters when a property is missing.
    var parentTeamId: Int? = 0
    var personnelNum: Int? = 0
    var projectId: Int? = 0
    var saleMentorArray: String? = null
    var saleMentors: List<Int>? = null
    var status: Int? = 0
    var teamId: Int? = 0
    var updateTime: String? = null
    var fullName: String? = null
    // All bits start set. Bit i is cleared when the property at option index i is read, so a bit
    // still set means "use the default" for that parameter.
    var mask: Int = 0xffff_ffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> 
          {
            // An explicit JSON null is rejected with an error. Only a property that is absent
            // altogether falls back to its default.
            brokerList = listOfBrokerAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("brokerList", "brokerList", reader)
            // Clears bit 0, matching option index 0.
            mask = mask and 0xffff_fffe.toInt()
          }
        1 -> 
          {
            childTeamTreeList = listOfChildTeamTreeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("childTeamTreeList", "childTeamTreeList", reader)
            mask = mask and 0xffff_fffd.toInt()
          }
        2 -> 
          {
            createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                "createTime", reader)
            mask = mask and 0xffff_fffb.toInt()
          }
        3 -> 
          {
            directBrokerList = listOfBrokerAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("directBrokerList", "directBrokerList", reader)
            mask = mask and 0xffff_fff7.toInt()
          }
        4 -> 
          {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask = mask and 0xffff_ffef.toInt()
          }
        5 -> 
          {
            parentTeamId = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("parentTeamId", "parentTeamId", reader)
            // Index 5 clears bit 5 (value 0x20), so 0xffff_ffdf is all ones except that bit.
            mask = mask and 0xffff_ffdf.toInt()
          }
        6 -> 
          {
            personnelNum = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("personnelNum", "personnelNum", reader)
            mask = mask and 0xffff_ffbf.toInt()
          }
        7 -> 
          {
            projectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectId",
                "projectId", reader)
            mask = mask and 0xffff_ff7f.toInt()
          }
        8 -> 
          {
            saleMentorArray = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("saleMentorArray", "saleMentorArray", reader)
            mask = mask and 0xffff_feff.toInt()
          }
        9 -> 
          {
            saleMentors = listOfIntAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("saleMentors", "saleMentors", reader)
            mask = mask and 0xffff_fdff.toInt()
          }
        10 -> 
          {
            status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
            mask = mask and 0xffff_fbff.toInt()
          }
        11 -> 
          {
            teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
                reader)
            mask = mask and 0xffff_f7ff.toInt()
          }
        12 -> 
          {
            updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                "updateTime", reader)
            mask = mask and 0xffff_efff.toInt()
          }
        13 -> 
          {
            fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
                "fullName", reader)
            // Bit 13 is the last of the fourteen property bits, bits 0 through 13.
            mask = mask and 0xffff_dfff.toInt()
          }
        -1 -> 
          {
            // Unknown name, skip it.
            reader.skipName()
            // The name must be skipped before the value so the reader stays positioned on the next
            // name.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // With all bits 0 to 13 cleared the mask equals 0xffff_c000. If only fullName were missing,
    // bit 13 stays set and the mask is 0xffff_e000, so this check fails and the reflective path
    // runs instead.
    if (mask == 0xffff_c000.toInt()) {
      // Every field was present, so the primary constructor can be called directly.
      return ChildTeamTree(
          brokerList as List<Broker>,
          childTeamTreeList as List<ChildTeamTree>,
          createTime as String,
          directBrokerList as List<Broker>,
          name as String,
          parentTeamId as Int,
          personnelNum as Int,
          projectId as Int,
          saleMentorArray as String,
          saleMentors as List<Int>,
          status as Int,
          teamId as Int,
          updateTime as String,
          fullName as String
      )
    }
    // Reads the volatile field once, so the null check and the later use see the same value.
    val localConstructor: Constructor<ChildTeamTree>? = this.constructorRef
    return if (localConstructor == null) {
      // The parameters must match ChildTeamTree's defaults constructor: the fourteen property
      // types in option order, then an int mask, then the marker type.
      val constructor = ChildTeamTree::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, String::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      // The mask tells the constructor which arguments to replace with defaults. The trailing null
      // fills the marker parameter.
      constructor.newInstance(brokerList, childTeamTreeList, createTime, directBrokerList, name,
          parentTeamId, personnelNum, projectId, saleMentorArray, saleMentors, status, teamId,
          updateTime, fullName, mask, null)
    } else {
      localConstructor.newInstance(brokerList, childTeamTreeList, createTime, directBrokerList,
          name, parentTeamId, personnelNum, projectId, saleMentorArray, saleMentors, status, teamId,
          updateTime, fullName, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChildTeamTree?): Unit {
    if (value_ == null) {
      // A null value is refused here. Nullable values need the adapter wrapped with nullSafe, as
      // the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including ones that held default values, so the output always
    // carries all fourteen names.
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
    writer.name("saleMentorArray")
    stringAdapter.toJson(writer, value_.saleMentorArray)
    writer.name("saleMentors")
    listOfIntAdapter.toJson(writer, value_.saleMentors)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("teamId")
    intAdapter.toJson(writer, value_.teamId)
    writer.name("updateTime")
    stringAdapter.toJson(writer, value_.updateTime)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
