/*
 * Throttled click handler that opens the add-follow-up screen for the client through the detail
 * activity's result launcher. It passes along whether the detail was opened from the public pool.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.data.ClientDetail

import kotlin.jvm.internal.Ref

class ClickThrottledAddFollowAction(
    private val time: Long, private val lastClickTime: Ref.LongRef, private val clientDetail: ClientDetail?,
    private val fragmentActivity: FragmentActivity, private val clientDetailActivity: ClientDetailActivity
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignores the click while fewer than time ms have passed since the last accepted one; e.g.
        // time 500, last 1000, now 1400 gives 900 < 1000, so it returns.
        if (currentTimeMillis - time < lastClickTime.element) return
        if (clientDetail != null) {
            val intent = AddClientFollowActivity.newIntent(
                fragmentActivity, clientDetail, clientDetailActivity.isFromPublic()
            )
            clientDetailActivity.addClientFollowLauncher.launch(intent)
        }
        // Also stamped when clientDetail is null, so that click still opens a new throttle window.
        lastClickTime.element = currentTimeMillis
    }
}
