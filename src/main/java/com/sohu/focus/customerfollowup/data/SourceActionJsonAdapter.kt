/*
 * Reads and writes SourceAction as a JSON object with an integer code, a string name and an
 * integer source. fromJson matches keys against a fixed option table and records each key it finds
 * in a bitmask. When all three are present it calls the constructor directly; otherwise it uses a
 * reflected defaults constructor cached in constructorRef. toJson always writes all three fields
 * in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SourceActionJsonAdapter(moshi: Moshi) : JsonAdapter<SourceAction>() {
  /**
   * The index order (0 code, 1 name, 2 source) must match the branches of fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Looked up on the first read that lacks a key and reused after that; volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<SourceAction>? = null

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SourceAction").append(')') }

  public override fun fromJson(reader: JsonReader): SourceAction {
    var code: Int? = 0
    var name: String? = null
    var source: Int? = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to a default, and a repeated key overwrites
          // the earlier value.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
              "source", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, clearing bits 0, 1 and 2 gives -8, so this holds only when every key
    // appeared.
    if (mask0 == -8) {
      // All properties were present, invoke the constructor directly.
      return SourceAction(
          code = code as Int,
          name = name as String,
          source = source as Int
      )
    }
    // Some properties are missing, let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<SourceAction> = this.constructorRef ?:
        SourceAction::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set tell the constructor which parameters take their declared defaults. For
    // example, if only name is missing the mask is -6 and the null name is ignored; the final null
    // fills the marker slot.
    return localConstructor.newInstance(
        code,
        name,
        source,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SourceAction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("source")
    intAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
