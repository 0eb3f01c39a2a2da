/*
 * Reads and writes SubscriptionListData as a JSON object through Moshi. fromJson walks the object
 * key by key, matches each name against options, and parses the value with one of four delegate
 * adapters chosen by type. For each key it sees, it clears one bit in mask0. When all 22 keys were
 * present it calls the primary constructor directly; otherwise it calls a reflected constructor
 * that substitutes the class defaults for the missing ones, looked up once and cached in a
 * volatile field. toJson writes every property in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionListDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionListData>() {
  /**
   * The position of each name here is the index selectName returns, which fixes both the when
   * branch and the mask0 bit in fromJson; inserting or reordering names shifts every later branch
   * and bit, so all three must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "orderId", "estateName",
      "totalPrice", "totalPriceDesc", "status", "statusDesc", "orderClientType",
      "orderClientTypeDesc", "estateBuildupArea", "estateBuildupAreaDesc", "type", "typeDesc",
      "depositRank", "subscriptionTime", "process", "processDesc", "initialTime", "signTime",
      "depositTime", "closeReasonName", "closeReason")

  /**
   * Shared by the non-null Int keys id, type, process and closeReason.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by all 14 string keys; in fromJson each of them rejects a JSON null rather than keeping
   * it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * Used for totalPrice and estateBuildupArea.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "totalPrice")

  /**
   * Boxed Int adapter for status and orderClientType, the only keys whose JSON null is kept
   * instead of raising an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<SubscriptionListData>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionListData").append(')')
  }

  override fun fromJson(reader: JsonReader): SubscriptionListData {
    // Int and Double locals start at 0 or 0.0, not null, because the reflected constructor takes
    // primitives for them and cannot receive null; for an absent key this placeholder is passed,
    // but its still-set mask bit makes the class default win.
    var id: Int? = 0
    var orderId: String? = null
    var estateName: String? = null
    var totalPrice: Double? = 0.0
    var totalPriceDesc: String? = null
    var status: Int? = null
    var statusDesc: String? = null
    var orderClientType: Int? = null
    var orderClientTypeDesc: String? = null
    var estateBuildupArea: Double? = 0.0
    var estateBuildupAreaDesc: String? = null
    var type: Int? = 0
    var typeDesc: String? = null
    var depositRank: String? = null
    var subscriptionTime: String? = null
    var process: Int? = 0
    var processDesc: String? = null
    var initialTime: String? = null
    var signTime: String? = null
    var depositTime: String? = null
    var closeReasonName: String? = null
    var closeReason: Int? = 0
    // Starts with all bits set; reading the key at options index n clears bit n, and a still-set
    // bit tells the reflected constructor to use the default for that parameter. Example: only id
    // and orderId arrive, clearing bits 0 and 1, so mask0 ends as -4 (0xfffffffc).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the options index, or -1 for an unlisted name. A key that appears twice
      // is parsed twice and the later value wins; its bit is simply cleared again.
      when (reader.selectName(options)) {
        0 -> {
          // Non-null keys turn an explicit JSON null into an error that names the key, rather than
          // falling back to the default.
          id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          orderId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("orderId", "orderId", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          estateName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("estateName", "estateName", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          totalPrice = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          totalPriceDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalPriceDesc", "totalPriceDesc", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A JSON null here is stored and still clears the bit, so an explicit null overrides the
          // default, while an absent key does not.
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          statusDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("statusDesc", "statusDesc", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          orderClientType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          orderClientTypeDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("orderClientTypeDesc", "orderClientTypeDesc", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          estateBuildupArea = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("estateBuildupArea", "estateBuildupArea", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          estateBuildupAreaDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("estateBuildupAreaDesc", "estateBuildupAreaDesc", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          typeDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("typeDesc", "typeDesc", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          depositRank = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("depositRank", "depositRank", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          subscriptionTime = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionTime", "subscriptionTime", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          process = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("process", "process", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          processDesc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("processDesc", "processDesc", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          initialTime = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("initialTime", "initialTime", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          signTime = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("signTime", "signTime", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          depositTime = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("depositTime", "depositTime", reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          closeReasonName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("closeReasonName", "closeReasonName", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          closeReason = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("closeReason", "closeReason", reader)
          mask0 = mask0 and 0x200000.inv()
        }
        -1 -> {
          // Unknown keys are consumed, name and value, so the reader stays positioned at the next
          // key; nothing from them is kept.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc00000 is -1 with exactly the low 22 bits cleared, meaning every key was read; then each
    // non-null local holds a parsed value, so the !! casts cannot fail and no reflection is
    // needed.
    if (mask0 == 0xffc00000.toInt()) {
      return SubscriptionListData(
        id = id!!,
        orderId = orderId!!,
        estateName = estateName!!,
        totalPrice = totalPrice!!,
        totalPriceDesc = totalPriceDesc!!,
        status = status,
        statusDesc = statusDesc!!,
        orderClientType = orderClientType,
        orderClientTypeDesc = orderClientTypeDesc!!,
        estateBuildupArea = estateBuildupArea!!,
        estateBuildupAreaDesc = estateBuildupAreaDesc!!,
        type = type!!,
        typeDesc = typeDesc!!,
        depositRank = depositRank!!,
        subscriptionTime = subscriptionTime!!,
        process = process!!,
        processDesc = processDesc!!,
        initialTime = initialTime!!,
        signTime = signTime!!,
        depositTime = depositTime!!,
        closeReasonName = closeReasonName!!,
        closeReason = closeReason!!
      )
    }
    // Some key was missing, so the constructor taking the 22 values plus the mask and a marker is
    // looked up; its parameter types must match exactly, primitive for non-null Int and Double,
    // boxed for status and orderClientType, or getDeclaredConstructor throws
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      constructorRef = SubscriptionListData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    }
    val localConstructor = constructorRef
    // Arguments follow options order, then mask0 to mark which ones to replace with defaults, then
    // null for the marker slot; errors thrown inside the constructor come back wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
        id,
        orderId,
        estateName,
        totalPrice,
        totalPriceDesc,
        status,
        statusDesc,
        orderClientType,
        orderClientTypeDesc,
        estateBuildupArea,
        estateBuildupAreaDesc,
        type,
        typeDesc,
        depositRank,
        subscriptionTime,
        process,
        processDesc,
        initialTime,
        signTime,
        depositTime,
        closeReasonName,
        closeReason,
        mask0, /* DefaultConstructorMarker */
        null
    )
  }

  /**
   * Emits properties in the same order as options; unlike fromJson it never consults defaults or
   * mask bits.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("estateName")
    stringAdapter.toJson(writer, value_.estateName)
    writer.name("totalPrice")
    doubleAdapter.toJson(writer, value_.totalPrice)
    writer.name("totalPriceDesc")
    stringAdapter.toJson(writer, value_.totalPriceDesc)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("statusDesc")
    stringAdapter.toJson(writer, value_.statusDesc)
    writer.name("orderClientType")
    nullableIntAdapter.toJson(writer, value_.orderClientType)
    writer.name("orderClientTypeDesc")
    stringAdapter.toJson(writer, value_.orderClientTypeDesc)
    writer.name("estateBuildupArea")
    doubleAdapter.toJson(writer, value_.estateBuildupArea)
    writer.name("estateBuildupAreaDesc")
    stringAdapter.toJson(writer, value_.estateBuildupAreaDesc)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("typeDesc")
    stringAdapter.toJson(writer, value_.typeDesc)
    writer.name("depositRank")
    stringAdapter.toJson(writer, value_.depositRank)
    writer.name("subscriptionTime")
    stringAdapter.toJson(writer, value_.subscriptionTime)
    writer.name("process")
    intAdapter.toJson(writer, value_.process)
    writer.name("processDesc")
    stringAdapter.toJson(writer, value_.processDesc)
    writer.name("initialTime")
    stringAdapter.toJson(writer, value_.initialTime)
    writer.name("signTime")
    stringAdapter.toJson(writer, value_.signTime)
    writer.name("depositTime")
    stringAdapter.toJson(writer, value_.depositTime)
    writer.name("closeReasonName")
    stringAdapter.toJson(writer, value_.closeReasonName)
    writer.name("closeReason")
    intAdapter.toJson(writer, value_.closeReason)
    writer.endObject()
  }
}
