/*
 * Labels a loan period by appending 年 to the year count.
 */
package com.sohu.focus.customerfollowup.plan.view

object LoanPeriodLabelFormatter : (Int) -> String {
    override fun invoke(years: Int): String {
        return "${years}年"
    }
}
