/*
 * Works as a no-argument callback that turns five kinds of snapshot state into one flat map of
 * filter keys to strings and hands it to the dialog. It reads single values, value lists,
 * per-group values, per-group lists and number ranges in that order, leaving out empty entries. A
 * later source overwrites an earlier one when keys repeat. The map is stored on the dialog and
 * passed to onConfirm, then the dialog is dismissed and the shared lastClickTime is set to now.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.jvm.internal.Ref

class ConfirmFilterAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String?, String?>>>,
    val dialog: EstateFilter2BottomDialog
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.element) {
            val filterMap = mutableMapOf<String, String>()
            // single middle
            stateMap.forEach { (k, v) ->
                if (v.value != "") {
                    filterMap[k] = v.value
                }
            }

            // multi middle
            stateListMap.forEach { (k, v) ->
                val list = v.joinToString(",")
                // An empty list joins to an empty string, so keys with nothing selected are left
                // out.
                if (list.isNotEmpty()) {
                    filterMap[k] = list
                }
            }

            // single node
            stateMapMap.forEach { map ->
                val list = arrayListOf<String>()
                map.value.forEach {
                    // Empty group values are skipped so the joined string has no blank entries.
                    if (it.value.value != "") {
                        list += it.value.value
                    }
                }
                if (list.isNotEmpty()) {
                    filterMap[map.key] = list.joinToString(",")
                }
            }

            // multi node
            stateMapListMap.forEach { map ->
                val list = arrayListOf<String>()
                map.value.forEach {
                    if (it.value.isNotEmpty()) {
                        // Each group's list is joined first, then the group strings are joined
                        // again with commas; groups [a, b] and [c] give a,b,c.
                        list += it.value.joinToString(",")
                    }
                }
                if (list.isNotEmpty()) {
                    filterMap[map.key] = list.joinToString(",")
                }
            }

            // number
            numberStateMap.forEach { map ->
                val lower = map.value.value.first
                val higher = map.value.value.second
                // A range is kept when either end is set, and a null end prints as "null"; the
                // pair ("10", null) gives 10-null.
                if (!(lower.isNullOrEmpty() && higher.isNullOrEmpty()))
                    filterMap[map.key] = "$lower-$higher"
            }

            dialog.filterFactorsMap = filterMap

            dialog.onConfirm(filterMap)
            dialog.dismiss()
            lastClickTime.element = currentTime
        }
    }
}
