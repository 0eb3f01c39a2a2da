package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 点击标签列表项的标签
 **/
@Suppress("LocalVariableName")
private val InitialContractFilter.ListItemClickHandler: (SnapshotStateList<Int>, Int) -> Unit
    get() = { _selectedState, _id ->
        filterViewModel.clickListItem(_selectedState, _id)
    }
