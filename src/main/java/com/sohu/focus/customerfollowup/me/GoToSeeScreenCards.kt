/*
 * Renders the broker details of a scanned report as a column of label and value rows, each drawn
 * by the activity's CardItem. Reading reportScanState.value inside invoke ties the rows to that
 * state, so Compose redraws them when it changes. Missing values show as "-". When type is 1, a
 * fourth row for the reporting organization is added; otherwise only three rows appear.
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

internal class GoToSeeScreenCards(
        private val activity: ScanQrCodeResultActivity,
        private val reportScanState: State<ReportScanModel>,
    ) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null agentName falls back to "-".
                val jr = reportScanState.value?.agentName ?: "-"
                activity.CardItem(
                    itemName = "报备经纪人",
                    itemContent = jr
                )

                // 判断经纪人类型
                val jrtype =
                    if (reportScanState.value?.type == 1) "机构经纪人" else reportScanState.value?.agentTypeName ?: "-"
                activity.CardItem(
                    itemName = "经纪人类型",
                    itemContent = jrtype
                )

                // 经纪人手机号
                val jrphone = reportScanState.value?.agentTelephone ?: "-"
                activity.CardItem(
                    itemName = "经纪人手机号",
                    itemContent = jrphone
                )

                // 如是机构经纪人，显示报备机构个选项
                if (reportScanState.value?.type == 1) {
                    // let runs on the possibly null name, so both null and an empty string become
                    // "-". For example, "" gives "-", while "ABC" stays "ABC".
                    val jrtj = reportScanState.value?.companyName.let {
                        if (it == null || it.length <= 0) {
                            "-"
                        } else it
                    }
                    activity.CardItem(
                        itemName = "报备机构",
                        itemContent = jrtj
                    )
                }
            }
        }
    }
}
