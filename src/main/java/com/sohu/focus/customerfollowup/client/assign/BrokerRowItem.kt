/*
 * Draws one selected broker as a rounded, bordered chip holding the broker's name and an icon-font
 * glyph. Content is called per index by the lazy list built in BrokerListRows. A click hands the
 * broker, its group list, the shared map and the group key to RemoveBrokerAction.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

class BrokerRowItem(
    private val items: List<Broker>,
    private val brokers: SnapshotStateList<Broker>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val key: String,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // This throws IndexOutOfBoundsException if the index is past the end of items, so the
        // count given to the lazy list must match this list's size.
        val broker = items[index]
        // The background comes before the padding, so the white fill and the border cover the
        // padded area. The minimum height keeps the chip at least 24dp tall even for short text.
        val modifier = Modifier
            .background(Color.White, shape = RoundedCornerShape(15.dp))
            .border(
                width = ScreenUtil.getPx2dp(1).dp,
                color = color_BBBBBB,
                shape = RoundedCornerShape(15.dp)
            )
            .defaultMinSize(minHeight = 24.dp)
            .padding(horizontal = 7.dp, vertical = 3.dp)
            .onClick {
                // A new action is built on every click, holding the broker read for this index
                // during composition.
                RemoveBrokerAction(brokers, broker, stateListMap, key).invoke()
            }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name is shown through a platform text view. The update callback runs after the
            // view is created and again on recomposition, so the text follows the broker at this
            // index.
            AndroidView(
                factory = BrokerTextViewFactory,
                update = BrokerNameSetter(broker)
            )
            Spacer(Modifier.width(2.dp))
            Text(
                text = "\uE914",
                color = color_999999,
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.iconfont2018))
            )
        }
    }
}
