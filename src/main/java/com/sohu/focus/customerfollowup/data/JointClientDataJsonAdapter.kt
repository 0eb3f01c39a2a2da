/*
 * Converts JointClientData to and from JSON with Moshi. fromJson walks the object's names against
 * an options table, hands each value to a typed delegate adapter, and clears one bit of a mask for
 * each property it reads. If every property was seen, it calls the primary constructor directly.
 * Otherwise it looks up the synthetic defaults constructor once, caches it, and passes the mask so
 * that absent properties take their declared defaults. toJson writes all fifteen properties in a
 * fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JointClientDataJsonAdapter(moshi: Moshi) : JsonAdapter<JointClientData>() {
  /**
   * The index of each name here is the branch number in fromJson and the mask bit it clears, so
   * this order and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preTelList", "id", "projectId",
      "clientId", "name", "cardNum", "allCardNum", "telephone", "relation", "gender", "age", "job",
      "livingPlace", "createTime", "updateTime")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "preTelList")

  /**
   * This one delegate serves id, projectId, clientId and age alike.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardNum")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gender")

  /**
   * Volatile makes a constructor cached on one thread visible to others; if two threads race, each
   * simply does the lookup and gets an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<JointClientData>? = null

  /**
   * The capacity 37 is the exact length of "GeneratedJsonAdapter(JointClientData)": 21 + 15 + 1
   * characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JointClientData").append(')') }

  override fun fromJson(reader: JsonReader): JointClientData {
    var preTelList: List<String>? = null
    var id: Int? = null
    var projectId: Int? = null
    var clientId: Int? = null
    var name: String? = null
    var cardNum: String? = null
    var allCardNum: String? = null
    var telephone: String? = null
    var relation: String? = null
    // If gender never appears, bit 0x200 stays set and the defaults constructor uses the declared
    // default 1, so this 0 never reaches the result.
    var gender: Int? = 0
    var age: Int? = null
    var job: String? = null
    var livingPlace: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    // mask0 starts with all bits set, and reading option n clears bit n. For example, JSON holding
    // only name and gender clears 0x10 and 0x200, leaving -1 and ~0x210 = -529.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options. A repeated name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
            // A non-null property given JSON null throws a data exception rather than falling back
            // to its default.
            preTelList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preTelList",
                "preTelList", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            id = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            projectId = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            clientId = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            cardNum = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            allCardNum = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            telephone = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
        }
        8 -> {
            relation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation",
                "relation", reader)
            mask0 = mask0 and 0x100.inv()
        }
        9 -> {
            gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                reader)
            mask0 = mask0 and 0x200.inv()
        }
        10 -> {
            age = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x400.inv()
        }
        11 -> {
            job = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x800.inv()
        }
        12 -> {
            livingPlace = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
            createTime = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
            updateTime = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed to step past the unknown name and its value before the next
            // hasNext.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fifteen properties were present, so no defaults are needed.
    if (mask0 == -32768) {
        // These casts cannot fail: a non-null property's bit is cleared only after a non-null
        // value has been assigned to it.
        @Suppress("UNCHECKED_CAST")
        return JointClientData(
            preTelList = preTelList as List<String>,
            id = id,
            projectId = projectId,
            clientId = clientId,
            name = name as String,
            cardNum = cardNum,
            allCardNum = allCardNum,
            telephone = telephone,
            relation = relation as String,
            gender = gender as Int,
            age = age,
            job = job,
            livingPlace = livingPlace,
            createTime = createTime,
            updateTime = updateTime
        )
    } else {
        // The parameter types must match the synthetic constructor exactly: the fifteen properties
        // (gender as primitive int), then the int mask, then the marker. Any mismatch makes the
        // lookup throw.
        val localConstructor: Constructor<JointClientData> = this.constructorRef ?:
                JointClientData::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For each property whose bit is still set, the value passed here is ignored in favour of
        // the declared default. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            preTelList,
            id,
            projectId,
            clientId,
            name,
            cardNum,
            allCardNum,
            telephone,
            relation,
            gender,
            age,
            job,
            livingPlace,
            createTime,
            updateTime,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JointClientData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written, but whether null-valued ones appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("preTelList")
    listOfStringAdapter.toJson(writer, value_.preTelList)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("projectId")
    nullableIntAdapter.toJson(writer, value_.projectId)
    writer.name("clientId")
    nullableIntAdapter.toJson(writer, value_.clientId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("cardNum")
    nullableStringAdapter.toJson(writer, value_.cardNum)
    writer.name("allCardNum")
    nullableStringAdapter.toJson(writer, value_.allCardNum)
    writer.name("telephone")
    nullableStringAdapter.toJson(writer, value_.telephone)
    writer.name("relation")
    stringAdapter.toJson(writer, value_.relation)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("job")
    nullableStringAdapter.toJson(writer, value_.job)
    writer.name("livingPlace")
    nullableStringAdapter.toJson(writer, value_.livingPlace)
    writer.name("createTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("updateTime")
    nullableStringAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }
}
