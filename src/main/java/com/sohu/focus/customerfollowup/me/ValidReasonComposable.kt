/*
 * Builds the form section where the user picks an invalid reason and types extra detail. A LazyRow
 * of options is handed validReason, while a bordered text field edits validReasonContent through
 * ValidReasonInput. All state lives in MutableState holders passed in, so the owner reads results
 * from them, and writes to them drive recomposition. Focus on the field scrolls it into view
 * through a shared BringIntoViewRequester. A trailing spacer sized from bottomSpaceHeight keeps
 * room below the field.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.Color_EE4433
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Holds no state of its own: each MutableState belongs to the caller, and this class only reads
 * them or passes them on.
 */
class ValidReasonComposable(
    private val validReasonContent: MutableState<String>,
    private val bottomSpaceHeight: MutableState<Int>,
    private val activity: ScanQrCodeResultActivity,
    private val validReason: MutableState<Int>
) {
    /**
     * The opt-in is needed because the bringIntoViewRequester APIs used below are marked
     * experimental in Compose foundation.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp, start = 15.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Label with a red asterisk span before grey text, marking the choice as required;
            // both spans use 14sp.
            Text(
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color_EE4433, fontSize = 14.sp)) {
                        append("*")
                    }
                    withStyle(style = SpanStyle(color = Color_666666, fontSize = 14.sp)) {
                        append("请选择无效原因")
                    }
                }
            )

            // Row items come from ValidReasonOptions, which receives the activity and the
            // selected-reason state.
            LazyRow(
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                content = ValidReasonOptions(activity, validReason)
            )

            // remember keeps one requester across recompositions, so the modifier and the focus
            // handler below refer to the same instance.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            // The scope is tied to this composition, letting the focus handler launch suspend work
            // such as bringing the field into view. It is cancelled when Content leaves
            // composition.
            val scope = rememberCoroutineScope()
            // The change handler is remembered with validReasonContent as its key, so a new
            // ValidReasonInput is created only if a different holder is passed in.
            // ValidReasonFocusHandler and ValidReasonDecoration, by contrast, are rebuilt on every
            // recomposition.
            BasicTextField(
                value = validReasonContent.value,
                onValueChange = remember(validReasonContent) { ValidReasonInput(validReasonContent) },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 110.dp)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent(ValidReasonFocusHandler(scope, bringIntoViewRequester))
                    .border(
                        BorderStroke(0.5.dp, Color_E5E5E5),
                        shape = RoundedCornerShape(2.dp)
                    ),
                textStyle = TextStyle(
                    color = Color_666666,  // 这里设置文本颜色
                    fontSize = 14.sp      // 设置字体大小
                ),
                decorationBox = ValidReasonDecoration(validReasonContent)
            )
            // Reading bottomSpaceHeight.value here makes Content recompose when the caller changes
            // it. The value goes through ScreenUtil.getPx2dp before it is used as dp.
            Spacer(modifier = Modifier.height(ScreenUtil.getPx2dp(bottomSpaceHeight.value).dp))
        }
    }
}
