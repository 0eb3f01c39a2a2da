/*
 * Event that carries a free-form log string alongside the base device and user fields.
 */
package com.sohu.focus.customerfollowup.api.entity

class WorkCardLogEvent(
    event: String,
    val logInfo:String
) : BaseEvent(event) {

}
