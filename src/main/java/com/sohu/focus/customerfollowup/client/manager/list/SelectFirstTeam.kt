package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the first team key of teamMap and shows its child teams.
 */
class SelectFirstTeam(private val teamState: State<CancelAssignVM.BrokerUiState?>,
    private val selectTeam: Ref.ObjectRef<MutableState<List<ChildTeamTree>>>,
    private val selectLabel: MutableState<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the state or teamMap is null, the label becomes the text "null". An empty map is
        // treated the same way.
        selectLabel.value = teamState.value?.teamMap?.takeIf { it.isNotEmpty() }?.firstKey().toString()
        // An unknown label or missing state yields an empty child list, never null.
        selectTeam.element.value =
            teamState.value?.teamMap?.get(selectLabel.value)?.childTeamTreeList ?: emptyList()
    }
}
