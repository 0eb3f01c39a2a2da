/*
 * Wraps one broker count, which defaults to 0 when absent.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerCount(
    val count: Int = 0
)
