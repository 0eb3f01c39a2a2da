/*
 * Builds the Compose content of the work tab: a scrollable, white, round-topped column with a
 * role-specific "管理工具" button group followed by an "其他工具" group derived from the product access
 * list. Roles are tested consultant, then project manager, then sales manager, so at most one
 * management group appears. Each button is a WorkFragment.ButtonInfo holding a label, a drawable
 * and an action object built around the fragment, and every group is handed to
 * fragment.buildButtonGroup for rendering. For consultants with product 12 access, composing also
 * requests battery-optimization exemption, wires permission verification to the fragment's
 * permissionViewModel and starts the upload task.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.remotelog.UploadWorkManager
import com.sohu.focus.customerfollowup.widget.RetryLoadView
import com.sohu.focus.customerfollowup.work.model.ProductData
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.remainact.isIgnoringBatteryOptimizations
import com.sohu.focus.customerfollowup.workcard.remainact.requestIgnoreBatteryOptimizations

/**
 * Holds everything the content reads while composing. accessList is a plain list fixed at
 * construction, so a changed list needs a new instance, while allowProspectusCreate is a State
 * whose changes recompose the reader.
 */
class WorkFragmentContent(
        private val scrollState: ScrollState,
        private val allowProspectusCreate : State<Boolean?>,
        private val accessList : List<ProductData>?,
        private val fragment : WorkFragment

    ) {
    /**
     * Declared as an operator so a caller renders the content by calling the instance like a
     * composable function.
     */
    @Composable
    operator fun invoke() {

        // Modifier order matters: verticalScroll comes first so the padding scrolls with the
        // content, and background comes after padding, so the 10dp side and 5dp top gaps show what
        // is behind while the white rounded-top area sits inside them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 0.dp)
                .background(Color.White, shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 5dp gap between the top rounded edge and the first group.
            Box(modifier = Modifier.height(5.dp))

            //#### 顾问, 项目经理, 销售经理--管理工具 ######################################
            if (AppData.roleIsConsultant) {
                //## 初始化模块的按钮数据
                val buttonList: MutableList<WorkFragment.ButtonInfo> =
                    ArrayList()
                // For consultants, 客户分析, 房源分析 and 客户公池 are always present, in this order; gated
                // buttons are inserted between or after them as their conditions pass.
                buttonList.add(
                    WorkFragment.ButtonInfo(
                        "客户分析",
                        R.drawable.icon_data_sum,
                        OpenStatistic(fragment) //客户分析
                    )
                )
                buttonList.add(
                    WorkFragment.ButtonInfo(
                        "房源分析",
                        R.drawable.icon_house_analysis,
                        HouseTotalsButtonAction(fragment)//房源分析
                    )
                )
                // The State holds Boolean?, so comparing with true treats a null (not yet known)
                // value as false. Reading .value during composition subscribes this content, so
                // the button appears once the value becomes true.
                if (allowProspectusCreate.value==true) {
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "置业计划",
                            R.drawable.icon_client_plan,
                            OpenHousePurchasingPlan(fragment) //置业计划
                        )
                    )
                }
                buttonList.add(
                    WorkFragment.ButtonInfo(
                        "客户公池",
                        R.drawable.icon_client_pub_pool,
                        ClientPoolLoadAction(fragment) //客户公池
                    )
                )
                // If accessList is null, ?.any yields null and == true is false, so no gated
                // button shows before access data exists. Example: [productId 9, hasAccess false]
                // also gives false, because both conditions must hold on the same entry.
                if (accessList?.any { it.productId == 9 && it.hasAccess } == true) {
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "发展经纪人",
                            R.drawable.icon_work_smart_dist,
                            DevelopLinkAction(fragment) //发展经纪人
                        )
                    )
                }
                // Consultants reach the approval center through ApprovalCenterAction; the other
                // two roles use different action classes for the same label.
                if (accessList?.any { it.productId == 24 && it.hasAccess } == true) {
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "审批中心",
                            R.drawable.icon_approval_center,
                            ApprovalCenterAction(fragment)  //审批中心
                        )
                    )
                }
                //--如果有“智能外呼”入口，显示入口
                if (accessList?.any { it.productId == 28 && it.hasAccess } == true) {
                    // Same gating pattern, checked against product 28.
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "智能外呼",
                            R.drawable.icon_smart_call,
                            OpenSmartCall(fragment) //智能外呼
                        )
                    )
                }

                // The group is built only inside a matched role branch, so users with none of the
                // three roles get no management group and no 10dp spacer.
                fragment.buildButtonGroup("管理工具", buttonList)
                Box(modifier = Modifier.height(10.dp))
            } else if (AppData.roleIsProjectManager) {
                // Project managers get four fixed analysis buttons, each bound to its own action
                // class, even where the label matches a consultant button, such as 客户分析.
                val buttonList = mutableListOf(
                    WorkFragment.ButtonInfo(
                        "客户分析",
                        R.drawable.icon_client_analysis,
                        ClientAnalysisButtonAction(fragment) //客户分析
                    ),
                    WorkFragment.ButtonInfo(
                        "顾问分析",
                        R.drawable.icon_consuluant_analysis,
                        ConsultantAnalysisButtonAction(fragment) //顾问分析
                    ),
                    WorkFragment.ButtonInfo(
                        "渠道分析",
                        R.drawable.icon_channel_analysis,
                        ChannelAnalysisButtonAction(fragment) //渠道分析
                    ),
                    WorkFragment.ButtonInfo(
                        "房源分析",
                        R.drawable.icon_house_analysis,
                        HouseAnalysisButtonAction(fragment) //房源分析
                    ),
                )
                // Task analysis is added only when an entry has productId 33 with access; it goes
                // after the four fixed buttons.
                if (accessList?.any { it.productId == 33 && it.hasAccess } == true) {
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "任务分析",
                            R.drawable.icon_task_analysis,
                            OpenTaskAnalysis(fragment) //任务分析
                        )
                    )
                }
                // When both gates pass, approval center follows task analysis, because list order
                // is display order.
                if (accessList?.any { it.productId == 24 && it.hasAccess } == true) {
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "审批中心",
                            R.drawable.icon_approval_center,
                            OpenApprovalCenter(fragment)  //审批中心
                        )
                    )
                }

                fragment.buildButtonGroup("管理工具", buttonList)
                Box(modifier = Modifier.height(10.dp))
            } else if (AppData.roleIsSalesManager) {
                // Sales managers start with only 房源分析, bound to OpenStatisticsContainer rather
                // than the house-analysis actions used by the other roles.
                val buttonList = mutableListOf(WorkFragment.ButtonInfo("房源分析", R.drawable.icon_house_analysis, OpenStatisticsContainer(fragment)))
                // Same 33 and 24 gates as for project managers, but with the Alt action variants.
                if (accessList?.any { it.productId == 33 && it.hasAccess } == true) {
                    buttonList.add(WorkFragment.ButtonInfo("任务分析", R.drawable.icon_task_analysis, OpenTaskAnalysisAlt(fragment)))
                }
                if (accessList?.any { it.productId == 24 && it.hasAccess } == true) {
                    buttonList.add(WorkFragment.ButtonInfo("审批中心", R.drawable.icon_approval_center, OpenApprovalCenterAlt(fragment)))
                }

                fragment.buildButtonGroup("管理工具", buttonList)
                Box(modifier = Modifier.height(10.dp))
            }


            //#### 其他工具 ######################################
            //## 初始化模块的按钮数据
            val buttonList: MutableList<WorkFragment.ButtonInfo> =
                ArrayList()

            // The three access states render differently: null shows RetryLoadView, an empty list
            // shows nothing for this section, and only a non-empty list builds buttons.
            if (accessList == null) {
                RetryLoadView {
                }
            } else if (accessList.isEmpty()) {

            } else { //权限开通的列表
                //-如果有“智能工牌”入口,并且当前是顾问或项目经理，显示入口
                if (accessList.any { it.productId == 12 && it.hasAccess } && (AppData.roleIsConsultant || AppData.roleIsProjectManager)) {
                    // The smart-card button requires product 12 access and the consultant or
                    // project-manager role; a sales manager with that access gets no button.
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "智能工牌",
                            R.drawable.icon_work_smart_card,
                            OpenWxProjectD203(fragment) //智能工牌
                        )
                    )
                    // The setup below runs only for consultants, and only while this branch is
                    // part of the composition.
                    if (AppData.roleIsConsultant) {
                        // The exemption check runs on each composition of this branch, so the
                        // request is made only while the app is not yet exempt.
                        if (!isIgnoringBatteryOptimizations(fragment.requireActivity())) {
                            requestIgnoreBatteryOptimizations(fragment.requireActivity())
                        }
                        // One observer on requestPermissioning for viewLifecycleOwner is kept while
                        // this branch stays in composition, and removed when it leaves.
                        DisposableEffect(fragment.viewLifecycleOwner) {
                            // Each value the LiveData emits is passed to
                            // verifyPermissionsOnResult, which acts only on false.
                            val observer = Observer<Boolean> { requestPermissioning ->
                                verifyPermissionsOnResult(fragment, requestPermissioning)
                            }
                            // Tying observation to viewLifecycleOwner means values are delivered
                            // only while the fragment's view lifecycle is active.
                            fragment.permissionViewModel.requestPermissioning.observe(
                                fragment.viewLifecycleOwner, observer
                            )
                            onDispose {
                                fragment.permissionViewModel.requestPermissioning.removeObserver(observer)
                            }
                        }
                        // The current value is also checked directly while composing; null
                        // (nothing posted yet) does not match == false, so it triggers no
                        // verification here.
                        if (fragment.permissionViewModel.requestPermissioning.value == false) {
                            println("验证权限2")
                            WorkCardClient.verifyPermissions(fragment.requireActivity())
                        }

                        //开启定时上传任务
                        UploadWorkManager.startUploadTask()
                    }
                }

                //-如果有“文案助手”入口,显示入口
                if (accessList.any { it.productId == 31 && it.hasAccess && it.productOrderStatus == 2 }) {
                    // Besides access, this entry also needs productOrderStatus == 2. Example:
                    // productId 31, hasAccess true, productOrderStatus 1 gives no button.
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "文案助手",
                            R.drawable.icon_copywriting_assist,
                            OpenCopywritingAssist(fragment)  //文案助手
                        )
                    )
                }

                //-如果有“选房助手”入口,显示入口
                if (accessList.any { (it.productId == 18 || it.productId == 10 || it.productId == 20) && it.hasAccess }) {
                    // Any one of products 18, 10 or 20 with access is enough, and a single button
                    // is added even when several of them match.
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "选房助手",
                            R.drawable.icon_work_mart_house,
                            OpenWxProject263c(fragment)  //选房助手
                        )
                    )
                }

                //-如果有“楼盘顺销”入口,并且当前是顾问或项目经理，显示入口
                if (accessList.any { it.productId == 11 && it.hasAccess } && (AppData.roleIsConsultant || AppData.roleIsProjectManager)) {
                    // Like the smart card, 楼盘顺销 is limited to consultants and project managers,
                    // here through product 11.
                    buttonList.add(
                        WorkFragment.ButtonInfo(
                            "楼盘顺销",
                            R.drawable.icon_work_smart_sell_down,
                            OpenWxProject0ac6(fragment)
                        )
                    )   //楼盘顺销
                }

                //动态生成入口
                if (!buttonList.isEmpty()) {
                    // The "其他工具" header appears only when at least one button passed its gate.
                    // Example: a sales manager whose only access is product 12 sees no group,
                    // because that entry is role-limited.
                    fragment.buildButtonGroup("其他工具", buttonList)
                }
            }
        }
    }


    /**
     * The helper is kept outside the composable so the observer lambda can call it without
     * capturing composition state.
     */
    companion object {

        /**
         * A true emission is ignored; only false leads to WorkCardClient.verifyPermissions against
         * the fragment's activity.
         */
        private fun verifyPermissionsOnResult(fragment: WorkFragment, requestPermissioning2: Boolean) {
            if (!requestPermissioning2) {
                println("验证权限1")
                WorkCardClient.verifyPermissions(fragment.requireActivity())
            }
        }
    }
}
