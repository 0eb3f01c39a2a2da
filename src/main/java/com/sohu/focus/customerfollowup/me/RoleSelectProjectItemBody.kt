/*
 * Renders one project on the role-selection screen as a composable function object. It shows a
 * name row, with an inline expired tag when the project has expired. Below that is one activity
 * RoleItem for each entry in the project's roleIdList, with thin dividers between them.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.data.ProjectItem
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

internal class RoleSelectProjectItemBody(private val item: ProjectItem,
                                         private val activity: RoleSelectActivity) : @Composable() (() -> Unit) {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(start = 15f.dp, top = 14.5f.dp, end = 12f.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Row(modifier = Modifier.padding(bottom = 10f.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name is built as an AnnotatedString so the expired tag can sit inline after
                // the text rather than as a separate view.
                val annotatedString = with(AnnotatedString.Builder()) {
                    append(item.name)
                    if (item.hasExpired) {
                        // The id "1" must match the key in the inlineContent map below, or no tag
                        // is drawn; "expiredIcon" is the alternate text for that slot.
                        appendInlineContent("1", "expiredIcon")
                    }
                    toAnnotatedString()
                }
                // The placeholder reserves a 46sp by 18sp box, centred vertically on the text
                // line, and ProjectExpiredTag is drawn into it.
                Text(text = annotatedString, color = color_666666, fontSize = 14.sp, inlineContent = mapOf(
                        "1" to InlineTextContent(Placeholder(46.sp, 18.sp, PlaceholderVerticalAlign.Center)) {
                            ProjectExpiredTag()
                        }
                ))
            }
            item.roleIdList.forEachIndexed { index, roleId ->
                activity.RoleItem(roleId = roleId, projectId = item.projectId, itemNumber = roleId, project = item)
                //有多个角色时，角色之间需要分割线
                if (index != item.roleIdList.size - 1 && item.roleIdList.size > 1) {
                    Divider(Modifier.padding(start = 31.5f.dp, end = 3f.dp), color = color_EEEEEE, thickness = 0.5f.dp)
                }
            }
        }

    }

}
