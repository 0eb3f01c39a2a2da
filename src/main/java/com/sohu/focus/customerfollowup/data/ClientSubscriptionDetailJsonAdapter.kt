/*
 * Converts JSON objects to and from ClientSubscriptionDetail values using Moshi. fromJson reads
 * each member through adapters that are shared per property type, and it records which of the 54
 * keys it has seen as cleared bits in two Int masks. If every key appeared, it calls the
 * constructor directly. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, so any key that was absent keeps its declared default. toJson writes every property
 * back under the same names in a fixed order, so the name list, the branch numbers, the mask bits
 * and the constructor parameter order must all stay aligned.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each delegate adapter is built once from the given Moshi instance and reused for every property
 * of its type. Apart from the cached constructor, an instance keeps no state between calls, so one
 * adapter can serve repeated reads and writes.
 */
class ClientSubscriptionDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientSubscriptionDetail>() {
  /**
   * selectName returns a name's position in this list, and that position is both the branch number
   * in fromJson and the mask bit it clears. For example, index 0 (activityId) maps to mask0 bit 0,
   * and index 32 (orderId) maps to mask1 bit 0. Inserting or reordering a name shifts every later
   * branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityId", "avlBuildupPrice",
      "avlBuildupPriceDesc", "avlInteriorPrice", "avlInteriorPriceDesc", "brokerId", "brokerName",
      "brokerTel", "recordBrokerName", "type", "typeDesc", "buildingId", "clientId", "clientName",
      "clientOtherTelList", "clientTel", "creator", "discount", "discountDesc", "discountPercent",
      "estateBuildupPrice", "estateBuildupPriceDesc", "estateId", "estateInteriorPrice",
      "estateInteriorPriceDesc", "estateName", "estateTotalPrice", "estateTotalPriceDesc", "id",
      "layoutName", "jointClientInfo", "layoutStructure", "orderId", "paymentShouldList",
      "paymentType", "paymentTypeName", "paymentTypeStr", "sourceDesc", "status", "statusDesc",
      "closeReason", "closeReasonName", "subscriptionCreateTime", "subscriptionTime", "totalPrice",
      "totalPriceDesc", "jointClientInfoList", "estateBuildupArea", "estateInteriorArea",
      "discountContent", "comment", "clientOtherTels", "clientCardNo", "clientList")

  /**
   * This adapter is built for primitive int and decodes every Int property. The property name
   * passed here is just the first property that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "activityId")

  /**
   * This primitive double adapter is shared by every Double property, from the prices through to
   * the two area fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "avlBuildupPrice")

  /**
   * This adapter decodes each String? property. Unlike the primitive adapters above, it yields
   * null for a JSON null instead of forcing an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avlBuildupPriceDesc")

  /**
   * This adapter is used only for typeDesc, the one String property that must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeDesc")

  /**
   * The elements of these lists come back as whatever Moshi's adapter for Any produces, so element
   * types are not checked. For example, [1, "a"] decodes to a list holding 1.0 and "a", because
   * Moshi reads untyped numbers as Double.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "clientOtherTelList")

  /**
   * This primitive long adapter is used only for paymentType.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "paymentType")

  /**
   * Each element of this list is decoded by the JointClientInfo adapter that the same Moshi
   * instance resolves.
   */
  private val nullableListOfJointClientInfoAdapter: JsonAdapter<List<JointClientInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JointClientInfo::class.java),
      emptySet(), "jointClientInfoList")

  /**
   * Each element of this list is decoded by the OrderClientList adapter that the same Moshi
   * instance resolves.
   */
  private val nullableListOfOrderClientListAdapter: JsonAdapter<List<OrderClientList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderClientList::class.java),
      emptySet(), "clientList")

  @Volatile
  private var constructorRef: Constructor<ClientSubscriptionDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ClientSubscriptionDetail)"

  /**
   * The reader must be positioned at the start of an object. The method returns a new, non-null
   * ClientSubscriptionDetail. It throws if a key for a non-null property holds JSON null, and it
   * throws if the reflective constructor lookup fails.
   */
  override fun fromJson(reader: JsonReader): ClientSubscriptionDetail {
    // Primitive properties start at 0, 0.0 or 0L rather than null because the reflective call
    // unboxes them into primitive parameters, and a null there would fail. When a key is absent,
    // its mask bit stays set, and the default-argument constructor ignores this placeholder and
    // uses the declared default instead.
    var activityId: Int? = 0
    var avlBuildupPrice: Double? = 0.0
    var avlBuildupPriceDesc: String? = null
    var avlInteriorPrice: Double? = 0.0
    var avlInteriorPriceDesc: String? = null
    var brokerId: Int? = 0
    var brokerName: String? = null
    var brokerTel: String? = null
    var recordBrokerName: String? = null
    var type: Int? = 0
    var typeDesc: String? = null
    var buildingId: Int? = 0
    var clientId: Int? = 0
    var clientName: String? = null
    var clientOtherTelList: List<Any>? = null
    var clientTel: String? = null
    var creator: String? = null
    var discount: Double? = 0.0
    var discountDesc: String? = null
    var discountPercent: String? = null
    var estateBuildupPrice: Double? = 0.0
    var estateBuildupPriceDesc: String? = null
    var estateId: Int? = 0
    var estateInteriorPrice: Double? = 0.0
    var estateInteriorPriceDesc: String? = null
    var estateName: String? = null
    var estateTotalPrice: Double? = 0.0
    var estateTotalPriceDesc: String? = null
    var id: Int? = 0
    var layoutName: String? = null
    var jointClientInfo: String? = null
    var layoutStructure: String? = null
    var orderId: String? = null
    var paymentShouldList: List<Any>? = null
    var paymentType: Long? = 0L
    var paymentTypeName: String? = null
    var paymentTypeStr: String? = null
    var sourceDesc: String? = null
    var status: Int? = 0
    var statusDesc: String? = null
    var closeReason: Int? = 0
    var closeReasonName: String? = null
    var subscriptionCreateTime: String? = null
    var subscriptionTime: String? = null
    var totalPrice: Double? = 0.0
    var totalPriceDesc: String? = null
    var jointClientInfoList: List<JointClientInfo>? = null
    var estateBuildupArea: Double? = 0.0
    var estateInteriorArea: Double? = 0.0
    var discountContent: String? = null
    var comment: String? = null
    var clientOtherTels: String? = null
    var clientCardNo: String? = null
    var clientList: List<OrderClientList>? = null
    // Both masks start at -1, with all 32 bits set, which means "use the default" for every
    // parameter, and each key read clears its own bit. For example, a body containing only
    // activityId and type clears bits 0 and 9, leaving mask0 at 0xfffffdfe and mask1 at -1.
    var mask0 = -1
    var mask1 = -1
    // beginObject throws unless the next token opens an object, so a top-level JSON null or array
    // is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      // When the next name matches an entry in options, selectName consumes it and returns that
      // index. Otherwise it returns -1 and leaves the name unread, which is why the -1 branch must
      // call skipName. If a key appears twice, the later value overwrites the earlier one, and its
      // bit is already cleared.
      when (reader.selectName(options)) {
        0 -> {
          // For a non-null property, an explicit JSON null throws an error built by
          // unexpectedNull, which names the property, the JSON key and the reader's path; it does
          // not fall back to the default. Only a missing key gets the default.
          activityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityId",
              "activityId", reader)
          // The literal 0xfffffffe has only bit 0 at zero, so this clears bit 0. Each later branch
          // clears the next bit: 0xfffffffd clears bit 1, 0xfffffffb clears bit 2, and so on.
          // toInt() is needed because these literals exceed Int.MAX_VALUE and are typed as Long,
          // and the conversion keeps their low 32 bits.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          avlBuildupPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avlBuildupPrice",
              "avlBuildupPrice", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null is stored as null and still clears bit 2. So an explicit null replaces the
          // constructor default, while a missing key keeps the default.
          avlBuildupPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avlInteriorPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avlInteriorPrice",
              "avlInteriorPrice", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avlInteriorPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          brokerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokerId", "brokerId",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          brokerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          brokerTel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          recordBrokerName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // typeDesc is the only String read with the non-null adapter, so a JSON null here fails
          // instead of being stored.
          typeDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeDesc",
              "typeDesc", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          buildingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildingId",
              "buildingId", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          clientId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
              reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          clientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // A JSON null gives a null list and clears the bit, in the same way as the nullable
          // strings.
          clientOtherTelList = nullableListOfAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          clientTel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          creator = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          discountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          discountPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          estateBuildupPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateBuildupPrice",
              "estateBuildupPrice", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          estateBuildupPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          estateId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateId", "estateId",
              reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          estateInteriorPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateInteriorPrice",
              "estateInteriorPrice", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          estateInteriorPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          estateName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          estateTotalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateTotalPrice",
              "estateTotalPrice", reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          estateTotalPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          layoutName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          jointClientInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          layoutStructure = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no conversion is
          // needed. With this, all 32 bits of mask0 are assigned, and the following keys move to
          // mask1.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          // mask1 bit n stands for index 32 + n. For example, clientList at index 53 clears bit 21
          // with 0xffdfffff.
          orderId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          paymentShouldList = nullableListOfAnyAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          // paymentType is the only Long property, and a JSON null here throws instead of leaving
          // the placeholder 0L.
          paymentType = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
              "paymentType", reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          paymentTypeName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          paymentTypeStr = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          sourceDesc = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          statusDesc = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          closeReason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeReason",
              "closeReason", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          closeReasonName = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          subscriptionCreateTime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          subscriptionTime = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice",
              "totalPrice", reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          totalPriceDesc = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          jointClientInfoList = nullableListOfJointClientInfoAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          estateBuildupArea = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateBuildupArea",
              "estateBuildupArea", reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          estateInteriorArea = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateInteriorArea",
              "estateInteriorArea", reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          discountContent = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          clientOtherTels = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          clientCardNo = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          // This is the last index. Bits 22 to 31 of mask1 are never cleared and stay at 1, which
          // the completeness check below relies on.
          clientList = nullableListOfOrderClientListAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested arrays or objects, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader just past this object for any
    // enclosing adapter.
    reader.endObject()
    // mask0 == 0 means indices 0 to 31 were all seen. mask1 == 0xffc00000 means bits 0 to 21 were
    // cleared while the unused bits 22 to 31 are still set, so indices 32 to 53 were all seen too.
    // Here the casts such as activityId as Int cannot fail, because those locals start non-null
    // and are only ever assigned non-null values. A single missing key sends control to the
    // reflective branch instead; for example, a missing comment key (index 50) leaves mask1 bit 18
    // set.
    if (mask0 == 0x0 && mask1 == 0xffc00000.toInt()) {
      // All parameters with default values are present
      return ClientSubscriptionDetail(
          activityId = activityId as Int,
          avlBuildupPrice = avlBuildupPrice as Double,
          avlBuildupPriceDesc = avlBuildupPriceDesc,
          avlInteriorPrice = avlInteriorPrice as Double,
          avlInteriorPriceDesc = avlInteriorPriceDesc,
          brokerId = brokerId as Int,
          brokerName = brokerName,
          brokerTel = brokerTel,
          recordBrokerName = recordBrokerName,
          type = type as Int,
          typeDesc = typeDesc as String,
          buildingId = buildingId as Int,
          clientId = clientId as Int,
          clientName = clientName,
          clientOtherTelList = clientOtherTelList,
          clientTel = clientTel,
          creator = creator,
          discount = discount as Double,
          discountDesc = discountDesc,
          discountPercent = discountPercent,
          estateBuildupPrice = estateBuildupPrice as Double,
          estateBuildupPriceDesc = estateBuildupPriceDesc,
          estateId = estateId as Int,
          estateInteriorPrice = estateInteriorPrice as Double,
          estateInteriorPriceDesc = estateInteriorPriceDesc,
          estateName = estateName,
          estateTotalPrice = estateTotalPrice as Double,
          estateTotalPriceDesc = estateTotalPriceDesc,
          id = id as Int,
          layoutName = layoutName,
          jointClientInfo = jointClientInfo,
          layoutStructure = layoutStructure,
          orderId = orderId,
          paymentShouldList = paymentShouldList,
          paymentType = paymentType as Long,
          paymentTypeName = paymentTypeName,
          paymentTypeStr = paymentTypeStr,
          sourceDesc = sourceDesc,
          status = status as Int,
          statusDesc = statusDesc,
          closeReason = closeReason as Int,
          closeReasonName = closeReasonName,
          subscriptionCreateTime = subscriptionCreateTime,
          subscriptionTime = subscriptionTime,
          totalPrice = totalPrice as Double,
          totalPriceDesc = totalPriceDesc,
          jointClientInfoList = jointClientInfoList,
          estateBuildupArea = estateBuildupArea as Double,
          estateInteriorArea = estateInteriorArea as Double,
          discountContent = discountContent,
          comment = comment,
          clientOtherTels = clientOtherTels,
          clientCardNo = clientCardNo,
          clientList = clientList
      )
    } else {
      // Missing parameters fall back to their defaults via the synthetic constructor
      val localConstructor: Constructor<ClientSubscriptionDetail> = this.constructorRef ?:
          ClientSubscriptionDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          	Int::class.javaPrimitiveType,
          	Int::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
          String::class.java, Double::class.javaPrimitiveType, String::class.java,
          String::class.java, Double::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
          String::class.java, Double::class.javaPrimitiveType, String::class.java,
          	Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          	String::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Double::class.javaPrimitiveType, String::class.java, List::class.java,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          	Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's default-argument constructor takes the 54 property values in declaration order,
      // then one Int mask for each group of 32 parameters, then a marker argument passed as null.
      // For each parameter whose bit is set, it uses the declared default and ignores the value
      // passed. The parameter types given to getDeclaredConstructor must match this sequence
      // exactly, or the lookup throws. Any exception thrown by the constructor itself arrives
      // wrapped by reflection.
      return localConstructor.newInstance(
          activityId,
          avlBuildupPrice,
          avlBuildupPriceDesc,
          avlInteriorPrice,
          avlInteriorPriceDesc,
          brokerId,
          brokerName,
          brokerTel,
          recordBrokerName,
          type,
          typeDesc,
          buildingId,
          clientId,
          clientName,
          clientOtherTelList,
          clientTel,
          creator,
          discount,
          discountDesc,
          discountPercent,
          estateBuildupPrice,
          estateBuildupPriceDesc,
          estateId,
          estateInteriorPrice,
          estateInteriorPriceDesc,
          estateName,
          estateTotalPrice,
          estateTotalPriceDesc,
          id,
          layoutName,
          jointClientInfo,
          layoutStructure,
          orderId,
          paymentShouldList,
          paymentType,
          paymentTypeName,
          paymentTypeStr,
          sourceDesc,
          status,
          statusDesc,
          closeReason,
          closeReasonName,
          subscriptionCreateTime,
          subscriptionTime,
          totalPrice,
          totalPriceDesc,
          jointClientInfoList,
          estateBuildupArea,
          estateInteriorArea,
          discountContent,
          comment,
          clientOtherTels,
          clientCardNo,
          clientList,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * This writes all 54 properties every time, in the same order as options. As a result, defaults
   * that were filled in during decoding appear explicitly when the value is encoded again.
   */
  override fun toJson(writer: JsonWriter, value_: ClientSubscriptionDetail?) {
    // Only a non-null value can be written. Writing a nullable value requires wrapping this
    // adapter, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value before the next name, otherwise
    // JsonWriter throws. The names are written unconditionally, so adding a property needs both a
    // name call and a value call.
    writer.beginObject()
    writer.name("activityId")
    intAdapter.toJson(writer, value_.activityId)
    writer.name("avlBuildupPrice")
    doubleAdapter.toJson(writer, value_.avlBuildupPrice)
    writer.name("avlBuildupPriceDesc")
    // A null property is still handed to the writer, and whether the name is emitted with a null
    // or dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.avlBuildupPriceDesc)
    writer.name("avlInteriorPrice")
    doubleAdapter.toJson(writer, value_.avlInteriorPrice)
    writer.name("avlInteriorPriceDesc")
    nullableStringAdapter.toJson(writer, value_.avlInteriorPriceDesc)
    writer.name("brokerId")
    intAdapter.toJson(writer, value_.brokerId)
    writer.name("brokerName")
    nullableStringAdapter.toJson(writer, value_.brokerName)
    writer.name("brokerTel")
    nullableStringAdapter.toJson(writer, value_.brokerTel)
    writer.name("recordBrokerName")
    nullableStringAdapter.toJson(writer, value_.recordBrokerName)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("typeDesc")
    // typeDesc is a non-null property, so this always writes a string.
    stringAdapter.toJson(writer, value_.typeDesc)
    writer.name("buildingId")
    intAdapter.toJson(writer, value_.buildingId)
    writer.name("clientId")
    intAdapter.toJson(writer, value_.clientId)
    writer.name("clientName")
    nullableStringAdapter.toJson(writer, value_.clientName)
    writer.name("clientOtherTelList")
    // Elements are written through Moshi's adapter for Any, which uses each element's runtime
    // type, so whatever was decoded into the list can be written back.
    nullableListOfAnyAdapter.toJson(writer, value_.clientOtherTelList)
    writer.name("clientTel")
    nullableStringAdapter.toJson(writer, value_.clientTel)
    writer.name("creator")
    nullableStringAdapter.toJson(writer, value_.creator)
    writer.name("discount")
    doubleAdapter.toJson(writer, value_.discount)
    writer.name("discountDesc")
    nullableStringAdapter.toJson(writer, value_.discountDesc)
    writer.name("discountPercent")
    nullableStringAdapter.toJson(writer, value_.discountPercent)
    writer.name("estateBuildupPrice")
    doubleAdapter.toJson(writer, value_.estateBuildupPrice)
    writer.name("estateBuildupPriceDesc")
    nullableStringAdapter.toJson(writer, value_.estateBuildupPriceDesc)
    writer.name("estateId")
    intAdapter.toJson(writer, value_.estateId)
    writer.name("estateInteriorPrice")
    doubleAdapter.toJson(writer, value_.estateInteriorPrice)
    writer.name("estateInteriorPriceDesc")
    nullableStringAdapter.toJson(writer, value_.estateInteriorPriceDesc)
    writer.name("estateName")
    nullableStringAdapter.toJson(writer, value_.estateName)
    writer.name("estateTotalPrice")
    doubleAdapter.toJson(writer, value_.estateTotalPrice)
    writer.name("estateTotalPriceDesc")
    nullableStringAdapter.toJson(writer, value_.estateTotalPriceDesc)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("layoutName")
    nullableStringAdapter.toJson(writer, value_.layoutName)
    writer.name("jointClientInfo")
    nullableStringAdapter.toJson(writer, value_.jointClientInfo)
    writer.name("layoutStructure")
    nullableStringAdapter.toJson(writer, value_.layoutStructure)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("paymentShouldList")
    nullableListOfAnyAdapter.toJson(writer, value_.paymentShouldList)
    writer.name("paymentType")
    // This writes paymentType as a long integer, which matches the Long type that fromJson reads.
    longAdapter.toJson(writer, value_.paymentType)
    writer.name("paymentTypeName")
    nullableStringAdapter.toJson(writer, value_.paymentTypeName)
    writer.name("paymentTypeStr")
    nullableStringAdapter.toJson(writer, value_.paymentTypeStr)
    writer.name("sourceDesc")
    nullableStringAdapter.toJson(writer, value_.sourceDesc)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("statusDesc")
    nullableStringAdapter.toJson(writer, value_.statusDesc)
    writer.name("closeReason")
    intAdapter.toJson(writer, value_.closeReason)
    writer.name("closeReasonName")
    nullableStringAdapter.toJson(writer, value_.closeReasonName)
    writer.name("subscriptionCreateTime")
    nullableStringAdapter.toJson(writer, value_.subscriptionCreateTime)
    writer.name("subscriptionTime")
    nullableStringAdapter.toJson(writer, value_.subscriptionTime)
    writer.name("totalPrice")
    doubleAdapter.toJson(writer, value_.totalPrice)
    writer.name("totalPriceDesc")
    nullableStringAdapter.toJson(writer, value_.totalPriceDesc)
    writer.name("jointClientInfoList")
    // Each element is written by the JointClientInfo adapter, so changes to that class's JSON
    // shape also show up here.
    nullableListOfJointClientInfoAdapter.toJson(writer, value_.jointClientInfoList)
    writer.name("estateBuildupArea")
    doubleAdapter.toJson(writer, value_.estateBuildupArea)
    writer.name("estateInteriorArea")
    doubleAdapter.toJson(writer, value_.estateInteriorArea)
    writer.name("discountContent")
    nullableStringAdapter.toJson(writer, value_.discountContent)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("clientOtherTels")
    nullableStringAdapter.toJson(writer, value_.clientOtherTels)
    writer.name("clientCardNo")
    nullableStringAdapter.toJson(writer, value_.clientCardNo)
    writer.name("clientList")
    // Each element is written by the OrderClientList adapter resolved from the same Moshi
    // instance.
    nullableListOfOrderClientListAdapter.toJson(writer, value_.clientList)
    // This closes the object opened by beginObject. After it, the writer expects the next sibling
    // value or the end of the enclosing structure.
    writer.endObject()
  }
}
