/*
 * Handles the two buttons of the batch-adjust failure dialog. Quitting runs the shared refresh
 * action. Retrying resubmits the failed batch, and either outcome hands the shared selection and
 * range state to batchErrorHandle. Every piece of screen state is passed in so the retry path can
 * rebuild that handling without reaching back into the screen.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import kotlin.jvm.internal.Ref

/**
 * The constructor arguments are the same selection, range and request state that batchErrorHandle
 * takes, held so the retry path can forward them unchanged.
 */
private class AdjustFailResultHandler(
  private val activity: FragmentActivity,
  private val viewModel: CancelAssignVM,
  private val batchResult: BatchAdjustResult,
  private val refresh: Ref.ObjectRef<() -> Unit>,
  private val requestId: State<String?>,
  private val cancelAssignActivity: CancelAssignActivity,
  private val clientIds: SnapshotStateList<Int>,
  private val excludeClientIds: SnapshotStateList<Int>,
  private val isAllSelected: MutableState<Boolean>,
  private val min: MutableState<Int>,
  private val max: MutableState<Int>
) : (AdjustFailDialog, Boolean) -> Unit {
  /**
   * Called when the fail dialog button clicked.
   *
   * @param dialog The fail dialog.
   * @param isQuit True means quit and refresh. False means retry to assign the
   *   clients.
   */
  override fun invoke(dialog: AdjustFailDialog, isQuit: Boolean) {
    if (!isQuit) {
      // Nothing in this handler hides the loading dialog again once it is shown.
      LoadingProcessDialog.show(fragmentManager = activity.supportFragmentManager)
      // The retry resubmits batchResult.requestId, the id carried by the failed result, while the
      // follow-up query below reads the current requestId state instead.
      viewModel.batchAdjustBrokerRetry(
          requestId = batchResult.requestId,
          successCallback = {
            viewModel.getBatchAdjustBrokerResult(requestId = requestId.value!!) {
              // Whatever result is fetched, the same batchErrorHandle call runs, so a retry that
              // succeeds and one that fails end in the same handling.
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
          },
          errorCallback = {
            val batchErrorCallback: (String) -> Unit =
                BatchErrorCallback(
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
            batchErrorCallback(it)
          },
      )
    } else {
      // Because refresh is a Ref holder, element is read at click time and picks up any function
      // assigned to it after this handler was built.
      refresh.element()
    }
  }
}
