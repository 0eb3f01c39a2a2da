/*
 * Runs when a follow-up is saved. It ends the request, closes the progress dialog, posts the saved
 * follow data on the "follow_change" bus channel and marks the result OK. Then it closes the
 * screen in one of two ways. When isFromPublic is set, a dialog tells the user the client now
 * belongs to them and waits for its close button. Otherwise a toast is shown and the activity
 * finishes shortly after.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.lifecycleScope

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

import kotlinx.coroutines.launch

/**
 * 跟进成功
 */
internal class FollowSuccessAction(
    private val onRequestFinish: () -> Unit,
    private val activity: AddClientFollowActivity
) : () -> Unit {
    override fun invoke() {
        onRequestFinish()
        ProgressDialog.dismiss(activity.supportFragmentManager)
        // The post runs in a coroutine on the activity's lifecycle scope, so it is tied to the
        // activity's lifecycle rather than run inline.
        activity.lifecycleScope.launch {
            Bus.with("follow_change")
                .post(activity.viewModel.followData)
        }
        // The result is set before either branch finishes the activity, so the caller receives
        // RESULT_OK whichever way the screen closes.
        activity.setResult(Activity.RESULT_OK)
        if (activity.isFromPublic) {
            // In this branch the screen stays open until the user taps the dialog's close button.
            ConfirmDialog(activity.supportFragmentManager, false)
                .size(270, 150)
                .title(
                    text = "跟进成功",
                    textColor = activity.getColor(R.color.color_222222),
                    textSize = 16,
                    isBold = true
                )
                .content(
                    text = "该客户已归属于您",
                    textColor = activity.getColor(R.color.color_666666),
                    textSize = 14
                )
                .rightButton(
                    text = "关闭",
                    textColor = activity.getColor(R.color.color_134AED),
                    textSize = 16

                ) {
                    activity.finish()
                }
                .show()
        } else {
            ToastUtils.show("跟进成功", 0)
            // The finish is posted 100 ms later on the main looper instead of running immediately
            // after the toast.
            Handler(Looper.getMainLooper()).postDelayed({
                activity.finish()
            }, 100)
        }
    }
}
