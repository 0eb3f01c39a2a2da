/*
 * Converts between JSON objects and VisitData with Moshi, using the nine integer field names in
 * options. fromJson records in a bit mask which names appeared. It then builds the object directly
 * when all nine were seen, or otherwise through VisitData's default-argument constructor, which it
 * finds once by reflection and caches. toJson always writes all nine fields in the same order.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisitDataJsonAdapter(moshi: Moshi) : JsonAdapter<VisitData>() {

  /**
   * The order here fixes what selectName returns: moreTotalVisit is 0 and visit is 8, matching the
   * branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moreTotalVisit", "moreVisit",
      "newMoreVisit", "newSingleVisit", "oldMoreVisit", "oldSingleVisit", "singleTotalVisit",
      "singleVisit", "visit")

  /**
   * One Int adapter is shared by all nine fields; the name passed in only labels error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "moreTotalVisit")

  /**
   * Lazily filled cache of the reflected constructor; two threads racing may both look it up
   * before one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<VisitData>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VisitData").append(')') }

  override fun fromJson(reader: JsonReader): VisitData {
    // The 0 values are placeholders; for an absent name, its mask bit makes the constructor use
    // the declared default instead.
    var moreTotalVisit: Int? = 0
    var moreVisit: Int? = 0
    var newMoreVisit: Int? = 0
    var newSingleVisit: Int? = 0
    var oldMoreVisit: Int? = 0
    var oldSingleVisit: Int? = 0
    var singleTotalVisit: Int? = 0
    var singleVisit: Int? = 0
    var visit: Int? = 0
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    // Names may come in any order; a repeated name overwrites the earlier value and clears the
    // same bit again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for this non-null field fails here with an error naming the field.
          moreTotalVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moreTotalVisit", "moreTotalVisit", reader)
          // Clears bit 0; each later branch clears the next bit, up to bit 8 for visit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          moreVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moreVisit", "moreVisit", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          newMoreVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newMoreVisit", "newMoreVisit", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          newSingleVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newSingleVisit", "newSingleVisit", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          oldMoreVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("oldMoreVisit", "oldMoreVisit", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          oldSingleVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("oldSingleVisit", "oldSingleVisit", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          singleTotalVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("singleTotalVisit", "singleTotalVisit", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          singleVisit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("singleVisit", "singleVisit", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          visit = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("visit", "visit", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Only when all nine names were seen are bits 0 to 8 cleared, giving 0xfffffe00. JSON lacking
    // only visit leaves mask0 at 0xffffff00 and takes the else branch.
    return if (mask0 == 0xfffffe00.toInt()) {
      VisitData(
          moreTotalVisit = moreTotalVisit!!,
          moreVisit = moreVisit!!,
          newMoreVisit = newMoreVisit!!,
          newSingleVisit = newSingleVisit!!,
          oldMoreVisit = oldMoreVisit!!,
          oldSingleVisit = oldSingleVisit!!,
          singleTotalVisit = singleTotalVisit!!,
          singleVisit = singleVisit!!,
          visit = visit!!
      )
    } else {
      // Nine Int fields, one Int for the mask and the marker type form the shape of Kotlin's
      // default-argument constructor.
      val localConstructor: Constructor<VisitData> = this.constructorRef ?:
          VisitData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose bit is still set takes its declared default; the trailing null fills
      // the marker slot.
      localConstructor.newInstance(moreTotalVisit, moreVisit, newMoreVisit, newSingleVisit,
          oldMoreVisit, oldSingleVisit, singleTotalVisit, singleVisit, visit, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VisitData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields equal to their defaults are still written, so the output always carries every name
    // that fromJson reads back.
    writer.beginObject()
    writer.name("moreTotalVisit")
    intAdapter.toJson(writer, value_.moreTotalVisit)
    writer.name("moreVisit")
    intAdapter.toJson(writer, value_.moreVisit)
    writer.name("newMoreVisit")
    intAdapter.toJson(writer, value_.newMoreVisit)
    writer.name("newSingleVisit")
    intAdapter.toJson(writer, value_.newSingleVisit)
    writer.name("oldMoreVisit")
    intAdapter.toJson(writer, value_.oldMoreVisit)
    writer.name("oldSingleVisit")
    intAdapter.toJson(writer, value_.oldSingleVisit)
    writer.name("singleTotalVisit")
    intAdapter.toJson(writer, value_.singleTotalVisit)
    writer.name("singleVisit")
    intAdapter.toJson(writer, value_.singleVisit)
    writer.name("visit")
    intAdapter.toJson(writer, value_.visit)
    writer.endObject()
  }
}
