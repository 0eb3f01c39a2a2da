/*
 * Maps each reference rate entry to its rateName string.
 */
package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData

object ReferenceRateNameMapper : (ReferenceRateData) -> String {
    override fun invoke(rate: ReferenceRateData): String {
        return rate.rateName
    }
}
