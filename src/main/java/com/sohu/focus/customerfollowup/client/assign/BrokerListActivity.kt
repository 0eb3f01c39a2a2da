/*
 * Shows brokers grouped under string keys as a Compose list, lets the user remove any of them, and
 * on confirm returns the remaining groups as the activity result. A caller builds the launch
 * intent with newIntent, which stores the HashMap as a serializable extra. The lazy hashMap reads
 * it back, and BrokerListContent converts it once into a snapshot state map. Removals mutate that
 * state, so the list and the count in the title recompose. Confirming converts the state back to a
 * HashMap and returns it with RESULT_OK, while the title bar's back action finishes without
 * setting a result.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.widget.TitleBar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.customerfollowup.widget.TitleBar

/**
 * 已选顾问列表
 */
class BrokerListActivity : StatusBarActivity() {

    /**
     * KEY_STATE_LIST_MAP names the extra for both the incoming map and the returned one; the
     * confirm handler writes the same string as a literal.
     */
    companion object {
        const val KEY_STATE_LIST_MAP = "stateListMap"

        /**
         * The HashMap goes in as a Serializable extra, so the Broker lists must be serializable to
         * pass through the intent.
         */
        fun newIntent(context: Context, hashMap: HashMap<String, List<Broker>>): Intent {
            return Intent(context, BrokerListActivity::class.java).apply {
                putExtra(KEY_STATE_LIST_MAP, hashMap)
            }
        }
    }

    /**
     * Read lazily on first access, inside remember during the first composition. The cast is
     * unchecked, and a missing extra makes the cast of null to this non-null type throw.
     */
    private val hashMap by lazy {
        intent.getSerializableExtra(KEY_STATE_LIST_MAP) as HashMap<String, List<Broker>>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is laid out edge to edge, so system bar space is not reserved automatically; the
        // Scaffold padding below adds back only the navigation bar inset.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        setContent {
            BrokerListContent()
        }

    }

    @Composable
    fun BrokerListContent() {
        // remember converts once and keeps the same state map across recompositions. Later edits
        // touch only this state, never the intent's hashMap, and the title count is recomputed
        // from it on each recomposition.
        val stateListMap = remember {
            StringUtils.hashToComposeMap(hashMap)
        }
        ProvideWindowInsets {
            // Padding by the navigation bar inset keeps the bottom confirm strip above the system
            // navigation bar.
            Scaffold(
                modifier = Modifier.padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.navigationBars)),
                topBar = {
                    TitleBar(
                        title = "已选顾问：${getBrokerCount(stateListMap)} 人",
                        onClick = {
                            finish()
                        })
                },
                bottomBar = {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The whole 74dp white strip handles the confirm click, not just the blue
                        // button drawn inside its 15dp padding.
                        Box(
                            modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth()
                                .height(74.dp)
                                .padding(15.dp)
                                .onFastClick {
                                    // The current snapshot state, including groups emptied by
                                    // removals, is converted back to a plain HashMap for the
                                    // result.
                                    val data = Intent().apply {
                                        putExtra("stateListMap", StringUtils.composeToHashMap(stateListMap))
                                    }
                                    // The result is set before finish so the caller receives
                                    // RESULT_OK with the updated map.
                                    setResult(Activity.RESULT_OK, data)
                                    finish()
                                },
                            contentAlignment = Alignment.CenterStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .height(44.dp)
                                    .fillMaxWidth()
                                    .background(color = color_134AED, RoundedCornerShape(2.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = "确定", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                        // Declared after the button strip in the same Box, so the thin separator
                        // line is drawn over the strip's top edge.
                        Divider(modifier = Modifier.align(Alignment.TopStart), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
                    }
                },
                content = {
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(it),
                        contentPadding = PaddingValues(15.dp),
                        content = {
                            stateListMap.forEach { stateItem ->
                                val stateName = stateItem.key
                                // Each group adds its brokers as flat rows, in the map's iteration
                                // order, and the group key itself is never shown.
                                val brokerList = stateItem.value
                                // Items carry no keys, so rows are identified by position; after a
                                // removal the rows that follow shift up.
                                items(count = brokerList.size) { index ->
                                    val broker = brokerList[index]
                                    // Each broker row is 40dp tall and holds avatar, name section
                                    // and delete icon.
                                    Box(modifier = Modifier
                                        .height(40.dp)
                                        .fillMaxWidth(), contentAlignment = Alignment.Center) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // Coil loads broker.avatar and shows the default
                                            // avatar drawable both while loading and when loading
                                            // fails.
                                            Image(
                                                painter = rememberImagePainter(broker.avatar) {
                                                    placeholder(R.drawable.img_default_avatar_manager)
                                                    error(R.drawable.img_default_avatar_manager)
                                                },
                                                contentDescription = null,
                                                contentScale = ContentScale.Crop,
                                                modifier = Modifier
                                                    .size(30.dp)
                                                    .clip(RoundedCornerShape(1.dp))
                                            )
                                            // A 10dp gap separates the 30dp avatar from the
                                            // weighted name section, which takes the remaining
                                            // width before the delete icon.
                                            Spacer(modifier = Modifier.width(10.dp))
                                            //名字
                                            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                                                // Both texts are single-line and ellipsized, so long
                                                // names shrink within the weighted Row instead of
                                                // pushing the delete icon out.
                                                Text(
                                                    text = broker.name,
                                                    color = color_666666,
                                                    fontSize = 14.sp,
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 1
                                                )
                                                Spacer(modifier = Modifier.width(5.dp))
                                                // A Divider only 0.5dp wide with a 10dp thickness
                                                // becomes a short vertical bar between name and
                                                // fullName.
                                                Divider(
                                                    modifier = Modifier.width(0.5.dp),
                                                    color = color_D8D8D8,
                                                    thickness = 10.dp
                                                )
                                                Spacer(modifier = Modifier.width(5.dp))
                                                Text(
                                                    text = broker.fullName,
                                                    color = color_666666,
                                                    fontSize = 14.sp,
                                                    overflow = TextOverflow.Ellipsis,
                                                    maxLines = 1
                                                )
                                            }
                                            //删除
                                            Text(text = "\ue914", modifier = Modifier.onClick {
                                                // This removes the first element equal to broker
                                                // from its own group's SnapshotStateList, which
                                                // recomposes the list and the title count. A group
                                                // emptied this way stays in the map as an empty
                                                // list, adds no rows, counts as zero and is still
                                                // returned on confirm.
                                                stateListMap[stateName]?.remove(broker)
                                            }, color = color_666666, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.iconfont2018)))
                                        }
                                    }
                                }
                            }

                        })


                }
            )
        }

    }

    /**
     * Total brokers across all groups, shown in the title.
     */
    private fun getBrokerCount(hashMap: SnapshotStateMap<String, SnapshotStateList<Broker>>): Int {
        // For example, groups {"a": 2 brokers, "b": 1 broker} give 3, and an empty map gives 0.
        var count = 0
        hashMap.forEach {
            count += it.value.size
        }
        return count
    }

}
