/*
 * Reads and writes WriteOffModel as a JSON object with nullable "title" and "content" strings.
 * fromJson records which keys appeared in a bit mask. If both keys appeared, it calls the
 * constructor directly. Otherwise it passes the mask to a constructor found by reflection, so
 * absent fields take their defaults. toJson always writes both keys in the same order.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WriteOffModelJsonAdapter(moshi: Moshi) : JsonAdapter<WriteOffModel>() {
  /**
   * The index order matches the branches in fromJson, where 0 is title and 1 is content.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<WriteOffModel>? = null

  /**
   * The capacity is the exact length: 21 characters for the prefix, 13 for the name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WriteOffModel").append(')') }

  override fun fromJson(reader: JsonReader): WriteOffModel? {
    var title: String? = null
    var content: String? = null
    // Every bit starts set, and reading title or content clears bit 0 or bit 1, so the mask is
    // 0xfffffffc once both are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          content = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if only title was read the mask is 0xfffffffe, so the reflective path runs with
    // bit 1 set and content takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults were set
      return WriteOffModel(
          title = title,
          content = content
      )
    }

    // Reflection fallback starts here
    var constructorRef = constructorRef
    // The constructor is looked up once and kept in constructorRef; concurrent first calls may
    // both look it up, which only repeats the same work.
    if (constructorRef == null) {
      constructorRef = WriteOffModel::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        title,
        content,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: WriteOffModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value.title)
    writer.name("content")
    this.nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
