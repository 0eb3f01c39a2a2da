/*
 * Upload callback on the crop path that hides the progress dialog CropImageResult showed.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

/**
 * 客户信息添加/编辑
 * 剪裁结果结束加载
 */
class CropImageDismiss(private val activity: FragmentActivity) : () -> Unit {

    override fun invoke() {
        ProgressDialog.dismiss(activity.supportFragmentManager)
    }
}
