/*
 * Reads and writes StatisticsScope as a JSON object holding a ScopeVo list and an integer type.
 * fromJson clears one mask bit for each known key it reads and skips unknown keys. It calls the
 * constructor directly when both keys are present; otherwise it calls a reflected defaults
 * constructor, which is looked up once and cached. toJson always emits both fields.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StatisticsScopeJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsScope>() {
  /**
   * The index order (0 scopeVoList, 1 type) must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scopeVoList", "type")

  /**
   * Built from a parameterized List<ScopeVo> type, so each element goes through Moshi's ScopeVo
   * adapter.
   */
  private val listOfScopeVoAdapter: JsonAdapter<List<ScopeVo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScopeVo::class.java), emptySet(),
      "scopeVoList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<StatisticsScope>? = null

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StatisticsScope").append(')') }

  public override fun fromJson(reader: JsonReader): StatisticsScope {
    var scopeVoList: List<ScopeVo>? = null
    var type: Int? = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null list throws instead of becoming the empty default.
          scopeVoList = listOfScopeVoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scopeVoList", "scopeVoList", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bits 0 and 1 gives -4, so only a read with both keys takes this
    // path.
    if (mask0 == -4) {
      // All properties were present, invoke the constructor directly.
      return StatisticsScope(
          scopeVoList = scopeVoList as List<ScopeVo>,
          type = type as Int
      )
    }
    // Some properties are missing, let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<StatisticsScope> = this.constructorRef ?:
        StatisticsScope::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, if only type arrives the mask is -3, so the still-null scopeVoList is replaced
    // by its emptyList() default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        scopeVoList,
        type,
        mask0,
        null
    )
  }

  /**
   * A null value throws at once, so nullable fields need the nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: StatisticsScope?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scopeVoList")
    listOfScopeVoAdapter.toJson(writer, value_.scopeVoList)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
