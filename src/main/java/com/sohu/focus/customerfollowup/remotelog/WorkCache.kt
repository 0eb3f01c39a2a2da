/*
 * Keeps today's date in MMKV as a done marker; workIsComplete is true only while the stored value
 * equals the current day.
 */
package com.sohu.focus.customerfollowup.remotelog

import com.sohu.focus.customerfollowup.utils.DateUtils
import com.tencent.mmkv.MMKV

object WorkCache {

    private const val KEY = "TASK_DATE"
    private val kv: MMKV = MMKV.defaultMMKV()

    fun cacheWorkDate() {
        kv.encode(KEY, DateUtils.currDay())
    }

    fun workIsComplete(): Boolean {
        return kv.decodeString(KEY) == DateUtils.currDay()
    }
}
