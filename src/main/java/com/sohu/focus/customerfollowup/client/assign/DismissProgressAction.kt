/*
 * Closes the progress dialog and then re-enables clicks through the shared canClick flag, all as
 * one no-argument callback.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.widget.dialog.FixedProgressDialog

import kotlin.jvm.internal.Ref

class DismissProgressAction(
    private val activity: FragmentActivity,
    private val canClick: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        FixedProgressDialog.dismiss(activity.supportFragmentManager)
        canClick.element = true
    }
}
