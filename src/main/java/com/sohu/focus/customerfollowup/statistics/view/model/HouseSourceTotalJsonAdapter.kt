/*
 * Converts between JSON objects and HouseSourceTotal values with Moshi. One String adapter serves
 * the twelve text fields and one Int adapter serves the three counts. fromJson accepts keys in any
 * order and records which of the 15 fields appeared by clearing one bit per field in a mask. If
 * every field was present it calls the primary constructor directly. Otherwise it uses a cached
 * reflective constructor that takes the mask, and toJson always writes all 15 keys in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi generated class for [HouseSourceTotal].
 *
 * @constructor Returns a [JsonAdapter] for [HouseSourceTotal]
 */
class HouseSourceTotalJsonAdapter(moshi: Moshi) : JsonAdapter<HouseSourceTotal>() {
  /**
   * Each name's position is both the index selectName returns in fromJson and the mask bit cleared
   * for it, so index 6 ("total") clears 0x40. Reordering this list means reordering the when
   * branches and their bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("soldAreaPercent", "soldAreaRe",
      "soldNum", "soldPercent", "soldPricePercent", "soldPriceRe", "total", "totalAreaRe",
      "totalPriceRe", "unsoldAreaPercent", "unsoldAreaRe", "unsoldNum", "unsoldPercent",
      "unsoldPricePercent", "unsoldPriceRe")


  /**
   * One instance is shared by all twelve String properties, just as intAdapter below is shared by
   * soldNum, total and unsoldNum.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "soldAreaPercent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "soldNum")

  @Volatile
  private var constructorRef: Constructor<HouseSourceTotal>? = null

  /**
   * The capacity 38 is the exact length of the result: 21 characters of prefix, 16 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HouseSourceTotal").append(')')
  }

  override fun fromJson(reader: JsonReader): HouseSourceTotal? {
    // Strings start as null and the three Int fields start at 0, so an absent int key still leaves
    // a boxed value that newInstance can pass to a primitive int parameter. The mask, not these
    // values, decides which arguments the constructor keeps.
    var soldAreaPercent: String? = null
    var soldAreaRe: String? = null
    var soldNum: Int? = 0
    var soldPercent: String? = null
    var soldPricePercent: String? = null
    var soldPriceRe: String? = null
    var total: Int? = 0
    var totalAreaRe: String? = null
    var totalPriceRe: String? = null
    var unsoldAreaPercent: String? = null
    var unsoldAreaRe: String? = null
    var unsoldNum: Int? = 0
    var unsoldPercent: String? = null
    var unsoldPricePercent: String? = null
    var unsoldPriceRe: String? = null
    // All 32 bits start set and each field read clears its own bit, from bit 0 up to bit 14. A key
    // seen twice clears the same bit again, and its later value replaces the earlier one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any field throws the error built by Util.unexpectedNull instead of
            // being stored. As a result, these variables are null only when their key never
            // appeared.
            soldAreaPercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldAreaPercent", "soldAreaPercent", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            soldAreaRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldAreaRe", "soldAreaRe", reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            soldNum = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldNum", "soldNum", reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            soldPercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldPercent", "soldPercent", reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            soldPricePercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldPricePercent", "soldPricePercent", reader)
            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            soldPriceRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("soldPriceRe", "soldPriceRe", reader)
            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            total = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("total", "total", reader)
            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            totalAreaRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalAreaRe", "totalAreaRe", reader)
            mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
            totalPriceRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalPriceRe", "totalPriceRe", reader)
            mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
            unsoldAreaPercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldAreaPercent", "unsoldAreaPercent", reader)
            mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
            unsoldAreaRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldAreaRe", "unsoldAreaRe", reader)
            mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
            unsoldNum = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldNum", "unsoldNum", reader)
            mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
            unsoldPercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldPercent", "unsoldPercent", reader)
            mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
            unsoldPricePercent = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldPricePercent", "unsoldPricePercent", reader)
            mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
            unsoldPriceRe = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("unsoldPriceRe", "unsoldPriceRe", reader)
            mask0 = mask0 and 0x00004000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names outside options select -1 and are consumed together with their whole value,
          // including nested objects or arrays, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 15 to 31 are never cleared, so 0xffff8000 means all 15 low bits were cleared. Example:
    // an object with only soldNum and total gives 0xffffffff & ~0x4 & ~0x40 = 0xffffffbb, which
    // fails this test and takes the reflective branch.
    return if (mask0 == 0xffff8000.toInt()) {
      // All parameters will be initialized if mask0 equals 0xffff8000
      HouseSourceTotal(
        soldAreaPercent = soldAreaPercent!!,
        soldAreaRe = soldAreaRe!!,
        soldNum = soldNum!!,
        soldPercent = soldPercent!!,
        soldPricePercent = soldPricePercent!!,
        soldPriceRe = soldPriceRe!!,
        total = total!!,
        totalAreaRe = totalAreaRe!!,
        totalPriceRe = totalPriceRe!!,
        unsoldAreaPercent = unsoldAreaPercent!!,
        unsoldAreaRe = unsoldAreaRe!!,
        unsoldNum = unsoldNum!!,
        unsoldPercent = unsoldPercent!!,
        unsoldPricePercent = unsoldPricePercent!!,
        unsoldPriceRe = unsoldPriceRe!!
      )
    } else {
      // The volatile field is read once into a local so that the null check and the later use see
      // the same reference.
      val localConstructorRef = constructorRef
      // This is the constructor Kotlin adds for default arguments: the 15 values, then an Int
      // mask, then a DefaultConstructorMarker. It applies defaults for parameters whose mask bit
      // is still set.
      val constructorRef =
          localConstructorRef ?:
              HouseSourceTotal::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // mask0 is passed as the mask and null as the marker. Absent String fields arrive as null,
      // but their bits remain set, so the constructor substitutes its defaults for them.
      constructorRef.newInstance(
          soldAreaPercent, soldAreaRe, soldNum, soldPercent,
          soldPricePercent, soldPriceRe, total, totalAreaRe,
          totalPriceRe, unsoldAreaPercent, unsoldAreaRe, unsoldNum,
          unsoldPercent, unsoldPricePercent, unsoldPriceRe,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping the adapter with
   * nullSafe() handles nulls before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: HouseSourceTotal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options, with no check against default values, so the
    // output always contains every key.
    writer.beginObject()
    writer.name("soldAreaPercent")
    stringAdapter.toJson(writer, value_.soldAreaPercent)
    writer.name("soldAreaRe")
    stringAdapter.toJson(writer, value_.soldAreaRe)
    writer.name("soldNum")
    intAdapter.toJson(writer, value_.soldNum)
    writer.name("soldPercent")
    stringAdapter.toJson(writer, value_.soldPercent)
    writer.name("soldPricePercent")
    stringAdapter.toJson(writer, value_.soldPricePercent)
    writer.name("soldPriceRe")
    stringAdapter.toJson(writer, value_.soldPriceRe)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("totalAreaRe")
    stringAdapter.toJson(writer, value_.totalAreaRe)
    writer.name("totalPriceRe")
    stringAdapter.toJson(writer, value_.totalPriceRe)
    writer.name("unsoldAreaPercent")
    stringAdapter.toJson(writer, value_.unsoldAreaPercent)
    writer.name("unsoldAreaRe")
    stringAdapter.toJson(writer, value_.unsoldAreaRe)
    writer.name("unsoldNum")
    intAdapter.toJson(writer, value_.unsoldNum)
    writer.name("unsoldPercent")
    stringAdapter.toJson(writer, value_.unsoldPercent)
    writer.name("unsoldPricePercent")
    stringAdapter.toJson(writer, value_.unsoldPricePercent)
    writer.name("unsoldPriceRe")
    stringAdapter.toJson(writer, value_.unsoldPriceRe)
    writer.endObject()
  }
}
