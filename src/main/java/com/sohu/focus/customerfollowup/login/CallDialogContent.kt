/*
 * Draws the body of a call dialog in Compose: a white card with rounded corners, a centered prompt
 * asking the user to phone for a voice verification code, a full-width divider, and a row holding
 * two tappable labels. The caller builds the object with its callbacks, then calls it from inside
 * a composable, because invoke is itself composable. Tapping the left label runs onCancel through
 * CallDialogCancelClick. Tapping the right label runs onConfirm through CallDialogConfirmClick.
 * The two labels split the row's width evenly around a thin vertical divider.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick

internal class CallDialogContent(private val onCancel: () -> Unit, private val dirty: Int, private val onConfirm: () -> Unit) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp)),
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
        ) {
            // A fixed 90dp area that centers the prompt both ways, so the card's height does not
            // change with the length of the text.
            Column(modifier = Modifier.fillMaxWidth().height(90.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                // The newline breaks the prompt into two lines, and TextAlign.Center centers each
                // line within the text block.
                Text(
                    text = "拨打400-000-0000\n获取语音验证码", modifier = Modifier, style = TextStyle(
                        color = colorResource(
                            id = R.color.color_222222
                        ), fontSize = 16.sp, textAlign = TextAlign.Center
                    )
                )
            }
            // A 1dp rule across the full width separates the prompt from the button row.
            Divider(
                modifier = Modifier.height(1.dp).fillMaxWidth().background(
                    colorResource(
                        id = R.color.color_EEEEEE
                    )
                )
            )
            // Each button is 44dp tall, and its label is centered vertically.
            Row(modifier = Modifier.fillMaxWidth().height(44.dp), verticalAlignment = Alignment.CenterVertically) {
                // Keyed on onCancel, so recompositions reuse the same wrapper until a different
                // callback instance is passed in.
                val cancelClick = remember(onCancel) { CallDialogCancelClick(onCancel) }
                // Both labels have weight 1f, so they share the width left after the 1dp divider;
                // a 301dp row gives each label 150dp.
                Text(
                    text = "取消", modifier = Modifier.weight(1f).onClick(
                        onClick = cancelClick
                    ), style = TextStyle(
                        color = colorResource(
                            id = R.color.color_999999
                        ), fontSize = 16.sp, textAlign = TextAlign.Center
                    )
                )
                // fillMaxHeight makes this divider as tall as the 44dp row.
                Divider(
                    modifier = Modifier.width(1.dp).fillMaxHeight().background(
                        colorResource(
                            id = R.color.color_EEEEEE
                        )
                    )
                )
                // Keyed on onConfirm like the cancel wrapper, but this label uses onFastClick
                // rather than onClick.
                val confirmClick = remember(onConfirm) { CallDialogConfirmClick(onConfirm) }
                Text(
                    text = "立即拨打", modifier = Modifier.weight(1f).onFastClick(
                        onClick = confirmClick
                    ), style = TextStyle(
                        color = colorResource(
                            id = R.color.color_134AED
                        ), fontSize = 16.sp, textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
