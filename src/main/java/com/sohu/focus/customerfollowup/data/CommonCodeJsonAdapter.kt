/*
 * Converts JSON objects to and from CommonCode, whose fourteen properties are all nullable lists,
 * by handing each list to an element-typed adapter resolved from the Moshi instance at
 * construction. Reading walks the object once and matches each key against a fixed options table.
 * It stores each value and clears a bit in a mask to record that the key was seen. When every key
 * appeared, the primary constructor is called directly; otherwise a cached reflective constructor
 * receives the mask so Kotlin fills the unseen properties with their declared defaults. Writing
 * emits all fourteen names in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "MemberVisibilityCanBePrivate", "PropertyName")
public class CommonCodeJsonAdapter(moshi: Moshi) : JsonAdapter<CommonCode>() {
  /**
   * selectName returns the position of a matched key in this list, so the order here must stay in
   * step with the numbered branches of fromJson and with the bit each branch clears; a key not in
   * the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barChartUnits", "callTypeEnums",
      "clientSorts", "followTypeEnums", "genders", "intents", "marks", "processes",
      "productTypeEnums", "receiveTypes", "ringChartTypes", "sourceActions", "sources", "traces")

  private val nullableListOfBarChartUnitAdapter:
      JsonAdapter<List<CommonCode.BarChartUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.BarChartUnit::class.java), emptySet(), "barChartUnits")

  /**
   * callTypeEnums holds plain strings, so its elements go through Moshi's String adapter rather
   * than an adapter for a CommonCode nested type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "callTypeEnums")

  private val nullableListOfClientSortAdapter: JsonAdapter<List<CommonCode.ClientSort>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.ClientSort::class.java), emptySet(), "clientSorts")

  private val nullableListOfFollowTypeEnumAdapter:
      JsonAdapter<List<CommonCode.FollowTypeEnum>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.FollowTypeEnum::class.java), emptySet(), "followTypeEnums")

  private val nullableListOfGenderAdapter: JsonAdapter<List<CommonCode.Gender>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Gender::class.java),
      emptySet(), "genders")

  private val nullableListOfIntentAdapter: JsonAdapter<List<CommonCode.Intent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Intent::class.java),
      emptySet(), "intents")

  private val nullableMutableListOfMarkAdapter: JsonAdapter<List<CommonCode.Mark>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Mark::class.java),
      emptySet(), "marks")

  private val nullableListOfProcesseAdapter: JsonAdapter<List<CommonCode.Processe>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Processe::class.java),
      emptySet(), "processes")

  private val nullableListOfProductTypeEnumAdapter: JsonAdapter<List<CommonCode.ProductTypeEnum>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.ProductTypeEnum::class.java), emptySet(), "productTypeEnums")

  private val nullableListOfReceiveTypeAdapter: JsonAdapter<List<CommonCode.ReceiveType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.ReceiveType::class.java),
      emptySet(), "receiveTypes")

  private val nullableListOfRingChartTypeAdapter: JsonAdapter<List<CommonCode.RingChartType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.RingChartType::class.java), emptySet(), "ringChartTypes")

  private val nullableListOfSourceActionAdapter: JsonAdapter<List<CommonCode.SourceAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommonCode.SourceAction::class.java), emptySet(), "sourceActions")

  private val nullableListOfSourceAdapter: JsonAdapter<List<CommonCode.Source>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Source::class.java),
      emptySet(), "sources")

  private val nullableListOfTraceAdapter: JsonAdapter<List<CommonCode.Trace>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonCode.Trace::class.java),
      emptySet(), "traces")

  @Volatile
  private var constructorRef: Constructor<CommonCode>? = null

  /**
   * Yields GeneratedJsonAdapter(CommonCode); 32 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CommonCode").append(')') }

  /**
   * The reader must be positioned at a JSON object: a JSON null or any other token makes
   * beginObject throw, and wrapping this adapter with nullSafe() turns a JSON null into a null
   * result instead.
   */
  override fun fromJson(reader: JsonReader): CommonCode {
    var barChartUnits: List<CommonCode.BarChartUnit>? = null
    var callTypeEnums: List<String>? = null
    var clientSorts: List<CommonCode.ClientSort>? = null
    var followTypeEnums: List<CommonCode.FollowTypeEnum>? = null
    var genders: List<CommonCode.Gender>? = null
    var intents: List<CommonCode.Intent>? = null
    var marks: List<CommonCode.Mark>? = null
    var processes: List<CommonCode.Processe>? = null
    var productTypeEnums: List<CommonCode.ProductTypeEnum>? = null
    var receiveTypes: List<CommonCode.ReceiveType>? = null
    var ringChartTypes: List<CommonCode.RingChartType>? = null
    var sourceActions: List<CommonCode.SourceAction>? = null
    var sources: List<CommonCode.Source>? = null
    var traces: List<CommonCode.Trace>? = null
    // All 32 bits start set, and the key at options index n clears bit n, so after the loop the
    // low 14 bits mark keys that were absent. A key present with a JSON null still clears its bit,
    // so the null is kept rather than replaced by the default.
    var mask0 = -1
    reader.beginObject()
    // A key that repeats in the input is read again, and its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          barChartUnits = nullableListOfBarChartUnitAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          callTypeEnums = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          clientSorts = nullableListOfClientSortAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          followTypeEnums = nullableListOfFollowTypeEnumAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          genders = nullableListOfGenderAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          intents = nullableListOfIntentAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          marks = nullableMutableListOfMarkAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          processes = nullableListOfProcesseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          productTypeEnums = nullableListOfProductTypeEnumAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          receiveTypes = nullableListOfReceiveTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          ringChartTypes = nullableListOfRingChartTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          sourceActions = nullableListOfSourceActionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          sources = nullableListOfSourceAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          traces = nullableListOfTraceAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 14 properties were present: use the primary constructor.
    if (mask0 == 0xffffc000.toInt()) {
      // Named arguments bind each value to its parameter whatever order the constructor declares
      // them in.
      return CommonCode(
          barChartUnits = barChartUnits,
          callTypeEnums = callTypeEnums,
          clientSorts = clientSorts,
          followTypeEnums = followTypeEnums,
          genders = genders,
          intents = intents,
          marks = marks,
          processes = processes,
          productTypeEnums = productTypeEnums,
          receiveTypes = receiveTypes,
          ringChartTypes = ringChartTypes,
          sourceActions = sourceActions,
          sources = sources,
          traces = traces
      )
    }
    // Looks up Kotlin's synthetic defaults constructor, which takes the 14 list parameters, an int
    // bit mask and the marker type, and stores it in constructorRef for later calls. For example,
    // if only genders and traces are missing, bits 4 and 13 stay set, mask0 is 0xffffe010 instead
    // of 0xffffc000, and this path runs.
    val localConstructor: Constructor<CommonCode> = this.constructorRef ?:
        CommonCode::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For each parameter whose bit is set in mask0, the defaults constructor ignores the null
    // passed here and uses the declared default; the final null fills the marker slot. Java
    // reflection wraps any exception thrown while CommonCode initialises in
    // InvocationTargetException.
    return localConstructor.newInstance(
        barChartUnits,
        callTypeEnums,
        clientSorts,
        followTypeEnums,
        genders,
        intents,
        marks,
        processes,
        productTypeEnums,
        receiveTypes,
        ringChartTypes,
        sourceActions,
        sources,
        traces,
        mask0,
        null
    )
  }

  /**
   * A null object is rejected with NullPointerException; wrapping the adapter with nullSafe()
   * makes Moshi write a JSON null instead.
   */
  override fun toJson(writer: JsonWriter, `value_`: CommonCode?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written in a fixed order, null lists included; whether a null is
    // emitted or dropped along with its name depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("barChartUnits")
    nullableListOfBarChartUnitAdapter.toJson(writer, `value_`.barChartUnits)
    writer.name("callTypeEnums")
    nullableListOfStringAdapter.toJson(writer, `value_`.callTypeEnums)
    writer.name("clientSorts")
    nullableListOfClientSortAdapter.toJson(writer, `value_`.clientSorts)
    writer.name("followTypeEnums")
    nullableListOfFollowTypeEnumAdapter.toJson(writer, `value_`.followTypeEnums)
    writer.name("genders")
    nullableListOfGenderAdapter.toJson(writer, `value_`.genders)
    writer.name("intents")
    nullableListOfIntentAdapter.toJson(writer, `value_`.intents)
    writer.name("marks")
    nullableMutableListOfMarkAdapter.toJson(writer, `value_`.marks)
    writer.name("processes")
    nullableListOfProcesseAdapter.toJson(writer, `value_`.processes)
    writer.name("productTypeEnums")
    nullableListOfProductTypeEnumAdapter.toJson(writer, `value_`.productTypeEnums)
    writer.name("receiveTypes")
    nullableListOfReceiveTypeAdapter.toJson(writer, `value_`.receiveTypes)
    writer.name("ringChartTypes")
    nullableListOfRingChartTypeAdapter.toJson(writer, `value_`.ringChartTypes)
    writer.name("sourceActions")
    nullableListOfSourceActionAdapter.toJson(writer, `value_`.sourceActions)
    writer.name("sources")
    nullableListOfSourceAdapter.toJson(writer, `value_`.sources)
    writer.name("traces")
    nullableListOfTraceAdapter.toJson(writer, `value_`.traces)
    writer.endObject()
  }
}
