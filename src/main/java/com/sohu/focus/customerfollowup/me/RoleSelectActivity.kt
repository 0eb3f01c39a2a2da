/*
 * Presents a Compose screen listing the user's projects and their roles, and opens a role-specific
 * home activity once a project switch succeeds. onCreate installs the Compose content and observes
 * two UserVM LiveData values: projectList, which triggers a toast when it is empty, and
 * switchProject, which triggers navigation. ProjectList loads pages through the same UserVM, draws
 * each entry with ProjectItem, and pulls further pages as the user scrolls. RoleItem draws one
 * role row, marks the row matching the ids on AppData.user, and hands taps to RoleItemClick.
 * AppData.user is read again to choose the destination activity.
 */
package com.sohu.focus.customerfollowup.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ProjectItem
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onLoadMore
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_999999

class RoleSelectActivity : StatusBarActivity() {
    /**
     * Activity-scoped instance. The viewModel() calls inside composables resolve to this same
     * instance, because setContent makes the activity the default ViewModelStoreOwner.
     */
    private val viewModel: UserVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content()
        }
        // LiveData delivers any value already set when observation starts, so a null or empty
        // result from before this point still shows the toast.
        viewModel.projectList.observe(this@RoleSelectActivity, Observer {
            if (!(it?.list.isNullOrEmpty())) {
                return@Observer
            }
            ToastUtils.show("暂无当前角色对应界面，功能开发中", 0)
        })
        viewModel.addLoadingObserver(this, supportFragmentManager)
        // Navigation runs once per switchProject change, not per visible RoleItem; the destination
        // follows the role stored on AppData.user, not the row that was tapped.
        viewModel.switchProject.observe(this@RoleSelectActivity, Observer {
            if (it == true) {
                // NEW_TASK together with CLEAR_TASK makes the target activity the root of a fresh
                // task, so Back from there cannot return to this selector.
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // A null user, a null role id, or any id outside 1 to 4 falls into the empty else
                // branch, which leaves the user on this screen.
                when (AppData.user?.appletLastRoleId) {
                    1L, 2L -> startActivity(intent.setClass(this, ManagerActivity::class.java))
                    4L -> startActivity(intent.setClass(this, ConsultantActivity::class.java))
                    3L -> startActivity(intent.setClass(this, SalesManagerActivity::class.java))
                    else -> {}
                }
            }
        })
    }

    @Composable
    private fun InsetContent() {
        ProvideWindowInsets {
            Content()
        }
    }

    @Composable
    private fun Content() {
        // The value defaults to true when the extra is missing; it offers the title bar's logout.
        val backToLoginPage = intent.getBooleanExtra("extra_back_to_login_page", true)

        // Padding by the systemBars insets keeps the white surface below the status bar and above
        // the navigation bar.
        ProvideWindowInsets {
            val insets = LocalWindowInsets.current
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(rememberInsetsPaddingValues(insets = insets.systemBars))
                , color = Color.White
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The trailing () invokes the object that was just built, and it runs inside
                    // this Column's scope.
                    RoleSelectContentBody(this@RoleSelectActivity, backToLoginPage)()
                }
            }
        }
    }

    @Composable
    fun ProjectList() {
        // This list reads projectItems, while the empty toast in onCreate watches projectList, so
        // the rows and the toast can follow different LiveData.
        val vm: UserVM = viewModel()
        val projectList by vm.projectItems.observeAsState()

        // The constant key runs this load only on the first composition, not on recompositions. It
        // passes true, as onRefresh does, while paging passes false. A missing user sends -1L.
        LaunchedEffect(key1 = true, block = {
            vm.getProjectList(AppData.user?.uniqueId ?: -1L, true)
        })
        val state = rememberLazyListState()
        // 是否刷新中的状态
        val swipeState = rememberSwipeRefreshState(isRefreshing = false)

        // Loads the next page once the last item becomes visible while scrolling
        state.onLoadMore {
            // This call reuses the same id fallback as the first load, so paging with no user also
            // requests -1L.
            vm.getProjectList(AppData.user?.uniqueId ?: -1L, false)
        }

        SwipeRefresh(
            state = swipeState,
            onRefresh = { vm.getProjectList(AppData.user?.uniqueId ?: -1L, true) },
            indicator = { s, trigger ->
                SwipeRefreshIndicator(state = s, refreshTriggerDistance = trigger, contentColor = Color_134AED)
            }
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
                val list = projectList
                // Both states land here: null before the first emission and an empty list
                // afterwards. Each shows the NoData row, not a spinner.
                if (list.isNullOrEmpty()) {
                    item { NoData() }
                } else {
                    // No item key is supplied, so rows are tracked by their position in the list.
                    items(list) { ProjectItem(it) }
                }
            }
        }
    }

    @Composable
    fun ProjectItem(item: ProjectItem) {
        val shape = RoundedCornerShape(5.dp)
        // Zero elevation leaves the card flat. Only the rounded shape and the padding set it apart
        // from the white surface.
        Card(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .fillMaxWidth(),
            shape = shape,
            elevation = 0.dp
        ) {
            // The trailing () invokes the constructed body object in the card's scope, the same
            // pattern Content uses.
            RoleSelectProjectItemBody(item, this@RoleSelectActivity)()
        }
    }

    @Composable
    fun NoData() {
        // This is a blank 25dp strip with no child. It gives the LazyColumn one item to show when
        // there is no data.
        Box(
            modifier = Modifier
                .height(25.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {

        }
    }

    @Composable
    fun RoleItem(itemNumber: Long, projectId: Long, roleId: Long, project: ProjectItem?) {
        val icons = mapOf(
            1L to R.drawable.icon_super_manager,
            2L to R.drawable.icon_project_manager,
            3L to R.drawable.icon_sales_manager,
            4L to R.drawable.icon_consultant
        )
        val names = mapOf(
            1L to "超级管理员",
            2L to "项目管理员",
            3L to "销售经理",
            4L to "置业顾问"
        )
        val vm: UserVM = viewModel()
        // Both ids must match. With roleId 3 in a project other than brokerLoginProjectId, the
        // badge is hidden. A null user compares each non-null Long against null, so no row is
        // marked.
        val isCurrent = projectId == AppData.user?.brokerLoginProjectId && roleId == AppData.user?.appletLastRoleId
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .onClick {
                    // Tapping the current role still switches; nothing here skips it. An expired
                    // project only shows ExpiredDialog.
                    project?.let { RoleItemClick(it, this@RoleSelectActivity, vm, projectId, roleId)() }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icons[itemNumber] ?: icons[4L]!!),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = names[itemNumber] ?: "",
                    fontSize = 14.sp,
                    color = Color_222222,
                    modifier = Modifier.padding(start = 10.dp, end = 5.dp)
                )
                // Only the row passing both id checks gets the blue badge. The label beside it is
                // always drawn.
                if (isCurrent) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color_134AED)
                            .padding(horizontal = 7.dp, vertical = 2.dp)
                        , contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "当前"
                            , color = Color.White
                            , fontSize = 12.sp
                            , fontWeight = FontWeight.Bold
                            , letterSpacing = 0.sp
                        )
                    }
                }

            }
            // This trailing glyph comes from the bundled icon font resource, not from a drawable.
            Text(
                text = "\ue912",
                color = Color_999999,
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(
                        resId = R.font.iconfont2018
                    )
                )
            )
        }
    }

    companion object {
        /**
         * The flag written here is read in Content with a default of true, so callers that skip
         * this factory get the same behaviour as passing true.
         */
        fun newIntent(context: Context, backToLogin: Boolean): Intent {
            val intent = Intent(context, RoleSelectActivity::class.java)
            intent.putExtra("extra_back_to_login_page", backToLogin)
            return intent
        }
    }
}
