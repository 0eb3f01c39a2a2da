/*
 * Implements a no-argument callback that lets the user add follow-up images by camera or gallery,
 * capped at 20 uploads in total. When invoked, it checks the current count in uploadUrls and then
 * shows a bottom sheet with two actions. Each action starts its picker only from inside
 * activity.checkPermission blocks and passes the picked media to activity.dealUploadImage. When
 * requireUploadImageState is true, the assignUploadUrl block then sets entry 4 of the view model's
 * followCheckFlag from whether uploadUrls is non-empty.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.Manifest
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.kernel.utils.permission.PermissionUtil

/**
 * uploadUrls is only read here; a null value counts as zero uploads, both in the cap check and in
 * the gallery limit.
 */
internal class ShowImagePickerSheet(
    private val activity: AddClientFollowActivity,
    private val uploadUrls: State<ArrayList<String>?>,
    private val requireUploadImageState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Stops before any sheet is built; for example, with 20 URLs already uploaded, only the
        // toast appears.
        if ((uploadUrls.value?.size ?: 0) >= 20) {
            Toast.makeText(activity, "最多上传20张图片!", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The first lambda is the camera action and the second the gallery action; both read
        // uploadUrls when the action runs, not when invoke was called.
        val imagePickerSheet = BottomSheetDialog({
            activity.checkPermission(
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                "相机权限未开启",
                "请开启相机使用权限，允许博点智慧跟客访问您的摄像头",
                "相机权限使用说明",
                "实现拍摄照片功能"
            ) {
                // The storage check is nested inside the camera check's block, so the camera
                // picker is opened only from within both callbacks.
                activity.checkPermission(
                    PermissionUtil.IMAGE_PERMISSIONS,
                    "存储权限未开启",
                    "请开启存储权限，允许博点智慧跟客访问您的相册",
                    "存储权限使用说明",
                    "实现读取照片、保存照片等功能"
                ) {
                    val options = PictureSelector.create(activity)
                        .openCamera(SelectMimeType.ofImage())
                    options.forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // The assignUploadUrl block reads uploadUrls when dealUploadImage
                            // calls it, so the flag uses the list as it stands at that moment.
                            activity.dealUploadImage(result, assignUploadUrl = {
                                if (requireUploadImageState.value) {
                                    activity.viewModel.followCheckFlag.set(4, !uploadUrls.value.isNullOrEmpty())
                                }
                            })
                            // Posted for each non-cancelled camera result; the last argument is
                            // what tells this event apart from the gallery one.
                            StatisticsApi.getInstance().postClickEvent(
                                Events.AddFollowPage.toString(),
                                activity.javaClass.simpleName,
                                "uploadImage", "cameraBtn"
                            )
                        }

                        // Cancelling leaves the uploads and followCheckFlag untouched.
                        override fun onCancel() {}
                    })
                }
            }
        }, {
            activity.checkPermission(
                PermissionUtil.ONLY_READ_IMAGE_PERMISSIONS,
                "存储权限未开启",
                "请开启存储权限，允许博点智慧跟客访问您的相册",
                "存储权限使用说明",
                "实现读取照片、保存照片等功能"
            ) {
                val options = PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .setMaxSelectNum(20 - (uploadUrls.value?.size ?: 0))
                    .isDisplayCamera(false)
                    .isGif(false)

                options.forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        activity.dealUploadImage(result, assignUploadUrl = {
                            if (requireUploadImageState.value) {
                                activity.viewModel.followCheckFlag.set(4, !uploadUrls.value.isNullOrEmpty())
                            }
                        })
                        StatisticsApi.getInstance().postClickEvent(
                            Events.AddFollowPage.toString(),
                            activity.javaClass.simpleName,
                            "uploadImage", "selectImageBtn"
                        )
                    }

                    override fun onCancel() {}
                })
            }
        })
            // Nothing opens until this call; the sheet is shown without a fragment tag.
            imagePickerSheet.show(activity.supportFragmentManager, null)
    }

}
