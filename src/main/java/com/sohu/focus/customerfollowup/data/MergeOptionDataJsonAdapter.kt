/*
 * Converts a MergeOptionData to and from a JSON object with four list fields, skipping any other
 * name while reading. fromJson records in a bit mask which of the four fields appeared. When all
 * four did, it calls the ordinary constructor. Otherwise it looks up the mask-taking constructor
 * once, caches it and calls it, so absent fields get the class's own defaults. toJson always
 * writes the four names in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.EstateLayout
import com.sohu.focus.customerfollowup.data.estate.EstateStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("unused")
class MergeOptionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MergeOptionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("priceOptionList",
      "statusOptionList", "layoutOptionList", "typeOptionList")

  /**
   * This one adapter instance decodes and encodes priceOptionList, statusOptionList and
   * typeOptionList, since all three hold EstateStatus elements.
   */
  private val estateStatusListAdapter: JsonAdapter<List<EstateStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EstateStatus::class.java),
      emptySet(), "priceOptionList")

  private val estateLayoutListAdapter: JsonAdapter<List<EstateLayout>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EstateLayout::class.java),
      emptySet(), "layoutOptionList")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MergeOptionData").append(')') }

  /**
   * Filled on the first decode that misses a field and reused afterwards; a race between threads
   * only repeats the lookup and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MergeOptionData>? = null

  override fun fromJson(reader: JsonReader): MergeOptionData {
    var priceOptionList: List<EstateStatus>? = null
    var statusOptionList: List<EstateStatus>? = null
    var layoutOptionList: List<EstateLayout>? = null
    var typeOptionList: List<EstateStatus>? = null
    // Starts with every bit set; each branch clears the bit of the field it read (bit 0 price, 1
    // status, 2 layout, 3 type), so a bit still set means the JSON lacked that field.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check follows, so whatever the list adapter returns is kept and the field
          // still counts as present.
          priceOptionList = estateStatusListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          statusOptionList = estateStatusListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          layoutOptionList = estateLayoutListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          typeOptionList = estateStatusListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff0 only when bits 0 to 3 are all cleared. Example: a body holding just
    // statusOptionList gives -1 and 0xfffffffd = 0xfffffffd, so the reflective branch runs with
    // bits 0, 2 and 3 set.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MergeOptionData(
          priceOptionList,
          statusOptionList,
          layoutOptionList,
          typeOptionList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MergeOptionData::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask argument tells the constructor which parameters to replace with their declared
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          priceOptionList,
          statusOptionList,
          layoutOptionList,
          typeOptionList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MergeOptionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("priceOptionList")
    estateStatusListAdapter.toJson(writer, value_.priceOptionList)
    writer.name("statusOptionList")
    estateStatusListAdapter.toJson(writer, value_.statusOptionList)
    writer.name("layoutOptionList")
    estateLayoutListAdapter.toJson(writer, value_.layoutOptionList)
    writer.name("typeOptionList")
    estateStatusListAdapter.toJson(writer, value_.typeOptionList)
    writer.endObject()
  }
}
