/*
 * Shows one client's detail screen: a header with the client's name, marks, phone, tags, source,
 * channel, distribution and remark, five tabs in a pager, and a bottom bar picked by the user's
 * role and the client's state. onCreate reads the client id and the source code from the intent,
 * sets up ClientDetailVM and the bus listeners, and starts the first load. The detail LiveData
 * drives the Compose UI and also the clientDetailData copy that click handlers read. Three
 * activity-result launchers reload detail and trace data when an edit, follow-up or broker change
 * returns RESULT_OK, and each bumps the view model's refresh counter. For managers, the discard
 * result arriving through abandonResult becomes a success or failure dialog, and may close the
 * page.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AbandonFailDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonLoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonSuccessDialog
import com.sohu.focus.customerfollowup.client.assign.SingleSelectBrokerActivity
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientCallVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientFollowVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientTraceVM
import com.sohu.focus.customerfollowup.client.edit.EditClientInfoActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.LayoutTagBinding
import com.sohu.focus.customerfollowup.databinding.ViewIntentLabelBinding
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.IconTextView
import com.sohu.focus.customerfollowup.widget.PlayerSoundManager
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.Margin
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF_14
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_14
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Declared open so subclasses can override onNavigationBack and use the protected handleBack and
 * flags; everything else reaches the screen through the companion helpers or onNewIntent.
 */
open class ClientDetailActivity: StatusBarActivity() {
    companion object {
        private const val KEY_EXTRAS = "n_extras"
        /**
         * The intent reads in this class use the literals "extra_client_id" and "extra_from"
         * rather than these constants, so renaming a key means changing both the constant and
         * every literal read.
         */
        const val EXTRA_CLIENT_ID = "extra_client_id"
        const val EXTRA_FROM = "extra_from"
        /**
         * Puts both extras. The from value changes behaviour later: 5 marks the public pool
         * (isFromPublic), 6 covers the page with a blank box and closes it on a load error, and 7
         * opens the profile tab first. Any other value behaves like the default 2.
         */
        fun start(context: Context, clientId: Int, from: Int) {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            intent.putExtra("extra_from", from)
            context.startActivity(intent)
        }
        /**
         * Carries only the client id, so extra_from falls back to 2: not the public pool, no blank
         * cover, and the pager opens on the first tab.
         */
        fun newIntent(context: Context, clientId: Int): Intent {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            return intent
        }

        /**
         * Closes the abandon progress dialog and shows the failure dialog instead.
         */
        internal fun abandonErrorHandle(activity: ClientDetailActivity, state: MutableState<Boolean>) {
            // Dismisses the progress dialog before showing the failure dialog, so the two are
            // never stacked. The passed state is set true only inside the failure dialog's
            // callback, not when the dialog is shown.
            AbandonLoadingProcessDialog.dismiss(activity.supportFragmentManager)
            val dialog = AbandonFailDialog {
                state.value = true
            }
            dialog.show(activity.supportFragmentManager, "javaClass")
        }
    }

    /**
     * Activity-scoped view models, created lazily on first access. They outlive configuration
     * changes, so clientId, fromPool and loaded data survive a rotation without a new intent read.
     */
    internal val viewModel: ClientDetailVM by viewModels()
    internal val traceViewModel: ClientTraceVM by viewModels()
    private val followViewModel: ClientFollowVM by viewModels()
    private val callViewModel: ClientCallVM by viewModels()

    /**
     * Lazy: the extra is read once on first use and then cached, so an intent set later in
     * onNewIntent does not change it. isFromPublic, by contrast, reads the current intent on every
     * call. Defaults to 2 when the extra is missing.
     */
    private val from: Int by lazy { intent.getIntExtra("extra_from", 2) }

    /**
     * Set true when the broker picker returns RESULT_OK, after the reloads have been started.
     */
    protected var brokerChange: Boolean = false

    /**
     * Reads the current intent on every call; true only for extra_from 5, so a missing extra,
     * which gives 2, counts as not public.
     */
    internal fun isFromPublic(): Boolean = intent.getIntExtra("extra_from", 2) == 5

    protected var abandonChange = false

    /**
     * 新增跟进回调
     */
    internal val addClientFollowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        // The launchers are registered in property initializers, which run while the activity is
        // constructed, before it is started, as registerForActivityResult requires. Only RESULT_OK
        // is handled; a cancelled form changes nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            // A public-pool page closes after a follow-up is saved instead of reloading its lists.
            if (isFromPublic()) {
                finish()
            } else {
                traceViewModel.getTraceListData(viewModel.clientId) // 客户动态
                followViewModel.getFollowListData(viewModel.clientId) // 跟进记录
                // Adds one to the counter so that observers of refresh see a new value. If refresh
                // still holds null, the safe call yields null and null is posted.
                viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
            }
        }
    }

    /**
     * 编辑客户资料回调
     */
    internal val editClientInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Unlike the follow-up callback, this one reloads the detail itself and the trace
            // list, but not the follow list.
            viewModel.getClientDetail(viewModel.clientId) // 获取客户详情
            traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
            viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
        }
    }

    /**
     * 单选经纪人回调
     */
    internal val singleSelectBrokerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
        // Same reloads as after an edit, plus the brokerChange flag.
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getClientDetail(viewModel.clientId) // 获取客户详情
            traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
            viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
            brokerChange = true
        }
    }

    /**
     * setContent is called before the view model receives its clientId. The composable takes the
     * id straight from the intent, while the reloads and ProjectManagerBar read
     * viewModel.clientId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ClientDetail(this, intent.getIntExtra("extra_client_id", -1)) }
        // Gives -1 when the intent has no id; that value is passed to getClientDetail unchanged.
        val clientId = intent.getIntExtra("extra_client_id", -1)
        viewModel.apply {
            // fromPool gates editing in HeadBaseInfo, and clientId is what every later reload and
            // bus callback in this class uses, so both are set before the first load starts.
            fromPool = isFromPublic()
            this.clientId = clientId
            collectObserver()
            // Source 6 hides the page behind a white box from the start; see the showBlankPage
            // check at the end of ClientDetail.
            if (from == 6) {
                showBlankPage.postValue(true)
            }
            // The callback receives a message and a code. Any non-empty message is toasted with
            // duration 0. For codes 17 or 42 the page closes after a 1500 ms delay launched in
            // lifecycleScope, which is cancelled if the activity is destroyed first.
            getClientDetail(clientId) { msg, code ->
                if (msg.isNotEmpty()) ToastUtils.show(msg, 0)
                if (code == 17 || code == 42) {
                    // Source 6 calls finish directly. Other sources go through onBackPressed,
                    // which first runs onNavigationBack: it stops sound playback, sets RESULT_OK
                    // and may start MainActivity.
                    if (from == 6) {
                        lifecycleScope.launch {
                            delay(1500)
                            finish()
                        }
                    } else {
                        lifecycleScope.launch {
                            delay(1500)
                            onBackPressed()
                        }
                    }
                }
            }
            // Both bus registrations take this activity as owner and read the view model's id, so
            // they serve the client shown, also one delivered later through onNewIntent.
            Bus.with("REFRESH_CLIENT_DETAIL").register(this@ClientDetailActivity) {
                viewModel.getClientDetail(viewModel.clientId)
            }
            Bus.with("CALL_CHANGE").register(this@ClientDetailActivity) {
                traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
                callViewModel.getCallListData(viewModel.clientId) // 获取通话记录
            }
            // Result of a dial request, observed for this activity's lifecycle. Status 1 shows a
            // success dialog naming the logged-in user's phone, or an empty string when there is
            // no user. Any other status shows a failure dialog with the response message, or a
            // fixed fallback text when the message is null.
            gkbBindSpResponse.observe(this@ClientDetailActivity) {
                if (it.status == 1) {
                    // Both dialogs are 270 by 155 with empty button and dismiss handlers, so they
                    // only inform and trigger nothing.
                    ConfirmDialog(supportFragmentManager)
                        .size(270, 155)
                        .title("拨号成功", getColor(R.color.color_222222), 16, isBold = true)
                        .content("请注意使用手机号 ${AppData.user?.phone ?: ""} 接听来电", getColor(R.color.color_666666), 14)
                        .rightButton("我知道了", getColor(R.color.color_134AED), 16) { }
                        .onDismiss { }
                        .show()
                } else {
                    ConfirmDialog(supportFragmentManager)
                        .size(270, 155)
                        .title("拨号失败", getColor(R.color.color_222222), 16, isBold = true)
                        .content(it.message ?: "请联系工作人员排查问题", getColor(R.color.color_666666), 14)
                        .rightButton("我知道了", getColor(R.color.color_134AED), 16) { }
                        .onDismiss { }
                        .show()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; otherwise it becomes the activity's intent (isFromPublic reads
        // its extra_from) and the shown data is cleared before the new client's detail is loaded,
        // so the old client's data is not left on screen.
        intent ?: return
        setIntent(intent)
        val clientId = intent.getIntExtra("extra_client_id", -1)
        viewModel.apply {
            fromPool = isFromPublic()
            this.clientId = clientId
            clearData()
            getClientDetail(clientId)
        }
    }

    // 收集结果
    private fun collectObserver() {
        viewModel.apply {
            // Copies every emitted detail into clientDetailData so that code outside composition,
            // such as the conflictDialog getter and the distribution icon's click, reads the
            // latest value.
            clientDetailLiveData.observe(this@ClientDetailActivity) {
                clientDetailData = it
            }
            // Hands this activity and its fragment manager to the view model's loading observer,
            // which ties it to this screen's lifecycle and dialogs.
            addLoadingObserver(this@ClientDetailActivity, supportFragmentManager)
        }
    }

    /**
     * onNavigationBack runs before finish, so its setResult(RESULT_OK) is in place when the caller
     * gets the result. The superclass back handling is never called, so finish alone closes the
     * page.
     */
    override fun onBackPressed() {
        onNavigationBack()
        finish()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before the dialog is built, so the call result dialog appears once
        // for each time the flag is raised, on the next start.
        if (viewModel.needShowCallResultDialog) {
            viewModel.needShowCallResultDialog = false
            CallResultDialog {
                // The progress dialog is shown before addCallResult starts. The chosen result
                // arrives as it, and the completion callback reloads traces and the call list for
                // the same client.
                ProgressDialog.show(supportFragmentManager)
                viewModel.addCallResult(
                    viewModel.clientId,
                    viewModel.callBeginTime,
                    it) {
                    traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
                    callViewModel.getCallListData(viewModel.clientId) // 获取通话记录
                }
            }.show(supportFragmentManager, null)
        }
    }


    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun ClientDetail(activity: FragmentActivity, clientId: Int) {
        ProvideWindowInsets {
            // The order must match the when inside HorizontalPager and its count of 5: index 0
            // traces, 1 follows, 2 profile, 3 orders, 4 calls. onTagClick also depends on index 1
            // being the follow list.
            val tabTitles = mutableListOf<String>(
                "客户轨迹",
                "跟进记录",
                "客户资料",
                "订单记录",
                "通话记录",
            )
            // 来源为 7 时默认打开“客户资料”页
            var tabIndex = if (from == 7) {
                2
            } else {
                0
            }
            // initialPage is used only when the state is first remembered, so the source check
            // above matters only on first composition.
            val pagerState = rememberPagerState(initialPage = tabIndex)

            // Recomposes whenever the detail LiveData emits. The value is null until the first
            // load returns, and every child composable here accepts that null.
            val detail by viewModel.clientDetailLiveData.observeAsState()
            val coroutineScope = rememberCoroutineScope()
            val showBlankPage by viewModel.showBlankPage.observeAsState()
            val density = LocalDensity.current.density
            // Padding by the system bar insets keeps the title bar below the status bar and the
            // bottom bar above the navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars
                    ))
                    .background(Color.White),
            ) {
                TitleBar(title = "客户详情")
                // The Box stacks its children, so the blank cover drawn last lies over the header,
                // tabs and bar.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        HeadBaseInfo(
                            detail,
                            this@ClientDetailActivity,
                            onTagClick = {
                                coroutineScope.launch {
                                    // Skips the animation when the follow tab is already showing.
                                    if (pagerState.currentPage != 1) {
                                        pagerState.animateScrollToPage(1)
                                    }
                                }
                            })
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                                .background(color_F5F7FA)
                                .padding(top = 20.dp)
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // The bottom padding must stay in step with the heights of the bars
                            // chosen below: 74 dp plus a divider for ProjectManagerBar, 79.5 dp
                            // for the hint bar.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .padding(
                                        bottom = if (!AppData.roleIsProjectManager && !AppData.roleIsSalesManager) {
                                            80.dp
                                        } else 74.5.dp
                                    )
                            ) {
                                // selectedTabIndex, the indicator and each tab's colour all read
                                // pagerState.currentPage, so the row follows the pager whether the
                                // page changed through a tab or through the tag row. The indicator
                                // is 1 dp high, inset 15 dp on each side of the current tab's
                                // slot.
                                TabRow(
                                    selectedTabIndex = pagerState.currentPage,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(50.dp)
                                        .padding(start = 15.dp, end = 15.dp),
                                    backgroundColor = colorResource(id = R.color.white),
                                    indicator = { tabPositions: List<TabPosition> ->
                                        TabRowDefaults.Indicator(
                                            modifier = Modifier
                                                .padding(
                                                    start = 15.dp,
                                                    end = 15.dp,
                                                )
                                                .tabIndicatorOffset(
                                                    currentTabPosition = tabPositions[pagerState.currentPage],
                                                ),
                                            color = colorResource(id = R.color.color_2C68FF),
                                            height = 1.dp
                                        )
                                    },
                                    divider = {

                                    }
                                ) {
                                    tabTitles.forEachIndexed { index, title ->
                                        Tab(
                                            selected = pagerState.currentPage == index,
                                            onClick = {
                                                coroutineScope.launch {
                                                    pagerState.animateScrollToPage(index)
                                                }
                                            }
                                        ) {
                                            // The selected title is 2C68FF and the others 323232;
                                            // maxLines 1 keeps all five titles on one line.
                                            Text(
                                                text = title,
                                                color = if (pagerState.currentPage == index) {
                                                    Color(0xFF2C68FF)
                                                } else {
                                                    Color(0xFF323232)
                                                },
                                                fontSize = 13.sp,
                                                textAlign = TextAlign.Center,
                                                modifier = Modifier
                                                    .padding(top = 15.dp),
                                                maxLines = 1

                                            )
                                        }

                                    }
                                }
                                Divider(
                                    color = color_EEEEEE,
                                    thickness = ScreenUtil.getPx2dp(1).dp,
                                    startIndent = 0.dp
                                )
                                // userScrollEnabled is false, so pages change only through
                                // animateScrollToPage from the tabs or the tag row, never by
                                // swiping.
                                HorizontalPager(
                                    count = 5,
                                    state = pagerState,
                                    userScrollEnabled = false
                                ) { page ->
                                    when (page) {
                                        0 -> ClientTraceListPage()
                                        1 -> ClientFollowListPage()
                                        2 -> ClientProfilePage()
                                        3 -> ClientSubscriptionListPage()
                                        4 -> ClientCallListPage()
                                    }
                                }
                            }
                            // Project and sales managers get ProjectManagerBar. Other roles get
                            // the no-contact hint only when canContactClient is exactly false;
                            // otherwise they get PublicPoolBar for source 5, else
                            // BottomOperationBar. A null detail falls through to those bars, since
                            // null == false is false.
                            if (!AppData.roleIsProjectManager && !AppData.roleIsSalesManager) {
                                if(detail?.canContactClient==false) {
                                    PhoneHideHintBar()
                                }else {
                                    if (isFromPublic()) {
                                        PublicPoolBar(detail)
                                    } else {
                                        BottomOperationBar(detail)
                                    }
                                }
                            } else {
                                ProjectManagerBar(detail, activity, viewModel.clientId)
                            }

                        }
                    }
                    // Drawn only when showBlankPage is exactly true; null counts as false. Being
                    // last in the Box, it hides everything below the title bar.
                    if (showBlankPage == true) {
                        Box(modifier = Modifier.fillMaxSize().background(Color.White))
                    }
                }
            }
        }
    }

    /**
     * Open hook for subclasses. handleBack's Boolean result is not used here.
     */
    protected open fun onNavigationBack() {
        PlayerSoundManager.stopPlay()
        this.setResult(Activity.RESULT_OK)
        handleBack()
    }


    /**
     * Returns true after starting MainActivity when none of the three role home activities is
     * alive in the app. Otherwise it returns false and starts nothing.
     */
    protected fun handleBack(): Boolean {
        if (!KernelApp.isActivityExisted(ConsultantActivity::class)
            && !KernelApp.isActivityExisted(ManagerActivity::class)
            && !KernelApp.isActivityExisted(SalesManagerActivity::class)
        ) {
            startActivity(Intent(this, MainActivity::class.java))
            return true
        }
        return false
    }


    @Composable
    fun ProjectManagerBar(detail: ClientDetail?,
                          activity: FragmentActivity,
                          clientId: Int) {
        // canClick gates both buttons, so a second tap cannot open another dialog or start another
        // request while one is pending. It survives recomposition through remember.
        val canClick = remember { mutableStateOf(true) }
        val abandonResult = viewModel.abandonResult.observeAsState()
        // Keyed on the result value, so the block runs again for each new result object. A result
        // with a null or empty requestId is ignored.
        LaunchedEffect(key1 = abandonResult.value, block = {
            if (!abandonResult.value?.requestId.isNullOrEmpty()) {
                // fail 0: every client was discarded. The progress dialog is dismissed,
                // REFRESH_PAGE is broadcast, and the page finishes once the success dialog's
                // callback runs.
                if (abandonResult.value?.fail == 0) {
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AbandonSuccessDialog {
                        canClick.value = true
                        finish()
                    }.show(supportFragmentManager, "javaClass")
                } else if ((abandonResult.value?.fail ?: 0) > 0 && abandonResult.value?.success == 0) {
                    // fail above 0 with success 0: nothing was discarded, so only the gate reopens
                    // and the page stays. For example, fail 1 and success 0 land here, while fail
                    // 1 and success 2 go to the next branch. A null fail never matches any branch,
                    // because it is read as 0.
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    AbandonFailDialog {
                        canClick.value = true
                    }.show(supportFragmentManager, "javaClass")
                } else if ((abandonResult.value?.fail ?: 0) > 0 && (abandonResult.value?.success ?: 0) > 0) {
                    // Both counts above 0: a partial discard. Other pages are told to refresh, and
                    // this page closes after the failure dialog's callback.
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AbandonFailDialog {
                        canClick.value = true
                        finish()
                    }.show(supportFragmentManager, "javaClass")
                }
            }
        })
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = color_E5E5E5, thickness = ScreenUtil.getPx2dp(1).dp)
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(74.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The discard button appears only for clients with mark 4, shown as 无效客户 by
                    // MarkLabel, or with brokerId 0. Otherwise the reassign button fills the row
                    // alone. With a null detail both tests are false.
                    if (detail?.mark == 4 || detail?.brokerId == 0) {
                        // 丢弃客户按钮
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(
                                    color = color_134AED_10,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .onClick {
                                    // Returns at once while another action holds the gate, then
                                    // closes the gate before the confirm dialog is shown.
                                    if (!canClick.value) return@onClick
                                    canClick.value = false
                                    ConfirmDialog(supportFragmentManager)
                                        .size(270, 154)
                                        .content(
                                            "客户丢弃后会进入客户垃圾箱\n" +
                                                    "垃圾箱客户不参与案场常规流程统计",
                                            getColor(R.color.color_222222),
                                            16,
                                            margin = Margin(0, 0)
                                        )
                                        .leftButton(
                                            "取消",
                                            getColor(R.color.color_134AED),
                                            16
                                        ) {
                                            // Cancel reopens the gate without any request.
                                            canClick.value = true
                                        }
                                        .rightButton(
                                            "确定",
                                            getColor(R.color.color_999999),
                                            16
                                        ) {
                                            // Confirm shows the progress dialog and starts the
                                            // request. The callback passed to abandonClients
                                            // dismisses it and reopens the gate, while results
                                            // delivered through abandonResult are handled by the
                                            // LaunchedEffect above.
                                            AbandonLoadingProcessDialog.show(supportFragmentManager)
                                            viewModel.abandonClients(clientId) {
                                                AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                                                canClick.value = true
                                            }
                                            // Closes the gate again right after the request
                                            // starts, so no new confirm dialog can be opened from
                                            // this button.
                                            canClick.value = false
                                        }
                                        .onDismiss {
                                            canClick.value = true
                                        }
                                        .show()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Bold 16 sp in the theme blue on a 10 percent tint, while the
                            // reassign button next to it uses solid blue with white text.
                            Text(
                                text = "丢弃客户",
                                style = TextStyle(
                                    color = color_134AED,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                        }
                        Spacer(modifier = Modifier.width(10.dp))
                    }

                    // 调整顾问按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = color_134AED,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .onClick(
                                // Opens the single broker picker, after a confirmation when the
                                // client already has a consultant; its result reloads the page.
                                ClientDetailActivityProjectManagerBar2113(detail, activity, this@ClientDetailActivity, clientId, canClick)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "调整归属顾问",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Hint bar shown when contacting the current client is not allowed.
     */
    @Composable
    fun PhoneHideHintBar() {
        // Fixed 79.5 dp bar. The two text heights of 24 dp and 21 dp equal their line heights, so
        // each text takes exactly one line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(79.5.dp)
                .background(colorResource(id = R.color.color_E2E9F4)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "\u4e0d\u5141\u8bb8\u8054\u7cfb\u5f53\u524d\u5ba2\u6237", modifier = Modifier.height(24.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_222222),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                    )
                )
                Text(text = "\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u6848\u573a\u7ba1\u7406\u5458", modifier = Modifier.height(21.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                    )
                )
            }
        }

    }



    @Composable
    fun HeadBaseInfo(detail: ClientDetail?, activity: FragmentActivity, onTagClick: () -> Unit) {
        // The Compose context used to reach the clipboard service from the copy icons.
        val ctx = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
                top = 15.dp,
                start = 15.dp,
                bottom = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) 0.dp else 8.dp
            )
        ) {
            // Editing opens only for a consultant, outside the public pool, once the detail has
            // loaded. The result returns to editClientInfoLauncher, which reloads the detail. The
            // name and the three labels share this rule.
            val onNameClick = {
                if (!viewModel.fromPool && AppData.roleIsConsultant && detail != null) {
                    editClientInfoLauncher.launch(EditClientInfoActivity.createIntent(activity, detail))
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 头像
                Card(
                    shape = RoundedCornerShape(2.dp), modifier = Modifier
                        .width(55.dp)
                        .height(55.dp)
                        .onFastClick {
                            // Same condition as onNameClick, but the intent is built with this
                            // activity instead of the activity parameter.
                            if (!viewModel.fromPool && AppData.roleIsConsultant && detail != null) {
                                editClientInfoLauncher.launch(
                                    EditClientInfoActivity.createIntent(this@ClientDetailActivity, detail)
                                )
                            }
                        },
                    elevation = 5.dp
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // First character of the name, or an empty string while the detail is null
                        // or the name missing.
                        Text(text = detail?.name?.take(1) ?: "", color = color_222222)
                    }
                }
                // 信息
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(2f)
                        .padding(start = 10.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = detail?.name ?: "",
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier
                                .weight(1f, false)
                                .padding(end = 5.dp)
                                .onFastClick { onNameClick() }
                        )
                        // A null detail gives mark 0, which MarkLabel draws as nothing, and empty
                        // strings for the process and intent labels.
                        MarkLabel(detail?.mark ?: 0, onNameClick)
                        Spacer(modifier = Modifier.width(5.dp))
                        ProcessLabel(detail?.processName ?: "", onNameClick)
                        Spacer(modifier = Modifier.width(5.dp))
                        IntentLabel(detail?.intentShortName ?: "", onNameClick)
                    }

                    // Roles other than project and sales manager see a phone row with the rating
                    // beside it. Managers get the two-line block with phone and consultant in the
                    // else branch.
                    if (!(AppData.roleIsProjectManager || AppData.roleIsSalesManager)) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = EnumUtils.checkString(detail?.telephone),
                                color = color_666666,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(end = 5.dp)
                            )

                            // The copy icon is shown only when checkString does not return "-".
                            // The raw telephone, or an empty string, is put on the clipboard with
                            // the label "telephone".
                            if (EnumUtils.checkString(detail?.telephone) != "-") {
                                Image(
                                    painterResource(R.drawable.icon_copy), contentDescription = null,
                                    modifier = Modifier
                                        .size(12.dp)
                                        .onClick {
                                            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            clipboard.setPrimaryClip(ClipData.newPlainText("telephone", detail?.telephone ?: ""))
                                        }
                                )
                            }
                            // The rating shows only when both the short level and the score are
                            // present. For example, score "80" and level "A" render 预测评级：80分-A,
                            // with 80分-A in 7788BB.
                            if (detail != null && !detail.intentLevelShortName.isNullOrEmpty()) {
                                if (!detail.intentScoreRe.isNullOrEmpty()) {
                                    val colorStyle = buildAnnotatedString {
                                        append("预测评级：")
                                        withStyle(
                                            style = SpanStyle(
                                                color = color_7788BB
                                            )
                                        ) {
                                            append("${detail.intentScoreRe}分-${detail.intentLevelShortName}")
                                        }
                                    }
                                    Text(
                                        text = colorStyle,
                                        style = TextStyle(color = color_999999, fontSize = 13.sp),
                                        modifier = Modifier.padding(start = 15.dp)
                                    )
                                }
                            }
                        }
                    } else {
                        Spacer(modifier = Modifier.height(1.dp))
                        //手机号所在第一行
                        Column(modifier = Modifier) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier.defaultMinSize(minHeight = 18.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The label's form depends on whether the rating is shown:
                                    // "手机号:" with a half-width colon beside a rating, and "手机号码："
                                    // with a full-width colon without one.
                                    Text(
                                        text = if (detail != null && !detail.intentLevelShortName.isNullOrEmpty() && !detail.intentScoreRe.isNullOrEmpty()) "手机号:${
                                            EnumUtils.checkString(
                                                detail.telephone
                                            )
                                        }" else "手机号码：${EnumUtils.checkString(detail?.telephone)}",
                                        style = TextStyle(
                                            color = color_999999,
                                            fontSize = 12.sp
                                        )
                                    )


                                }
                                if (EnumUtils.checkString(detail?.telephone) != "-") {
                                    Image(
                                        painterResource(R.drawable.icon_manager_copy),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(start = 4.dp)
                                            .size(12.dp)
                                            .onClick {
                                                val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                clipboard.setPrimaryClip(ClipData.newPlainText("telephone", detail?.telephone ?: ""))
                                            }
                                    )
                                }
                                // Same two-field rule as in the other branch, but 12 sp text and a
                                // half-width colon.
                                if (detail != null && !detail.intentLevelShortName.isNullOrEmpty()) {
                                    if (!detail.intentScoreRe.isNullOrEmpty()) {
                                        val colorStyle = buildAnnotatedString {
                                            append("预测评级:")
                                            withStyle(
                                                style = SpanStyle(
                                                    color = color_7788BB
                                                )
                                            ) {
                                                append("${detail.intentScoreRe}分-${detail.intentLevelShortName}")
                                            }
                                        }
                                        Text(
                                            text = colorStyle,
                                            style = TextStyle(color = color_999999, fontSize = 12.sp),
                                            modifier = Modifier.padding(start = 8.dp)
                                        )
                                    }
                                }
                            }

                            // Shown below the phone row; null or empty gives "-".
                            val broker = detail?.brokerName

                            //    预测评级数据界面第二行
                            Box(
                                modifier = Modifier.defaultMinSize(minHeight = 18.dp).padding(end = 15.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The colon follows the phone label's rule: half-width when the
                                // rating is present, full-width otherwise.
                                var managerData: String
                                if (detail != null && !detail.intentLevelShortName.isNullOrEmpty() && !detail.intentScoreRe.isNullOrEmpty()) {
                                    managerData =
                                        "归属顾问:${if (broker.isNullOrEmpty()) "-" else broker}"

                                } else {
                                    managerData =
                                        "归属顾问：${if (broker.isNullOrEmpty()) "-" else broker}"

                                }
                                Text(
                                    text = managerData,
                                    style = TextStyle(
                                        color = color_999999,
                                        fontSize = 12.sp
                                    ),
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )


                            }

                        }


                    }
                }
            }
            // Managers get a divider between this block and the rows below; other roles get 8 dp
            // of bottom padding on the Column instead.
            if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) {
                Spacer(modifier = Modifier.height(9.5.dp))
                Divider(
                    color = color_EEEEEE,
                    thickness = 0.5.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 15.dp)
                )
                Spacer(modifier = Modifier.height(7.5.dp))
            }
        }


        // 客户标签
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 客户标签图标
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tags are joined with a full-width comma, or shown as "-" when null or empty.
                // Tapping the text calls onTagClick, which in ClientDetail moves the pager to the
                // follow tab.
                Image(painterResource(id = R.drawable.icon_label), contentDescription = null, modifier = Modifier.size(12.dp))
                // 客户标签
                TextView("客户标签", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            }
            // 客户标签
            TextView(
                if (detail?.tags.isNullOrEmpty()) "-" else detail?.tags?.joinToString("，") ?: "-",
                color = color_7788BB,
                fontSize = 14.sp,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .onFastClick { onTagClick() })
        }
        Spacer(modifier = Modifier.height(5.dp))

        // 获客来源
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_source), contentDescription = null, modifier = Modifier.size(12.dp))
            // Only a non-empty source name and action are kept, joined with "-". For example,
            // source "A", action "B" and createTime "T" give "A-B T". With neither, checkString
            // receives "" and the time follows after a space.
            val data = ArrayList<String>()
            detail?.sourceName.takeUnless { it.isNullOrEmpty() }?.let { data.add(it) }
            detail?.sourceActionName.takeUnless { it.isNullOrEmpty() }?.let { data.add(it) }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 标签
                TextView("获客来源", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
                // 内容
                TextView(
                    "" + EnumUtils.checkString(data.joinToString("-")) + " " + (detail?.createTime?.takeUnless { it.isNullOrEmpty() } ?: ""),
                    color = color_666666, fontSize = 14.sp,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))

        //分销归属
        // 来源渠道
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_channel), contentDescription = null, modifier = Modifier.size(12.dp))
            // 获客渠道
            TextView("获客渠道", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            // Channel name: "-" when null or empty, trimmed when 6 characters or fewer, else the
            // first 5 characters plus "...". An 8-character name therefore shows 5 characters and
            // the dots, untrimmed.
            TextView(
                detail?.channelName.let { if (it.isNullOrEmpty()) "-" else if (it.length <= 6) it.trim() else it.substring(0, 5) + "..." },
                color = color_666666,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 5.dp)
            )
            // 分隔线
            Divider(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .height(11.dp)
                    .width(0.5.dp)
                    .background(colorResource(id = R.color.color_999999))
            )

            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // 标签
                TextView("分销归属", color = color_999999, fontSize = 14.sp, modifier = Modifier.onFastClick {
                    // The label, the value and the arrow icon each open RelatorListDialog, and
                    // only when clientAgents is non-empty.
                    if (!detail?.clientAgents.isNullOrEmpty()) {
                        RelatorListDialog(detail?.clientAgents ?: listOf()).show(supportFragmentManager, null)
                    }
                })
                val data = ArrayList<String>()
                detail?.brokerTeamName?.let { data.add(it) }
                detail?.brokerName?.let { data.add(it) }
                // 内容

                TextView(
                    EnumUtils.checkString(detail?.agentData),
                    color = color_666666,
                    fontSize = 14.sp,
                    maxLines = 1,
                    ellipsize = TextUtils.TruncateAt.END,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f, false)
                        .background(Color.White)
                        .onFastClick {
                            if (!detail?.clientAgents.isNullOrEmpty()) {
                                RelatorListDialog(detail?.clientAgents ?: listOf()).show(supportFragmentManager, null)
                            }
                        }
                )
                // The icon reads the clientDetailData copy made in collectObserver, while the
                // label and value read the detail parameter; both come from the same LiveData.
                if(!detail?.clientAgents.isNullOrEmpty()){
                    IconTextView(text = "\uE912", modifier = Modifier.onFastClick {
                        RelatorListDialog(viewModel.clientDetailData?.clientAgents?: listOf()).show(supportFragmentManager,null)
                    }, color = color_BBBBBB, fontSize = 14.sp)
                }
            }


        }
        Spacer(modifier = Modifier.height(5.dp))

        // 顾客备注
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_remark), contentDescription = null, modifier = Modifier.size(12.dp))
            // 客户备注
            TextView("客户备注", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            TextView(
                detail?.remark.let { if (it.isNullOrEmpty()) "-" else it },
                color = color_666666,
                fontSize = 14.sp,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END,
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .weight(1f)
                    .onFastClick {
                        // Tapping the remark always opens the read-only detail dialog, even when
                        // it shows "-".
                        RemarkDetailDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "RemarkDetailDialog")
                    })
            // Traced by role: a consultant outside the public pool always gets the icon. A project
            // or sales manager, or a consultant in the public pool, gets it only when a remark
            // exists. Any other role never gets it.
            val nullData = detail?.remark.isNullOrEmpty()
            val showEdit = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || (AppData.roleIsConsultant && isFromPublic())) {
                !nullData || (AppData.roleIsConsultant && !isFromPublic())
            } else {
                AppData.roleIsConsultant && !isFromPublic()
            }
            if (showEdit) {
                IconText(
                    text = "\uE912", modifier = Modifier.onFastClick {
                        // 编辑
                        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || (AppData.roleIsConsultant && isFromPublic())) {
                            // The same split picks the dialog: viewers get RemarkDetailDialog, and
                            // only a consultant outside the pool reaches EditRemarkDialog.
                            RemarkDetailDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "RemarkDetailDialog")
                        } else {
                            EditRemarkDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "EditRemarkDialog")
                        }
                    }, style = TextStyle(color = color_BBBBBB, fontSize = 14.sp)
                )
            }
        }
        // 底部白色留白
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(Color.White)
        )

    }


    @Composable
    fun IntentLabel(intentName: String, onFastClick: () -> Unit = {}) {
        // AndroidViewBinding inflates the layout once. The update block sets the text on every
        // recomposition, so a new intent name replaces the old one in the same view.
        AndroidViewBinding(
            factory = ViewIntentLabelBinding::inflate,
            modifier = Modifier.onFastClick(onClick = onFastClick)
        ) {
            this.tvIntentName.text = intentName
        }
    }

    @Composable
    fun ProcessLabel(processName: String, onFastClick: () -> Unit = {}) {
        // The factory runs once with the first name. The update block writes the text again, so
        // later process names reach the same view.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.view_process_label, null).apply {
                    findViewById<android.widget.TextView>(R.id.tvProcessName)!!.text = processName
                }
            },
            modifier = Modifier.onFastClick(onClick = onFastClick),
            update = { view ->
                view.findViewById<android.widget.TextView>(R.id.tvProcessName)!!.text = processName
            }
        )
    }

    @Composable
    fun MarkLabel(markType: Int, onFastClick: () -> Unit) {
        // Codes 1 to 4 pick the icon, text and colours; 1 and 2 share the orange style. Any other
        // value, including the 0 used for a null detail, draws no label.
        when (markType) {
            1 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_not_mark,
                    "未标记",
                    color_FFA433_14,
                    color_FFA433,
                    onFastClick = onFastClick
                )
            }
            2 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_need_follow,
                    "需再跟进",
                    color_FFA433_14,
                    color_FFA433,
                    onFastClick = onFastClick
                )
            }
            3 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_active_client,
                    "有效客户",
                    color_44CCAA_14,
                    color_44CCAA,
                    onFastClick = onFastClick
                )
            }
            4 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_invalid_client,
                    "无效客户",
                    color_9EA8AF_14,
                    color_9EA8AF,
                    onFastClick = onFastClick
                )
            }
            else -> Unit
        }
    }

    @Composable
    fun CommonMarkLabel(
        imageId: Int,
        content: String,
        backgroundColor: Color,
        textColor: Color,
        onFastClick: (() -> Unit)
    ) {
        // A pill with 10 dp rounded corners; a tap on any part of it forwards to the given
        // handler.
        Box(
            modifier = Modifier
                .background(backgroundColor, shape = RoundedCornerShape(10.dp))
                .onFastClick {
                    onFastClick.invoke()
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
            ) {
                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                )
                // The TextView is styled once in the factory, with textColor taken at that moment.
                // Only content is applied in update, so the colour is set only when the view is
                // created.
                AndroidView(
                    factory = { context ->
                        android.widget.TextView(context).apply {
                            textSize = 9f
                            setTextColor(textColor.toArgb())
                            ellipsize = TextUtils.TruncateAt.END
                            setTypeface(typeface, Typeface.BOLD)
                            maxLines = 1
                        }
                    },
                    modifier = Modifier.padding(start = 2.dp),
                    update = {
                        it.text = content
                    },
                )
            }
        }
    }

    @Composable
    fun CustomIndicator(modifier: Modifier) {
        // Fills the width it is given with a 3 dp rounded bar in the theme blue; the caller's
        // modifier decides position and width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color_134AED, shape = RoundedCornerShape(3.dp))
        )
    }

    /**
     * A composed modifier, so each use keeps its own animateDpAsState and the indicator slides to
     * each new offset over 250 ms with EaseOutCubic.
     */
    fun Modifier.customTabIndicatorOffset(
        currentTabPosition: TabPosition,
        width: Int,
        index: Int,
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        val currentTabWidth = currentTabPosition.width.value
        // Width 0 keeps the tab's width. Otherwise, with a 100 dp tab, width 20 and index 2: 75 +
        // 40 = 115.
        val indicatorWidth = if (width == 0) {
            currentTabWidth
        } else {
            currentTabWidth * (3 / 4f) + width * index
        }
        // The offset centres the computed width on the tab: left − 115/2 + 100/2 = left − 7.5 dp,
        // and for width 0 it reduces to left.
        val indicatorOffset by animateDpAsState(
            targetValue = (currentTabPosition.left - indicatorWidth.dp / 2 + currentTabWidth.dp / 2),
            animationSpec = tween(durationMillis = 250, easing = EaseOutCubic)
        )
        // Width 0 draws the full tab width. Otherwise a quarter of the computed width is drawn,
        // 28.75 dp in the example above, starting at the offset.
        if (width == 0) {
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(currentTabPosition.width)
        } else {
            fillMaxWidth()
                .wrapContentSize(Alignment.BottomStart)
                .offset(x = indicatorOffset)
                .width(indicatorWidth.dp / 4)
        }
    }




    /**
     * 底部操作条
     */
    @Composable
    fun BottomOperationBar(clientDetail: ClientDetail?) {
        // The composition's context must be a FragmentActivity; the cast throws otherwise.
        val fragmentActivity = LocalContext.current as FragmentActivity
        val modifier = Modifier

        Box(modifier) {
            // A 5 dp strip with 5 dp elevation casts a shadow above the bar. The flat Surface
            // drawn after it in the same Box sits on top of the strip.
            Surface(
                modifier = Modifier.height(5.dp).fillMaxWidth(),
                elevation = 5.dp
            ) {}
            // bottomOperationBarContent returns the bar's content lambda. Its arguments come in
            // the order (detail, activity, fragmentActivity), unlike publicPoolBarContent below.
            Surface(
                elevation = 0.dp,
                content = bottomOperationBarContent(clientDetail,this@ClientDetailActivity,fragmentActivity)
            )
        }
    }

    /**
     * 公海池操作条
     */
    @Composable
    fun PublicPoolBar(clientDetail: ClientDetail?) {
        val fragmentActivity = LocalContext.current as FragmentActivity
        val modifier = Modifier

        Box(modifier) {
            Surface(
                modifier = Modifier.height(5.dp).fillMaxWidth(),
                elevation = 5.dp
            ) {}
            // The arguments here come in the order (detail, fragmentActivity, activity).
            Surface(
                elevation = 0.dp,
                content = publicPoolBarContent(clientDetail,fragmentActivity,this@ClientDetailActivity)
            )
        }
    }

    /**
     * Tells why the bottom bar's entries are closed once the client has bought (已认购, 已草签 or
     * 已网签); null while they are open.
     */
    internal val conflictDialog: ConflictDialog?
        get() = if (viewModel.clientDetailData?.process in 3..5) ConflictDialog() else null

    /**
     * A new instance is made on each read of conflictDialog, and only when the loaded process is
     * 3, 4 or 5. For example, process 4 gives an instance, while a null detail gives null, since
     * null in 3..5 is false.
     */
    inner class ConflictDialog {
        fun show(text: String) {
            // 270 by 135 with only a 关闭 button and no handler, so tapping it just closes the
            // dialog.
            ConfirmDialog(supportFragmentManager, false).size(270, 135)
                .content(text, getColor(R.color.color_222222), 16, 24)
                .leftButton("关闭", getColor(R.color.color_134AED), 16).show()
        }
    }

    /**
     * 转线下: contacts the client by phone, through the number and call method the user picks.
     */
    internal fun transferOffline(fragmentActivity: FragmentActivity, detail: ClientDetail?) {
        // Builds the call action for this detail and runs it at once.
        CallClickAction(detail, fragmentActivity, this).invoke()
    }

    /**
     * 写跟进: opens the follow-up form; its result refreshes this page (see addClientFollowLauncher).
     */
    internal fun writeFollowUp(fragmentActivity: FragmentActivity, detail: ClientDetail?) {
        // Does nothing until the detail has loaded.
        detail ?: return
        // isFromPublic is passed to the form. When it returns RESULT_OK, a public-pool page closes
        // instead of reloading.
        addClientFollowLauncher.launch(AddClientFollowActivity.newIntent(fragmentActivity, detail, isFromPublic()))
    }

    internal fun backToPage() {
        // Posts REFRESH_PAGE before finishing, the same broadcast the discard results send, so
        // listening pages can reload.
        Bus.with("REFRESH_PAGE").post(lifecycleScope,Unit)
        finish()
    }

}
