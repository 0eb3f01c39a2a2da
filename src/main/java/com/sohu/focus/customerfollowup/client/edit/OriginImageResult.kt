/*
 * Accepts the image-picking activity's result and, only when it returned RESULT_OK with an intent
 * carrying a URI, launches the crop launcher with that URI.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import android.net.Uri
import com.sohu.focus.kernel.utils.image.CropImageConfig

/**
 * 客户信息添加/编辑
 * 原始图片回调处理
 */
class OriginImageResult(
    private val cropImageLauncher: ManagedActivityResultLauncher<CropImageConfig, Uri?>
) : (ActivityResult) -> Unit {

    override fun invoke(it: ActivityResult) {
        // Cancelled results, missing intents and intents without a URI are all dropped without
        // starting a crop.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // 进行图片剪裁
                    cropImageLauncher.launch(CropImageConfig(uri))
                }
            }
        }
    }
}
