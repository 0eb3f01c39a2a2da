/*
 * Gathers every selected filter from the five shared state maps into one flat key-to-string map,
 * stores it on CommonFilter, passes it to onConfirm and dismisses the filter view. Empty
 * selections are left out, so a missing key means nothing was chosen for it.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
     * 最后的确定按钮的处理事情，将用户选择的所有条件放入map,传送回调
     */
class ConfirmFilterAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val commonFilter: CommonFilter
) : () -> Unit {
    override fun invoke() {
        val nowTime = System.currentTimeMillis()
        // The click is handled only when nowTime minus time is at least lastClickTime.element;
        // otherwise it does nothing.
        if(nowTime -time >= lastClickTime.element){
            //收集所有选中的条件
            val map = mutableMapOf<String, String>()
            //普通的状态
            stateMap.forEach { key, state ->
                if(state.value != ""){
                    map[key] = state.value
                }
            }
            // A list such as ["a","b"] becomes "a,b"; an empty list joins to "" and is skipped.
            stateListMap.forEach { key, stateList ->
                val str = stateList.joinToString(",")
                if(str.isNotEmpty()){
                    map[key] = str
                }
            }
            // As with stateMap, empty inner values are skipped, so an inner state holding ""
            // adds no empty entry to the joined string.
            stateMapMap.forEach { key, innerMap ->
                val values = mutableListOf<String>()
                innerMap.forEach { _, state ->
                    if(state.value != ""){
                        values.add(state.value)
                    }
                }
                if(values.isNotEmpty()){
                    map[key] = values.joinToString(",")
                }
            }
            // Each inner list is comma-joined, and the results are then joined again, so ["a","b"]
            // and ["c"] give "a,b,c". Empty inner lists are dropped first so they add no stray
            // commas.
            stateMapListMap.forEach { key, innerMap ->
                val valuesList = mutableListOf<String>()
                innerMap.forEach { _, stateList ->
                    if(stateList.isNotEmpty()){
                        val str = stateList.joinToString(",")
                        valuesList.add(str)
                    }
                }
                if(valuesList.isNotEmpty()){
                    map[key] = valuesList.joinToString(",")
                }
            }
            numberStateMap.forEach { key, state ->
                val (min, max) = state.value
                // A range with only one end set keeps the dash, so a min of "10" and an empty max
                // give "10-".
                if(!min.isNullOrEmpty() || !max.isNullOrEmpty()){
                    map[key] = "$min-$max"
                }
            }
            commonFilter.filterFactorsMap = map
            commonFilter.onConfirm(map)
            commonFilter.filterView.dismiss()

            // This is written only after a handled click, so clicks that are ignored leave it
            // unchanged.
            lastClickTime.element = nowTime
        }
    }
}
