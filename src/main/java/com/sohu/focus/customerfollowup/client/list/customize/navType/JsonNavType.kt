package com.sohu.focus.customerfollowup.client.list.customize.navType

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

/**
 * A navigation argument carried as JSON text in the route (URL-encoded) and in the Bundle.
 */
abstract class JsonNavType<T> : NavType<T>(isNullableAllowed = false) {
    /**
     * The two must round-trip: fromJsonParse(x.getJsonParse()) has to give back an equal value, or
     * an argument changes on its way through the route or the Bundle.
     */
    abstract fun T.getJsonParse(): String
    abstract fun fromJsonParse(value: String): T

    override fun parseValue(value: String): T = fromJsonParse(value)

    /**
     * A missing key gives null. Text that does not parse fails inside fromJsonParse, because
     * nothing here catches it.
     */
    override fun get(bundle: Bundle, key: String): T? = bundle.getString(key)?.let { fromJsonParse(it) }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, value.getJsonParse())
    }

    /**
     * URL-encoded so characters in the JSON such as &, ?, / and braces cannot split the route's
     * query.
     */
    override fun serializeAsValue(value: T): String = Uri.encode(value.getJsonParse())
}
