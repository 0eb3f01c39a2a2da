/*
 * Builds the pieces of the visit-confirm screen and the actions behind them, all driven by
 * MutableState values the screen owns: validType (1 for valid, 2 for invalid), validReason (the
 * chosen reason code), validReasonContent (the note) and the layout flags. The option buttons and
 * click lambdas switch validType, and the reason card draws its chips, note field and hint from
 * that same state. goToSeeScreenSubmit reads all of it into one VisitConfirmRequestBody, shows a
 * progress dialog and hands the request to the activity's view model.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.me.model.VisitConfirmRequestBody
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.kernel.utils.ScreenUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pieces of the visit-confirm screen (GoToSeeScreenBody) of ScanQrCodeResultActivity.

/**
 * Full-screen page on the given background, kept clear of the system bars.
 */
@Composable
fun BaseFullScreenLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit
) {
    // ProvideWindowInsets has to wrap the Box so that LocalWindowInsets.current holds the real
    // system-bar insets that the padding below reads.
    ProvideWindowInsets {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor)
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
            content = content
        )
    }
}

@Composable
internal fun goToSeeScreenCard1(activity: ScanQrCodeResultActivity, reportScanState: State<ReportScanModel>) {
    GoToSeeScreenContent(activity, reportScanState).invoke()
}

@Composable
internal fun goToSeeScreenCard2(activity: ScanQrCodeResultActivity, reportScanState: State<ReportScanModel>) {
    GoToSeeScreenCards(activity, reportScanState).invoke()
}

/** 有效 */
internal fun goToSeeScreenOnClick1(validType: MutableState<Int>): () -> Unit = GoToSeeScreenValidTypeClick(validType)

/** 无效: asks for a reason */
internal fun goToSeeScreenOnClick2(validType: MutableState<Int>): () -> Unit = { validType.value = 2 }

@Composable
internal fun goToSeeScreenOption1(validType: MutableState<Int>) {
    // Selected exactly when validType holds 1, while goToSeeScreenOption2 checks for 2, so at most
    // one of the two options is highlighted.
    ValidTypeOption("有效带看", validType.value == 1)
}

@Composable
internal fun goToSeeScreenOption2(validType: MutableState<Int>) {
    ValidTypeOption("无效带看", validType.value == 2)
}

@Composable
private fun ValidTypeOption(text: String, selected: Boolean) {
    // Fills the cell the caller gives it; being selected swaps the colours, a blue background with
    // white text instead of white with dark text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (selected) color_134AED else Color.White),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = if (selected) Color.White else color_222222,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Once the reason card is laid out, leaves room below its input for the 74dp action bar and for
 * whatever part of the card lies below the screen, so the input can scroll clear of both.
 */
internal fun goToSeeScreenPositioned(
    screenHeight: Int,
    checkedHeight: MutableState<Boolean>,
    bottomSpaceHeight: MutableState<Int>,
    coordinates: LayoutCoordinates
) {
    // Works only on the first layout, and later calls return here, so scrolling or relayout never
    // changes bottomSpaceHeight again.
    if (checkedHeight.value) return
    checkedHeight.value = true
    // screenHeight is in dp and is converted to pixels to compare with the card's bottom in root
    // pixels; a card ending at 1900px on a 1800px screen gives an overflow of 100.
    val overflow = coordinates.boundsInRoot().bottom - ScreenUtil.getDp2px(screenHeight)
    // A card ending above the screen edge gives a negative overflow, clamped to 0, so the space is
    // then just 74dp in pixels; in the example above it is that plus 100.
    bottomSpaceHeight.value = ScreenUtil.getDp2px(74).toInt() + overflow.toInt().coerceAtLeast(0)
}

@Composable
internal fun goToSeeScreenReason(
    validReasonContent: MutableState<String>,
    bottomSpaceHeight: MutableState<Int>,
    activity: ScanQrCodeResultActivity,
    validReason: MutableState<Int>
) {
    ValidReasonComposable(validReasonContent, bottomSpaceHeight, activity, validReason).Content()
}

internal fun goToSeeScreenCancel(activity: ScanQrCodeResultActivity) {
    ConfirmCancelDialogAction(activity).invoke()
}

/**
 * 提交登记: confirms the visit as valid, or invalid with the chosen reason and its note.
 */
internal fun goToSeeScreenSubmit(
    activity: ScanQrCodeResultActivity,
    validType: MutableState<Int>,
    validReasonContent: MutableState<String>,
    validReason: MutableState<Int>,
    reportScanState: State<ReportScanModel>
) {
    // Only an invalid visit (validType 2) carries the note and reason; a valid one sends both as
    // null, whatever was typed before switching back.
    val invalid = validType.value == 2
    // reportId must be a numeric string for toLong; visitTime is the device's current time
    // formatted as yyyy-MM-dd HH:mm:ss.
    val body = VisitConfirmRequestBody(
        reportId = reportScanState.value.reportId.toLong(),
        validType = validType.value,
        visitRemark = if (invalid) validReasonContent.value else null,
        visitInvalidReason = if (invalid) validReason.value else null,
        visitTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()),
        projectId = reportScanState.value.projectId
    )
    // The dialog is shown before visitConfirm is called, so it is already up when any of the three
    // activity-bound callbacks below runs.
    ProgressDialog.show(activity.supportFragmentManager)
    activity.viewModel.visitConfirm(
        body,
        ProgressDismissSuccessAction(activity),
        ProgressDismissResultAction(activity),
        ProgressDismissAction(activity)
    )
}

/**
 * The invalid reasons the report offers, one chip each.
 */
internal class ValidReasonOptions(
    private val activity: ScanQrCodeResultActivity,
    private val validReason: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reasons are read from the view model's current report each time the list content runs,
        // not from reportScanState; with no report or no reasons, no chips are added.
        val reasons = activity.viewModel.reportScanModelLD.value?.visitInvalidReasons.orEmpty()
        reasons.forEach { reason ->
            scope.item {
                // A chip shows selected when its code equals validReason; tapping it stores that
                // code, and every chip re-checks against it.
                activity.ReasonItem(reason.name, validReason.value == reason.code) {
                    validReason.value = reason.code
                }
            }
        }
    }
}

/** Keeps the note at most 200 characters. */
internal class ValidReasonInput(private val validReasonContent: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        // Longer input is cut rather than rejected: pasting 250 characters keeps the first 200,
        // and text of exactly 200 passes unchanged.
        validReasonContent.value = if (text.length > 200) text.substring(0, 200) else text
    }
}

/** Scrolls the note into view when it gains focus. */
@OptIn(ExperimentalFoundationApi::class)
internal class ValidReasonFocusHandler(
    private val scope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            // bringIntoView suspends, so it runs in a coroutine on the given scope; losing focus
            // triggers nothing.
            scope.launch { bringIntoViewRequester.bringIntoView() }
        }
    }
}

/**
 * The note field with its hint while empty. A lambda, not a class: a class standing for a composable
 * function type has no invoke the text field can call (AbstractMethodError), which ended the screen's
 * composition as soon as the reason card showed.
 */
internal fun ValidReasonDecoration(
    validReasonContent: MutableState<String>
): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.padding(10.dp)) {
        // The hint sits under the text field in the same Box and appears only while the note is
        // empty, so it vanishes with the first character.
        if (validReasonContent.value.isEmpty()) {
            Text(text = "请补充说明无效原因", style = TextStyle(color = color_BBBBBB, fontSize = 14.sp))
        }
        // innerTextField must be called on every path, or the field itself is not drawn.
        innerTextField()
    }
}
