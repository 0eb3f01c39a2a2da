/*
 * Handles an activity result. Only RESULT_OK runs the refresh lambda in the shared Ref; any other
 * result code, including cancel, does nothing.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity

import androidx.activity.result.ActivityResult

import kotlin.jvm.internal.Ref

internal class MultiSelectBrokerResultCallback(
    private val refresh: Ref.ObjectRef<() -> Unit>,
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            refresh.element.invoke()
        }
    }
}
