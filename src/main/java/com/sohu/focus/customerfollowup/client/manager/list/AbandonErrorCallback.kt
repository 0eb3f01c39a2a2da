/*
 * Passes an abandon error on to the activity's handler and ignores the message text.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class AbandonErrorCallback(private val activity: AssignTwoClientListActivity) : (String) -> Unit {
    override fun invoke(it: String) = activity.abandonErrorHandle()
}
