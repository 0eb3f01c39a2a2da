/*
 * A stateless singleton action that hands log-file sharing to ShareUtils on each invocation.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.share.ShareUtils

internal object ShareLogFileAction : () -> Unit {

    override fun invoke() {
        ShareUtils.shareLogFile()
    }
}
