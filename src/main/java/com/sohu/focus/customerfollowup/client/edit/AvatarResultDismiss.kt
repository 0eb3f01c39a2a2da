/*
 * Upload callback that hides the progress dialog AvatarResultCallback showed, through the same
 * fragment manager.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

/**
 * 客户信息添加/编辑
 * 头像结果结束加载
 */
class AvatarResultDismiss(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        ProgressDialog.dismiss(activity.supportFragmentManager)
    }
}
