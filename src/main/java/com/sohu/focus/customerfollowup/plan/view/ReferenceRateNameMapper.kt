package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData

object ReferenceRateNameMapper : (ReferenceRateData) -> String {
    /**
     * Supplies the display text for a reference rate entry.
     */
    override fun invoke(p1: ReferenceRateData): String {
        return p1.rateName
    }
}
