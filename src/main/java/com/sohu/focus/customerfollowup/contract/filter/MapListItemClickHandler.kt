package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 点击标签列表项的标签
 **/
@Suppress("LocalVariableName")
private val InitialContractFilter.MapListItemClickHandler: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit
    get() = { _selectedState, _parentId, _id ->
        filterViewModel.clickMapListItem(_selectedState, _parentId, _id)
    }
