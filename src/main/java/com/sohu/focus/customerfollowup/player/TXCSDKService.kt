package com.sohu.focus.customerfollowup.player

import android.content.Context
import com.tencent.rtmp.TXLiveBase

/**
 * Starts the Tencent player SDK with the app's licence; App calls it once the user has agreed to
 * the privacy terms.
 */
object TXCSDKService {
    private const val LICENCE_URL = "YOUR_TX_LICENCE_URL"
    private const val LICENCE_KEY = "YOUR_TX_LICENCE_KEY"

    /**
     * Call before any TXVodPlayer is created, so playback starts with the licence already set.
     */
    fun init(context: Context) {
        TXLiveBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY)
    }
}
