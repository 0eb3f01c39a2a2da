/*
 * Converts an event into a property-name-to-value map by reading its properties through Kotlin
 * reflection.
 */
package com.sohu.focus.customerfollowup.api.entity

import kotlin.reflect.full.memberProperties

inline fun <reified T : BaseEvent> T.asMap(): Map<String, Any?> {
    // Uses the static type T, so a subclass held as BaseEvent maps only base fields.
    val properties = T::class.memberProperties.associateBy { it.name }
    return properties.keys.associateWith {
        properties[it]?.get(
            this
        )
    }

}
