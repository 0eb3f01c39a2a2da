/*
 * Click handler that makes the given team name the selected label and fills the shared holder with
 * that team's child teams.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import kotlin.jvm.internal.Ref

class SelectTeamAction(private val teamName: String,
    private val selectTeam: Ref.ObjectRef<MutableState<List<ChildTeamTree>>>,
    private val teamState: State<CancelAssignVM.BrokerUiState?>,
    private val selectLabel: MutableState<String>) : () -> Unit {
    override fun invoke() {
        selectLabel.value = teamName
        // The lookup uses the label just set. A null state, a null map or an unknown name all give
        // an empty list.
        selectTeam.element.value =
            teamState.value?.teamMap?.get(selectLabel.value)?.childTeamTreeList ?: emptyList()
    }
}
