/*
 * Shows a scanned report's customer name, customer phone, assigned adviser and adviser phone as
 * four label/value rows, drawn by the activity's CardItem. The rows sit in a padded, full-width
 * column centered in a box. Values are read from the shared Compose State while composing, so the
 * rows redraw when that state changes.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.utils.EnumUtils

class GoToSeeScreenContent(
    private val activity: ScanQrCodeResultActivity,
    private val reportScanState: State<ReportScanModel?>
) {
    /**
     * As an operator invoke, an instance can be called like a composable function from other
     * composable code.
     */
    @Composable
    operator fun invoke() {
        Box(Modifier.wrapContentHeight().fillMaxWidth(), Alignment.Center) {
            Column(
                Modifier.fillMaxWidth().wrapContentHeight().padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Name and phone fall back to "-" when the model or field is null; adviser fields
                // are passed to EnumUtils.checkString instead.
                activity.CardItem("报备客户", reportScanState.value?.name ?: "-")
                activity.CardItem("客户手机号", reportScanState.value?.telephone ?: "-")
                activity.CardItem("归属顾问", EnumUtils.checkString(reportScanState.value?.brokerName))
                activity.CardItem("顾问手机号", EnumUtils.checkString(reportScanState.value?.brokerTelephone))
            }
        }
    }
}
