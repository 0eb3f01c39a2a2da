package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 时间标签选择处理
 **/
@Suppress("LocalVariableName")
private val InitialContractFilter.TimeItemClickHandler: (SnapshotStateMap<String, String>, String) -> Unit
    get() = { _timeSelected, _label ->
        filterViewModel.clickTimeItem(_timeSelected, _label)
    }
