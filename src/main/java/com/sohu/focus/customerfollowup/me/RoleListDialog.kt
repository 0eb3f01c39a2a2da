/*
 * Shows a bottom-sheet dialog that lists the roles passed in for one project and lets the user
 * pick one to switch to. Each row is drawn by RoleItem, which labels the current role and, on tap,
 * asks the fragment's UserVM to switch, then clears the app's badge and notifications.
 * onCreateView observes the view model's switchProject result and, once it is true, restarts the
 * app in a new task at the home screen for the role now stored on AppData.user. The list and
 * project id come only from the constructor, and the role shown as current is read from
 * AppData.user.
 */
package com.sohu.focus.customerfollowup.me

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import cn.jpush.android.api.JPushInterface
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.KernelApp
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * 角色列表弹窗
 */
class RoleListDialog(val roleList: List<Long> = emptyList(), val projectId: Long = 0) : DialogFragment() {
    /**
     * Scoped to this fragment, so the view model lives only as long as the dialog, and the click
     * handler and the observer share the same instance.
     */
    private val userVM: UserVM by viewModels()

    /**
     * Configures the dialog window, builds the Compose content into the binding's compose view and
     * registers the switch observer, in that order, before handing back the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window settings go in here because the dialog and its window already exist by the time
        // onCreateView runs, and every call is null-safe so a missing dialog skips them.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        val binding = DialogComposeBinding.inflate(inflater)
        // The host view is transparent so only the white rounded-top Column shows, and its top
        // corners are not covered by a square background.
        binding.composeContent.setBackgroundColor(requireActivity().getColor(R.color.transparent))
        binding.composeContent.setContent {
            // The fixed 290dp height caps the sheet, so a long role list scrolls inside the
            // LazyColumn rather than growing the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(290.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "切换身份",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    color = color_EEEEEE,
                    thickness = 0.5.dp,
                    startIndent = 0.dp
                )
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // One row per id in list order, so duplicate ids give duplicate rows, and an
                    // empty list leaves only the title and divider.
                    itemsIndexed(roleList) { _, item ->
                        RoleItem(roleId = item)
                    }
                }
            }
        }
        // Bound to the view lifecycle, so results stop arriving once the dialog's view is
        // destroyed, and only a true value acts.
        userVM.switchProject.observe(viewLifecycleOwner) {
            if (it == true) {
                // NEW_TASK together with CLEAR_TASK makes the started activity the root of a fresh
                // task and discards the current back stack, so the user cannot go back into
                // screens for the old role.
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The target screen is picked from the role stored on AppData.user when the result
                // arrives, not from the row that was tapped.
                val lastRoleId = AppData.user?.appletLastRoleId
                when {
                    // For example, a stored role of 2 opens ManagerActivity, while a null role or
                    // any id outside 1 to 4 matches no branch, so nothing is started and the
                    // dialog stays open.
                    lastRoleId == 1L || lastRoleId == 2L -> {
                        startActivity(
                            intent.setClass(
                                requireActivity(),
                                ManagerActivity::class.java
                            )
                        )
                    }
                    lastRoleId == 3L -> {
                        startActivity(
                            intent.setClass(
                                requireActivity(),
                                SalesManagerActivity::class.java
                            )
                        )
                    }
                    lastRoleId == 4L -> {
                        startActivity(
                            intent.setClass(
                                requireActivity(),
                                ConsultantActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Draws one tappable role row: an icon, the role name, a badge when it is the current role and
     * project, a trailing glyph and a divider.
     */
    @Composable
    fun RoleItem(roleId: Long) {
        //角色id为  1超级管理员, 2项目管理员, 3销售经理  4置业顾问
        val roleInfo = mapOf(
            1L to "超级管理员",
            2L to "项目管理员",
            3L to "销售经理",
            4L to "置业顾问"
        )
        val roleIcon = mapOf(
            1L to R.drawable.icon_super_manager,
            2L to R.drawable.icon_project_manager,
            3L to R.drawable.icon_sales_manager,
            4L to R.drawable.icon_consultant
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .onClick {
                    // The switch request goes out first, and the badge and notification cleanup
                    // runs right after it in the same click without waiting for the result. With
                    // no user, the uniqueId sent is -1.
                    userVM.switchProject(
                        uniqueId = AppData.user?.uniqueId ?: -1,
                        projectId = projectId,
                        roleId = roleId
                    )
                    //清除角标
                    JPushInterface.setBadgeNumber(KernelApp.context, 0)
                    //是否是小米设备,清除小米通知
                    if ("xiaomi".equals(
                            Build.BRAND,
                            ignoreCase = true
                        ) || "xiaomi".equals(android.os.Build.MANUFACTURER, ignoreCase = true)
                    ) {
                        MiPushClient.clearNotification(KernelApp.context)
                    }
                    // 清理消息栏
                    val notificationManager =
                        KernelApp.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Removes every notification this app has posted, and this runs on every tap
                    // whatever the device brand.
                    notificationManager.cancelAll()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Ids with no entry in roleIcon fall back to the consultant icon, so
                // painterResource always gets a valid drawable.
                Image(
                    painter = painterResource(id = roleIcon[roleId] ?: R.drawable.icon_consultant),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
                // The weight makes this inner Row take all remaining width, which pushes the
                // trailing glyph to the right edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = roleInfo[roleId] ?: "",
                        color = color_222222,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 10.dp, end = 5.dp)
                    )
                    // Both must match. For example, a row with roleId 3 and projectId 7 gets the
                    // badge only if the user's last role is 3 and their login project is 7, so the
                    // same role in another project is not marked.
                    if (roleId == AppData.user?.appletLastRoleId && projectId == AppData.user?.brokerLoginProjectId) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(color_134AED)
                                .padding(horizontal = 7.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "当前",
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.sp
                            )
                        }
                    }
                }
                // The icon-font family is created on each composition and used only for the gray
                // glyph drawn next.
                val iconFont = FontFamily(Font(R.font.iconfont2018))
                Text(text = "\ue912", color = color_999999, fontSize = 14.sp, fontFamily = iconFont)
            }
            Divider(
                color = color_EEEEEE,
                thickness = 0.5.dp,
                startIndent = 0.dp
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its roles and project: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Sets full width and wrapped height each time the dialog starts, so the sheet spans the
     * screen and is sized by its 290dp content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

}
