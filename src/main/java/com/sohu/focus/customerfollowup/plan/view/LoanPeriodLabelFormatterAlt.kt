/*
 * Labels a loan period as the year count followed by 年.
 */
package com.sohu.focus.customerfollowup.plan.view

object LoanPeriodLabelFormatterAlt : (Int) -> String {
    override fun invoke(years: Int): String {
        return "${years}年"
    }
}
