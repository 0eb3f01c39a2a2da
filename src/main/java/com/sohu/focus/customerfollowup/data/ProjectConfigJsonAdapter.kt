/*
 * Converts ProjectConfig to and from JSON objects with Moshi, mapping 29 named keys to its
 * constructor parameters. fromJson reads keys in any order, hands each value to a sub-adapter
 * chosen by type, and records in a bitmask which keys arrived. It then builds the object either
 * through the primary constructor, when every key was present, or through a cached reflective
 * default-arguments constructor. toJson writes every property in a fixed order. The options list,
 * the mask bits, the locals and the constructor parameter list all follow the same order and must
 * change together.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ProjectConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectConfig>() {
  /**
   * The position of each name here is the index selectName returns for it and the bit that branch
   * clears in mask0. Its order must match the when branches, the locals and the reflective
   * constructor's parameter list, so a new key goes in at the same position everywhere. Names not
   * in this list make selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inputClient", "recycleClient",
      "recycleClientDays", "callClientSuccess", "callClientFail", "uploadImage", "autoAssign",
      "canBrokerChangeProcess", "canFollowTypeVisit", "inputNoChannelClient",
      "recycleClueProcess", "clientPublicPool", "estateAuthDto", "openProspectusShare",
      "showProspectusCreator", "estateProspectusTypeList", "proposition",
      "brokerContactClientMethod", "hangOnNextFollowTimeRequired",
      "validNextFollowTimeRequired", "invalidNextFollowTimeRequired", "brokerSearchClientScope",
      "changeJointToClient", "brokerEditClientAddPhone", "addJointClient", "deleteJointClient",
      "showProject", "updatePhone", "brokerEditClientName")

  /**
   * One adapter serves every Boolean property. The name argument only feeds Moshi's lookup and
   * messages, so "inputClient" does not limit it to that key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "inputClient")

  /**
   * Used only for recycleClientDays.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "recycleClientDays")

  /**
   * Shared by recycleClueProcess and estateProspectusTypeList. The element type is the boxed
   * Integer class because generic List elements cannot be primitive.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "recycleClueProcess")

  /**
   * Like the other sub-adapters, this one is resolved once when the adapter is built and then
   * reused for every read and write.
   */
  private val clientPublicPoolAdapter: JsonAdapter<ClientPublicPool> =
      moshi.adapter(ClientPublicPool::class.java, emptySet(), "clientPublicPool")

  private val estateAuthDtoAdapter: JsonAdapter<EstateAuthDto> =
      moshi.adapter(EstateAuthDto::class.java, emptySet(), "estateAuthDto")

  /**
   * Used only for proposition.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "proposition")

  private val brokerContactClientMethodAdapter: JsonAdapter<BrokerContactClientMethod> =
      moshi.adapter(BrokerContactClientMethod::class.java, emptySet(),
      "brokerContactClientMethod")

  private val brokerSearchClientScopeAdapter: JsonAdapter<BrokerSearchClientScope> =
      moshi.adapter(BrokerSearchClientScope::class.java, emptySet(), "brokerSearchClientScope")

  @Volatile
  private var constructorRef: Constructor<ProjectConfig>? = null

  /**
   * The capacity of 35 is the exact length of "GeneratedJsonAdapter(ProjectConfig)", so the
   * builder never has to grow.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProjectConfig").append(')') }

  /**
   * Reads one JSON object. When a key repeats, the last value wins and its mask bit is simply
   * cleared again. A JSON null for any known key throws through Util.unexpectedNull, which names
   * the property and the reader's path. Absent keys are left for ProjectConfig's own defaults to
   * fill.
   */
  override fun fromJson(reader: JsonReader): ProjectConfig {
    // Primitive-typed locals start at false or 0 rather than null. On the reflective path they are
    // unboxed into primitive constructor parameters, and Constructor.newInstance throws on a null
    // there. The starting value is ignored whenever its key is missing, because the mask bit stays
    // set.
    var inputClient: Boolean? = false
    var recycleClient: Boolean? = false
    var recycleClientDays: Int? = 0
    var callClientSuccess: Boolean? = false
    var callClientFail: Boolean? = false
    var uploadImage: Boolean? = false
    var autoAssign: Boolean? = false
    var canBrokerChangeProcess: Boolean? = false
    var canFollowTypeVisit: Boolean? = false
    var inputNoChannelClient: Boolean? = false
    // Reference-typed locals can start as null, since the default-arguments constructor accepts
    // null for a reference parameter and replaces it whenever that parameter's mask bit is set.
    var recycleClueProcess: List<Int>? = null
    var clientPublicPool: ClientPublicPool? = null
    var estateAuthDto: EstateAuthDto? = null
    var openProspectusShare: Boolean? = false
    var showProspectusCreator: Boolean? = false
    var estateProspectusTypeList: List<Int>? = null
    var proposition: String? = null
    var brokerContactClientMethod: BrokerContactClientMethod? = null
    var hangOnNextFollowTimeRequired: Boolean? = false
    var validNextFollowTimeRequired: Boolean? = false
    var invalidNextFollowTimeRequired: Boolean? = false
    var brokerSearchClientScope: BrokerSearchClientScope? = null
    var changeJointToClient: Boolean? = false
    var brokerEditClientAddPhone: Boolean? = false
    var addJointClient: Boolean? = false
    var deleteJointClient: Boolean? = false
    var showProject: Boolean? = false
    var updatePhone: Boolean? = false
    var brokerEditClientName: Boolean? = false
    // All 32 bits start set, and each branch clears the bit at its options index, so a bit among
    // 0..28 that is still set means that key never appeared. Bits 29..31 are never touched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the name and returns its index. On -1 the name is still
      // pending, so the branch below must skip it before the value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well, including any nested array or object, leaves the reader at
          // the next key. For example, {"extra":{"a":1},"showProject":true} ignores extra and
          // clears only bit 26.
          reader.skipValue()
        }
        0 -> {
          inputClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputClient",
              "inputClient", reader)
          // 0x00000001.inv() clears bit 0 only. Branches 1 through 14 follow the same pattern;
          // index 10, for example, uses 0x400, which is 1 shl 10.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          recycleClient = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recycleClient", "recycleClient", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          recycleClientDays = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recycleClientDays", "recycleClientDays", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          callClientSuccess = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("callClientSuccess", "callClientSuccess", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          callClientFail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "callClientFail", "callClientFail", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          uploadImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadImage",
              "uploadImage", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          autoAssign = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoAssign",
              "autoAssign", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          canBrokerChangeProcess = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canBrokerChangeProcess", "canBrokerChangeProcess",
              reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          canFollowTypeVisit = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canFollowTypeVisit", "canFollowTypeVisit", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          inputNoChannelClient = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inputNoChannelClient", "inputNoChannelClient", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        // Unlike the Boolean properties, a missing list leaves this local null, so the value has
        // to come from the default-arguments constructor.
        10 -> {
          recycleClueProcess = listOfIntAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recycleClueProcess", "recycleClueProcess", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          clientPublicPool = clientPublicPoolAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("clientPublicPool", "clientPublicPool", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          estateAuthDto = estateAuthDtoAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("estateAuthDto", "estateAuthDto", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          openProspectusShare = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("openProspectusShare", "openProspectusShare", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          showProspectusCreator = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showProspectusCreator", "showProspectusCreator",
              reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          // From here on the masks are written as negative literals, which are the same values in
          // two's complement; -0x8001 is 0xFFFF7FFF, all bits but bit 15.
          estateProspectusTypeList = listOfIntAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("estateProspectusTypeList", "estateProspectusTypeList",
              reader)
          // $mask &= ~(1 << 15)
          mask0 = mask0 and -0x8001
        }
        16 -> {
          // Unlike the other reference properties, proposition is a plain string, and an empty
          // string is accepted as a value; only a JSON null throws.
          proposition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proposition",
              "proposition", reader)
          // $mask &= ~(1 << 16)
          mask0 = mask0 and -0x10001
        }
        17 -> {
          brokerContactClientMethod = brokerContactClientMethodAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brokerContactClientMethod", "brokerContactClientMethod",
              reader)
          // $mask &= ~(1 << 17)
          mask0 = mask0 and -0x20001
        }
        18 -> {
          hangOnNextFollowTimeRequired = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("hangOnNextFollowTimeRequired",
              "hangOnNextFollowTimeRequired", reader)
          // $mask &= ~(1 << 18)
          mask0 = mask0 and -0x40001
        }
        19 -> {
          validNextFollowTimeRequired = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("validNextFollowTimeRequired",
              "validNextFollowTimeRequired", reader)
          // $mask &= ~(1 << 19)
          mask0 = mask0 and -0x80001
        }
        20 -> {
          invalidNextFollowTimeRequired = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("invalidNextFollowTimeRequired",
              "invalidNextFollowTimeRequired", reader)
          // $mask &= ~(1 << 20)
          mask0 = mask0 and -0x100001
        }
        21 -> {
          brokerSearchClientScope = brokerSearchClientScopeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brokerSearchClientScope", "brokerSearchClientScope",
              reader)
          // $mask &= ~(1 << 21)
          mask0 = mask0 and -0x200001
        }
        22 -> {
          changeJointToClient = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("changeJointToClient", "changeJointToClient", reader)
          // $mask &= ~(1 << 22)
          mask0 = mask0 and -0x400001
        }
        23 -> {
          brokerEditClientAddPhone = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brokerEditClientAddPhone", "brokerEditClientAddPhone",
              reader)
          // $mask &= ~(1 << 23)
          mask0 = mask0 and -0x800001
        }
        24 -> {
          addJointClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "addJointClient", "addJointClient", reader)
          // $mask &= ~(1 << 24)
          mask0 = mask0 and -0x1000001
        }
        25 -> {
          deleteJointClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "deleteJointClient", "deleteJointClient", reader)
          // $mask &= ~(1 << 25)
          mask0 = mask0 and -0x2000001
        }
        26 -> {
          showProject = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showProject", "showProject", reader)
          // $mask &= ~(1 << 26)
          mask0 = mask0 and -0x4000001
        }
        27 -> {
          updatePhone = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("updatePhone", "updatePhone", reader)
          // $mask &= ~(1 << 27)
          mask0 = mask0 and -0x8000001
        }
        // Index 28 is the last key and the highest bit any branch clears. The 29 keys span bits
        // 0..28, which is why the all-present mask keeps only bits 29..31 set.
        28 -> {
          brokerEditClientName = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("brokerEditClientName", "brokerEditClientName", reader)
          // $mask &= ~(1 << 28)
          mask0 = mask0 and -0x10000001
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -0x20000000 is 0xE0000000, meaning bits 29..31 are still set and bits 0..28 are all cleared,
    // so each of the 29 keys was read. Here every local is non-null, since each branch throws on
    // null, so the !! checks below cannot fail. If any key is missing its bit stays set: omitting
    // only proposition gives 0xE0010000 (-0x1FFF0000), which takes the reflective path.
    if (mask0 == -0x20000000) {
      // Not benefit from reflection
      @Suppress("UNCHECKED_CAST")
      return ProjectConfig(
          inputClient = inputClient!!,
          recycleClient = recycleClient!!,
          recycleClientDays = recycleClientDays!!,
          callClientSuccess = callClientSuccess!!,
          callClientFail = callClientFail!!,
          uploadImage = uploadImage!!,
          autoAssign = autoAssign!!,
          canBrokerChangeProcess = canBrokerChangeProcess!!,
          canFollowTypeVisit = canFollowTypeVisit!!,
          inputNoChannelClient = inputNoChannelClient!!,
          recycleClueProcess = recycleClueProcess!!,
          clientPublicPool = clientPublicPool!!,
          estateAuthDto = estateAuthDto!!,
          openProspectusShare = openProspectusShare!!,
          showProspectusCreator = showProspectusCreator!!,
          estateProspectusTypeList = estateProspectusTypeList!!,
          proposition = proposition!!,
          brokerContactClientMethod = brokerContactClientMethod!!,
          hangOnNextFollowTimeRequired = hangOnNextFollowTimeRequired!!,
          validNextFollowTimeRequired = validNextFollowTimeRequired!!,
          invalidNextFollowTimeRequired = invalidNextFollowTimeRequired!!,
          brokerSearchClientScope = brokerSearchClientScope!!,
          changeJointToClient = changeJointToClient!!,
          brokerEditClientAddPhone = brokerEditClientAddPhone!!,
          addJointClient = addJointClient!!,
          deleteJointClient = deleteJointClient!!,
          showProject = showProject!!,
          updatePhone = updatePhone!!,
          brokerEditClientName = brokerEditClientName!!
      )
    } else {
      // On the reflective path the code looks up Kotlin's synthetic default-arguments constructor.
      // It takes the 29 property values in declaration order, then an Int bitmask, then a
      // DefaultConstructorMarker. The type list must match ProjectConfig's properties exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor = this.constructorRef ?: ProjectConfig::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          ClientPublicPool::class.java,
          EstateAuthDto::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          String::class.java,
          BrokerContactClientMethod::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          BrokerSearchClientScope::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Storing the constructor here means later reads with missing keys skip the reflective
        // lookup.
        this.constructorRef = it
      }
      // mask0 is passed as the default-arguments bitmask. For every set bit, the constructor
      // substitutes the property's declared default and ignores the placeholder passed here. The
      // trailing null fills the marker parameter. Any exception thrown inside the ProjectConfig
      // constructor reaches the caller wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          inputClient,
          recycleClient,
          recycleClientDays,
          callClientSuccess,
          callClientFail,
          uploadImage,
          autoAssign,
          canBrokerChangeProcess,
          canFollowTypeVisit,
          inputNoChannelClient,
          recycleClueProcess,
          clientPublicPool,
          estateAuthDto,
          openProspectusShare,
          showProspectusCreator,
          estateProspectusTypeList,
          proposition,
          brokerContactClientMethod,
          hangOnNextFollowTimeRequired,
          validNextFollowTimeRequired,
          invalidNextFollowTimeRequired,
          brokerSearchClientScope,
          changeJointToClient,
          brokerEditClientAddPhone,
          addJointClient,
          deleteJointClient,
          showProject,
          updatePhone,
          brokerEditClientName,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property on each call, in the same order as options, so the output always
   * contains all 29 keys, including those that equal ProjectConfig's defaults.
   */
  override fun toJson(writer: JsonWriter, value_: ProjectConfig?) {
    // Throwing before beginObject means a null value never leaves a half-written object in the
    // writer.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inputClient")
    booleanAdapter.toJson(writer, value_.inputClient)
    writer.name("recycleClient")
    booleanAdapter.toJson(writer, value_.recycleClient)
    writer.name("recycleClientDays")
    intAdapter.toJson(writer, value_.recycleClientDays)
    writer.name("callClientSuccess")
    booleanAdapter.toJson(writer, value_.callClientSuccess)
    writer.name("callClientFail")
    booleanAdapter.toJson(writer, value_.callClientFail)
    writer.name("uploadImage")
    booleanAdapter.toJson(writer, value_.uploadImage)
    writer.name("autoAssign")
    booleanAdapter.toJson(writer, value_.autoAssign)
    writer.name("canBrokerChangeProcess")
    booleanAdapter.toJson(writer, value_.canBrokerChangeProcess)
    writer.name("canFollowTypeVisit")
    booleanAdapter.toJson(writer, value_.canFollowTypeVisit)
    writer.name("inputNoChannelClient")
    booleanAdapter.toJson(writer, value_.inputNoChannelClient)
    writer.name("recycleClueProcess")
    // Nested values go through the same sub-adapters that fromJson uses, so the JSON written here
    // has the shape fromJson reads back.
    listOfIntAdapter.toJson(writer, value_.recycleClueProcess)
    writer.name("clientPublicPool")
    clientPublicPoolAdapter.toJson(writer, value_.clientPublicPool)
    writer.name("estateAuthDto")
    estateAuthDtoAdapter.toJson(writer, value_.estateAuthDto)
    writer.name("openProspectusShare")
    booleanAdapter.toJson(writer, value_.openProspectusShare)
    writer.name("showProspectusCreator")
    booleanAdapter.toJson(writer, value_.showProspectusCreator)
    writer.name("estateProspectusTypeList")
    listOfIntAdapter.toJson(writer, value_.estateProspectusTypeList)
    writer.name("proposition")
    stringAdapter.toJson(writer, value_.proposition)
    writer.name("brokerContactClientMethod")
    brokerContactClientMethodAdapter.toJson(writer, value_.brokerContactClientMethod)
    writer.name("hangOnNextFollowTimeRequired")
    booleanAdapter.toJson(writer, value_.hangOnNextFollowTimeRequired)
    writer.name("validNextFollowTimeRequired")
    booleanAdapter.toJson(writer, value_.validNextFollowTimeRequired)
    writer.name("invalidNextFollowTimeRequired")
    booleanAdapter.toJson(writer, value_.invalidNextFollowTimeRequired)
    writer.name("brokerSearchClientScope")
    brokerSearchClientScopeAdapter.toJson(writer, value_.brokerSearchClientScope)
    writer.name("changeJointToClient")
    booleanAdapter.toJson(writer, value_.changeJointToClient)
    writer.name("brokerEditClientAddPhone")
    booleanAdapter.toJson(writer, value_.brokerEditClientAddPhone)
    writer.name("addJointClient")
    booleanAdapter.toJson(writer, value_.addJointClient)
    writer.name("deleteJointClient")
    booleanAdapter.toJson(writer, value_.deleteJointClient)
    writer.name("showProject")
    booleanAdapter.toJson(writer, value_.showProject)
    writer.name("updatePhone")
    booleanAdapter.toJson(writer, value_.updatePhone)
    writer.name("brokerEditClientName")
    booleanAdapter.toJson(writer, value_.brokerEditClientName)
    writer.endObject()
  }
}
