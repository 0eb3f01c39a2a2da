/*
 * Sends the area request through RetryHelper.recursionRetry. StructureAreaRequest is the
 * resultProvider, and one area handler is passed for each outcome: success, failure, error and
 * exhausted retries.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

import java.util.HashMap

class StructureAreaRetry(
  private val hashMap: HashMap<String, Any?>,
  private val viewModel: HouseSourceVM
) {
  suspend fun retry() {
    // Each call builds a new RetryHelper and new handler objects, and all of them share this
    // hashMap and viewModel.
    RetryHelper().recursionRetry(
      resultProvider = StructureAreaRequest(hashMap),
      nextSuch = StructureAreaSuccessHandler(viewModel),
      nextFailure = StructureAreaFailureHandler(viewModel),
      nextError = StructureAreaErrorHandler(viewModel),
      nextExhausted = StructureAreaRetryExhausted(viewModel)
    )
  }
}
