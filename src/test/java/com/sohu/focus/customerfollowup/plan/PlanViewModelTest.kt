package com.sohu.focus.customerfollowup.plan

import com.sohu.focus.customerfollowup.plan.data.CalculateResult
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanViewModel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The plan's price and loan rules: discount, down payment, rounding of the loans, combined loans, ranges;
 * and the calculation's answer read as Retrofit reads it.
 */
@RunWith(RobolectricTestRunner::class)
class PlanViewModelTest {

    /**
     * Type 1 is a single price: 2380000 at 98.0 gives 2332400, with 47600 off.
     */
    private fun singlePlan() = PlanViewModel().apply {
        type = 1
        estateTotalPrice.value = "2380000"
        discount = 98.0
        calculatedFinalDiscount()
    }

    @Test
    fun aRoundedLoanLeavesTheRestAsSelfPayment() {
        val vm = singlePlan()
        assertEquals("2332400", vm.dealTotalPrice.value)
        assertEquals("47600", vm.totalDiscount.value)
        val loan = vm.loanList.first()
        // 30% down; the commercial loan takes the rest
        assertEquals("699720", loan.downPayment.value)
        assertEquals("1632680", loan.commercialLoanTotal.value)
        // rounded down to ten thousands, the down payment and loan leave 12400 to pay
        assertEquals("12400", loan.selfPayment.value)

        // Type 3 is no rounding (entering a part sets it below), so 699720 + 1632680 = 2332400
        // leaves 0.
        loan.roundingType.value = 3
        vm.calculateRoundingLoans(loan)
        assertEquals("0", loan.selfPayment.value)
    }

    @Test
    fun aCombinedLoanSplitsEvenlyUntilOnePartIsEntered() {
        val vm = singlePlan()
        val loan = vm.loanList.first()
        loan.loansType.value = 3
        vm.calculateLoans(loan)
        // With nothing entered, the loan is split in halves: 1632680 / 2 = 816340.
        assertEquals("816340", loan.commercialLoanPart.value)
        assertEquals("816340", loan.providentFundPart.value)
        assertEquals("22400", loan.selfPayment.value)

        loan.commercialLoanPart.value = "1000000"
        vm.calculateCombineLoan(loan, true)
        // The fund part takes what the entered part leaves: 1632680 − 1000000 = 632680.
        assertEquals("632680", loan.providentFundPart.value)
        // entering a part turns rounding off
        assertEquals(3, loan.roundingType.value)
    }

    @Test
    fun anEstimateGivesPriceRanges() {
        val vm = PlanViewModel().apply { type = 2 }
        vm.structureArea.value = "100"
        vm.minAreaUnitPrice.value = "15000"
        vm.maxAreaUnitPrice.value = "18000"
        vm.calculatedAboutTotalArea()
        // Totals keep two decimals: 100 × 15000 = 1500000.00, and 100 × 18000 = 1800000.00.
        assertEquals("1500000.00", vm.minTotalPrice.value)
        assertEquals("1800000.00", vm.maxTotalPrice.value)
        vm.discount = 100.0
        vm.calculatedFinalDiscount()
        // Deal prices drop the decimals.
        assertEquals("1500000", vm.minDealTotalPrice.value)
        assertEquals("1800000", vm.maxDealTotalPrice.value)
        // 30% down on each end: 450000 and 540000.
        assertEquals("450000", vm.loanList.first().lowDownPayment.value)
        assertEquals("540000", vm.loanList.first().highDownPayment.value)
        // an area that is not a number gives no price
        vm.structureArea.value = "abc"
        vm.calculatedAboutTotalArea()
        // The price is cleared to an empty string, not set to 0.
        assertEquals("", vm.minTotalPrice.value)
    }

    @Test
    fun aCalculationAnswerLeavingOutTheRangeIsRead() {
        // a single-price plan's answer has no min and max repayments: the class's defaults fill them
        val answer = """{"estateProspectusType":1,"repaymentType":2,"houseCalculationVo":{"loanYears":30,"firstMonthAmountDesc":"8971.15"}}"""
        val result = Moshi.Builder().build().adapter(CalculateResult::class.java).fromJson(answer)!!
        assertEquals(2, result.repaymentType)
        assertEquals("8971.15", result.houseCalculationVo!!.firstMonthAmountDesc)
        assertNull(result.minCalculationVo)
        // The answer has no top-level loanYears; it is read as text from houseCalculationVo's
        // loanYears of 30.
        assertEquals("30", result.loanYears)
    }
}
