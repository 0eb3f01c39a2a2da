/*
 * Shows a screen for editing the user's avatar and name, reading both from UserVM's LiveData and
 * writing back through it. Tapping the avatar row requests photo-reading permission, then opens a
 * single-image gallery picker with cropping; the chosen file is shown at once as a local Uri and
 * passed to vm.uploadImages while a progress dialog is up. Tapping the name row launches
 * EditUserNameActivity for a result and copies the returned name into vm.userName. The confirm
 * button compares both values with AppData.user and either closes directly or calls
 * vm.editUserInfo, whose true value shows a toast and closes the screen.
 */
package com.sohu.focus.customerfollowup.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.picture.GlideEngine
import com.sohu.focus.customerfollowup.picture.ImageCropEngine
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.permission.PermissionUtil
import java.io.File
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * All screen state lives in the Compose tree built in onCreate; the activity itself keeps no
 * fields.
 */
class EditUserActivity : StatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val vm = viewModel<UserVM>()
            // setContent is called on this activity, so the cast holds; the activity is the host
            // handed to PermissionUtil below.
            val activity = LocalContext.current as EditUserActivity
            ProvideWindowInsets {
                Surface(
                    Modifier
                        .fillMaxSize()
                        .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                    color = Color.White
                ) {
                    Column(modifier = Modifier) {
                        TitleBar(title = "修改个人信息")
                        Box(
                            Modifier
                                .background(color_F5F7FA)
                                .height(40.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Notice that the profile is shown to the user's customers, asking for
                            // a front-facing photo and the real name.
                            Text(
                                text = "*个人信息将展示给您的客户，请上传正面头像并填写真实姓名",
                                fontSize = 12.sp,
                                color = color_999999
                            )
                        }

                        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                            // Starts as Uri.EMPTY and is set to the local file of the picked
                            // image, so the new avatar shows without waiting for the upload.
                            var croppedImage by remember {
                                mutableStateOf(Uri.EMPTY)
                            }
                            // Each observed value is null until its LiveData first holds one;
                            // changes recompose the rows below.
                            val userName = vm.userName.observeAsState()
                            val avatarUrl = vm.avatarUrl.observeAsState()
                            val editUserInfo = vm.editUserInfo.observeAsState()
                            // Only RESULT_OK copies the name back; an OK result without a "name"
                            // extra sets userName to null, which the name row shows as empty text.
                            val editNameLauncher =
                                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                                    if (it.resultCode == Activity.RESULT_OK) {
                                        val name = it.data?.extras?.getString("name")
                                        vm.userName.value = name
                                    }
                                }
                            // Until a picture is picked, croppedImage is Uri.EMPTY, whose string
                            // form is empty, so the painter loads the view model's avatar URL;
                            // after a pick it loads the local file instead, with the default
                            // avatar as placeholder and on error.
                            Label(label = "头像", value = {
                                val data = if (croppedImage.toString().isEmpty()) {
                                    avatarUrl.value
                                } else {
                                    croppedImage
                                }
                                val image = rememberImagePainter(data = data, builder = {
                                    placeholder(R.drawable.img_default_avatar_manager)
                                    error(R.drawable.img_default_avatar_manager)
                                })
                                Image(
                                    painter = image,
                                    contentDescription = null,
                                    modifier = Modifier.size(26.dp),
                                    contentScale = ContentScale.Crop
                                )
                            }) {
                                //区分Android T 以下及以上的权限
                                val permissions = if (Build.VERSION.SDK_INT < 33) {
                                    arrayOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                } else {
                                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                                }
                                // The interceptor carries a title and reason about reading photos;
                                // granted opens the picker, denied shows a dialog that can lead to
                                // the app settings page.
                                PermissionUtil.checkOrRequest(
                                    activity,
                                    permissions,
                                    PermissionInterceptor(
                                        "存储权限使用说明",
                                        "实现读取照片功能"
                                    ),
                                    granted = {
                                        PictureSelector.create(this@EditUserActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .isPageSyncAlbumCount(true)
                                            .setImageEngine(GlideEngine.createGlideEngine(false))
                                            .setCropEngine(ImageCropEngine())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .isDisplayCamera(false)
                                            .isGif(false)
                                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                                // Single selection mode means only result[0] is
                                                // read; an empty list does nothing, and no progress
                                                // dialog is shown.
                                                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                                                    if (result.isNotEmpty()) {
                                                        // The progress dialog stays up until the callback
                                                        // passed to uploadImages dismisses it.
                                                        ProgressDialog.show(supportFragmentManager)
                                                        //获取裁剪的地址
                                                        val media = result[0]
                                                        // When the crop step ran, isCut is true and the
                                                        // cropped copy is used; otherwise the original
                                                        // file's real path is uploaded.
                                                        val path =
                                                            if (media.isCut) media.cutPath else media.realPath
                                                        val fileName = media.fileName
                                                        val realUri = Uri.fromFile(File(path))
                                                        // Assigning the remembered state recomposes the
                                                        // avatar row to show the local file while the upload
                                                        // is still running.
                                                        croppedImage = realUri
                                                        vm.uploadImages(path, fileName) {
                                                            ProgressDialog.dismiss(supportFragmentManager)
                                                        }
                                                    }
                                                }

                                                // Cancelling leaves the avatar and the view model
                                                // unchanged.
                                                override fun onCancel() {}
                                            })
                                    },
                                    denied = {
                                        ConfirmDialog(supportFragmentManager, false)
                                            .size(270, 150)
                                            .title("存储卡权限未开启", getColor(R.color.color_222222), 16, isBold = true)
                                            .content(
                                                "请开启存储卡权限，允许博点智慧跟客访问您的相册",
                                                getColor(R.color.color_666666),
                                                14
                                            )
                                            .leftButton("我知道了", getColor(R.color.color_999999), 16) {}
                                            .rightButton("前往设置", getColor(R.color.color_134AED), 16) {
                                                // Opens this app's system details page through a
                                                // package: Uri built from packageName, in a new
                                                // task.
                                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                                intent.data = Uri.fromParts("package", packageName, null)
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                startActivity(intent)
                                                // Closing the screen drops any unconfirmed edits
                                                // held in this composition.
                                                finish()
                                            }
                                            .show()
                                    }
                                )
                            }
                            Label(label = "姓名", value = {
                                Text(text = userName.value ?: "", fontSize = 14.sp, color = color_666666)
                            }) {
                                // The name screen is seeded with AppData.user's stored name, or an
                                // empty string when there is no user, not with the name currently
                                // shown in vm.userName.
                                val intent = Intent(this@EditUserActivity, EditUserNameActivity::class.java)
                                editNameLauncher.launch(intent.putExtra("name", AppData.user?.name ?: ""))
                            }
                            // Both values are compared with AppData.user; if, say, the avatar is
                            // unchanged but the name went from A to B, the name test fails and
                            // editUserInfo(B, current avatar URL) is sent. Nulls are sent as empty
                            // strings. If neither value changed, the screen just closes.
                            FillWidthButton(text = "确定", modifier = Modifier.padding(top = 50.dp)) {
                                //判断内容是否改变
                                if (avatarUrl.value == AppData.user?.avatar && userName.value == AppData.user?.name) {
                                    finish()
                                } else {
                                    vm.editUserInfo(userName.value ?: "", avatarUrl.value ?: "")
                                }
                            }
                            // Checked on every recomposition: once editUserInfo holds true, a
                            // toast confirms the save and the screen closes.
                            if (editUserInfo.value == true) {
                                ToastUtils.show("保存成功", 0)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one 50dp settings row: a bold label on the left, the caller's value content, and a
 * trailing icon-font glyph, with a thin divider emitted after the row. The row's click goes
 * through onFastClick and then calls onClick. The divider is emitted outside the Row, so in the
 * caller's Column it appears beneath each row.
 */
@Composable
fun Label(label: String, value: @Composable () -> Unit, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .height(50.dp)
            .onFastClick {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all spare width, which pushes the value content and the
        // trailing glyph to the right edge.
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            color = color_222222,
            modifier = Modifier.weight(1f),
        )
        value()
        // The glyph below only renders as intended with this icon font.
        val fontFamily = FontFamily(
            Font(R.font.iconfont2018)
        )
        // Trailing glyph drawn from the icon font
        Text(
            text = "\ue912",
            fontSize = 14.sp,
            color = color_999999,
            fontFamily = fontFamily,
            modifier = Modifier.padding(start = 5.dp)
        )
    }
    // Drawn at 0.5dp in the caller's layout, it separates consecutive Label rows.
    Divider(color = color_EEEEEE, thickness = 0.5.dp)
}
