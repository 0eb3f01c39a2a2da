/*
 * Maps a reference rate entry to its rateName for use as a label function.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData

object ProvidentFundRateNameFunction : (ReferenceRateData) -> String {
    override fun invoke(rateData: ReferenceRateData) = rateData.rateName
}
