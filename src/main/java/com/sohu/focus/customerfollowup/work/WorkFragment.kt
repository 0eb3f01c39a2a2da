/*
 * Builds the work tab as a Compose tree hosted inside a view-binding layout, with a fixed title
 * bar above a pull-to-refresh body and a shadow strip drawn over both. The body and the title bar
 * share one scroll state. Its offset decides whether the bar is opaque and whether the shadow
 * shows. The product list is requested from WorkVM when the view is created, and again when the
 * tab is selected or double-tapped, and it reaches the UI through LiveData observed as state.
 * Helper composables lay buttons out four to a row, link getters build addresses from the current
 * user, and a pool check reloads project config before it opens a screen or a dialog.
 */
package com.sohu.focus.customerfollowup.work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.databinding.FragmentWorkPageBinding
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefresh
import com.sohu.focus.customerfollowup.widget.smartrefresh.rememberSmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.theme.color_000000_0
import com.sohu.focus.customerfollowup.widget.theme.color_000000_2
import com.sohu.focus.customerfollowup.widget.theme.color_0A1F236E
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_0
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_46
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.ScreenUtil

class WorkFragment : Fragment(), IRefresh, OnRefreshLoadMoreListener {

    /**
     * Inflated on first access and kept for the life of this fragment instance, so a later
     * onCreateView call returns the same root and calls setContent on it again.
     */
    private val binding by lazy { FragmentWorkPageBinding.inflate(layoutInflater) }

    /**
     * Scoped to this fragment, while permissionViewModel is shared with the host activity and its
     * other fragments.
     */
    internal val vm: WorkVM by viewModels()
    internal val permissionViewModel: PermissionViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The list is requested before the composition is set, so the LiveData observed below can
        // already hold the result.
        vm.getProductList()
        binding.content.setContent {
            // Stays null until productList first emits, and it is passed on as null.
            val data = vm.productList.observeAsState().value
            val showAddButton = vm.allowProspectusCreate.observeAsState()
            val state = rememberSmartSwipeRefreshState()

            val scrollState = rememberScrollState()
            // 滚动后标题栏背景变为不透明
            val colorAlpha by remember { derivedStateOf { if (scrollState.value >= ScreenUtil.getDpToPx(45)) 1 else 0 } }

            // Children are drawn in order, so the shadow strip at the end sits on top of the
            // content column.
            Box(contentAlignment = Alignment.TopStart) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Column(
                        modifier = Modifier.background(Color(255, 255, 255, colorAlpha * 255)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This 44dp spacer and the 60dp row below make up the 104dp bar height
                        // that the shadow's top padding repeats. Changing one means changing the
                        // other.
                        Spacer(Modifier.height(44.dp))
                        Row(
                            modifier = Modifier.height(60.dp).fillMaxWidth().padding(horizontal = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(contentAlignment = Alignment.TopStart) {
                                // Declared before the Text, so the gradient underline is drawn
                                // beneath the title and aligned to the bottom of the Box.
                                Spacer(
                                    modifier = Modifier.padding(bottom = 2.dp)
                                        .size(65.dp, 6.dp)
                                        .background(
                                            shape = RoundedCornerShape(3.dp),
                                            brush = Brush.linearGradient(listOf(color_134AED_46, color_134AED_0)),
                                        )
                                        .align(Alignment.BottomCenter)
                                )
                                Text(
                                    text = "工作台",
                                    color = color_222222,
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }

                            // Takes up the leftover width, which pushes the scan icon to the right
                            // edge.
                            Spacer(Modifier.weight(1f))

                            // Only the consultant role gets the scan entry.
                            if (AppData.roleIsConsultant) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_scan_with_radius),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp).onClick { ScanActivity.start(requireActivity()) }
                                )
                            }
                        }
                    }
                    // Pull-to-refresh hands the state to refreshProductList, and load-more does
                    // nothing.
                    SmartSwipeRefresh(
                        onRefresh = { refreshProductList(this@WorkFragment, state) },
                        onLoadMore = { },
                        state = state
                    ) {
                        // The body shares scrollState with the title bar, so its scroll offset
                        // drives the bar's opacity and the shadow below it.
                        WorkFragmentContent(
                            scrollState = scrollState,
                            allowProspectusCreate = showAddButton,
                            accessList = data,
                            fragment = this@WorkFragment
                        )()
                    }
                }

                // Uses the same threshold as colorAlpha, but reads scrollState.value directly, so
                // this branch is re-read on every scroll change. The 15dp gradient starts at
                // 104dp, just under the bar.
                if (scrollState.value >= ScreenUtil.getDpToPx(45)) {
                    Spacer(
                        Modifier.fillMaxWidth()
                            .padding(top = 44.dp + 60.dp)
                            .height(15.dp)
                            .background(Brush.verticalGradient(listOf(color_000000_2, color_000000_0)))
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * viewLifecycleOwner throws if the fragment has no view, so this must run after onCreateView.
     * Each call registers the loading observer again and reloads both the products and the project
     * config.
     */
    override fun onSelected() {
        vm.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
        vm.getProductList()
        vm.getProjectConfig()
    }

    /**
     * Reloads only the product list. The project config is left as it is.
     */
    override fun onDoubleClickRefresh() {
        vm.getProductList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Draws a white card with a title and splits the buttons into rows of four. Short rows are
     * padded with empty weighted boxes so every button keeps a quarter of the width. For example,
     * 6 buttons become chunks of 4 and 2. The second row gets 4 - 2 = 2 fillers and a 25dp gap
     * above it. An empty list draws only the title and the 15dp spacers.
     */
    @Composable
    fun buildButtonGroup(title: String, buttonList: List<ButtonInfo>) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .shadow(5.dp, ambientColor = color_0A1F236E, spotColor = color_0A1F236E)
                .background(color = Color.White, shape = RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(Modifier.height(15.dp))
            Text(text = title, modifier = Modifier.padding(start = 15.dp), style = TextStyle(
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ))
            Box(Modifier.height(20.dp))
            buttonList.chunked(4).forEachIndexed { index, list ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    list.forEach {
                        buildButton(icon = it.icon, title = it.title, onClick = it.onClick)
                    }
                    // Each chunk from chunked(4) holds 1 to 4 items, so the remainder is 0 only
                    // for a full row.
                    if (list.size % 4 != 0) {
                        for (i in 0 until (4 - list.size % 4)){
                            Box(modifier = Modifier.weight(1f).onClick { })
                        }
                    }
                }
                // Puts the 25dp gap only between rows, with none after the last one.
                if (index != buttonList.chunked(4).size - 1) {
                    Box(Modifier.height(25.dp))
                }
            }
            Box(Modifier.height(15.dp))
        }
    }

    /**
     * Declared on RowScope so Modifier.weight is available. Every button and filler in a row gets
     * an equal share of its width.
     */
    @Composable
    fun RowScope.buildButton(
        icon: Int,
        title: String,
        onClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier.weight(1f).onClick { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // icon must be a drawable resource id, because painterResource loads it directly.
            Image(painter = painterResource(id = icon), contentDescription = "", modifier = Modifier.size(52.dp))
            Box(Modifier.height(7.dp))
            Text(text = title, color = color_666666, fontSize = 13.sp)
        }
    }

    /**
     * Rebuilt from AppData.user on each read, so it follows the current login. If user is null,
     * each ?. gives null and the string template writes the text "null" into every parameter.
     */
    internal val developLink: String
        get() = "https://dist.example/register/evaluate#/developAgent?token=${AppData.user?.token}" +
                "&projectId=${AppData.user?.brokerLoginProjectId}" +
                "&userId=${AppData.user?.personnelId}" +
                "&roleId=${AppData.user?.appletLastRoleId}"

    /**
     * 智能外呼
     */
    internal val smartCallLink: String
        get() = "https://call.example/h5#/?scToken=${AppData.user?.token}&terminal=2"

    /**
     * AI文案助手
     */
    internal val copywritingAssist: String
        get() = "https://case.example/#/chatgpt?scToken=${AppData.user?.token}&terminal=2"

    /**
     * 任务分析
     */
    internal val taskAnalysis: String
        get() = "https://task.example/manager/overview?token=${AppData.user?.token}&terminal=2"

    /**
     * Shows a progress dialog, fetches the project config again, and closes the dialog in the
     * callback before it decides. If clientPublicPool.open is true it opens ClientPubPoolActivity.
     * Otherwise it shows a 270 by 135 confirm dialog that has only a close button.
     */
    fun checkPoolPermission() {
        ProgressDialog.show(childFragmentManager)
        //再次请求最新的权限数据
        AppData.getProjectConfig {
            ProgressDialog.dismiss(childFragmentManager)
            if (it.clientPublicPool.open) {
                ClientPubPoolActivity.start(requireActivity())
            } else {
                ConfirmDialog(childFragmentManager, false)
                    .size(270, 135)
                    .content("项目未开放公池获客权限", color_222222.toArgb(), 16, 24)
                    .leftButton("关闭", color_134AED.toArgb(), 16,)
                    .show()
            }
        }
    }

    companion object {
        val approvalCenterLink: String
            get() = "https://approval.example/#/pages/approval-list/index?token=${AppData.user?.token}" +
                    "&pageType=${if (AppData.roleIsConsultant) "initiated" else "todo"}" +
                    "&terminal=2"
    }

    /**
     * Holds one grid button for buildButtonGroup: its label, drawable id and click action. As a
     * data class it compares all three, and lambdas compare by reference.
     */
    data class ButtonInfo(
        val title: String,
        val icon: Int,
        val onClick: () -> Unit,
    )

}
