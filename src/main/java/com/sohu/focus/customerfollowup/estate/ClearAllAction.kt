/*
 * Acts as a no-argument callback that empties all five snapshot state maps it was given, so any
 * Compose code reading those maps sees the cleared state.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.jvm.internal.Ref

class ClearAllAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val stateMap: SnapshotStateMap<*, *>,
    private val stateListMap: SnapshotStateMap<*, *>,
    private val stateMapMap: SnapshotStateMap<*, *>,
    private val stateMapListMap: SnapshotStateMap<*, *>,
    private val numberStateMap: SnapshotStateMap<*, *>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // The clear runs only when the current time minus time is at least the value held in
        // lastClickTime.
        if (currentTime - time >= lastClickTime.element) {
            stateMap.clear()
            stateListMap.clear()
            stateMapMap.clear()
            stateMapListMap.clear()
            numberStateMap.clear()

            // The ref is shared with the caller, so writing the time here changes what the next
            // check compares against.
            lastClickTime.element = currentTime
        }
    }
}
