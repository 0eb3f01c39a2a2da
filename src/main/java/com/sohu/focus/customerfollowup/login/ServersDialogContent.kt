/*
 * Draws the body of a server-switch dialog as a white rounded card with a centred title, a
 * fixed-height scrolling list and a two-button bar. The caller owns all state: it passes in the
 * scroll position, the holder of the server map and the selected server. ServerListContent builds
 * the list rows from that map and selection. Cancel and confirm only report back through
 * callbacks, so closing the dialog or applying the choice is left to the caller.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own. Because the caller holds listState and selectServer, the scroll
 * position and the choice survive recomposition, and the caller can read the choice outside the
 * dialog.
 */
@Composable
internal fun ServersDialogContent(
    listState: LazyListState,
    serverMap: Ref.ObjectRef<Map<String, String>>,
    selectServer: MutableState<String>,
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "切换环境", fontSize = 18.sp)
        }
        Divider(
            modifier = Modifier
                .height(height = 1.dp)
                .fillMaxWidth()
                .background(color = colorResource(R.color.color_EEEEEE))
        )
        // The fixed 270 dp height makes a long server list scroll inside the card instead of
        // pushing the button bar off the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(270.dp),
            state = listState,
            content = ServerListContent(serverMap, selectServer)
        )
        Divider(
            modifier = Modifier
                .height(height = 1.dp)
                .fillMaxWidth()
                .background(color = colorResource(R.color.color_EEEEEE))
        )
        // Both buttons have weight 1f, so they split the 44 dp bar evenly on either side of the 1
        // dp vertical divider.
        Row(
            modifier = Modifier.fillMaxWidth().height(44.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "取消",
                modifier = Modifier.weight(1f).onClick { onCancel() },
                style = TextStyle(
                    color = colorResource(R.color.color_999999),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(color = colorResource(R.color.color_EEEEEE))
            )
            // Reads selectServer.value at tap time, so confirm passes whatever the shared state
            // holds then, not the value from when the dialog was composed.
            Text(
                text = "确定",
                modifier = Modifier.weight(1f).onFastClick { onConfirm(selectServer.value) },
                style = TextStyle(
                    color = colorResource(R.color.color_134AED),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
