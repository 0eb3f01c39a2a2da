/*
 * Builds the role-selection screen as a composable function object: a column on the color_F5F7FA
 * background holding a title bar, followed by the activity's ProjectList.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

internal class RoleSelectContentBody(private val activity: RoleSelectActivity,
                                     private val backToLoginPage: Boolean) : @Composable() (() -> Unit) {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.background(color_F5F7FA),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
            // Clicking the title goes to RoleSelectContentLogout, which acts only when
            // backToLoginPage is true, so this flag decides whether tapping it logs out.
            TitleBar(title = "请选择楼盘/角色",
                    onClick = RoleSelectContentLogout(backToLoginPage, activity)
            )
            activity.ProjectList()
        }

    }

}
