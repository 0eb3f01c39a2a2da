/*
 * Hosts the manager's home screen as five bottom tabs: statistics, client groups, work, estates
 * and profile. BaseHomeActivity builds the pager and tab bar from the fragment, title and icon
 * lists returned here, so all four lists must keep the same length and order. A "SWITCH_TO_LIST"
 * bus event, or an incoming intent with a "tab" extra, moves the user to the client tab. Group
 * edit mode in GroupViewModel hides the tab bar, and tab selection and resume both trigger an
 * update check.
 */
package com.sohu.focus.customerfollowup.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.SdkVersionUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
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

class ManagerActivity : BaseHomeActivity() {

    /**
     * Created once per activity instance, and the order fixes the tab index: index 1 is the client
     * tab targeted by the bus handler and by switchToNeedFollow.
     */
    private val fragmentList = listOf<Fragment>(StatisticsTabFragment(), ManagerClientGroupFragment(), WorkFragment(), EstateFragment(), MeFragment())
    val viewModel: ClientVM by viewModels()
    val groupViewModel: GroupViewModel by viewModels()

    override fun getFragments(): MutableList<Fragment> {
        // Returns the same instances held in fragmentList, so a position passed to onTabSelected
        // indexes the fragment actually shown.
        return fragmentList as MutableList<Fragment>
    }

    override fun getPagerItemCount(): Int {
        return fragmentList.size
    }

    override fun getTabTitles(): MutableList<String> {
        return mutableListOf("统计", "客户", "工作台", "房源", "我的")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any poster of "SWITCH_TO_LIST" selects the client tab and forwards its integer to
        // initTimeOptions, so the sender picks the client list's time option.
        Bus.with("SWITCH_TO_LIST").register(this) { index: Int ->
            tabLayout.selectTab(tabs[1])
            viewModel.initTimeOptions(index)
        }
        // POST_NOTIFICATIONS is only a runtime permission from Android 13 (TIRAMISU) on, so older
        // versions skip the request; on denial the dialog's right button opens the notification
        // settings.
        if (SdkVersionUtils.isTIRAMISU()) {
            PermissionUtil.checkOrRequest(
                this, Manifest.permission.POST_NOTIFICATIONS,
                interceptor = PermissionInterceptor(
                    "通知权限说明",
                    "实现接收消息提醒功能"
                ),
                granted = {

                },
                denied = {
                    ConfirmDialog(supportFragmentManager, false)
                        .size(270, 150)
                        .title("通知权限未开启", getColor(R.color.color_222222), 16, isBold = true)
                        .content("请开启通知权限，允许博点智慧跟客发送通知", getColor(R.color.color_666666), 14)
                        .leftButton("我知道了", getColor(R.color.color_999999), 16) {}
                        .rightButton("前往设置", getColor(R.color.color_134AED), 16) { jumpNotificationSetting() }
                        .show()
                }
            )
        }
        val intent = this.intent
        // Handles the launch intent here; later intents to an existing instance arrive through
        // onNewIntent, which runs the same check.
        switchToNeedFollow(intent)
        groupViewModel.switchGroupEdit.observe(this) {
            // While group editing is on, the tab bar is hidden, and it returns when editing ends.
            switchTabShow(!it)
        }
    }

    private fun switchToNeedFollow(intent: Intent) {
        if (intent.getStringExtra("tab") != null) {
            //切换到需要跟进
            tabLayout.postDelayed({
                // Posting 4 reaches the handler registered in onCreate, which selects tab 1 and
                // calls initTimeOptions(4). The 500 ms delay gives the tabs and fragments time to
                // be set up first.
                lifecycleScope.launch {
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

    override fun getUnselectedImages(): MutableList<Int> {
        return mutableListOf(
            R.drawable.tab_analysis_unselected,
            R.drawable.tab_customer_unselected,
            R.drawable.tab_work_unselected,
            R.drawable.tab_estate_unselected,
            R.drawable.tab_me_unselected
        )
    }

    override fun getSelectedImages(): MutableList<Int> {
        return mutableListOf(
            R.drawable.tab_analysis_selected,
            R.drawable.tab_customer_selected,
            R.drawable.tab_work_selected,
            R.drawable.tab_estate_selected,
            R.drawable.tab_me_selected
        )
    }

    override fun onTabSelected(position: Int) {
        val fragment = fragmentList[position]
        if (fragment is IRefresh) {
            // Only the first two tabs refresh on selection, and only once attached, so the call
            // never reaches a fragment that is not yet added.
            if (fragment.isAdded && (position == 0 || position == 1)) {
                (fragment as IRefresh).onDoubleClickRefresh()
            }
        }
        // Runs on every tab switch as well as in onResume, so the update check can run many times
        // in one session.
        UpgradeManager(this).checkUpdate()
    }

    override fun onTabReselected(position: Int) {
    }

    override fun onTabUnSelected(position: Int) {
    }

    override fun onResume() {
        super.onResume()
        UpgradeManager(this).checkUpdate()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the default back handling, so the activity finishes with its exit
        // transition.
        finishAfterTransition()
    }
}
