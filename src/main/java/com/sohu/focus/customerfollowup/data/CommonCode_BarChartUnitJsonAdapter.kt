/*
 * Converts a CommonCode.BarChartUnit to and from a JSON object with three nullable string
 * properties and one nullable int, code, and shares one String adapter across the three string
 * keys. Reading records in a bit mask which of the four keys appeared. A full set goes to the
 * primary constructor, and anything less goes to a cached reflective constructor that lets Kotlin
 * apply the declared defaults. Writing emits all four names in a fixed order and rejects a null
 * object.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "MemberVisibilityCanBePrivate", "PropertyName")
public class CommonCode_BarChartUnitJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommonCode.BarChartUnit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chronoField", "chronoUnit",
      "code", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chronoField")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null for code decodes
   * to null instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<CommonCode.BarChartUnit>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommonCode.BarChartUnit").append(')') }

  override fun fromJson(reader: JsonReader): CommonCode.BarChartUnit {
    var chronoField: String? = null
    var chronoUnit: String? = null
    var code: Int? = null
    var name: String? = null
    // Bits 0 to 3 follow the options order, and only those four can be cleared, so a read that
    // sees every key leaves 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chronoField = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          chronoUnit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 4 properties were present: use the primary constructor.
    if (mask0 == 0xfffffff0.toInt()) {
      return CommonCode.BarChartUnit(
          chronoField = chronoField,
          chronoUnit = chronoUnit,
          code = code,
          name = name
      )
    }
    // For example, input {"code": 3} clears only bit 2, giving mask0 0xfffffffb, so chronoField,
    // chronoUnit and name take their declared defaults through this constructor;
    // Integer::class.java matches the boxed Int? parameter.
    val localConstructor: Constructor<CommonCode.BarChartUnit> =
        this.constructorRef ?: CommonCode.BarChartUnit::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, Integer::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        chronoField,
        chronoUnit,
        code,
        name,
        mask0,
        null
    )
  }

  /**
   * A null object throws; otherwise code is written through the boxed Int adapter and the other
   * three through the shared String adapter.
   */
  override fun toJson(writer: JsonWriter, `value_`: CommonCode.BarChartUnit?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chronoField")
    nullableStringAdapter.toJson(writer, `value_`.chronoField)
    writer.name("chronoUnit")
    nullableStringAdapter.toJson(writer, `value_`.chronoUnit)
    writer.name("code")
    nullableIntAdapter.toJson(writer, `value_`.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value_`.name)
    writer.endObject()
  }
}
