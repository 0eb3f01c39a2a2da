/*
 * Builds the "me" tab, a fragment whose view is one Compose screen. It shows the signed-in user's
 * avatar, name, role and phone, the current project and role, and entries for scanning, profile
 * editing, project and role switching, work-card Wi-Fi settings, feedback, about and logout.
 * onCreateView sets the Compose content, starts the project and role list requests on UserVM, and
 * observes the work-card user to toggle the Wi-Fi entry. onResume copies name and avatar from
 * AppData into the view model. MeContent turns UserVM's LiveData into Compose state, so each value
 * posted there recomposes only the parts that read it.
 */
package com.sohu.focus.customerfollowup.me

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import cn.jpush.android.api.JPushInterface
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.databinding.FragmentMeBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_0
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_46
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.Color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.ui.WifiSettingsActivity
import com.sohu.focus.customerfollowup.workcard.v2.WorkCardHandleV2
import com.sohu.focus.kernel.KernelApp
import com.umeng.analytics.MobclickAgent
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Implements IRefresh so the host can notify this tab when it is selected or double-tapped. All
 * screen state lives in UserVM, and this class only starts requests and reacts to clicks.
 */
class MeFragment : BaseFragment(), IRefresh {

    /**
     * Lazy, so the binding is inflated once per fragment instance. If onCreateView runs again, the
     * same root view and ComposeView are reused rather than re-inflated.
     */
    private val binding: FragmentMeBinding by lazy {
        FragmentMeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment by the viewModels delegate, so the LiveData observed in MeContent
     * survives configuration changes together with the fragment.
     */
    private val userVM by viewModels<UserVM>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.composeContent.setContent {
            MeContent()
        }
        // With no signed-in user, -1 is passed as the id. The request is still made, and any
        // result arrives through userVM.projectList.
        userVM.getProjectList(AppData.user?.uniqueId ?: -1L)
        userVM.getProjectRoleList()
        // Tied to viewLifecycleOwner, so the observer is removed with the view and is not stacked
        // again when the view is recreated.
        WorkCardClient.workCartUser.observe(viewLifecycleOwner) {
            // The Wi-Fi entry is shown only for a work card whose serial number starts with the
            // "智慧工牌C2_" prefix. Any other serial, including an empty one, posts false and hides
            // the row.
            userVM.showWorkCardWifi.value = it.sn.isNotEmpty() && it.sn.startsWith("智慧工牌C2_")
        }
        return binding.root
    }

    override fun onSelected() {

    }

    /**
     * Repeats the two list requests from onCreateView. New results then flow through the same
     * LiveData, and the switch links appear or disappear on recomposition.
     */
    override fun onDoubleClickRefresh() {
        userVM.getProjectList(AppData.user?.uniqueId ?: -1L)
        userVM.getProjectRoleList()
    }

    /**
     * Name and avatar are re-read from AppData on every resume. Values changed while another
     * screen was on top, such as after returning from EditUserActivity, therefore reach the
     * Compose state.
     */
    override fun onResume() {
        super.onResume()
        userVM.userName.value = AppData.user?.name
        userVM.avatarUrl.value = AppData.user?.avatar
    }


    /**
     * Draws the whole screen. The role text, phone and project name come straight from AppData and
     * are not observed, so they change only when something else causes a recomposition.
     */
    @Composable
    fun MeContent() {
        val username = userVM.userName.observeAsState()
        val avatarUrl = userVM.avatarUrl.observeAsState()
        val projectList = userVM.projectList.observeAsState()
        val roleList = userVM.roleList.observeAsState()
        val showWorkCardWifi = userVM.showWorkCardWifi.observeAsState()
        // remember keeps the derived state across recompositions. Reading projectList.value inside
        // derivedStateOf makes it recompute when the list changes. The result is null while no
        // list has loaded, and the check further down treats null as "hide".
        val showSwitchProject by remember { derivedStateOf { projectList.value?.list?.isNotEmpty() } }
        // True only when more than one role id exists. With ids [1, 2] the result is true. With
        // [1] it is false. Before any roleList arrives it is null, so the link stays hidden.
        val showSwitchRole by remember { derivedStateOf { roleList.value?.let { it.roleIdList.size > 1 } } }
        // A role id of 4 picks the consultant drawable, and any other id or a missing user picks
        // the manager drawable. The chosen drawable serves as both placeholder and error image for
        // the avatar.
        val defaultAvatar = if (AppData.user?.appletLastRoleId == 4L) ResourcesCompat.getDrawable(resources, R.drawable.img_default_avatar_consultant, null) else ResourcesCompat.getDrawable(resources, R.drawable.img_default_avatar_manager, null)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .height(44.dp)
                )

                Row(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Box draws its children in order, so the 45×6 dp gradient bar is painted
                    // first. It sits under the bottom of the title text and acts as an underline.
                    Box {
                        Spacer(
                            modifier = Modifier
                                .padding(bottom = 2.dp)
                                .size(45.dp, 6.dp)
                                .background(
                                    brush = Brush.linearGradient(listOf(Color_134AED_46, Color_134AED_0)),
                                    shape = RoundedCornerShape(3.dp)
                                )
                                .align(Alignment.BottomCenter)
                        )
                        Text(text = "我的", color = Color_222222, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    }
                    // The weighted spacer takes all remaining width, pushing the scan icon to the
                    // right edge of the 60 dp header row.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.icon_scan_with_radius),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .onClick {
                                // Opens the QR scanner with the activity as context. No result is
                                // awaited here.
                                startActivity(Intent(requireActivity(), ScanQrCodeActivity::class.java))
                            }
                    )
                }
            }
            // Stacks the white card and the avatar circle. The card starts 40 dp down, and the 80
            // dp avatar is aligned to the top, so half of the avatar overlaps the card's top edge.
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 40.dp, end = 10.dp)
                        .fillMaxHeight()
                        .background(color = Color.White, shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The avatar reaches 40 dp into the card. This 55 dp gap leaves about 15 dp
                    // between the bottom of the avatar and the name row.
                    Spacer(
                        modifier = Modifier
                            .height(55.dp)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Long names are cut to 10 characters
                            var name = username.value ?: ""
                            // Example: a 12-character name becomes its first 10 characters plus
                            // "...", so 13 characters are shown. A name of exactly 10 characters
                            // is left unchanged.
                            if (name.length > 10) {
                                name = name.substring(0, 10) + "..."
                            }
                            Text(text = name, color = Color_222222, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.width(5.dp))

                            Image(
                                painter = painterResource(id = R.drawable.icon_edit_profile),
                                contentDescription = null, modifier = Modifier
                                    .size(15.dp)
                                    .onClick {
                                        // Guest users get no profile editing; the click is ignored
                                        // silently, with no message.
                                        if (AppData.isGuest) {
                                            return@onClick
                                        }
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                EditUserActivity::class.java
                                            )
                                        )
                                    }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                // getOrDefault returns an empty string when the role id is null or
                                // missing from roleNameMap. In that case the line starts directly
                                // with the grey separator, followed by the phone value.
                                append(AppConstant.roleNameMap.getOrDefault(AppData.user?.appletLastRoleId, ""))
                                withStyle(SpanStyle(color = Color_BBBBBB, fontSize = 12.sp)) {
                                    append("丨")
                                }
                                append(AppData.user?.phoneEncrypted ?: "")
                            },
                            color = Color_666666,
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // The 0.5 dp height is set before the padding, so the 15 dp horizontal padding
                    // shortens the grey line at both ends instead of adding height.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .padding(horizontal = 15.dp)
                            .background(Color_EEEEEE)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(47.dp)
                            .padding(horizontal = 15.dp)
                            .background(Color_F5F7FA, RoundedCornerShape(5.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_me_building),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .size(21.dp)
                        )
                        Text(
                            text = buildAnnotatedString {
                                append("楼盘")
                                withStyle(SpanStyle(color = Color_BBBBBB, fontSize = 12.sp)) {
                                    append("丨")
                                }
                            },
                            color = Color_666666,
                            fontSize = 14.sp
                        )
                        // The weighted inner row takes the space between the label and the switch
                        // link. The text inside uses fill = false, so it is only as wide as its
                        // content, and a long project name ends in an ellipsis on one line.
                        Row(modifier = Modifier.weight(1f)) {
                            Text(
                                text = AppData.user?.brokerLoginProjectName ?: "",
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color_222222,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // Compared with true because showSwitchProject is nullable. Both null (no
                        // list yet) and false (empty list) hide the link.
                        if (showSwitchProject == true) {
                            Text(
                                text = "切换楼盘",
                                modifier = Modifier
                                    .padding(end = 15.dp)
                                    .onClick {
                                        // Guests cannot switch projects. The link may still be
                                        // shown to them, but clicks do nothing.
                                        if (AppData.isGuest) {
                                            return@onClick
                                        }
                                        // The false flag and the true flag used for the role link
                                        // are the only difference between the two switch entries,
                                        // and both open RoleSelectActivity.
                                        startActivity(RoleSelectActivity.newIntent(requireContext(), false))
                                    },
                                color = Color_7788BB,
                                fontSize = 14.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(47.dp)
                            .padding(horizontal = 15.dp)
                            .background(Color_F5F7FA, RoundedCornerShape(5.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_me_role),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .size(21.dp)
                        )
                        Text(
                            text = buildAnnotatedString {
                                append("身份")
                                withStyle(SpanStyle(color = Color_BBBBBB, fontSize = 12.sp)) {
                                    append("丨")
                                }
                            },
                            color = Color_666666,
                            fontSize = 14.sp
                        )
                        Row(modifier = Modifier.weight(1f)) {
                            Text(
                                text = AppConstant.roleNameMap.getOrDefault(AppData.user?.appletLastRoleId, ""),
                                modifier = Modifier.weight(1f, fill = false),
                                color = Color_222222,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // Shown only when showSwitchRole is true, meaning more than one role id
                        // exists.
                        if (showSwitchRole == true) {
                            Text(
                                text = "切换身份",
                                modifier = Modifier
                                    .padding(end = 15.dp)
                                    .onClick {
                                        // Checked again at click time because roleList may have
                                        // been replaced after the link was drawn. A null or empty
                                        // list makes the click do nothing.
                                        if (roleList.value?.roleIdList.isNullOrEmpty()) {
                                            return@onClick
                                        }
                                        startActivity(RoleSelectActivity.newIntent(requireContext(), true))
                                    },
                                color = Color_7788BB,
                                fontSize = 14.sp
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 15.dp),
                        color = Color_EEEEEE,
                        thickness = 0.5.dp
                    )
                    Spacer(modifier = Modifier.height(10.dp))

                    // Driven by the work-card observer in onCreateView. Until the first work-card
                    // user arrives the state is null, and the row is not drawn.
                    if (showWorkCardWifi.value == true) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 15.dp, vertical = 10.dp)
                                .onClick {
                                    // Settings open only while the card is connected over
                                    // Bluetooth. Otherwise a toast explains this and nothing else
                                    // happens.
                                    if (WorkCardClient.isConnect.not()) {
                                        ToastUtils.show("工牌在蓝牙连接状态下才可查看/修改WI-FI配置")
                                        return@onClick
                                    }
                                    // The periodic task of WorkCardHandleV2 is stopped before
                                    // WifiSettingsActivity starts. Only the connected branch
                                    // reaches this call.
                                    WorkCardHandleV2.stopPeriodTask()
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            WifiSettingsActivity::class.java
                                        )
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "工牌网络设置", color = Color_666666, fontSize = 14.sp
                            )
                            // The weighted spacer pushes the trailing icon glyph to the right edge
                            // of the row. The feedback and about rows use the same layout.
                            Spacer(modifier = Modifier
                                .weight(1f))
                            IconText(text = "\ue912", style = TextStyle(color = Color_666666, fontSize = 14.sp))
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 15.dp, vertical = 10.dp)
                            .onClick {
                                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "建议反馈", color = Color_666666, fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier
                            .weight(1f))
                        IconText(
                            text = "\ue912",
                            style = TextStyle(color = Color_666666, fontSize = 14.sp)
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 15.dp, vertical = 10.dp)
                            .onClick {
                                AboutActivity.start(requireActivity())
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "关于我们", color = Color_666666, fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier
                            .weight(1f))
                        IconText(
                            text = "\ue912",
                            style = TextStyle(color = Color_666666, fontSize = 14.sp)
                        )
                    }
                    // The card column fills the height, so this weighted spacer takes the leftover
                    // space and keeps the logout button at the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(15.dp)
                            .height(35.dp)
                            .border(0.5.dp, Color_7788BB, RoundedCornerShape(2.dp))
                            .onClick {
                                // Tapping logout only opens a confirmation dialog. "取消" on the
                                // left just closes it, and all logout steps run in the
                                // right-button lambda. Colors are resolved from resources when the
                                // dialog is built.
                                ConfirmDialog(childFragmentManager, false)
                                    .size(270, 135)
                                    .content("确定退出登录吗？", requireActivity().getColor(R.color.color_222222), 16)
                                    .leftButton("取消", requireActivity().getColor(R.color.color_999999), 16)
                                    .rightButton("确定", requireActivity().getColor(R.color.color_134AED), 16) {
                                        // Clear push badges and notifications before logging out
                                        JPushInterface.setBadgeNumber(KernelApp.context, 0)
                                        // Both checks ignore case, so any capitalisation of the
                                        // brand or manufacturer matches. Clearing MiPush
                                        // notifications is skipped on every other device.
                                        if ("xiaomi".equals(Build.BRAND, true) || "xiaomi".equals(Build.MANUFACTURER, true)) {
                                            MiPushClient.clearNotification(KernelApp.context)
                                        }
                                        (KernelApp.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                                        // Ends the signed-in profile in the Umeng analytics SDK
                                        // before local user data is cleared.
                                        MobclickAgent.onProfileSignOff()
                                        // The tag expansion states are cleared before
                                        // AppData.logout, so the next user does not start from the
                                        // previous user's expanded tags.
                                        AppData.clearTagExpand()
                                        AppData.clearTagClassificationExpand()
                                        // Runs after the badge, notification and analytics steps.
                                        // Everything above still sees the logged-in state when it
                                        // runs.
                                        AppData.logout(requireContext())
                                        // The logout event is logged last, after AppData.logout
                                        // has returned.
                                        Logger.w(LogEvent.LOGOUT)
                                    }
                                    .show()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "退出登录", color = Color_7788BB, fontSize = 14.sp
                        )
                    }
                }
                // An 80 dp white circle behind a 70 dp image leaves a 5 dp white ring around the
                // avatar.
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .background(Color.White, RoundedCornerShape(40.dp))
                        .align(Alignment.TopCenter)
                ) {
                    // A null avatar URL is replaced by an empty string. The default drawable is
                    // shown while loading and also if the request fails, so a user without an
                    // avatar still sees an image.
                    Image(
                        painter = rememberImagePainter(avatarUrl.value ?: "") {
                            placeholder(defaultAvatar)
                            error(defaultAvatar)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .size(70.dp)
                            .clip(RoundedCornerShape(35.dp))
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
