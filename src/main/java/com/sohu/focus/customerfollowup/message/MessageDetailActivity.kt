/*
 * Shows one type of message as a paged list with pull-to-refresh, and opens a message's linked
 * page when its body is tapped. onCreate sends a user with no AppData.user to login. Otherwise it
 * draws a title bar and refreshLoad. refreshLoad asks MessageViewModel for the first page on
 * entry, for a fresh page on pull and for the next page when a scroll reaches the last row. The
 * type comes from the "type" extra set by start (default 1) and the title from "name". Each back
 * path goes through handleBack.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.message

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.MessageItem
import com.sohu.focus.customerfollowup.login.LoginActivity
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.push.MessageParser
import com.sohu.focus.customerfollowup.push.openMessage
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.KernelApp
import kotlinx.coroutines.launch

class MessageDetailActivity:StatusBarActivity() {
    private val viewModel: MessageViewModel by viewModels()
    /**
     * Jump codes matched by the two-argument openMessage; only 1 and 3 have branches there.
     */
    private val APP_JUMP_DEST_CLIENT_DETAIL: Int = 1;
    private val APP_JUMP_DEST_INDEX_PAGE: Int = 2;
    private val APP_JUMP_DEST_WAIT_FOLLOW: Int = 3;
    /**
     * True when the app was not in the foreground at the moment the activity was created or handed
     * a new intent.
     */
    private var isFromBack = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is not called here, so getIntent still returns the creating intent and the
        // type and name extras stay the same.
        isFromBack = KernelApp.isForeground().not();
        println("isForground onNewIntent ${KernelApp.isForeground()}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFromBack = KernelApp.isForeground().not();
        println("isForground ${KernelApp.isForeground()}")
        // Clearing the task keeps back from returning here. The return also skips the loading
        // observer and setContent.
        if (AppData.user==null){
            this.startActivity(Intent(this,LoginActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            return
        }

        // Registered before setContent, so it is in place before the first request from
        // refreshLoad.
        viewModel.addLoadingObserver(this,supportFragmentManager)

        setContent {
            ProvideWindowInsets {
                val windowInsets = LocalWindowInsets.current
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .fillMaxHeight()
                        .padding(rememberInsetsPaddingValues(insets = windowInsets.systemBars))
                        .background(Color.White)
                ) {

                    Column {
                        TitleBar(
                            title = intent.getStringExtra("name") ?: "消息",
                            onBack = { handleBack() }
                        )

                        refreshLoad(viewModel)

                    }
                }
            }
        }

    }

    private fun handleBack() {
        // If neither main screen is in the stack, MessageListActivity is opened so the user still
        // lands inside the app. The activity finishes in both cases.
        if (!KernelApp.isActivityExisted(ConsultantActivity::class)&&!KernelApp.isActivityExisted(ManagerActivity::class)){
            startActivity(
                Intent(this, MessageListActivity::class.java)
            )
        }
        finish()
    }

    companion object {
        fun start(context:Context, type: Int,title:String) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            // The type later selects what getMessageDetail loads, and the name becomes the title.
            intent.putExtra("type", type)
            intent.putExtra("name",title)
            context.startActivity(intent)

        }
    }

    @Composable
    fun refreshLoad(viewModel: MessageViewModel) {
        // Drives the swipe state; the indicator lambda below is empty, so no spinner is drawn.
        val isRefreshing = viewModel.isDetailRefreshing().collectAsState()
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)

        val listData = viewModel.messageDetail.observeAsState()

        val coroutineScope = rememberCoroutineScope()

        // The key never changes, so this runs once when the composable enters composition and
        // loads the first page with the default second argument.
        LaunchedEffect(true) {
            viewModel.getMessageDetail(intent.getIntExtra("type", 1))
        }


        val state = androidx.compose.foundation.lazy.rememberLazyListState()

        // Holds the last computed bottom index, so recompositions within one scroll do not request
        // the same page again.
        val lastIndexState = remember { mutableStateOf(0) }

        if (state.isScrollInProgress) {
            DisposableEffect(Unit) {


                onDispose {
                }
            }
            // load the next page once the last item becomes visible
            val i = state.layoutInfo.visibleItemsInfo.lastIndex + state.firstVisibleItemIndex
            // The bottom index is the visible count offset by the first visible index. With rows
            // 17 to 19 on screen, that is 2 + 17 = 19; with totalItemsCount 20 it hits 19 and
            // calls getMessageDetail(type, true). The check runs only while a scroll is in
            // progress, so a list that fits on screen never loads more.
            if (lastIndexState.value != i) {
                lastIndexState.value = i
                if (i == state.layoutInfo.totalItemsCount - 1) {
                    coroutineScope.launch {
                        viewModel.getMessageDetail(intent.getIntExtra("type", 1),
                            true)
                    }
                }
            }
        }


        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.getMessageDetail(intent.getIntExtra("type", 1), false) },
            indicator = { state, trigger ->

            }
        ) {

            // Providing null removes the overscroll effect at the list edges.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LazyColumn(modifier = Modifier
                    .background(color_F5F7FA)
                    .fillMaxSize()
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 14.5.dp),
                    state = state) {

                    listData.value?.let {
                        // List elements are typed nullable, but each must be non-null here or the
                        // !! throws.
                        items(it) { item ->
                            MessageItem(item = item!!)
                        }
                    }


                    // Shown both before the first load (value null) and when the result is empty.
                    // In both cases this is the only row.
                    if (listData.value.isNullOrEmpty()){
                        item {
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp))
                            Text(text = "暂无消息", color = color_999999, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp, textDecoration = TextDecoration.None, modifier = Modifier
                                .fillMaxSize())
                        }

                    }

                }
            }



        }

    }

    @Composable
    fun MessageItem(item: MessageItem) {

        Column(modifier = Modifier
            .fillMaxWidth()
            ) {

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (0.dp), vertical = (10.dp)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {

                Text(
                    text = DateUtils.dateToString(DateUtils.stringtoDate(item.createTime ?: "", "yyyy.MM.dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm"),
                    color = color_999999,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )

            }

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (10.dp), vertical = (0.dp))
                .background(Color.White, RoundedCornerShape(5.dp))
                .padding(15.dp)
                ) {
                // A null body is shown as empty text.
                ContentText(item, item.messageContent ?: "")
            }

        }
    }


    @Composable
    private fun ContentText(item: MessageItem, element: String) {
        val baseStyle = TextStyle(
            color = color_666666,
            fontSize = 14.sp,
            lineHeight = 21.sp,
        )
        var string = element
        // Only one trailing newline is removed, so "a\n\n" still shows as "a\n".
        if (string.endsWith("\n")) {
            string = string.substring(0, string.length - 1)
        }

        // SelectionContainer lets the text be long-press selected, and the onClick modifier
        // handles a tap on the whole body.
        SelectionContainer(modifier = Modifier
            .fillMaxWidth()
            .onClick {



                var id = item.jumpDestPageCode

                try {
                    // Parses jumpDestParams. When that yields null, fallback extras are built with
                    // -1 and the page code.
                    var extras = MessageParser.parseMessageDetailExtras(item.jumpDestParams)

                    if (extras==null){
                        extras = MessageParser.MessageExtras(
                            -1,
                            id ?: -1
                        )
                    }

                    // The page code overwrites jumpDest whether or not parsing succeeded, with -1
                    // when it is null.
                    extras!!.jumpDest = id ?: -1
                    // The one-argument call resolves to the imported push openMessage, not the
                    // private two-argument overload below.
                    openMessage(extras!!)
                }catch (e:Exception){
                    // Any parse or navigation exception is printed and swallowed, so a bad payload
                    // makes the tap do nothing.
                    e.printStackTrace()
                }


            }
            .selectableGroup()) {
            Text(
                modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                text = string,
                style = baseStyle
            )
        }
    }


    override fun onBackPressed() {
        // handleBack runs first, so MessageListActivity may be started before super's default back
        // handling.
        handleBack()
        super.onBackPressed()
    }

    private fun openMessage(clientId: Int, jumpDest: Int) {
        // Code 1 opens client detail for clientId and code 3 opens the follow list. Every other
        // code, 2 included, does nothing.
        when (jumpDest) {
            APP_JUMP_DEST_CLIENT_DETAIL -> {
                startClientDetail(clientId)
            }
            APP_JUMP_DEST_WAIT_FOLLOW -> {
                startIncreaseFollow()
            }
            else -> {
            }
        }
    }

    private fun startClientDetail(clientId: Int) {
        val intent = Intent()
        // The target is named by package and class strings plus an action, so renaming that
        // activity would not be caught at compile time.
        intent.component =
            ComponentName("com.sohu.focus.customerfollowup", "com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity")
        intent.action = "com.sohu.focus.customerfollowup.CLIENT_DETAIL"
        intent.putExtra("extra_client_id", clientId)
        intent.putExtra("extra_from", 6)
        // NEW_TASK is added here as it is for the follow list below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun startIncreaseFollow() {
        // Only the consultant role gets the follow list; for other roles this call does nothing.
        if (AppData.roleIsConsultant) {
            val intent = Intent()
            intent.setClassName(this, "com.sohu.focus.customerfollowup.client.list.IncreaseNeedFollowActivity")
            intent.action = "com.sohu.focus.customerfollowup.INCREASE_NEED_FOLLOW"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

}
