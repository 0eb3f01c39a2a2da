/*
 * Converts ClientFilterFactors to and from JSON with Moshi, giving each of its eight properties
 * its own delegate adapter. fromJson matches keys against the options table and records which
 * properties appeared in a bit mask. It then builds the object either through the plain
 * constructor or, when a key was absent, through the Kotlin defaults constructor, which it finds
 * by reflection and caches in constructorRef. toJson writes all eight keys in declaration order.
 * Key positions in options, branch numbers in fromJson and mask bits must stay aligned.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClientFilterFactorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientFilterFactors>() {
  /**
   * selectName returns a key's index in this list, or -1 for no match, so this order fixes both
   * the when-branch numbers and the mask bit each property clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelsChoiceVos", "intents",
      "processes", "productEnums", "tagGroupDtos", "belongChannelEnums", "intentLevelEnums",
      "intentLevelShow")

  /**
   * Each list adapter is resolved once per adapter instance from moshi for the exact List<T> type,
   * with no qualifier annotations.
   */
  private val listOfChannelFactorAdapter: JsonAdapter<List<ChannelFactor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelFactor::class.java),
      emptySet(), "channelsChoiceVos")

  private val listOfIntentFactorAdapter: JsonAdapter<List<IntentFactor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntentFactor::class.java),
      emptySet(), "intents")

  private val listOfProcessFactorAdapter: JsonAdapter<List<ProcessFactor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProcessFactor::class.java),
      emptySet(), "processes")

  private val listOfProductFactorAdapter: JsonAdapter<List<ProductFactor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductFactor::class.java),
      emptySet(), "productEnums")

  private val listOfTagGroupAdapter: JsonAdapter<List<TagGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagGroup::class.java),
      emptySet(), "tagGroupDtos")

  private val listOfBelongChannelAdapter: JsonAdapter<List<BelongChannel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BelongChannel::class.java),
      emptySet(), "belongChannelEnums")

  private val listOfIntentLevelAdapter: JsonAdapter<List<IntentLevel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntentLevel::class.java),
      emptySet(), "intentLevelEnums")

  /**
   * The boxed Boolean adapter can return null for a JSON null, which fromJson then rejects.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "intentLevelShow")

  @Volatile
  private var constructorRef: Constructor<ClientFilterFactors>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ClientFilterFactors").append(')')
  }

  override fun fromJson(reader: JsonReader): ClientFilterFactors  {
    var channelsChoiceVos: List<ChannelFactor>? = null
    var intents: List<IntentFactor>? = null
    var processes: List<ProcessFactor>? = null
    var productEnums: List<ProductFactor>? = null
    var tagGroupDtos: List<TagGroup>? = null
    var belongChannelEnums: List<BelongChannel>? = null
    var intentLevelEnums: List<IntentLevel>? = null
    // Starts as false rather than null so that, when the key is absent, the defaults constructor
    // still gets a non-null value for its primitive boolean parameter; the set mask bit makes it
    // use the declared default anyway.
    var intentLevelShow: Boolean? = false
    // All bits start set, and reading key index i clears bit 1 shl i, so any set bit among the low
    // eight marks an absent property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key holding JSON null fails here instead of falling back to the default,
          // since the property is non-null.
          channelsChoiceVos = listOfChannelFactorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("channelsChoiceVos", "channelsChoiceVos", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          intents = listOfIntentFactorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("intents", "intents", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          processes = listOfProcessFactorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("processes", "processes", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          productEnums = listOfProductFactorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productEnums", "productEnums", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          tagGroupDtos = listOfTagGroupAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tagGroupDtos", "tagGroupDtos", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          belongChannelEnums = listOfBelongChannelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("belongChannelEnums", "belongChannelEnums", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          intentLevelEnums = listOfIntentLevelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("intentLevelEnums", "intentLevelEnums", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          intentLevelShow = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("intentLevelShow", "intentLevelShow", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value are consumed so the reader stays positioned
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low eight bits are used, so 0xffffff00 means every key was read. Example: JSON with
    // only intents and intentLevelShow clears 0x02 and 0x80, leaving mask0 = 0xffffff7d, so the
    // else branch runs.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters were set, invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      ClientFilterFactors(
        channelsChoiceVos as List<ChannelFactor>,
        intents as List<IntentFactor>,
        processes as List<ProcessFactor>,
        productEnums as List<ProductFactor>,
        tagGroupDtos as List<TagGroup>,
        belongChannelEnums as List<BelongChannel>,
        intentLevelEnums as List<IntentLevel>,
        intentLevelShow!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ClientFilterFactors> = this.constructorRef ?:
          ClientFilterFactors::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the eight values, then the mask, whose set bits select
      // declared defaults (empty lists, false) for absent properties, then a null marker argument.
      localConstructor.newInstance(
        channelsChoiceVos,
        intents,
        processes,
        productEnums,
        tagGroupDtos,
        belongChannelEnums,
        intentLevelEnums,
        intentLevelShow,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; every call writes all eight keys,
   * including empty lists and a false flag, in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: ClientFilterFactors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("channelsChoiceVos")
    listOfChannelFactorAdapter.toJson(writer, value_.channelsChoiceVos)
    writer.name("intents")
    listOfIntentFactorAdapter.toJson(writer, value_.intents)
    writer.name("processes")
    listOfProcessFactorAdapter.toJson(writer, value_.processes)
    writer.name("productEnums")
    listOfProductFactorAdapter.toJson(writer, value_.productEnums)
    writer.name("tagGroupDtos")
    listOfTagGroupAdapter.toJson(writer, value_.tagGroupDtos)
    writer.name("belongChannelEnums")
    listOfBelongChannelAdapter.toJson(writer, value_.belongChannelEnums)
    writer.name("intentLevelEnums")
    listOfIntentLevelAdapter.toJson(writer, value_.intentLevelEnums)
    writer.name("intentLevelShow")
    booleanAdapter.toJson(writer, value_.intentLevelShow)
    writer.endObject()
  }
}
