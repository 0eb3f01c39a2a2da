/*
 * Hosts the consultant's five-tab home screen on top of BaseHomeActivity, which reads the
 * fragment, icon and title lists by position, so all of them must keep the same order. On creation
 * it keeps the screen on, listens for the "SWITCH_TO_LIST" bus event and, on Android 13 and later,
 * asks for notification permission. It then handles any "tab" extra in the launching intent, and
 * onNewIntent handles later intents the same way. Selecting the customer tab at index 1 loads
 * project config for roles that are not project managers, and each tab selection and each resume
 * runs an update check.
 */
package com.sohu.focus.customerfollowup.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.utils.SdkVersionUtils
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFragment
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.estate.EstateFragment
import com.sohu.focus.customerfollowup.homepage.HomePageFragment
import com.sohu.focus.customerfollowup.me.MeFragment
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.upgrade.UpgradeManager
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.work.PermissionViewModel
import com.sohu.focus.customerfollowup.work.WorkFragment
import com.sohu.focus.kernel.utils.permission.PermissionUtil
import kotlinx.coroutines.launch

class ConsultantActivity : BaseHomeActivity() {
    /**
     * Must equal the size of the fragment, icon and title lists, which all have five entries.
     */
    override fun getPagerItemCount(): Int = 5
    val viewModel by viewModels<ClientVM>()
    val permissionViewModel by viewModels<PermissionViewModel>()
    /**
     * Position in this list is the tab index: index 1 is ClientFragment, which the tabs[1]
     * selections and the position check in onTabSelected depend on.
     */
    private val fragmentList: List<Fragment> = listOf(
        HomePageFragment(),
        ClientFragment(),
        WorkFragment(),
        EstateFragment(),
        MeFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The Int payload is a time-option type. The handler moves to the customer tab and passes
        // the type to ClientVM, so posting 5 from swithToNeedFollow arrives here as type 5.
        Bus.with("SWITCH_TO_LIST").register(this) { type: Int ->
            tabLayout.selectTab(tabs[1])
            viewModel.initTimeOptions(type)
        }
        if (SdkVersionUtils.isTIRAMISU()){
            // Stays true while the permission request is in progress. Both the granted and denied
            // callbacks set it back to false, and the denied path does so after showing the
            // dialog.
            permissionViewModel.requestPermissioning.value = true
            // When permission is denied, a dialog offers a button that calls
            // jumpNotificationSetting. The interceptor is given an explanation title and text for
            // the request.
            PermissionUtil.checkOrRequest(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
                interceptor = PermissionInterceptor(
                    "通知权限说明",
                    "实现接收消息提醒功能"
                ),
                granted = {
                    permissionViewModel.requestPermissioning.value = false
                },
                denied = { _ ->
                    ConfirmDialog(supportFragmentManager, false)
                        .size(270, 150)
                        .title("通知权限未开启", getColor(R.color.color_222222), 16, isBold = true)
                        .content("请开启通知权限，允许博点智慧跟客发送通知", getColor(R.color.color_666666), 14)
                        .leftButton(
                            "我知道了",
                            getColor(R.color.color_999999),
                            16
                        ) { }


                        .rightButton(
                            "前往设置",
                            getColor(R.color.color_134AED),
                            16
                        ) {jumpNotificationSetting()}.show()
                    permissionViewModel.requestPermissioning.value = false
                }
            )
        }
        val intent = getIntent()
        swithToNeedFollow(intent)

    }
    /**
     * Only checks whether the "tab" extra is present, not its value. After 500 ms on the tab
     * layout's queue, it posts 5 on the bus inside a coroutine and selects tab 1.
     */
    private fun swithToNeedFollow(intent: Intent){
        val tab = intent.getStringExtra("tab")
        if (tab!=null){
            tabLayout.postDelayed({
                lifecycleScope.launch {
                    Bus.with("SWITCH_TO_LIST").post(5)
                }
                tabLayout.selectTab(tabs[1])
            },500)
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes the new intent directly, because getIntent() still returns the original intent
        // unless setIntent is called.
        swithToNeedFollow(intent)
    }
    override fun onResume() {
        super.onResume()
        // Creates a new UpgradeManager for each check, both here and in onTabSelected.
        UpgradeManager(this).checkUpdate()
    }

    override fun getUnselectedImages(): List<Int> {
        return listOf(
            R.drawable.tab_homepage_unselected,
            R.drawable.tab_customer_unselected,
            R.drawable.tab_work_unselected,
            R.drawable.tab_estate_unselected,
            R.drawable.tab_me_unselected
        )
    }

    override fun getSelectedImages(): List<Int> {
        return listOf(
            R.drawable.tab_homepage_selected,
            R.drawable.tab_customer_selected,
            R.drawable.tab_work_selected,
            R.drawable.tab_estate_selected,
            R.drawable.tab_me_selected
        )
    }

    override fun getTabTitles(): List<String> {
        return listOf("首页", "客户", "工作台", "房源", "我的")
    }

    override fun onTabUnSelected(position: Int) {}

    override fun onTabReselected(position: Int) {}
    override fun onTabSelected(position: Int) {
        var tab = position
        // Only index 1, the customer tab, has extra loading. Other positions only trigger the
        // update check.
        if (tab==1){
            if (!AppData.roleIsProjectManager) {
               viewModel.getProjectConfig_2()
            }
        }
        UpgradeManager(this).checkUpdate()

    }


    override fun getFragments(): List<Fragment> = fragmentList
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, which may already have started finishing the
        // activity.
        finishAfterTransition()
    }
}
