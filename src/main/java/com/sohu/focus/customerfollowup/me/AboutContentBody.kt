/*
 * Builds the Compose content of the about screen for AboutActivity. It draws a title bar, a list
 * of tappable rows for the update check, the privacy policy and the service agreement, an optional
 * log-share row, and a footer text pinned at the bottom. On first composition it asks the
 * activity's upgradeViewModel for the newest version, and it observes versionInfo so the update
 * row can switch from a plain label to a red badge. Two remembered flags drive the rest:
 * hasShareEntry, handed to the title bar's action, reveals the share row, and showDlg, set by that
 * row and cleared by the dialog's buttons, shows the dialog built by shareDialogContent.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_000000_10
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Description 页面内容
 */
internal class AboutContentBody(private val activity: AboutActivity) {

    /**
     * As an operator, the body renders by calling the instance itself, e.g.
     * AboutContentBody(activity)() inside a composable scope, since it reads the activity's view
     * model and title bar.
     */
    @Composable
    operator fun invoke() {
        // The State holds null until the LiveData emits, so every read below must treat null as
        // "no version info yet".
        val versionState = activity.upgradeViewModel.versionInfo.observeAsState()

        // Both flags are kept by remember, so they survive recomposition but not recreation of the
        // activity. Nothing in this file sets hasShareEntry to true; it is only handed to
        // ShowLogShareAction.
        val hasShareEntry = remember { mutableStateOf(false) }
        val showDlg = remember { mutableStateOf(false) }

        // Keyed on Unit, this effect runs once each time the body enters composition, not on every
        // recomposition, so the version request is not repeated while the screen redraws.
        LaunchedEffect(Unit) {
            activity.upgradeViewModel.getNewestVersion()
        }

        // Title bar and list share a Box aligned to the top start, so they overlap. The list's
        // 44.dp top padding keeps its rows clear of the title bar area.
        Box(contentAlignment = Alignment.TopStart) {
            activity.TitleBar(ShowLogShareAction(hasShareEntry))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 44.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This first divider spans the full width, while the dividers between rows are
                // inset by 15.dp on each side. Every divider here uses ScreenUtil.getPx2dp(1) for
                // its thickness.
                Divider(
                    color = color_000000_10,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )
                // The whole row is the click target. It passes the State object, not its current
                // value, to ShowUpgradeAction along with the activity.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 14.5f.dp, end = 15.dp, bottom = 14.5f.dp)
                        .onClick(ShowUpgradeAction(versionState, activity)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "检测更新",
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The value can be null, or its versionStr can be null or empty. Any of these
                    // shows the grey label instead of the badge, which is also what appears before
                    // getNewestVersion has produced anything.
                    val versionName = versionState.value?.versionStr
                    if (versionName.isNullOrEmpty()) {
                        Text(
                            text = "已是最新版",
                            modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                            color = color_999999,
                            fontSize = 14.sp
                        )
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The red rounded background with 4.dp by 3.5.dp padding forms the
                            // badge around the classic view drawn inside it.
                            Box(
                                modifier = Modifier
                                    .background(color_EE4433, shape = RoundedCornerShape(8.dp))
                                    .padding(horizontal = 4.dp, vertical = 3.5f.dp),
                            ) {
                                // The factory builds the Android view once, and the update
                                // callback runs after creation and again on later recompositions
                                // of this node.
                                AndroidView(
                                    factory = VersionBadgeFactory,
                                    update = VersionBadgeText,
                                )
                            }
                            // A 5.dp gap separates the badge from the trailing arrow glyph.
                            Spacer(modifier = Modifier.width(width = 5.dp))
                            // The glyph comes from the R.font.iconfont2018 family and only renders
                            // as an icon with that font set. The same glyph ends every row in this
                            // list.
                            Text(
                                text = "\ue912",
                                modifier = Modifier.size(14.dp),
                                color = color_999999,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.iconfont2018)),
                            )
                        }
                    }
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )

                // This row has the same padding and layout as the update row; only the label and
                // the OpenPrivacyPolicy action differ.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 14.5f.dp, end = 15.dp, bottom = 14.5f.dp)
                        .onClick(OpenPrivacyPolicy(activity)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "隐私协议",
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "\ue912",
                        modifier = Modifier.size(14.dp),
                        color = color_999999,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.iconfont2018)),
                    )
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )

                // This row follows the same pattern, opening the service agreement through
                // OpenServiceAgreement.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 14.5f.dp, end = 15.dp, bottom = 14.5f.dp)
                        .onClick(OpenServiceAgreement(activity)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "服务协议",
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "\ue912",
                        modifier = Modifier.size(14.dp),
                        color = color_999999,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.iconfont2018)),
                    )
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )

                // The share row exists only while hasShareEntry is true. The divider above it is
                // drawn regardless, so the list still ends with an inset divider when the row is
                // hidden.
                if (hasShareEntry.value) {
                    // Tapping hands showDlg to ShowDialogAction, and the dialog at the end of
                    // invoke reacts to that flag.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 14.5f.dp, end = 15.dp, bottom = 14.5f.dp)
                            .onClick(ShowDialogAction(showDlg)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "分享日志",
                            modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "\ue912",
                            modifier = Modifier.size(14.dp),
                            color = color_999999,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.iconfont2018)),
                        )
                    }
                }
            }

            // The footer is aligned to the bottom centre of the Box, outside the Column, and uses
            // onFastClick rather than the onClick modifier used by the rows.
            Text(
                text = "京ICP备2022022407号-4A",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .onFastClick(OpenIcpRecord(activity)),
                color = color_BBBBBB,
                fontSize = 12.sp
            )
        }

        // The dialog sits outside the Box and exists only while showDlg is true. Back presses or
        // outside taps call HideDialogAction with the same flag.
        if (showDlg.value) {
            Dialog(onDismissRequest = HideDialogAction(showDlg)) {
                shareDialogContent(showDlg)
            }
        }
    }
}

/**
 * The share-log dialog: shares the app's log file (to WeChat) or closes.
 */
@Composable
private fun shareDialogContent(showDlg: MutableState<Boolean>) {
    // The dialog body is a fixed 270.dp wide white card with 10.dp corners. Its width does not
    // depend on the screen width.
    Column(
        modifier = Modifier
            .width(270.dp)
            .background(Color.White, RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "分享日志文件",
            modifier = Modifier.padding(vertical = 20.dp),
            color = color_222222,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Divider(color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
        // Both buttons take weight 1f, so each gets half of the card's width.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Cancel only clears the flag through HideDialogAction, the same handler the dialog
            // uses for dismiss requests.
            Text(
                text = "取消",
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp)
                    .onClick(HideDialogAction(showDlg)),
                color = color_999999,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = "分享",
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp)
                    .onClick {
                        // The flag is cleared first, so the dialog is removed on the next
                        // recomposition whatever ShareLogFileAction then does.
                        showDlg.value = false
                        ShareLogFileAction()
                    },
                color = color_134AED,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
