/*
 * Shows a login error message to the user as a toast.
 */
package com.sohu.focus.customerfollowup.login

import com.sohu.focus.customerfollowup.utils.ToastUtils

object ShowLoginError : Function1<String, Unit> {
    override operator fun invoke(err: String) { ToastUtils.show(err, 0) }
}
