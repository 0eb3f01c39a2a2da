/*
 * Renders the estate detail screen body: a column offset 44dp from the top, whose weighted box
 * hosts the activity's own DetailContent, optionally followed by a bottom action bar. The bar
 * appears only for consultants, only when prospectus creation is allowed, only when the estate
 * status is 1 or 2, and only when the total price description is a non-empty string other than
 * "null". Both State values are read inside invoke, so Compose re-runs these checks when either
 * changes.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

internal class EstateDetailContent(
    private val allowProspectusCreate: State<Boolean>,
    private val estateDetail: State<EstateDetail?>,
    private val activity: EstateDetailActivity,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the detail area the height left after the bar is measured, which
            // keeps the bar below it rather than pushed off-screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                activity.DetailContent()
            }
            if (AppData.roleIsConsultant) {
                if (allowProspectusCreate.value == true) {
                    // A null detail makes the subject null, which matches no branch, so no bar is
                    // shown. A status such as 3 also falls through with no bar.
                    when (estateDetail.value?.estateStatus) {
                        1, 2 -> {
                            val desc = estateDetail.value?.totalPriceDesc
                            // Rejects null, the empty string and the literal text "null".
                            if (!desc.isNullOrEmpty() && desc != "null") {
                                // The box stacks its children. The 0.5dp divider sits at the top,
                                // and the padded button is aligned to the bottom, so the button
                                // sets the bar's height.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Spacer(
                                        modifier = Modifier
                                            .height(0.5.dp)
                                            .fillMaxWidth()
                                            .background(color_E5E5E5)
                                    )
                                    // A new EstateDetailPlanClick bound to the activity is created
                                    // on each recomposition that reaches this point.
                                    FillWidthButton(
                                        text = "置业计划",
                                        enabled = true,
                                        modifier = Modifier
                                            .padding(15.dp)
                                            .align(Alignment.BottomCenter),
                                        onClick = EstateDetailPlanClick(activity)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
