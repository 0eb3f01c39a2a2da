/*
 * Renders the body of the multi-select broker screen in Compose, using state handed in from the
 * activity and the CancelAssignVM view model. Nothing is drawn until the team state reports
 * initialed. After that, a null team map gives a retry view, and otherwise a column appears with a
 * header, a row of the current selection, a search field, and either search results or a two-pane
 * team and broker list. The selection lives in stateListMap, which is passed to every list builder
 * and counted for the header. This is what keeps the header count and the selection row in step
 * with picks made in any list. showSearchResult decides which of the two lower views is shown, and
 * both it and inputText are handed to SearchTextChange.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.getBrokerCount
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.BrokerEmptyView
import com.sohu.focus.customerfollowup.widget.SearchTextField
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.retryLoad
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Holds only references to state owned by the caller. Because invoke reads those states during
 * composition, any write to them from the lists, the search field or the view model recomposes
 * this body.
 */
internal class SelectBrokerContentBody(
    private val teamMap: androidx.compose.runtime.State<CancelAssignVM.BrokerUiState?>,
    private val viewModel: CancelAssignVM,
    private val activity: MultiSelectBrokerActivity,
    private val allBrokerList: androidx.compose.runtime.State<List<Broker>?>,
    private val inputText: androidx.compose.runtime.MutableState<String>,
    private val stateListMap: androidx.compose.runtime.snapshots.SnapshotStateMap<String, androidx.compose.runtime.snapshots.SnapshotStateList<Broker>>,
    private val contactLauncher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>,
    private val fragmentActivity: androidx.fragment.app.FragmentActivity,
    private val showSearchResult: androidx.compose.runtime.MutableState<Boolean>,
    private val selectLabel: androidx.compose.runtime.MutableState<String>,
) {
    /**
     * The paddingValues come from the enclosing layout and are applied to the outer column, so the
     * content stays clear of bars drawn around it.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // Until the view model marks the state initialed, this composes nothing at all, so the
        // screen stays blank while the first load is in flight.
        if (teamMap.value?.initialed == true) {
            // An initialed state with a null teamMap is treated as a failed load, so the retry
            // view calls getTreeWithBroker again instead of showing an empty team list.
            if (teamMap.value?.teamMap == null) {
                retryLoad {
                    viewModel.getTreeWithBroker()
                }
            } else {
                Column(
                    modifier = Modifier.padding(paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // getBrokerCount is the selected total across all entries of stateListMap.
                    // With clientCount 3 and two brokers picked, the text reads
                    // "您正在分配3位客户，已选2位顾问". With zero picked, the suffix after the client count is
                    // dropped.
                    TextView(
                        text = "您正在分配${activity.clientCount}位客户${if (getBrokerCount(stateListMap) != 0) "，已选${getBrokerCount(stateListMap)}位顾问" else ""}",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END,
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
                    )
                    // The selection row shows only while at least one broker is selected, so it
                    // disappears again when the last one is removed.
                    if (getBrokerCount(stateListMap) != 0) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Weight 1f lets the chips take all width left after the 9dp spacer
                            // and the icon, so the icon stays pinned at the right end.
                            LazyRow(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                content = remember(stateListMap) {
                                    BrokerListRows(stateListMap)
                                }
                            )
                            Spacer(modifier = Modifier.width(9.dp))
                            // This is a glyph from the iconfont2018 font rather than plain text.
                            // Tapping it builds an OpenBrokerPicker with the contact launcher, the
                            // host activity and the current selection, then runs it.
                            Text(
                                text = "\ue912",
                                modifier = Modifier.onFastClick {
                                    OpenBrokerPicker(contactLauncher, fragmentActivity, stateListMap).invoke()
                                },
                                color = color_999999,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.iconfont2018)
                                )
                            )
                        }
                    }
                    Box(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        SearchTextField(
                            value = inputText.value,
                            onValueChange = remember(inputText, showSearchResult) {
                                SearchTextChange(inputText, showSearchResult)
                            },
                            hint = "请输入顾问姓名",
                            textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Search
                            )
                        )
                    }
                    // When search mode is off, the team panes below are shown instead of results,
                    // and the typed text is kept either way.
                    if (showSearchResult.value) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE,
                            thickness = 0.5.dp
                        )
                        // The match test is a plain substring check, case-sensitive by default.
                        // For example, input "张" with brokers "李四" and "王五" matches nothing and
                        // gives the empty image. An empty input is contained in every name, so any
                        // non-empty broker list goes to the results branch.
                        if (allBrokerList.value!!.none { broker ->
                                broker.name.contains(inputText.value)
                            }) {
                            // This is the no-results placeholder: a search-empty image and a hint,
                            // set 65dp below the divider and centred across the width.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(modifier = Modifier.height(65.dp))
                                Image(
                                    painter = painterResource(
                                        R.drawable.image_client_list_search_empty
                                    ),
                                    contentDescription = null
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = "搜索无结果",
                                    color = color_999999,
                                    fontSize = 14.sp
                                )
                            }
                        } else {
                            // Results get 15dp horizontal and 10dp vertical padding with 10dp
                            // between rows.
                            LazyColumn(
                                contentPadding = PaddingValues(15.dp, 10.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                content = remember(allBrokerList, inputText, stateListMap) {
                                    // SearchResultItems receives the input and the selection map,
                                    // so it can filter by the same text and mark brokers that are
                                    // already picked.
                                    SearchResultItems(allBrokerList, inputText, stateListMap)
                                }
                            )
                        }
                    } else {
                        // The null case was sent to retry above, so here the map is loaded. An
                        // empty map means there are no teams, and the empty view replaces both
                        // panes.
                        if (teamMap.value?.teamMap?.isEmpty() == true) {
                            BrokerEmptyView()
                        } else {
                            // The two panes share the row by weight. On a 360dp row, the team
                            // column gets about 86dp and the broker column about 274dp.
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.Top
                            ) {
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(0.24f)
                                        .fillMaxHeight()
                                        .background(com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA),
                                    content = remember(teamMap, selectLabel) {
                                        // The team column and the broker column both get
                                        // selectLabel. It is the shared state that ties which team
                                        // is picked on the left to what the right side lists.
                                        BrokerTeamList(teamMap, selectLabel)
                                    }
                                )
                                // Padding is applied after the white background, so the 15dp side
                                // margins are also white.
                                LazyColumn(
                                    modifier = Modifier
                                        .weight(0.76f)
                                        .background(Color.White)
                                        .padding(
                                            start = 15.dp,
                                            end = 15.dp
                                        ),
                                    content = remember(teamMap, selectLabel, stateListMap) {
                                        // The right pane also receives stateListMap, so picks made
                                        // there go into the same selection that the header count
                                        // and the chip row read.
                                        TeamLazyColumnContent(teamMap, selectLabel, stateListMap)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
