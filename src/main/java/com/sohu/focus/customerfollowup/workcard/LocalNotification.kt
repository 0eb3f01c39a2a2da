/*
 * Forwards notification text to ForegroundCoreService from any thread by posting each call onto
 * the main looper; both entry points use the same fixed title and differ only in which service
 * method gets the content.
 */
package com.sohu.focus.customerfollowup.workcard

import android.os.Handler
import android.os.Looper
import com.sohu.focus.customerfollowup.workcard.remainact.ForegroundCoreService

object LocalNotification {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the caller is
     * on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setAppNotify(content : String) {
        mainHandler.post {
            ForegroundCoreService.setNotification(
                "智能工牌提示", content
            )
        }
    }

    fun setAppUploadNotify(content : String) {
        mainHandler.post {
            ForegroundCoreService.setUploadNotification(
                "智能工牌提示", content
            )
        }
    }

}
