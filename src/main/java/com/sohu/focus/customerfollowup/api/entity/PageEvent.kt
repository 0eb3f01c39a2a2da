/*
 * Page event; pageAndRole reads userRole, already set because BaseEvent initializes first.
 */
package com.sohu.focus.customerfollowup.api.entity

class PageEvent(
    val page: String,
    event: String
) : BaseEvent(event) {
    val pageAndRole = "$page-$userRole"
}
