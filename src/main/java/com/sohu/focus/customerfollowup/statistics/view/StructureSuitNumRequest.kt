/*
 * Fetches the suit-number pie data by passing the caller's hashMap unchanged to
 * Repository.getStructureSuitNum and returning its HttpResult.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

import java.util.HashMap

/**
 * Serves as a suspendable resultProvider of the same shape as StructurePriceRequest.
 */
class StructureSuitNumRequest(private val hashMap: HashMap<String, Any?>) : suspend () -> HttpResult<HSPieData> {
  override suspend fun invoke(): HttpResult<HSPieData> {
    return Repository.getStructureSuitNum(hashMap)
  }
}
