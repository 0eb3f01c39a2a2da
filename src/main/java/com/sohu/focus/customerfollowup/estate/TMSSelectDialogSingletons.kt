/*
 * Holds three shared composable slots, each drawing a vertical wheel-picker focus with thin 0.5 dp
 * dividers in Color_EEEEEE.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.customerfollowup.widget.wheel_picker.FWheelPickerFocusVertical

internal object TMSSelectDialogSingletons {
    /**
     * All three slots render the same focus, so editing one leaves the others unchanged.
     */
    val lambda_1: @Composable () -> Unit = {
        FWheelPickerFocusVertical(dividerSize = 0.5.dp, dividerColor = Color_EEEEEE)
    }

    val lambda_2: @Composable () -> Unit = {
        FWheelPickerFocusVertical(dividerSize = 0.5.dp, dividerColor = Color_EEEEEE)
    }

    val lambda_3: @Composable () -> Unit = {
        FWheelPickerFocusVertical(dividerSize = 0.5.dp, dividerColor = Color_EEEEEE)
    }
}
