/*
 * Shows each reason it is invoked with as a toast through ToastUtils.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.sohu.focus.customerfollowup.utils.ToastUtils

private object ToastReasonFirst : Function1<String, Unit> {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
    }
}
