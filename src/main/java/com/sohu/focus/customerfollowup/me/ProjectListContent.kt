/*
 * Renders a nullable project list as a lazy column, handing each row to the activity's ProjectItem
 * and appending the activity's NoData item after the rows; nothing is drawn while the list is
 * null.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.data.ProjectItem

private class ProjectListContent (
    private val projectList: State<List<ProjectItem>?>,
    private val state: LazyListState,
    private val activity : RoleSelectActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val projectListState = projectList.value
        projectListState ?: return
        LazyColumn(
            state = state,
            modifier = Modifier.padding(top = 5.dp),
        ) {
            items(projectListState.size) { i ->
                activity.ProjectItem(projectListState[i])
            }
            // This item is added even when the list has rows, so it follows the last one.
            item { activity.NoData() }
        }
    }
}
