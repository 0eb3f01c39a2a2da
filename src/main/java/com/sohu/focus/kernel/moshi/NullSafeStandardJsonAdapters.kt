/*
 * A Moshi factory that answers only for unannotated primitive types. It wraps Moshi's next adapter
 * for them, so a JSON null reads as the zero value while everything else passes through unchanged.
 */
package com.sohu.focus.kernel.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Moshi's own adapters for the primitive types, except that a JSON null reads as the type's zero
 * value (0, false, '\u0000') instead of failing the parse.
 */
object NullSafeStandardJsonAdapters {
    /**
     * Keys are the primitive classes (int, not Integer), so a nullable Int? property, which Moshi
     * requests as Integer, gets no entry and keeps its null.
     */
    private val zeros: Map<Class<*>, Any> = mapOf(
        Boolean::class.javaPrimitiveType!! to false,
        Byte::class.javaPrimitiveType!! to 0.toByte(),
        Char::class.javaPrimitiveType!! to '\u0000',
        Double::class.javaPrimitiveType!! to 0.0,
        Float::class.javaPrimitiveType!! to 0f,
        Int::class.javaPrimitiveType!! to 0,
        Long::class.javaPrimitiveType!! to 0L,
        Short::class.javaPrimitiveType!! to 0.toShort(),
    )

    @JvmField
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            val zero = zeros[type] ?: return null
            if (annotations.isNotEmpty()) return null
            // nextAdapter skips this factory, so the delegate is the standard adapter and not this
            // wrapper again.
            val delegate = moshi.nextAdapter<Any>(this, type, annotations)
            return object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    if (reader.peek() != JsonReader.Token.NULL) return delegate.fromJson(reader)
                    // The null must still be consumed, or the reader would stay on it;
                    // {"age":null} thus yields 0.
                    reader.nextNull<Any>()
                    return zero
                }

                override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
            }
        }
    }
}
