/*
 * Converts BornPlaceData to and from JSON with Moshi. fromJson reads fields by their index in
 * options and tracks in mask0 which fields were present. If all ten were seen, it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor through reflection,
 * passing mask0 so absent fields get their declared defaults. toJson writes all ten fields in a
 * fixed order through the shared int, string and list adapters. The list adapter resolves
 * BornPlaceData elements through Moshi. The reflected constructor is cached in constructorRef.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BornPlaceDataJsonAdapter(moshi: Moshi) : JsonAdapter<BornPlaceData>() {
  /**
   * Name indices here must match the when branches in fromJson and the bit positions in mask0;
   * selectName returns -1 for names not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provinceId", "provinceName",
      "cityId", "cityName", "districtId", "districtName", "lat", "lng", "adcode", "children")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "provinceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provinceName")

  private val listOfBornPlaceDataAdapter: JsonAdapter<List<BornPlaceData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BornPlaceData::class.java),
      emptySet(), "children")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; two threads racing may
   * both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BornPlaceData>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BornPlaceData").append(')')
    }

  override fun fromJson(reader: JsonReader): BornPlaceData {
    var provinceId: Int = 0
    var provinceName: String? = null
    var cityId: Int = 0
    var cityName: String? = null
    var districtId: Int = 0
    var districtName: String? = null
    var lat: String? = null
    var lng: String? = null
    var adcode: String? = null
    var children: List<BornPlaceData>? = null
    // All bits start set, and reading field i clears bit i, so the low ten bits end up marking
    // absent fields; for example, reading only provinceId gives 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for a non-null field throws instead of falling back to the default; only
            // a missing key uses the default.
            provinceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provinceId",
                "provinceId", reader)
            mask0 = mask0 and 0x00000001.inv()
          }
        1 -> {
            provinceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provinceName",
                "provinceName", reader)
            mask0 = mask0 and 0x00000002.inv()
          }
        2 -> {
            cityId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "cityId",
                reader)
            mask0 = mask0 and 0x00000004.inv()
          }
        3 -> {
            cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
                "cityName", reader)
            mask0 = mask0 and 0x00000008.inv()
          }
        4 -> {
            districtId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("districtId",
                "districtId", reader)
            mask0 = mask0 and 0x00000010.inv()
          }
        5 -> {
            districtName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("districtName",
                "districtName", reader)
            mask0 = mask0 and 0x00000020.inv()
          }
        6 -> {
            lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
            mask0 = mask0 and 0x00000040.inv()
          }
        7 -> {
            lng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
            mask0 = mask0 and 0x00000080.inv()
          }
        8 -> {
            adcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adcode", "adcode",
                reader)
            mask0 = mask0 and 0x00000100.inv()
          }
        9 -> {
            children = listOfBornPlaceDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("children", "children", reader)
            mask0 = mask0 and 0x00000200.inv()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, including nested objects or arrays, keeping the
            // reader aligned on the next name.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffffc00 has the low ten bits cleared, meaning every field was read and no default is
    // needed.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BornPlaceData(
          provinceId = provinceId,
          provinceName = provinceName as String,
          cityId = cityId,
          cityName = cityName as String,
          districtId = districtId,
          districtName = districtName as String,
          lat = lat as String,
          lng = lng as String,
          adcode = adcode as String,
          children = children as List<BornPlaceData>
      )
    } else {
      // Reaching this point means at least one parameter with a default is missing.
      // Look up the synthetic defaults constructor once via reflection, cache it and use it
      // to create the object.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BornPlaceData::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the ten values, the mask and a marker; fields whose bit is
      // still set are replaced by their defaults, so the null placeholders for absent strings and
      // the list are not kept.
      return localConstructor.newInstance(
            provinceId,
            provinceName,
            cityId,
            cityName,
            districtId,
            districtName,
            lat,
            lng,
            adcode,
            children,
            mask0,
            /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BornPlaceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including defaults and empty strings, so the output has all ten keys
    // whichever ones the input had.
    writer.beginObject()
    writer.name("provinceId")
    intAdapter.toJson(writer, value_.provinceId)
    writer.name("provinceName")
    stringAdapter.toJson(writer, value_.provinceName)
    writer.name("cityId")
    intAdapter.toJson(writer, value_.cityId)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("districtId")
    intAdapter.toJson(writer, value_.districtId)
    writer.name("districtName")
    stringAdapter.toJson(writer, value_.districtName)
    writer.name("lat")
    stringAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    stringAdapter.toJson(writer, value_.lng)
    writer.name("adcode")
    stringAdapter.toJson(writer, value_.adcode)
    writer.name("children")
    listOfBornPlaceDataAdapter.toJson(writer, value_.children)
    writer.endObject()
  }
}
