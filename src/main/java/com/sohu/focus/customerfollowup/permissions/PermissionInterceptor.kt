/*
 * Shows a full-width popup at the top of the window with a title and message about a permission
 * while that permission is being requested, then hides it when the request finishes.
 * launchPermissionRequest sets a flag and, in portrait only, posts a show to the shared
 * main-thread handler after 300 ms. finishPermissionRequest clears the flag and dismisses the
 * popup, so a request that finishes within the delay never shows it. The popup is built on first
 * show and reused, with its text set again on every show. The grant and denial callbacks do
 * nothing.
 */
package com.sohu.focus.customerfollowup.permissions

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.kernel.utils.permission.IPermissionInterceptor

class PermissionInterceptor(val title: String, val message: String) : IPermissionInterceptor {

    /**
     * Stays null until the first show, then is kept and reused by later requests.
     */
    private var mPermissionPopup: PopupWindow? = null

    companion object {
        /**
         * A single handler shared by all instances, so delayed shows run on the main thread.
         */
        val HANDLER = Handler(Looper.getMainLooper())
    }

    /**
     * True from launch until finish; the delayed task reads it to skip a request that has already
     * ended.
     */
    private var mRequestFlag: Boolean = false

    override fun launchPermissionRequest(activity: Activity) {
        mRequestFlag = true
        val decorView = activity.window.decorView as ViewGroup

        // The description popup is only shown in portrait, after a short delay
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HANDLER.postDelayed({
                if (!mRequestFlag)
                    return@postDelayed
                // Skips the show if the activity was closed during the 300 ms wait.
                if (activity.isFinishing || activity.isDestroyed)
                    return@postDelayed
                showPopupWindow(activity, decorView)
            }, 300)
        }
    }

    private fun showPopupWindow(activity: Activity, decorView: ViewGroup) {
        if (mPermissionPopup == null) {
            val contentView =
                LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false)
            mPermissionPopup = PopupWindow(activity)
            mPermissionPopup?.contentView = contentView
            mPermissionPopup?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mPermissionPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mPermissionPopup?.animationStyle = android.R.style.Animation_Dialog
            mPermissionPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mPermissionPopup?.isTouchable = true
            mPermissionPopup?.isOutsideTouchable = true
        }

        // The !! throws if the inflated layout lacks either TextView id.
        val permissionTitle = mPermissionPopup!!.contentView.findViewById<TextView>(R.id.tv_permission_title)!!
        val permissionDescriptionMessage =
            mPermissionPopup!!.contentView.findViewById<TextView>(R.id.tv_permission_description_message)!!

        permissionTitle.text = title
        permissionDescriptionMessage.text = message
        // Anchored to the decor view at the top edge with zero offsets.
        mPermissionPopup?.showAtLocation(decorView, Gravity.TOP, 0, 0)
        println("显示提示窗 $title")
    }

    private fun dismissPopupWindow() {
        // Nothing to dismiss when no popup was built, as in landscape, or when it is already
        // hidden.
        if (mPermissionPopup == null || !mPermissionPopup!!.isShowing)
            return
        mPermissionPopup?.dismiss()
        println("关闭提示窗 $title")
    }

    override fun grantedPermissionRequest(activity: Activity) {
    }

    override fun deniedPermissionRequest(activity: Activity) {
    }

    override fun finishPermissionRequest(activity: Activity) {
        // Clearing the flag first makes a still-pending delayed show return without showing.
        mRequestFlag = false
        dismissPopupWindow()
    }
}
