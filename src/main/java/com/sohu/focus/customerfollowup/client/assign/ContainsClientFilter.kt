/*
 * Reports whether a client id is a key of the selection map, so a selected client mapped to null
 * still counts.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.data.ClientDetail

/**
 * 判断指定客户是否已被选中。
 */
internal class ContainsClientFilter(
    private val stateListMap: SnapshotStateMap<Int, ClientDetail?>
) : Function1<Int, Boolean> {
    override fun invoke(key: Int): Boolean = stateListMap.containsKey(key)
}
