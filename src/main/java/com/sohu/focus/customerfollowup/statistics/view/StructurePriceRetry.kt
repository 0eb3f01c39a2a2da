/*
 * Sends the price request through RetryHelper.recursionRetry. StructurePriceRequest is the
 * resultProvider, and one price handler is passed for each outcome: success, failure, error and
 * exhausted retries.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

import java.util.HashMap

class StructurePriceRetry(
  private val hashMap: HashMap<String, Any?>,
  private val viewModel: HouseSourceVM
) {

  suspend fun retry() {
    // Each call builds a new RetryHelper and new handler objects, and all of them share this
    // hashMap and viewModel.
    RetryHelper().recursionRetry(
      resultProvider = StructurePriceRequest(hashMap),
      nextSuch = StructurePriceSuccessHandler(viewModel),
      nextFailure = StructurePriceFailureHandler(viewModel),
      nextError = StructurePriceErrorHandler(viewModel),
      nextExhausted = StructurePriceRetryExhausted(viewModel)
    )
  }
}
