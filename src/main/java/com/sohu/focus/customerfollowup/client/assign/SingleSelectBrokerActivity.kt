/*
 * Shows a Compose screen where one broker is chosen for a client. The activity reads the client
 * name and id from its launch intent. It then builds a Scaffold whose body and footer share
 * remembered state: the search text, a search-mode flag, a label string used by both team lists,
 * and a snapshot map of selected brokers. Team and broker data come from CancelAssignVM's
 * LiveData, which is requested once on first composition. newIntent writes the extras that
 * onCreate reads back.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.widget.TitleBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.BrokerEmptyView
import com.sohu.focus.customerfollowup.widget.SearchTextField
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.retryLoad
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.TitleBar

//分配顾问选择顾问页面
class SingleSelectBrokerActivity : StatusBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off decor fitting lets content draw under the system bars, so the Scaffold below
        // pads itself by the navigation-bar insets to make up for it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // A missing clientId extra arrives as -1. A missing clientName arrives as null, which
            // ContentBody shows as "-".
            SelectBrokerContent(this, intent.getStringExtra("clientName"), intent.getIntExtra("clientId", -1))
        }
    }

    @Composable
    fun SelectBrokerContent(
        activity: FragmentActivity,
        clientName: String?,
        clientId: Int
    ) {
        // The view model is retained across recompositions, so the load started below and the
        // retry in ContentBody both act on the same instance and its LiveData.
        val vm = viewModel<CancelAssignVM>()
        // Both observed values stay null until the view model posts data, and ContentBody treats a
        // null team state as not yet loaded.
        val map = vm.teamMapLiveData.observeAsState()
        val allBrokers = vm.allBrokerList.observeAsState()
        val textState = remember { mutableStateOf("") }
        val seekBarVisible = remember { mutableStateOf(false) }
        val seekValue = remember { mutableStateOf("") }
        // Because this is a snapshot map, adding or removing entries recomposes both the header
        // text and the footer, since both receive this same instance.
        val selectedBrokerMap = remember {
            mutableStateMapOf<Int, Broker>()//选择的顾问
        }
        // The constant key makes this block run once when the composable enters composition, not
        // on every recomposition. It starts the team-and-broker load and registers the loading
        // observer with this activity and its fragment manager.
        LaunchedEffect(key1 = null, block = {
            vm.getTreeWithBroker()
            vm.addLoadingObserver(this@SingleSelectBrokerActivity, supportFragmentManager)
        })
        ProvideWindowInsets {
            val inset = LocalWindowInsets.current
            // Bottom padding by the navigation-bar insets keeps the footer above the system
            // navigation bar, now that the window draws edge to edge.
            Scaffold(modifier = Modifier.padding(rememberInsetsPaddingValues(insets = inset.navigationBars)),
                topBar = {
                    val onBackClicked = remember(this@SingleSelectBrokerActivity) {
                        { finish() }
                    }
                    TitleBar("选择顾问", onClick = onBackClicked)
                }, bottomBar = {
                    SelectBrokerFooter(map, selectedBrokerMap, activity, vm, clientId, seekBarVisible, textState, this@SingleSelectBrokerActivity)()
                }, content = { innerPadding ->
                    ContentBody(map, selectedBrokerMap, clientName, allBrokers, textState, seekBarVisible, seekValue, vm, innerPadding)
                })
        }
    }

    /**
     * The picker's body: a retry view until the team data is there, search results while a name
     * is typed, otherwise the teams on the left and the chosen team's brokers on the right.
     */
    @Composable
    private fun ContentBody(
        teamMap: State<CancelAssignVM.BrokerUiState?>,
        stateBrokerMap: SnapshotStateMap<Int, Broker>,
        clientName: String?,
        allBrokerList: State<List<Broker>?>,
        inputText: MutableState<String>,
        showSearchResult: MutableState<Boolean>,
        selectLabel: MutableState<String>,
        viewModel: CancelAssignVM,
        paddingValues: PaddingValues
    ) {
        // Until the team state arrives, or if it stays null, the body is only the retry view. Its
        // action repeats the same request made in SelectBrokerContent.
        if (teamMap.value == null) {
            retryLoad { viewModel.getTreeWithBroker() }
            return
        }
        Column(modifier = Modifier.padding(paddingValues)) {
            // The loop overwrites rather than appends. With no entries the suffix stays empty;
            // with one it names that broker; with several it names only the last entry iterated.
            var selected = ""
            for (entry in stateBrokerMap) {
                selected = "，已选顾问${entry.value.name}"
            }
            TextView(
                text = "您正在分配客户${if (clientName.isNullOrEmpty()) "-" else clientName}$selected",
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
            )
            Box(modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
                // The change handler is remembered per pair of state objects, so it is created
                // once rather than on every keystroke, and it receives both the text state and the
                // search-mode flag.
                SearchTextField(
                    value = inputText.value,
                    onValueChange = remember(inputText, showSearchResult) { SearchTextChange(inputText, showSearchResult) },
                    hint = "请输入顾问姓名",
                    textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search)
                )
            }
            if (showSearchResult.value) {
                Divider(modifier = Modifier.fillMaxWidth(), color = color_EEEEEE, thickness = 0.5.dp)
                // This is a case-sensitive substring test on each name. A null list counts as
                // empty. Because an empty query is contained in every name, blank text reaches the
                // no-result view only when the list itself is empty.
                if (allBrokerList.value.orEmpty().none { it.name.contains(inputText.value) }) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.height(65.dp))
                        Image(painter = painterResource(R.drawable.image_client_list_search_empty), contentDescription = null)
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(text = "搜索无结果", color = color_999999, fontSize = 14.sp)
                    }
                } else {
                    LazyColumn(
                        contentPadding = PaddingValues(15.dp, 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        content = remember(allBrokerList, inputText, stateBrokerMap) {
                            // The remember keys are the State objects, not their values, so this
                            // content is built once and reads the current list and text whenever
                            // it runs.
                            BrokerListContent(allBrokerList, inputText, stateBrokerMap)
                        }
                    )
                }
            } else if (teamMap.value?.teamMap?.isEmpty() == true) {
                // Reached only when loaded data has an empty teamMap. A null teamMap inside the
                // state fails the == true test and falls through to the two-column layout.
                BrokerEmptyView()
            } else {
                // The team column takes 24% of the row width and the broker column 76%.
                Row(verticalAlignment = Alignment.Top) {
                    LazyColumn(
                        modifier = Modifier.weight(0.24f).fillMaxHeight().background(color_F5F7FA),
                        content = remember(teamMap, selectLabel) { BrokerTeamList(teamMap, selectLabel) }
                    )
                    // Unlike the team column, this content is not remembered and is rebuilt on
                    // each recomposition. It also receives the enclosing Column scope and the
                    // selection map.
                    LazyColumn(
                        modifier = Modifier.weight(0.76f).background(Color.White).padding(start = 15.dp),
                        content = TeamBrokerListContent(teamMap, selectLabel, this, stateBrokerMap)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These extra keys must match the ones read in onCreate, or the screen falls back to a
         * null name and a clientId of -1.
         */
        fun newIntent(context: Context, clientName: String?, clientId: Int): Intent =
            Intent(context, SingleSelectBrokerActivity::class.java).apply {
                putExtra("clientName", clientName)
                putExtra("clientId", clientId)
            }
    }
}
