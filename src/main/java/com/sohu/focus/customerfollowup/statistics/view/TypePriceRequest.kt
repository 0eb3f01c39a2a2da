/*
 * Wraps Repository.getTypePrice as a suspend request. The filter map comes in at construction and
 * is sent unchanged on every call.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.kernel.request.HttpResult

class TypePriceRequest(private val hashMap: HashMap<String, Any?>):suspend () -> HttpResult<HSPieData> {
    override suspend fun invoke(): HttpResult<HSPieData> {
        return Repository.getTypePrice(hashMap)
    }
}
