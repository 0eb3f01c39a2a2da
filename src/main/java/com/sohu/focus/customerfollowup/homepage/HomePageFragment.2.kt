package com.sohu.focus.customerfollowup.homepage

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999

@Composable
fun ServersDialog(
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {

    var selectServer by remember {
        mutableStateOf(AppData.getServiceConfig("sever"))
    }
    // Rebuilt on every recomposition. This is cheap and gives the same order each time, so item
    // indices stay stable.
    val serverMap = mutableMapOf<String, String>()
    serverMap["test"]="-test"

    // list index of the selected server: "test" is 0, "testN" is N, "release" is 21
    var position = 0
    // Any stored value that matches no entry keeps position at 0 and shows no check mark on any
    // row.
    if(selectServer == ""){
        position =21
    }
    // The range 1..20 together with test and release gives 22 entries; changing it also moves the
    // release index used above.
    for (i in 1..20) {
        serverMap["test${i}"] = "-test${i}"
        if(selectServer == "-test${i}"){
            position = i
        }
    }

    // Release is stored as an empty string, which is why an empty selection maps to the last
    // index, 21.
    serverMap["release"]=""

    // Only the first value is used as the start index; later changes to position while the dialog
    // stays open do not scroll the list.
    val listState = rememberLazyListState(position)


    Dialog(
        onDismissRequest = {
        }, properties = DialogProperties()
    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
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

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp),
                state = listState
            ) {
                // The map is a LinkedHashMap, so items appear in insertion order (test,
                // test1..test20, release) and item indices line up with the computed scroll
                // position.
                serverMap.entries.forEach { s ->
                    item {
                        Row(
                            modifier = Modifier
                                .onFastClick {
                                    // This changes only the local state; nothing is saved until
                                    // confirm, so cancel leaves the stored config as it was.
                                    selectServer = s.value
                                }
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text(
                                text = s.key,
                                color = if (selectServer == s.value) {
                                    color_134AED
                                } else {
                                    color_999999
                                }
                            )

                            if (selectServer == s.value) {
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
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "取消", modifier = Modifier
                        .weight(1f)
                        .onFastClick {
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
                            // The choice is saved before the URLs are refreshed, so the refresh
                            // works from the new value; the caller is told only after both steps.
                            AppData.updateServiceConfigs(selectServer)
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
