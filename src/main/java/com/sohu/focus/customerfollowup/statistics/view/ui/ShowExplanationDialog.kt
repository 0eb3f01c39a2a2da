/*
 * Opens an ExplanationDialog with a fixed title and the given explanation text through the
 * supplied fragment manager, passing no tag.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.statistics.view.dialog.ExplanationDialog

private class ShowExplanationDialog(
    private val explanation: String,
    private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        ExplanationDialog("统计口径", explanation).show(
            fragmentManager,
            null
        )
    }
}
