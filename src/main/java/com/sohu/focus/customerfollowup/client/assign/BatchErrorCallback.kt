/*
 * Wraps batchErrorHandle as a (String) -> Unit so it can be passed wherever an error callback is
 * expected, carrying all the screen state the handler needs.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

internal class BatchErrorCallback(
  private val activity: FragmentActivity,
  private val cancelAssignActivity: CancelAssignActivity,
  private val viewModel: CancelAssignVM,
  private val clientIds: SnapshotStateList<Int>,
  private val excludeClientIds: SnapshotStateList<Int>,
  private val requestId: State<String?>,
  private val refresh: Ref.ObjectRef<() -> Unit>,
  private val isAllSelected: MutableState<Boolean>,
  private val min: MutableState<Int>,
  private val max: MutableState<Int>
) : (String) -> Unit {
  /**
   * The received message is not passed on, so the outcome depends only on the captured state and
   * any string gives the same handling.
   */
  override fun invoke(it: String) {
    batchErrorHandle(
        activity,
        cancelAssignActivity,
        viewModel,
        clientIds,
        excludeClientIds,
        requestId,
        refresh,
        isAllSelected,
        min,
        max,
    )
  }
}
