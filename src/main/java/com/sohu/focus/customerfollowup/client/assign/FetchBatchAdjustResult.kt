/*
 * When a batch request id is known, this suspending extension asks the view model for that batch's
 * adjust result and, once it arrives, hands the shared selection and range state to
 * batchErrorHandle.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchBatchAdjustResult(
    requestId: State<String>,
    viewModel: CancelAssignVM,
    activity: FragmentActivity,
    cancelAssignActivity: CancelAssignActivity,
    clientIds: SnapshotStateList<Int>,
    excludeClientIds: SnapshotStateList<Int>,
    refresh: Ref.ObjectRef<() -> Unit>,
    isAllSelected: MutableState<Boolean>,
    min: MutableState<Int>,
    max: MutableState<Int>,
) {
  // A null or empty id skips the query entirely, so no callback runs and the selection state is
  // left as it was.
  if (!requestId.value.isNullOrEmpty()) {
    viewModel.getBatchAdjustBrokerResult(requestId = requestId.value!!) {
      // The handler is reached through CancelAssignActivity here, with the same argument order the
      // failure-dialog retry uses.
      CancelAssignActivity.batchErrorHandle(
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
}
