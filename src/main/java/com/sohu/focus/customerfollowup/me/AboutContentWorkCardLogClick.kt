/*
 * Click callback that opens WorkCardLogActivity from the given AboutActivity.
 */
package com.sohu.focus.customerfollowup.me

import android.content.Intent
import com.sohu.focus.customerfollowup.workcard.ui.WorkCardLogActivity

private class AboutContentWorkCardLogClick(
    private val activity: AboutActivity,
) : () -> Unit {
    override fun invoke() {
        // Explicit Intent, with the activity serving as the Context and as the launcher.
        activity.startActivity(Intent(activity, WorkCardLogActivity::class.java))
    }
}
