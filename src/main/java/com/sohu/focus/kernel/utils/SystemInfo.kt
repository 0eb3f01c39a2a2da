/*
 * Reports the device's RAM and data-partition storage in bytes. The totals are computed once and
 * cached lazily, while the available amounts query ActivityManager or StatFs again on every read.
 */
package com.sohu.focus.kernel.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.sohu.focus.kernel.KernelApp

object SystemInfo {

    internal fun getMemoryInfo(): ActivityManager.MemoryInfo {
        return ActivityManager.MemoryInfo().apply {
            (KernelApp.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getMemoryInfo(this)
        }
    }

    internal fun getStatFs(): StatFs {
        return StatFs(Environment.getDataDirectory().path)
    }

    val totalRAM: Long by lazy { getMemoryInfo().totalMem }

    val availableRAM: Long
        get() = getMemoryInfo().availMem

    /**
     * Capacity is block count times block size, e.g. 1000 blocks of 4096 bytes give 4,096,000
     * bytes.
     */
    val totalROM: Long by lazy { getStatFs().blockCountLong * getStatFs().blockSizeLong }

    val availableROM: Long
        get() = getStatFs().availableBlocksLong * getStatFs().blockSizeLong
}
