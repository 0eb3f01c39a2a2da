/*
 * Converts between JSON objects and HouseCalculationVo through Moshi. fromJson walks the object's
 * keys, matches each one to the options table by index, and reads its value with one of three
 * shared delegate adapters. It also records in the bit mask mask0 which keys it has seen. Once the
 * object ends, the mask picks how to build the result: the plain constructor when every
 * defaultable key was present, otherwise a cached reflective call to Kotlin's defaults constructor
 * so that absent properties get their declared defaults. toJson writes all seventeen properties in
 * one fixed order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HouseCalculationVoJsonAdapter(moshi: Moshi) : JsonAdapter<HouseCalculationVo>() {

  /**
   * The position of each name here is the index that selectName returns, and each when branch and
   * mask bit in fromJson is tied to that position. Inserting a name therefore shifts every later
   * branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("decrementAmount",
      "decrementAmountDesc", "firstMonthAmount", "firstMonthAmountDesc", "loanAmount",
      "loanAmountDesc", "loanYears", "loanYearsDesc", "monthlyAmount", "monthlyAmountDesc",
      "totalInterest", "totalInterestDesc", "totalPrice", "totalPriceDesc", "totalPrincipalInterest",
      "totalPrincipalInterestDesc", "downPaymentAmount")

  /**
   * All seven Double? properties share this one delegate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "decrementAmount")

  /**
   * All nine String? properties share this delegate, including downPaymentAmount.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "decrementAmountDesc")

  /**
   * Used only for loanYears; fromJson turns a null from this non-null adapter into an error
   * instead of storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "loanYears")

  @Volatile
  private var constructorRef: Constructor<HouseCalculationVo>? = null

  /**
   * Capacity 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HouseCalculationVo").append(')') }

  override fun fromJson(reader: JsonReader): HouseCalculationVo {
    // Every local starts as null, and only after the whole object is consumed are these values
    // handed to a constructor.
    var decrementAmount: Double? = null
    var decrementAmountDesc: String? = null
    var firstMonthAmount: Double? = null
    var firstMonthAmountDesc: String? = null
    var loanAmount: Double? = null
    var loanAmountDesc: String? = null
    var loanYears: Int? = null
    var loanYearsDesc: String? = null
    var monthlyAmount: Double? = null
    var monthlyAmountDesc: String? = null
    var totalInterest: Double? = null
    var totalInterestDesc: String? = null
    var totalPrice: Double? = null
    var totalPriceDesc: String? = null
    var totalPrincipalInterest: Double? = null
    var totalPrincipalInterestDesc: String? = null
    var downPaymentAmount: String? = null
    // All 32 bits start set, and reading option i clears bit i. A bit still set after the loop
    // marks a property that was absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name is discarded along with its whole value, nested objects or arrays
          // included, so extra fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is stored as null and still clears bit 0, so it overrides the
          // default instead of falling back to it.
          decrementAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          decrementAmountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstMonthAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          firstMonthAmountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          loanAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          loanAmountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // A null loanYears fails at once with the key's name and reader path; a missing key fails
        // later, at construction.
        6 -> {
          // loanYears has no default, so its mask bit stays set
          loanYears = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loanYears",
              "loanYears", reader)
        }
        7 -> {
          loanYearsDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          monthlyAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          monthlyAmountDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          totalInterest = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          totalInterestDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          totalPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          totalPriceDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          totalPrincipalInterest = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          totalPrincipalInterestDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          downPaymentAmount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe0040 is what remains when all sixteen defaultable keys were seen: bits 0–5 and 7–16
    // are cleared, while bit 6 (loanYears) and bits 17–31 stay set. For example, JSON with only
    // loanYears and totalPrice leaves 0xffffefff, so the reflective path runs and the other
    // fifteen properties take their defaults.
    return if (mask0 == 0xfffe0040.toInt()) {
      HouseCalculationVo(
        decrementAmount = decrementAmount,
        decrementAmountDesc = decrementAmountDesc,
        firstMonthAmount = firstMonthAmount,
        firstMonthAmountDesc = firstMonthAmountDesc,
        loanAmount = loanAmount,
        loanAmountDesc = loanAmountDesc,
        loanYears = loanYears ?: throw Util.missingProperty("loanYears", "loanYears", reader),
        loanYearsDesc = loanYearsDesc,
        monthlyAmount = monthlyAmount,
        monthlyAmountDesc = monthlyAmountDesc,
        totalInterest = totalInterest,
        totalInterestDesc = totalInterestDesc,
        totalPrice = totalPrice,
        totalPriceDesc = totalPriceDesc,
        totalPrincipalInterest = totalPrincipalInterest,
        totalPrincipalInterestDesc = totalPrincipalInterestDesc,
        downPaymentAmount = downPaymentAmount
      )
    } else {
      // The lookup asks for the seventeen property types in declaration order, then the Int mask
      // and the DefaultConstructorMarker. This list must match the data class exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor = this.constructorRef ?:
          HouseCalculationVo::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, Double::class.javaObjectType, String::class.java,
          Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Double::class.javaObjectType, String::class.java,
          Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
          String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          
          this.constructorRef = it }
      // mask0 tells the constructor which properties to fill with defaults, and the marker
      // argument is always null. A missing loanYears throws before this call is made.
      localConstructor.newInstance(
          decrementAmount,
          decrementAmountDesc,
          firstMonthAmount,
          firstMonthAmountDesc,
          loanAmount,
          loanAmountDesc,
          loanYears ?: throw Util.missingProperty("loanYears", "loanYears", reader),
          loanYearsDesc,
          monthlyAmount,
          monthlyAmountDesc,
          totalInterest,
          totalInterestDesc,
          totalPrice,
          totalPriceDesc,
          totalPrincipalInterest,
          totalPrincipalInterestDesc,
          downPaymentAmount ,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Keys are written in options order. Null values are passed to the writer as nulls, and whether
   * their keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: HouseCalculationVo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("decrementAmount")
    nullableDoubleAdapter.toJson(writer, value_.decrementAmount)
    writer.name("decrementAmountDesc")
    nullableStringAdapter.toJson(writer, value_.decrementAmountDesc)
    writer.name("firstMonthAmount")
    nullableDoubleAdapter.toJson(writer, value_.firstMonthAmount)
    writer.name("firstMonthAmountDesc")
    nullableStringAdapter.toJson(writer, value_.firstMonthAmountDesc)
    writer.name("loanAmount")
    nullableDoubleAdapter.toJson(writer, value_.loanAmount)
    writer.name("loanAmountDesc")
    nullableStringAdapter.toJson(writer, value_.loanAmountDesc)
    writer.name("loanYears")
    intAdapter.toJson(writer, value_.loanYears)
    writer.name("loanYearsDesc")
    nullableStringAdapter.toJson(writer, value_.loanYearsDesc)
    writer.name("monthlyAmount")
    nullableDoubleAdapter.toJson(writer, value_.monthlyAmount)
    writer.name("monthlyAmountDesc")
    nullableStringAdapter.toJson(writer, value_.monthlyAmountDesc)
    writer.name("totalInterest")
    nullableDoubleAdapter.toJson(writer, value_.totalInterest)
    writer.name("totalInterestDesc")
    nullableStringAdapter.toJson(writer, value_.totalInterestDesc)
    writer.name("totalPrice")
    nullableDoubleAdapter.toJson(writer, value_.totalPrice)
    writer.name("totalPriceDesc")
    nullableStringAdapter.toJson(writer, value_.totalPriceDesc)
    writer.name("totalPrincipalInterest")
    nullableDoubleAdapter.toJson(writer, value_.totalPrincipalInterest)
    writer.name("totalPrincipalInterestDesc")
    nullableStringAdapter.toJson(writer, value_.totalPrincipalInterestDesc)
    writer.name("downPaymentAmount")
    nullableStringAdapter.toJson(writer, value_.downPaymentAmount)
    writer.endObject()
  }
}
