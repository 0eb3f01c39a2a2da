/*
 * Builds the chip row of selected brokers as the content of a lazy list, walking every group in a
 * map of group key to snapshot broker list and emitting one rounded, bordered chip per broker.
 * Each chip shows the broker's name through an Android view, followed by an icon glyph. For its
 * click handler, each chip passes its group list, its broker, the map and the group key to
 * brokerClick. The map has the same shape as the one ToggleBroker edits.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed directly wherever a LazyRow or
 * LazyColumn content block is expected.
 */
internal class BrokerGroupItems(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Groups come out in the map's iteration order and brokers in list order, all flattened
        // into one run of items with nothing between groups.
        stateListMap.forEach { (key, value) ->
            lazyRow.items(value.size, null, {
                // Every chip reports a null content type, so all chips share one reuse pool.
                null
            }) { index ->
                val item = value[index]
                // White fill and border share the 15dp corner radius; padding comes after the
                // border so it sits inside it, and the 24dp minimum height keeps short names at a
                // fixed chip height.
                Row(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .border(
                            ScreenUtil.getPx2dp(1).dp,
                            color_BBBBBB,
                            RoundedCornerShape(15.dp)
                        )
                        .defaultMinSize(minHeight = 24.dp)
                        .padding(horizontal = 7.dp, vertical = 3.dp)
                        .onClick(onClick = brokerClick(value, item, stateListMap, key)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name is set in update rather than in the factory, so a reused view still
                    // shows the current broker's name after recomposition.
                    AndroidView(
                        factory = textViewFactory,
                        update = { view ->
                            view.text = item.name
                        }
                    )
                    // A 2dp gap separates the name from the icon glyph.
                    Spacer(Modifier.width(2.dp))
                    // The glyph only renders with this FontFamily, built from the iconfont2018
                    // font resource.
                    Text(
                        text = "\uE914",
                        color = color_999999,
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.iconfont2018))
                    )
                }
            }
        }
    }
}
