package com.sohu.focus.customerfollowup.plan.view

object LoanPeriodLabelFormatter : (Int) -> String {
    /**
     * Renders a period in years, so 30 becomes "30年".
     */
    override fun invoke(p1: Int): String {
        return "${p1}年"
    }
}
