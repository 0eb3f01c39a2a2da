/*
 * Sets the activity's canClick flag back to true each time it is invoked, so the activity accepts
 * clicks again.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class AbandonErrorHandleCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function0<kotlin.Unit> {
    public override fun invoke(): kotlin.Unit {
        activity.canClick = true
    }
}
