/*
 * Mirrors the observed lifecycle into KernelApp's foreground flag, setting it true on each resume
 * and false on each pause.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sohu.focus.kernel.KernelApp

class ProcessLifecycleObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        KernelApp.setForeground(true)
    }

    override fun onPause(owner: LifecycleOwner) {
        KernelApp.setForeground(false)
    }
}
