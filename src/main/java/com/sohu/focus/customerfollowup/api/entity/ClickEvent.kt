/*
 * Click event whose eventId joins its parts with hyphens, e.g. "list-filter-button-Click".
 */
package com.sohu.focus.customerfollowup.api.entity

class ClickEvent(
    event: String,
    val page: String,
    val module:String,
    val element: String,
    val action:String = "Click"
) : BaseEvent(event) {

    val eventId :String = "$page-$module-$element-$action"


}
