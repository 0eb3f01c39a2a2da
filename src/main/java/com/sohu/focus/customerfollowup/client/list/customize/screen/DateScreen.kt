/*
 * Shows a date-range picker sized to three quarters of the screen height, with a title bar holding
 * confirm and cancel, a divider, and a wrapped RangeTimeView. The view reports each selection as
 * epoch millis. These are formatted as "yyyy.MM.dd" strings and kept in remembered state.
 * Confirming reads that state and sends onConfirm an OptionsField built from it, together with id,
 * name, type and typeName. Preset startDate and endDate are parsed back to millis to seed the view
 * once, when it is created.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.client.list.customize.Date
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.RangeTimeView
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

@Composable
fun DateScreen(
    id: String,
    name: String,
    type: String,
    typeName: String,
    startDate: String? = null,
    endDate: String? = null,
    onConfirm: (OptionsField) -> Unit,
    onCancel: () -> Unit
) {
    // Read for the screen height: the column gets 0.75 of screenHeightDp, so 800 dp gives 600 dp.
    val configuration = LocalConfiguration.current
    // Starts empty; a preset startDate and endDate come in through the view's select listener
    // below, which setSelectTime's range selection calls, so confirming untouched keeps them.
    val selectDate = remember {
        mutableStateOf(listOf<String>())
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((configuration.screenHeightDp * 0.75).dp)
    ) {
        Title(
            title = Date.title,
            confirmText = Date.confirmText,
            cancelText = Date.cancelText,
            onCancel = onCancel,
            onConfirm = {
                var start = ""
                var end = ""
                val selects = selectDate.value.toMutableList()
                // A single selected day is treated as a range from and to that day
                if (selects.size == 1) {
                    selects.add(selects[0])
                }
                if (selects.size >= 2) {
                    start = selects[0]
                    end = selects[1]
                }
                onConfirm(OptionsField(
                    type = type,
                    typeName = typeName,
                    id = id,
                    name = name,
                    fieldContent = selects.joinToString(separator = "-"),
                    min = start,
                    max = end,
                ))
            }
        )
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                RangeTimeView(context)
                    .apply {
                        // Millis of the preset bounds, parsed with the same pattern the listener
                        // formats with, so the strings round-trip.
                        val temp = mutableListOf<Long>()
                        if (!startDate.isNullOrEmpty()) {
                            temp.add(DateUtils.parse("yyyy.MM.dd", startDate).time)
                        }
                        if (!endDate.isNullOrEmpty()) {
                            temp.add(DateUtils.parse("yyyy.MM.dd", endDate).time)
                        }
                        // A single preset bound becomes a one-day range, matching the padding in
                        // onConfirm; zero or two bounds pass through unchanged.
                        setSelectTime(if (temp.size == 1) {
                            listOf(temp[0], temp[0])
                        } else {
                            temp
                        })
                        setOnDataSelectListener(object : RangeTimeView.OnDateSelectListener {
                            override fun onDateSelectListener(dates: List<Long>) {
                                // Replaces the whole selection on every callback, so onConfirm
                                // sees only the latest list.
                                selectDate.value = dates.map { DateUtils.format("yyyy.MM.dd", it) }
                            }
                        })
                    }
            },
            update = { _ ->

            }
        )
    }
}
