/*
 * When invoked, marks the given SmartSwipeRefreshState as successful by setting its refreshFlag to
 * SUCCESS; repeated calls set the same flag again.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag
import kotlin.Unit

internal class MarkRefreshSuccess(private val refreshState: SmartSwipeRefreshState) : () -> Unit {
    override fun invoke() {
        refreshState.refreshFlag = SmartSwipeStateFlag.SUCCESS
    }
}
