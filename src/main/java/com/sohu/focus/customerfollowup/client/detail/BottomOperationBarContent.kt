/*
 * Builds the Compose content for the bottom bar of the client detail screen in two variants, each
 * returned as a composable lambda. The first variant wraps BottomOperationBarContent. Its icon
 * entries on the left send each tap through the activity's conflictDialog and fall through to an
 * action object only when the elvis yields null. Its two weighted buttons on the right delegate to
 * transferOffline and writeFollowUp on ClientDetailActivity. The public pool variant has only the
 * two buttons, wired to the same two activity methods. Both hand the nullable ClientDetail
 * captured at build time on unchanged and keep no state besides their remembered interaction
 * sources.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * This draws the bottom action bar of the client detail screen. The icon entries, on the left in a
 * fixed order, run their action unless the activity's conflict dialog blocks them. The two buttons
 * forward to activity methods.
 */
internal class BottomOperationBarContent(
    private val clientDetailInfo: ClientDetail?,
    private val clientDetailActivity: ClientDetailActivity,
    private val fragmentActivity: FragmentActivity
) {
    /**
     * The operator lets a composition write instance(). bottomOperationBarContent builds a new
     * instance each time its lambda runs and calls it at once; this draws the same bar for the
     * same inputs because invoke reads only the constructor values.
     */
    @Composable
    operator fun invoke() {

        // The 80dp white row places its children from the start. Up to three fixed-width icon
        // entries come first, then the button row, which takes whatever width is left because it
        // is the only child with a weight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(color = Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The elvis decides the outcome. When conflictDialog is null, the abandon action runs
            // at once. When it is non-null, show is called, and the action also runs only if show
            // returns null. AbandonClientDialogAction receives the nullable detail as it is.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(start = 10.dp)
                    .onFastClick {
                        // A client that has bought only gets the conflict message; otherwise the
                        // abandon dialog opens.
                        clientDetailActivity.conflictDialog?.show(
                            "该客户已成交，无法放弃哦"
                        ) ?: AbandonClientDialogAction(clientDetailInfo, clientDetailActivity).invoke()
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative, so the Text below is the
                // entry's only label.
                Image(
                    painter = painterResource(id = R.drawable.icon_abandon_client),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
                // The 5dp top padding separates the label from the 22dp icon, and every entry uses
                // this same 9sp grey style.
                Text(
                    text = "放弃客户",
                    modifier = Modifier.padding(top = 5.dp),
                    style = TextStyle(
                        color = color_666666,
                        fontSize = 9.sp
                    )
                )
            }

            // This uses the same elvis pattern as the abandon entry, with its own message. Unlike
            // that entry, the fallback action is given the two activity references and not
            // clientDetailInfo.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(start = 10.dp)
                    .onFastClick {
                        // Like the other icon entries, a client that has bought gets a fixed message
                        // instead of the editor, which opens with freshly loaded detail.
                        clientDetailActivity.conflictDialog?.show(
                            "该客户已成交，无法完善资料"
                        ) ?: RefreshClientDetailAction(clientDetailActivity, fragmentActivity).invoke()
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_perfect_info),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
                Text(
                    text = "完善资料",
                    modifier = Modifier.padding(top = 5.dp),
                    style = TextStyle(
                        color = color_666666,
                        fontSize = 9.sp
                    )
                )
            }

            // The entry is composed only when the safe call yields true. A null clientDetailInfo,
            // a null clientAgents or an empty list all leave it out, and the button row then
            // starts one entry further left.
            if (clientDetailInfo?.clientAgents?.isNotEmpty() == true) {
                // The tap handling matches the other entries, but ShowRelatorListAction receives
                // only the activity, not the agent list checked above.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(start = 10.dp)
                        .onFastClick {
                            // This is blocked the same way as the other entries; otherwise the
                            // agents are listed.
                            clientDetailActivity.conflictDialog?.show(
                                "该客户已成交，无法联系经纪人"
                            ) ?: ShowRelatorListAction(clientDetailActivity).invoke()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_broker),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp)
                    )
                    Text(
                        text = "联系经纪人",
                        modifier = Modifier.padding(top = 5.dp),
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 9.sp
                        )
                    )
                }
            }

            // weight(1f) gives this row all the width the icon entries leave. The 10dp start and
            // 15dp end padding come out of that share before the buttons divide it.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(1f)
                    .padding(start = 10.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons carry weight(1f), so they split the row evenly after the spacer.
                // For example, a 230dp share minus 25dp of padding leaves 205dp, and each button
                // gets (205 − 10) / 2 = 97.5dp.
                Button(
                    onClick = composeClick {
                        // clientDetailInfo is passed even when it is null; no conflict check
                        // guards this button, unlike the icon entries.
                        clientDetailActivity.transferOffline(fragmentActivity, clientDetailInfo)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_14),
                    contentPadding = PaddingValues(0.dp),
                    interactionSource = remember { DisabledInteractionSource() }
                ) {
                    // With zero content padding and 0dp elevation, the label sits centered in a
                    // flat 44dp button on the tinted color_134AED_14 background.
                    Text(
                        text = "转线下",
                        style = TextStyle(
                            color = color_134AED,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
                // The 10dp gap has no weight, so it is subtracted before the two buttons share the
                // width.
                Spacer(modifier = Modifier.width(10.dp))
                // remember keeps one DisabledInteractionSource per button across recompositions
                // instead of creating a new one each time the bar redraws.
                Button(
                    onClick = composeClick {
                        // This is the same delegation as the left button, but to writeFollowUp,
                        // again with the possibly null detail.
                        clientDetailActivity.writeFollowUp(fragmentActivity, clientDetailInfo)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                    contentPadding = PaddingValues(0.dp),
                    interactionSource = remember { DisabledInteractionSource() }
                ) {
                    // The label uses the same 14sp medium style as the left button, but in white
                    // on the primary color_134AED background.
                    Text(
                        text = "写跟进",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}

/**
 * The consultant's bar as Surface content.
 */
internal fun bottomOperationBarContent(
    clientDetail: ClientDetail?,
    clientDetailActivity: ClientDetailActivity,
    fragmentActivity: FragmentActivity
): @Composable () -> Unit = { BottomOperationBarContent(clientDetail, clientDetailActivity, fragmentActivity)() }

/**
 * The bar for a client opened from the public pool: call the client, or write a follow-up (which
 * the pool records, see AddClientFollowActivity's isFromPublic).
 */
internal fun publicPoolBarContent(
    clientDetail: ClientDetail?,
    fragmentActivity: FragmentActivity,
    clientDetailActivity: ClientDetailActivity
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(color = Color.White)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row has no icon entries and its own 15dp horizontal padding, so the two weighted
        // buttons split the full width minus 30dp and the spacer. On a 360dp wide row each button
        // gets (360 − 30 − 10) / 2 = 160dp. This button delegates to transferOffline.
        Button(
            onClick = composeClick { clientDetailActivity.transferOffline(fragmentActivity, clientDetail) },
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(2.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_14),
            contentPadding = PaddingValues(0.dp),
            interactionSource = remember { DisabledInteractionSource() }
        ) {
            // The label style matches the left button of the consultant bar.
            Text(text = "拨打电话", style = TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Medium))
        }
        // The fixed gap is taken out before the weighted split, as in the consultant bar.
        Spacer(modifier = Modifier.width(10.dp))
        // The follow-up button passes the captured detail, null or not, to writeFollowUp. Neither
        // button in this variant checks conflictDialog.
        Button(
            onClick = composeClick { clientDetailActivity.writeFollowUp(fragmentActivity, clientDetail) },
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(2.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
            contentPadding = PaddingValues(0.dp),
            interactionSource = remember { DisabledInteractionSource() }
        ) {
            // The white label on color_134AED mirrors the consultant bar's follow-up button, so
            // both variants show the same primary action.
            Text(text = "写跟进", style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium))
        }
    }
}
