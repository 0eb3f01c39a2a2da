/*
 * Converts VisitVo objects to and from JSON objects that hold nine integer counts, using Moshi.
 * Reading matches each name against a fixed option list and parses every value through one shared
 * Int adapter. It also records in a bit mask which names arrived. A complete set goes to the plain
 * constructor; otherwise a reflectively found constructor receives the mask, so missing properties
 * take their defaults. Writing emits all nine names in a fixed order, and the only mutable state
 * is the cached constructor, filled on the first incomplete read.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisitVoJsonAdapter(moshi: Moshi) : JsonAdapter<VisitVo>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches and
   * mask bits in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moreTotalVisit", "moreVisit", 
      "newMoreVisit", "newSingleVisit", "oldMoreVisit", "oldSingleVisit", "singleTotalVisit", 
      "singleVisit", "visit")

  /**
   * One Int adapter serves all nine properties; the trailing name only labels it for error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "moreTotalVisit")

  /**
   * Volatile so that a constructor cached on one thread is visible to others; a race only repeats
   * the lookup, which finds the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VisitVo>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("VisitVo").append(')') }

  /**
   * A JSON null for any property throws through Util.unexpectedNull instead of being stored. If a
   * name appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): VisitVo {
    var moreTotalVisit: Int = 0
    var moreVisit: Int = 0
    var newMoreVisit: Int = 0
    var newSingleVisit: Int = 0
    var oldMoreVisit: Int = 0
    var oldSingleVisit: Int = 0
    var singleTotalVisit: Int = 0
    var singleVisit: Int = 0
    var visit: Int = 0
    // Each bit still set marks a property that was absent and takes its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          moreTotalVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("moreTotalVisit", "moreTotalVisit", reader)
          // Clearing bit 0 records that moreTotalVisit was present; each later branch clears the
          // next bit, up to bit 8 for visit.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          moreVisit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moreVisit",
              "moreVisit", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          newMoreVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("newMoreVisit", "newMoreVisit", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          newSingleVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("newSingleVisit", "newSingleVisit", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          oldMoreVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldMoreVisit", "oldMoreVisit", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          oldSingleVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("oldSingleVisit", "oldSingleVisit", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          singleTotalVisit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("singleTotalVisit", "singleTotalVisit", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          singleVisit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleVisit",
              "singleVisit", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          visit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visit", "visit", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing all nine names leaves only the upper 23 bits set, which is 0xfffffe00. If only visit
    // is missing, bit 8 stays set and the mask is 0xffffff00, so the reflective branch runs.
    if (mask == 0xfffffe00.toInt()) {
      return VisitVo(
          moreTotalVisit = moreTotalVisit,
          moreVisit = moreVisit,
          newMoreVisit = newMoreVisit,
          newSingleVisit = newSingleVisit,
          oldMoreVisit = oldMoreVisit,
          oldSingleVisit = oldSingleVisit,
          singleTotalVisit = singleTotalVisit,
          singleVisit = singleVisit,
          visit = visit
      )
    } else {
      // The ten primitive ints are the nine properties plus the mask, followed by the marker type;
      // the lookup happens once and is then reused from constructorRef.
      val localConstructor: Constructor<VisitVo> = this.constructorRef ?:
          VisitVo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Absent properties are passed as the zero placeholders set above, and the constructor
      // replaces each one whose mask bit is still set with its default.
      return localConstructor.newInstance(
          moreTotalVisit,
          moreVisit,
          newMoreVisit,
          newSingleVisit,
          oldMoreVisit,
          oldSingleVisit,
          singleTotalVisit,
          singleVisit,
          visit,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VisitVo?) {
    // A null value is rejected here rather than written as JSON null; wrapping the adapter with
    // nullSafe adds that handling.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
