/*
 * Shows a debug dialog for switching the app's backend environment: a DialogFragment hosts a
 * ComposeView whose content lists named environments, each mapped to a suffix string. The current
 * suffix is read from AppData and kept in Compose state while the user taps rows. It is written
 * back only when the confirm button is pressed, after which Repository.refreshUrls runs and the
 * fragment dismisses itself. Cancel dismisses without writing anything.
 */
package com.sohu.focus.customerfollowup.dokit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Fragment wrapper whose only job is to host the Compose dialog below and close itself when either
 * button is used.
 */
class ServerConfigDialog :DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       // Both callbacks only dismiss the fragment; the suffix that ServersDialog passes to
       // onConfirm is not used here.
       return ComposeView(requireContext()).apply {
           setContent {
               ServersDialog(
                   onCancel = {
                       dismiss()
                   },
                   onConfirm = {
                       dismiss()
                   }
               )
           }

       }
    }

    /**
     * Builds the environment list and the cancel and confirm row. Selection changes stay local
     * until confirm.
     */
    @Composable
    private fun ServersDialog(
        onCancel: () -> Unit,
        onConfirm: (String) -> Unit
    ) {
        // Starts from the suffix stored under the key "sever". Because remember keeps this state
        // across recompositions, row taps can change it without touching AppData.
        var selectServer by remember {
            mutableStateOf(
                AppData.getServiceConfig(
                    "sever"
                )
            )
        }
        // mutableMapOf keeps insertion order, so the list positions are test at 0, test1 to test20
        // at 1 to 20, and release at 21, and initIndex depends on that order. The map and index
        // are rebuilt on every recomposition.
        val serversMap = mutableMapOf("test" to "-test")
        // An empty selection means "release", which is added last at index 21
        var initIndex = if (selectServer == "") 21 else 0
        // For example, a stored value of "-test7" sets initIndex to 7. A stored value of "-test",
        // or one that matches no entry, leaves it at 0.
        for (i in 1..20) {
            serversMap["test$i"] = "-test$i"
            if (selectServer == "-test$i") {
                initIndex = i
            }
        }
        // Release maps to the empty string, so confirming it stores an empty suffix.
        serversMap["release"] = ""
        // The index is only used when the list state is first created, so later taps do not scroll
        // the list.
        val scrollState = rememberLazyListState(initIndex)
        // onDismissRequest does nothing, so back presses and outside taps leave the dialog open.
        // Only the two bottom buttons close it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "切换环境",
                        fontSize = 18.sp
                    )

                }
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.color_EEEEEE))
                )
                // The fixed 270dp height makes the 22 rows scroll inside the dialog.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(270.dp), state = scrollState
                ) {
                    // One row per map entry, in map order. A row counts as selected when its value
                    // equals selectServer, so at most one row is marked unless two entries share a
                    // value.
                    serversMap.forEach { entry ->
                        item {
                            Row(modifier = Modifier
                                .onClick {
                                    // Only updates the remembered state, which recomposes the rows
                                    // to move the highlight and check mark.
                                    selectServer = entry.value
                                }
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = entry.key,
                                    color = if (selectServer == entry.value) color_134AED else color_999999
                                )
                                // The check icon appears only on the selected row. Its content
                                // description is null.
                                if (selectServer == entry.value) {
                                    Icon(Icons.Filled.Check, null, tint = color_134AED)
                                }

                            }
                        }
                    }
                }
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.color_EEEEEE))
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancelling discards the tapped selection because selectServer is never
                    // written back.
                    Text(
                        text = "取消", modifier = Modifier
                            .weight(1f)
                            .onClick {
                                onCancel()

                            }, style = TextStyle(
                            color = colorResource(id = R.color.color_999999),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(colorResource(id = R.color.color_EEEEEE))
                    )
                    Text(
                        text = "确定", modifier = Modifier
                            .weight(1f)
                            .onFastClick {

                                // The chosen suffix is saved to AppData first.
                                // Repository.refreshUrls is called next, and the callback that
                                // dismisses the fragment comes last.
                                AppData.updateServiceConfigs(
                                    selectServer
                                )
                                Repository.refreshUrls()
                                onConfirm(selectServer)
                            }, style = TextStyle(
                            color = colorResource(id = R.color.color_134AED),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}
