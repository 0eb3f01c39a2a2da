package com.sohu.focus.customerfollowup.client.list.group

import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup

/**
 * An immutable pair of a refresh flag and a group list, which default to false and empty.
 */
data class GroupState(
    val needRefreshClients: Boolean = false,
    val groupList: List<OptionsGroup> = emptyList(),
)
