package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 点击标签列表项的标签
 **/
@Suppress("LocalVariableName")
private val InitialContractFilter.LongListItemClickHandler: (SnapshotStateList<Long>, Long, String) -> Unit
    get() = { _selectedState: SnapshotStateList<Long>, _id: Long, _name: String ->
        filterViewModel.clickListItem(_selectedState, _id)
    }
