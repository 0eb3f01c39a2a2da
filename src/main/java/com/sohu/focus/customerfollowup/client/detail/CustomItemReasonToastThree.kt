/*
 * Shows the first string as a toast. The second string is accepted only to match the two-string
 * callback shape.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.utils.ToastUtils

object CustomItemReasonToastThree : (String, String) -> Unit {
    override fun invoke(reason: String, ignored: String) {
        ToastUtils.show(reason)
    }
}
