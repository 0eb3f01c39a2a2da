/*
 * A callback that sets the activity result to -1, the value of Activity.RESULT_OK, and then
 * finishes the activity.
 */
package com.sohu.focus.customerfollowup.client.manager.list

private class SetResultAndFinish(private val activity: MultiAssignBrokerActivity) : () -> Unit {

    override fun invoke() {
        activity.apply {
            setResult(-1)
            finish()
        }
    }

}
