package com.sohu.focus.customerfollowup.client.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.widget.PlayerSoundManager
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlinx.coroutines.launch

open class ClientDetailActivity : StatusBarActivity() {
    companion object {
        const val EXTRA_CLIENT_ID = "extra_client_id"
        const val EXTRA_FROM = "extra_from"
        /**
         * Opens the detail page for the given client. from is stored under EXTRA_FROM, and the
         * value 7 makes the page open on the client data tab.
         */
        fun start(context: Context, clientId: Int, from: Int) {
            context.startActivity(
                Intent(context, ClientDetailActivity::class.java)
                    .apply {
                        putExtra(EXTRA_CLIENT_ID, clientId)
                        putExtra(EXTRA_FROM, from)
                    }
            )
        }

        /**
         * This intent carries no EXTRA_FROM, so whoever reads that extra must supply its own
         * default for a missing value.
         */
        fun newIntent(context: Context, clientId: Int): Intent = Intent(
            context,
            ClientDetailActivity::class.java
        ).apply {
            putExtra(EXTRA_CLIENT_ID, clientId)
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun ClientDetail(activity: FragmentActivity, clientId: Int) {
        ProvideWindowInsets {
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
            // The pager starts on the tab chosen above, so a launch with from == 7 opens straight
            // on page 2. rememberPagerState keeps its page across recompositions, so this initial
            // value is read only once.
            val pagerState = rememberPagerState(initialPage = tabIndex)

            val detail by viewModel.clientDetailLiveData.observeAsState()
            val coroutineScope = rememberCoroutineScope()
            val showBlankPage by viewModel.showBlankPage.observeAsState()
            val density = LocalDensity.current.density
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars
                    ))
                    .background(Color.White),
            ) {
                TitleBar(
                    title = "客户详情",
                    onBackClick = {
                        finish()
                    })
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
                                    // A tag click in the header moves to page 1, the follow-up
                                    // records page. The check skips starting an animation when
                                    // that page is already showing.
                                    if (pagerState.currentPage != 1) {
                                        pagerState.animateScrollToPage(1)
                                    }
                                }
                            })
                        // This draws a 10.dp grey band between the header and the tabs. The top
                        // padding comes after background and height, so it does not change the
                        // band's height.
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
                                // count must equal the size of tabTitles. The indicator reads
                                // tabPositions[pagerState.currentPage], so a page with no tab
                                // would index out of range. Swiping is turned off, so pages change
                                // only through tab clicks and the tag click in the header.
                                HorizontalPager(
                                    count = 5,
                                    state = pagerState,
                                    userScrollEnabled = false
                                ) { page ->
                                    when (page) {
                                        0 -> TrackRecord()
                                        1 -> FollowRecord()
                                        2 -> ClientData()
                                        3 -> ClientOrder()
                                        4 -> CallRecord()
                                    }
                                }
                            }
                            // Project managers and sales managers always get ProjectManagerBar.
                            // Other roles get one of three bars: the phone-hidden hint, the public
                            // pool bar or the normal operation bar. When detail is still null,
                            // canContactClient==false does not hold, so the choice falls through
                            // to the public pool or operation bar.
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
                                ProjectManagerBar(detail, activity, clientId)
                            }

                        }
                    }
                    // While showBlankPage is true, a plain white box is drawn over the whole
                    // detail area. Because it comes last in the Box, it covers the header, tabs,
                    // pager and bottom bar until the flag is no longer true.
                    if (showBlankPage == true) {
                        Box(modifier = Modifier.fillMaxSize().background(Color.White))
                    }
                }
            }
        }
    }

    /**
     * Any sound that is playing is stopped before leaving, and the caller always gets RESULT_OK.
     * The activity is not finished here.
     */
    protected open fun onNavigationBack() {
        PlayerSoundManager.stopPlay()
        this.setResult(Activity.RESULT_OK)
        handleBack()
    }


    /**
     * If none of the three role home activities is still in the task, MainActivity is started so
     * that leaving this screen does not exit the app. The return value is true only in that case.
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
}
