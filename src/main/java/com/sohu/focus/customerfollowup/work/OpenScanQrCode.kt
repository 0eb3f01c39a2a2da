/*
 * Launches ScanQrCodeActivity with an explicit Intent built from the fragment's activity and
 * started through the fragment itself, so the fragment must be attached when invoked.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Intent
import com.sohu.focus.customerfollowup.me.ScanQrCodeActivity
import kotlin.Unit

internal class OpenScanQrCode(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                ScanQrCodeActivity::class.java
            )
        )
    }

}
