/*
 * Builds the screen body for a scanned report: a scrolling column of report cards, a two-option
 * validity choice, an optional reason card, and a bottom bar with cancel and submit. All mutable
 * input arrives as state holders created outside this class. The body reads their values to decide
 * what to draw, and passes the holders and the activity to the goToSeeScreen* functions that
 * supply card content and handle clicks. A change to validType.value recomposes the body, which
 * shows or hides the reason card and re-evaluates whether submit is enabled.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

internal class GoToSeeScreenBody(
  private val screenHeight: Int,
  private val checkedHeight: MutableState<Boolean>,
  private val bottomSpaceHeight: MutableState<Int>,
  private val activity: ScanQrCodeResultActivity,
  private val reportScanState: State<ReportScanModel>,
  private val validType: MutableState<Int>,
  private val validReasonContent: MutableState<String>,
  private val validReason: MutableState<Int>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // With BottomStart alignment, the later action-bar Box is placed at the bottom and drawn over
    // the full-height scrolling Column, not below it.
    Box(
      modifier = Modifier.background(color = Color_F5F7FA),
      contentAlignment = Alignment.BottomStart
    ) {
      // rememberScrollState keeps the scroll offset across recompositions, for example when the
      // reason card appears after choosing option 2.
      Column(
        modifier = Modifier
          .background(color = Color_F5F7FA)
          .fillMaxWidth()
          .fillMaxHeight()
          .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
      ) {
        TitleBar("", backgroundColor = Color_F5F7FA)
        Text(
          text = "报备信息",
          style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color_222222
          ),
          modifier = Modifier.padding(start = 10.dp)
        )
        Card(
          modifier = Modifier
            .padding(10.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
          elevation = 0.dp,
          shape = RoundedCornerShape(5.dp),
          backgroundColor = Color.White
        ) {
          // Both report cards receive only the activity and the shared report state, so their
          // content updates when reportScanState changes.
          goToSeeScreenCard1(
            activity = activity,
            reportScanState = reportScanState
          )
        }
        Card(
          modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
          elevation = 0.dp,
          shape = RoundedCornerShape(5.dp),
          backgroundColor = Color.White
        ) {
          goToSeeScreenCard2(
            activity = activity,
            reportScanState = reportScanState
          )
        }
        Text(
          text = "请确认带看有效性",
          style = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color_222222
          ),
          modifier = Modifier.padding(start = 10.dp, top = 15.dp)
        )
        // The two option cards use weight(1f) on each side of a fixed 10dp spacer, so they split
        // the remaining row width equally.
        Row(
          modifier = Modifier.padding(10.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          // The key is the MutableState object, not its value, so the handler is built once per
          // holder and is not rebuilt on each selection. Any check of the current choice must read
          // validType.value at click time.
          val onClick1 = remember(validType) {
            goToSeeScreenOnClick1(
              validType = validType
            )
          }
          Card(
            modifier = Modifier
              .weight(1f)
              .height(50.dp)
              .onClick(onClick = onClick1),
            elevation = 0.dp,
            shape = RoundedCornerShape(5.dp)
          ) {
            goToSeeScreenOption1(
              validType = validType
            )
          }
          Spacer(modifier = Modifier.width(10.dp))
          // Same keying as the first option. This handler and the first one write to the same
          // holder, which is what makes the two options mutually exclusive on screen.
          val onClick2 = remember(validType) {
            goToSeeScreenOnClick2(
              validType = validType
            )
          }
          Card(
            modifier = Modifier
              .weight(1f)
              .height(50.dp)
              .onClick(onClick = onClick2),
            elevation = 0.dp,
            shape = RoundedCornerShape(5.dp)
          ) {
            goToSeeScreenOption2(
              validType = validType
            )
          }
        }
        // The reason card is only shown when the visit is marked as invalid
        if (validType.value == 2) {
          val cardBackground =
            Modifier.background(Color.White, RoundedCornerShape(5.dp))
          // The padding is applied first in the chain below, so the white rounded background is
          // inset 10dp from each side instead of reaching the screen edge.
          val pading = Modifier.padding(horizontal = 10.dp)
          // The positioning callback runs after layout and again whenever the card's coordinates
          // change. Remembering it with these keys avoids creating a new modifier on every
          // recomposition while the same holders are in use.
          val onGloballyPositioned = remember(screenHeight, checkedHeight, bottomSpaceHeight) {
            Modifier.onGloballyPositioned { coordinates ->
              goToSeeScreenPositioned(
                screenHeight = screenHeight,
                checkedHeight = checkedHeight,
                bottomSpaceHeight = bottomSpaceHeight,
                coordinates = coordinates
              )
            }
          }
          val modifier2 = Modifier.fillMaxWidth()
          // The chain order is padding, then width, then background, then the position listener.
          // As a result, the coordinates reported describe the inset card area, not the padded
          // slot.
          Card(
            modifier = pading
              .then(modifier2)
              .then(cardBackground)
              .then(onGloballyPositioned),
            elevation = 0.dp,
            shape = RoundedCornerShape(5.dp)
          ) {
            goToSeeScreenReason(
              validReasonContent = validReasonContent,
              bottomSpaceHeight = bottomSpaceHeight,
              activity = activity,
              validReason = validReason
            )
          }
        }
      }
      // Bottom action bar with a shadow strip above it
      Box(contentAlignment = Alignment.TopStart) {
        // The strip is overlapped by the 74dp bar drawn after it in the same TopStart box, so only
        // its elevation shadow around the bar's top edge shows.
        Surface(
          modifier = Modifier
            .height(5.dp)
            .fillMaxWidth(),
          elevation = 5.dp
        ) { }
        // The bar is a fixed 74dp tall and sits on top of the column's last content. Nothing in
        // this body adds matching bottom space to the column.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .background(Color.White),
          contentAlignment = Alignment.Center
        ) {
          Row(
            modifier = Modifier.padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
          ) {
            // The cancel area takes half of the row width beside the submit button. It hands only
            // the activity to goToSeeScreenCancel and passes no state.
            Box(
              modifier = Modifier
                .background(Color_134AED_10, RoundedCornerShape(2.dp))
                .weight(1f)
                .height(44.dp)
                .onFastClick {
                  goToSeeScreenCancel(
                    activity = activity
                  )
                },
              contentAlignment = Alignment.Center
            ) {
              Text(
                text = "取消",
                style = TextStyle(
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Bold,
                  color = Color_134AED
                )
              )
            }
            Spacer(
              modifier = Modifier.width(15.dp)
            )
            // Submit is enabled when option 1 is chosen, or when a reason with a value above zero
            // has been picked. For example, validType 2 with validReason 0 is disabled, and
            // validType 2 with validReason 3 is enabled. Because the check is an OR, any
            // validReason above zero enables the button whatever validType holds.
            FillWidthButton(
              "提交登记",
              validType.value == 1 || validReason.value > 0,
              Modifier.weight(1f),
              {
                goToSeeScreenSubmit(
                  activity = activity,
                  validType = validType,
                  validReasonContent = validReasonContent,
                  validReason = validReason,
                  reportScanState = reportScanState
                )
              }
            )
          }
        }
      }
    }
  }
}
