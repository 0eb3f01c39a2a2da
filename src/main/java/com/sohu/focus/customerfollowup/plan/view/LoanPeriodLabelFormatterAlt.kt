package com.sohu.focus.customerfollowup.plan.view

object LoanPeriodLabelFormatterAlt : (Int) -> String {
    /**
     * Renders a period in years, so 20 becomes "20年".
     */
    override fun invoke(p1: Int): String {
        return "${p1}年"
    }
}
