/*
 * Builds the sales manager's five-tab home screen on top of BaseHomeActivity, which receives the
 * fragments, icons and titles from the overrides below, all in the same order. On Android 13 and
 * later it asks for notification permission when created, and shows a dialog with a shortcut to
 * settings if the user refuses. A "tab" extra on the starting or a later intent switches to the
 * customer tab and posts a bus event. An update check runs on every resume and on every tab
 * selection.
 */
package com.sohu.focus.customerfollowup.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.SdkVersionUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.manager.group.ManagerClientGroupFragment
import com.sohu.focus.customerfollowup.estate.EstateFragment
import com.sohu.focus.customerfollowup.me.MeFragment
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.statistics.management.StatisticsTabFragment
import com.sohu.focus.customerfollowup.upgrade.UpgradeManager
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.work.WorkFragment
import com.sohu.focus.kernel.utils.permission.PermissionUtil
import kotlinx.coroutines.launch

class SalesManagerActivity : BaseHomeActivity() {

    val viewModel: ClientVM by viewModels()

    /**
     * The order here must match the icon and title lists, because onTabSelected and the pager look
     * fragments up by tab position.
     */
    private val fragmentList = listOf<Fragment>(
        StatisticsTabFragment(), ManagerClientGroupFragment(), WorkFragment(),
        EstateFragment(),
        MeFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notification permission is only requested at runtime from API 33 on.
        if (SdkVersionUtils.isTIRAMISU()) {
            PermissionUtil.checkOrRequest(
                this,
                "android.permission.POST_NOTIFICATIONS",
                PermissionInterceptor("通知权限说明","实现接收消息提醒功能"),
                granted = {
                },
                denied = {
                    ConfirmDialog(
                        supportFragmentManager, false
                    ).size(270, 150)
                        .title("通知权限未开启", getColor(R.color.color_222222), 16, isBold = true)
                        .content(
                            "请开启通知权限，允许博点智慧跟客发送通知",
                            getColor(R.color.color_666666),
                            14
                        )
                        .leftButton("我知道了", getColor(R.color.color_999999), 16) {

                        }
                        .rightButton("前往设置", getColor(R.color.color_134AED), 16) {
                            jumpNotificationSetting()
                        }.show()
                })
        }
        // This handles the intent that created the activity, and onNewIntent handles any later
        // ones.
        switchToNeedFollow(intent)
    }

    private fun switchToNeedFollow(intent: Intent) {
        // Only the presence of the "tab" extra matters here, not its value.
        if (intent.getStringExtra("tab") != null) {
            // The delayed runnable runs on the tab layout's main-thread queue 500 ms later, and
            // tabs[1] is the customer tab, matching fragmentList[1].
            tabLayout.postDelayed({
                lifecycleScope.launch {
                    // Subscribers of "SWITCH_TO_LIST" decide what the value 4 selects.
                    Bus.with("SWITCH_TO_LIST").post(4)
                }
                tabLayout.selectTab(tabs[1])
            }, 500)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        switchToNeedFollow(intent)
    }

    override fun onResume() {
        super.onResume()
        // A new UpgradeManager is created for each check.
        UpgradeManager(this).checkUpdate()
    }

    override fun getUnselectedImages(): List<Int> {
        return listOf(
            R.drawable.tab_analysis_unselected, R.drawable.tab_customer_unselected,
            R.drawable.tab_work_unselected, R.drawable.tab_estate_unselected,
            R.drawable.tab_me_unselected
        )
    }

    override fun getSelectedImages(): List<Int> {
        return listOf(
            R.drawable.tab_analysis_selected, R.drawable.tab_customer_selected,
            R.drawable.tab_work_selected, R.drawable.tab_estate_selected,
            R.drawable.tab_me_selected
        )
    }

    override fun getTabTitles(): List<String> {
        return listOf("统计", "客户", "工作台", "房源", "我的")
    }

    override fun onTabSelected(position: Int) {
        val fragment = fragmentList[position]
        if (fragment is IRefresh) {
            // Only the statistics and customer tabs refresh on selection, and only once their
            // fragment is attached.
            if (fragment.isAdded && (position == 0 || position == 1)) {
                fragment.onDoubleClickRefresh()
            }
        }
        UpgradeManager(this).checkUpdate()
    }

    override fun onTabReselected(position: Int) {
    }

    override fun onTabUnSelected(position: Int) {

    }

    override fun getFragments(): List<Fragment> {
        return fragmentList
    }

    override fun getPagerItemCount(): Int {
        // The pager count comes from the same list, so it stays in step with getFragments.
        return fragmentList.size
    }
}
