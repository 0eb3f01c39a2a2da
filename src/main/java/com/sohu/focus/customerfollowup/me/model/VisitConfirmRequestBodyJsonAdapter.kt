/*
 * Converts VisitConfirmRequestBody to and from a JSON object with seven keys. fromJson reads the
 * keys in any order and skips unknown ones. It rejects explicit nulls for reportId, validType,
 * visitTime and isBrokerVisit, and it records in a bit mask which defaulted parameters were
 * supplied. visitTime has no default, so a missing visitTime throws on either constructor path.
 * toJson writes every key in a fixed order.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisitConfirmRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<VisitConfirmRequestBody>() {
  /**
   * Holds the defaults constructor after its first reflective lookup; volatile so the cached value
   * is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<VisitConfirmRequestBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("reportId", "validType",
      "visitRemark", "visitInvalidReason", "visitTime", "isBrokerVisit", "projectId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "reportId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "validType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "visitRemark")

  /**
   * Shared by visitInvalidReason and projectId; unlike intAdapter, a JSON null is returned as null
   * here instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "visitInvalidReason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
      emptySet(), "visitTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, 
      emptySet(), "isBrokerVisit")


  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("VisitConfirmRequestBody").append(')') }

  override fun fromJson(reader: JsonReader): VisitConfirmRequestBody {
    // These starting values matter only when a key is absent, and then the mask tells the defaults
    // constructor to use its own defaults instead. The direct path runs only after every defaulted
    // key has been read and has overwritten them.
    var reportId: Long? = 0L
    var validType: Int? = 0
    var visitRemark: String? = null
    var visitInvalidReason: Int? = null
    var visitTime: String? = null
    var isBrokerVisit: Boolean? = false
    var projectId: Int? = null


    reader.beginObject()
    // Each defaulted parameter clears the bit at its position, from reportId at bit 0 to projectId
    // at bit 6.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          reportId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
                "reportId", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          validType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validType",
                "validType", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          visitRemark = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          visitInvalidReason = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        // No mask bit is cleared here, because visitTime has no default; bit 4 stays set on every
        // path.
        4 -> visitTime = stringAdapter.fromJson(reader) 
                ?: throw Util.unexpectedNull("visitTime", "visitTime", reader)
        5 -> {
          isBrokerVisit = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isBrokerVisit", "isBrokerVisit", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          projectId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff90 has only bit 4 and bits 7 upward set, meaning all six defaulted keys arrived. A
    // body with only reportId and visitTime ends at 0xfffffffe, so the else branch runs and the
    // defaults apply: validType 1, visitInvalidReason 1, isBrokerVisit false, projectId 0.
    if (mask == 0xffffff90.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VisitConfirmRequestBody(
          reportId!!,
          validType!!,
          visitRemark,
          visitInvalidReason,
          visitTime ?: throw Util.missingProperty("visitTime", "visitTime", reader),
          isBrokerVisit!!,
          projectId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VisitConfirmRequestBody> =
          this.constructorRef ?:
              VisitConfirmRequestBody::class.java.getDeclaredConstructor(Long::class.java,
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, String::class.java,
              Boolean::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in as the extra int argument so the constructor substitutes the default for
      // each parameter whose bit is still set; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          reportId,
          validType,
          visitRemark,
          visitInvalidReason,
          visitTime ?: throw Util.missingProperty("visitTime", "visitTime", reader),
          isBrokerVisit,
          projectId,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: VisitConfirmRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject() 
    writer.name("reportId")
    longAdapter.toJson(writer, value.reportId)

    writer.name("validType")
    intAdapter.toJson(writer, value.validType)

    writer.name("visitRemark")
    nullableStringAdapter.toJson(writer, value.visitRemark)

    writer.name("visitInvalidReason")
    nullableIntAdapter.toJson(writer, value.visitInvalidReason)

    writer.name("visitTime")
    stringAdapter.toJson(writer, value.visitTime)

    writer.name("isBrokerVisit")
    booleanAdapter.toJson(writer, value.isBrokerVisit)

    writer.name("projectId")
    nullableIntAdapter.toJson(writer, value.projectId)

    writer.endObject() 
  }
}
