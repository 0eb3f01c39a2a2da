package com.sohu.focus.kernel.utils

import com.sohu.focus.kernel.moshi.NullSafeKotlinJsonAdapterFactory
import com.sohu.focus.kernel.moshi.NullSafeStandardJsonAdapters
import com.squareup.moshi.Moshi

object MoshiUtils {
    /**
     * The app-wide Moshi: generated adapters where a class has one, reflection for other Kotlin
     * classes, and a JSON null read into a non-null primitive or defaulted property as its default.
     */
    val moshiBuild: Moshi by lazy {
        // Factories added here run before Moshi's built-in ones, which lets both wrappers take
        // over the types they handle.
        Moshi.Builder()
            .add(NullSafeStandardJsonAdapters.FACTORY)
            .add(NullSafeKotlinJsonAdapterFactory())
            .build()
    }
}
