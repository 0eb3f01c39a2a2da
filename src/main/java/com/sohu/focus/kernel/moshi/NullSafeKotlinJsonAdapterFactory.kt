package com.sohu.focus.kernel.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Moshi-kotlin's adapters (the generated one where a class has it, else reflection), except that a
 * JSON null for a non-null property that has a default value is read as absent, so the property
 * keeps its default instead of failing the whole parse.
 */
class NullSafeKotlinJsonAdapterFactory : JsonAdapter.Factory {
    private val kotlinFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returns null for types the Kotlin factory does not handle, so Moshi moves on to later
        // factories.
        @Suppress("UNCHECKED_CAST")
        val delegate = kotlinFactory.create(type, annotations.toMutableSet(), moshi) as JsonAdapter<Any?>? ?: return null
        val kClass = Types.getRawType(type).kotlin
        val properties = kClass.memberProperties.associateBy { it.name }
        // Keys are JSON names: the parameter's @Json name, else the property's, else the Kotlin
        // name. For example, `@Json(name = "user_id") val id: Int = 0` gives "user_id".
        val defaulted = kClass.primaryConstructor?.parameters.orEmpty()
            .filter { it.isOptional && !it.type.isMarkedNullable }
            .map { p -> p.findAnnotation<Json>()?.name ?: properties[p.name]?.findAnnotation<Json>()?.name ?: p.name!! }
            .toSet()
        // No wrapper is needed when no non-null property has a default.
        if (defaulted.isEmpty()) return delegate
        return object : JsonAdapter<Any?>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The whole value is read into a tree first. Arrays and other non-objects pass
                // through unchanged.
                val value = reader.readJsonValue()
                if (value !is Map<*, *>) return delegate.fromJsonValue(value)
                // Only nulls on defaulted keys are dropped. A null for a non-null property without
                // a default still fails.
                return delegate.fromJsonValue(value.filterNot { (name, v) -> v == null && name in defaulted })
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)

            override fun toString() = "NullSafe($delegate)"
        }
    }
}
