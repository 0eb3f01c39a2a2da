/*
 * Keeps composable lambdas as fields of nested singleton objects, so each lambda is created once,
 * when its object is first accessed, and is then shared by every reference.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.wheel_picker.FWheelPickerFocusVertical

object PlanComposableSingletons {
    object PlanSelectClientActivityKt {
        /**
         * Empty body, so invoking this lambda emits no UI.
         */
        internal val lambda_1: @Composable () -> Unit = {
        }
    }

    object CommonSelectDialogKt {
        /**
         * Only sets the divider color and thickness of the picker's focus.
         */
        internal val lambda_1: @Composable () -> Unit = {
            FWheelPickerFocusVertical(
                dividerColor = color_EEEEEE,
                dividerSize = .5.dp
            )
        }
    }
}
