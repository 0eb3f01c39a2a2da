/*
 * Converts ClientInfoForEdit to and from a JSON object with 18 named keys. Each property goes
 * through a Moshi adapter picked for its type and nullability. On reading, fromJson tracks which
 * keys appeared in a bit mask. If every key is present it calls the primary constructor directly;
 * otherwise it calls a reflective constructor that fills in Kotlin defaults for the missing keys.
 * toJson writes all 18 keys in the same order as the options table.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientInfoForEditJsonAdapter(moshi: Moshi) : JsonAdapter<ClientInfoForEdit>() {
  /**
   * Caches the reflective defaults constructor after the first lookup; volatile so other threads
   * see it. Concurrent first calls may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ClientInfoForEdit>? = null

  /**
   * Position in this list is the index that selectName returns, so the when branches in fromJson
   * and the mask bits must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "telephone",
      "preTelList",
      "cardNum",
      "gender",
      "avatar",
      "age",
      "job",
      "livingPlace",
      "bornPlaceId",
      "tagIds",
      "newTagsDtoList",
      "clientFieldRoList",
      "jointClientList",
      "relatedClientRelations",
      "bankCard",
      "bankName")

  /**
   * Shared by id and gender, which are non-null; a JSON null for either is rejected in fromJson
   * rather than here.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One instance serves every nullable String property, from telephone through bankName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "telephone")

  /**
   * Non-null list: a JSON null for preTelList makes fromJson throw.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "preTelList")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "age")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "tagIds")

  private val nullableListOfAddTagDataAdapter: JsonAdapter<List<AddTagData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddTagData::class.java),
      emptySet(), "newTagsDtoList")

  private val nullableListOfCustomTagDataAdapter: JsonAdapter<List<CustomTagData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CustomTagData::class.java),
      emptySet(), "clientFieldRoList")

  private val nullableListOfJointClientDataAdapter: JsonAdapter<List<JointClientData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JointClientData::class.java),
      emptySet(), "jointClientList")

  private val nullableListOfRelatedClientAdapter: JsonAdapter<List<RelatedClient>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RelatedClient::class.java),
      emptySet(), "relatedClientRelations")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClientInfoForEdit").append(')') }

  override fun fromJson(reader: JsonReader): ClientInfoForEdit {
    // id and gender start at 0 rather than null because the defaults constructor takes primitive
    // ints, and a null argument there would fail; the constructor ignores these placeholders when
    // their mask bit is still set.
    var id: Int? = 0
    var name: String? = null
    var telephone: String? = null
    var preTelList: List<String>? = null
    var cardNum: String? = null
    var gender: Int? = 0
    var avatar: String? = null
    var age: Int? = null
    var job: String? = null
    var livingPlace: String? = null
    var bornPlaceId: Int? = null
    var tagIds: List<Int>? = null
    var newTagsDtoList: List<AddTagData>? = null
    var clientFieldRoList: List<CustomTagData>? = null
    var jointClientList: List<JointClientData>? = null
    var relatedClientRelations: List<RelatedClient>? = null
    var bankCard: String? = null
    var bankName: String? = null
    // Bit i stands for the key at options index i; all 32 bits start set, and reading a key clears
    // its bit, so a set bit tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped, so extra server fields never cause a
          // failure.
          reader.skipValue()
        }
        0 -> {
          // A present but null id throws a JsonDataException naming the property and the JSON
          // path, instead of silently keeping 0.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // An explicit JSON null still clears the bit, so "telephone": null yields null even if
          // the class declares another default. A duplicate key simply overwrites the earlier
          // value.
          telephone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          preTelList = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("preTelList", "preTelList", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          cardNum = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          age = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          job = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          livingPlace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          bornPlaceId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          tagIds = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          newTagsDtoList = nullableListOfAddTagDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          clientFieldRoList = nullableListOfCustomTagDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          jointClientList = nullableListOfJointClientDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          relatedClientRelations = nullableListOfRelatedClientAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          bankCard = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          bankName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With all 18 keys read, bits 0–17 are cleared and -1 becomes 0xfffc0000. With only id, name
    // and preTelList, the mask is 0xfffffff4, which fails this test and takes the defaults path.
    if (mask0 == 0xfffc0000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ClientInfoForEdit(
        id = id as Int,
        name = name as String,
        telephone = telephone,
        preTelList = preTelList as List<String>,
        cardNum = cardNum,
        gender = gender as Int,
        avatar = avatar,
        age = age,
        job = job,
        livingPlace = livingPlace,
        bornPlaceId = bornPlaceId,
        tagIds = tagIds,
        newTagsDtoList = newTagsDtoList,
        clientFieldRoList = clientFieldRoList,
        jointClientList = jointClientList,
        relatedClientRelations = relatedClientRelations,
        bankCard = bankCard,
        bankName = bankName
      )
    } else {
      // Parameter types mirror the 18 properties in declaration order, followed by the int mask
      // and the marker type that selects the synthetic defaults overload.
      val localConstructor: Constructor<ClientInfoForEdit> = this.constructorRef ?:
          ClientInfoForEdit::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      // The mask travels as the extra int argument and the marker slot gets null. Any exception
      // thrown by the constructor surfaces wrapped by reflection.
      return localConstructor.newInstance(
          id,
          name,
          telephone,
          preTelList,
          cardNum,
          gender,
          avatar,
          age,
          job,
          livingPlace,
          bornPlaceId,
          tagIds,
          newTagsDtoList,
          clientFieldRoList,
          jointClientList,
          relatedClientRelations,
          bankCard,
          bankName,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected here; callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ClientInfoForEdit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, including null ones; whether null entries actually appear in the
    // output depends on the writer's serializeNulls setting.
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("telephone")
    nullableStringAdapter.toJson(writer, value_.telephone)
    writer.name("preTelList")
    listOfStringAdapter.toJson(writer, value_.preTelList)
    writer.name("cardNum")
    nullableStringAdapter.toJson(writer, value_.cardNum)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("job")
    nullableStringAdapter.toJson(writer, value_.job)
    writer.name("livingPlace")
    nullableStringAdapter.toJson(writer, value_.livingPlace)
    writer.name("bornPlaceId")
    nullableIntAdapter.toJson(writer, value_.bornPlaceId)
    writer.name("tagIds")
    nullableListOfIntAdapter.toJson(writer, value_.tagIds)
    writer.name("newTagsDtoList")
    nullableListOfAddTagDataAdapter.toJson(writer, value_.newTagsDtoList)
    writer.name("clientFieldRoList")
    nullableListOfCustomTagDataAdapter.toJson(writer, value_.clientFieldRoList)
    writer.name("jointClientList")
    nullableListOfJointClientDataAdapter.toJson(writer, value_.jointClientList)
    writer.name("relatedClientRelations")
    nullableListOfRelatedClientAdapter.toJson(writer, value_.relatedClientRelations)
    writer.name("bankCard")
    nullableStringAdapter.toJson(writer, value_.bankCard)
    writer.name("bankName")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.endObject()
  }
}
