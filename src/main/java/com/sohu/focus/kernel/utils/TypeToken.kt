package com.sohu.focus.kernel.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a generic type for Moshi: `object : TypeToken<List<User>>() {}.type`.
 */
abstract class TypeToken<T> {
    /**
     * Must be subclassed with a concrete type argument. A raw subclass fails the ParameterizedType
     * cast.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
