/*
 * Disposable effect result whose disposal only writes a debug log under the dialog's tag.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult

class StopScrollDisposable(private val dialog: ClientFilterDialog) : DisposableEffectResult {
    override fun dispose() {
        Log.d(dialog.TAG, "stop scroll")
    }
}
