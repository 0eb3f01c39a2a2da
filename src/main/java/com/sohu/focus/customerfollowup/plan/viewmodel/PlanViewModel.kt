/*
 * Holds the input state of a home purchase plan and derives its prices and loan figures with
 * BigDecimal arithmetic, storing each result back as display text. Most figures exist in a single
 * form and a min/max range form, chosen by type, so most calculations have two branches. Price
 * changes flow through calculatedAboutTotalArea and calculatedFinalDiscount into the deal price
 * and discount amount, then through calculateLoans for every entry of loanList: down payment, loan
 * totals, combined-loan parts and self payment, in that order because each step reads fields the
 * previous one wrote. Network methods fetch payment types, LPR, loan results, remarks and other
 * costs through Repository.
 */
package com.sohu.focus.customerfollowup.plan.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.plan.data.CalculateData
import com.sohu.focus.customerfollowup.plan.data.CalculateResult
import com.sohu.focus.customerfollowup.plan.data.CalculateWrapperData
import com.sohu.focus.customerfollowup.plan.data.LPRData
import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.data.OtherCostData
import com.sohu.focus.customerfollowup.plan.data.PaymentData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Parses the text as a BigDecimal and falls back to zero on any parse failure, so the calculations
 * below treat unparseable input as 0 instead of throwing.
 */
fun String.toBigDecimal() = try {
    BigDecimal(this)
} catch (e: Exception) {
    BigDecimal("0")
}

// 1 truncates down to a multiple of 10000, 2 to a multiple of 1000, anything else keeps the value
fun BigDecimal.roundNumber(roundingType: Int) = when (roundingType) {
    1 -> {
        // Example: 123456.78 divided by 10000 at scale 0 rounding down gives 12, and 12 times
        // 10000 gives "120000"; negative values round toward zero.
        divide(BigDecimal("10000"), 0, RoundingMode.DOWN)
            .multiply(BigDecimal("10000")).toString()
    }
    2 -> {
        // Example: 123456.78 divided by 1000 rounds down to 123, giving "123000".
        divide(BigDecimal("1000"), 0, RoundingMode.DOWN)
            .multiply(BigDecimal("1000")).toString()
    }
    else -> toString()
}

/**
 * Empty text is returned as is so blank fields stay blank; otherwise the value is parsed and
 * printed with the pattern, so "1234.50" becomes "1234.5" and "1234.00" becomes "1234".
 */
fun String.format(formatString: String = "#.##") =
    if (this.isEmpty()) this else DecimalFormat(formatString).format(toBigDecimal())

/** format and roundNumber in the plain-call form some callers use. */
@JvmName("formatValue")
fun format(value: String, formatString: String = "#.##") = value.format(formatString)

@JvmName("roundNumberOf")
fun roundNumber(value: BigDecimal, roundingType: Int) = value.roundNumber(roundingType)

/**
 * Plain-call form of String.toBigDecimal, with the same fall back to zero.
 */
@JvmName("toBigDecimalOf")
fun toBigDecimal(value: String) = value.toBigDecimal()

/** StringUtils.formatToString as an extension of the number text. */
fun String?.formatToString(forceDecimal: Boolean = true) = StringUtils.formatToString(this, forceDecimal)

class PlanViewModel : BaseViewModel() {

    var currentEstate: EstateDetail? = null
    var currentPaymentData: PaymentData? = null
    // Compose state, so composables that read it recompose when the selected client changes.
    val currentClient = mutableStateOf<ClientDetail?>(null)

    // 计算器计算结果
    var calculateResultList: List<CalculateResult> = arrayListOf()

    // 计算方法类型
    // 1 为单值计算，其他为区间计算
    var type = 1

    // 方案设置相关
    var estateId = ""
    // The price fields hold raw text; the calculations parse it with toBigDecimal and write
    // formatted text back into the derived fields.
    val estateName = mutableStateOf("")
    val productType = mutableStateOf("")
    val structureArea = mutableStateOf("")
    val areaUnitPrice = mutableStateOf("")
    val minAreaUnitPrice = mutableStateOf("")
    val maxAreaUnitPrice = mutableStateOf("")
    val estateTotalPrice = mutableStateOf("")
    val minTotalPrice = mutableStateOf("")
    val maxTotalPrice = mutableStateOf("")
    val areaInnerSwitch = mutableStateOf(false)  // 面积单价（套内/建面）
    val interestSwitch = mutableStateOf(false)  // 计息方式
    var amountType = ""
    val amountTypeDesc = mutableStateOf("")
    // Discount as a percentage, such as 95.0 for 95%; -1.0 marks that no discount has been chosen,
    // which calculatedAboutTotalArea checks before recalculating.
    var discount = -1.0

    // 优惠金额
    val totalDiscount = mutableStateOf("")
    // Range counterparts of totalDiscount, written by calculatedAboutDiscount.
    var minTotalDiscount = mutableStateOf("")
    var maxTotalDiscount = mutableStateOf("")
    val dealTotalPrice = mutableStateOf("")
    // Range deal prices, read by the loan calculations whenever type is not 1.
    var minDealTotalPrice = mutableStateOf("")
    var maxDealTotalPrice = mutableStateOf("")

    // Starts with one LoansData entry; calculatedFinalDiscount, getLPR and calculateLoan each walk
    // every entry.
    val loanList = mutableStateListOf(LoansData())

    // 报告备注
    val remarkText = mutableStateOf("")

    // Replaced on each successful getLPR, whose lpr and date are then copied into every loan.
    val lprData = mutableStateOf(LPRData())

    // 其他费用测算数据
    val otherCostList = MutableLiveData<List<OtherCostData>>()

    /**
     * 判断总价模块是否显示，以及保存按钮校验
     */
    fun showOrHideAmountPayView(): Boolean {
        // True only when the total price for the current mode is filled in: the single total when
        // type is 1, both min and max otherwise.
        return if (type == 1) {
            !(estateTotalPrice.value == null || (estateTotalPrice.value != null && estateTotalPrice.value!!.isEmpty()))
        } else {
            !((minTotalPrice.value == null || (minTotalPrice.value != null && minTotalPrice.value!!.isEmpty()))
                    || (maxTotalPrice.value == null || (maxTotalPrice.value != null && maxTotalPrice.value!!.isEmpty())))
        }
    }

    /**
     * 判断贷款信息模块是否显示，以及保存按钮校验
     */
    fun showOrHideLoanView(): Boolean {
        // True only when the amount type description, discount amount and deal price are all
        // non-empty, using the single fields when type is 1 and both bounds of each range
        // otherwise.
        return if (type == 1) {
            !((amountTypeDesc.value == null || (amountTypeDesc.value != null && amountTypeDesc.value!!.isEmpty()))
                    || (totalDiscount.value == null || (totalDiscount.value != null && totalDiscount.value!!.isEmpty()))
                    || (dealTotalPrice.value == null || (dealTotalPrice.value != null && dealTotalPrice.value!!.isEmpty())))
        } else {
            !((amountTypeDesc.value == null || (amountTypeDesc.value != null && amountTypeDesc.value!!.isEmpty()))
                    || (minTotalDiscount.value == null || (minTotalDiscount.value != null && minTotalDiscount.value!!.isEmpty()))
                    || (maxTotalDiscount.value == null || (maxTotalDiscount.value != null && maxTotalDiscount.value!!.isEmpty()))
                    || (minDealTotalPrice.value == null || (minDealTotalPrice.value != null && minDealTotalPrice.value!!.isEmpty()))
                    || (maxDealTotalPrice.value == null || (maxDealTotalPrice.value != null && maxDealTotalPrice.value!!.isEmpty())))
        }
    }

    /**
     * 获取当前value Str
     */
    fun getShowStrByEnum(type: DataType): String {
        // Each case passes the single value and both range bounds, and buildShowStrByType picks by
        // type; only the unit price skips StringUtils formatting and shows the number as it
        // rounds.
        return when (type) {
            DataType.AREA_UNIT -> {
                buildShowStrByType(
                    areaUnitPrice.value,
                    minAreaUnitPrice.value,
                    maxAreaUnitPrice.value,
                    withStringFormat = false
                )
            }
            DataType.ESTATE_TOTAL -> {
                buildShowStrByType(
                    estateTotalPrice.value,
                    minTotalPrice.value,
                    maxTotalPrice.value
                )
            }
            DataType.TOTAL_DISCOUNT -> {
                buildShowStrByType(
                    totalDiscount.value,
                    minTotalDiscount.value,
                    maxTotalDiscount.value
                )
            }
            DataType.DEAL_TOTAL -> {
                buildShowStrByType(
                    dealTotalPrice.value,
                    minDealTotalPrice.value,
                    maxDealTotalPrice.value
                )
            }
        }
    }

    /**
     * 数据类型
     */
    enum class DataType {
        AREA_UNIT,
        ESTATE_TOTAL,
        TOTAL_DISCOUNT,
        DEAL_TOTAL
    }

    // 成交总价 = 项目总价 * 折扣率
    fun calculatedFinalDiscount() {
        // Deal prices must be written before the loop, since every loan calculation reads them.
        if (type == 1) {
            calculatedDiscount()
        } else {
            calculatedAboutDiscount()
        }
        // Loans are recomputed with fixRate true, so each down payment is reset from its rate even
        // if it was typed in by hand.
        loanList.forEach {
            calculateLoans(it)
        }
    }

    /**
     * 计算价格
     */
    private fun calculatedDiscount() {
        // discount goes through its text form so 95.0 becomes exactly 0.95 rather than a binary
        // double expansion. Example: discount 95.0 and total 1000000 give a deal price of
        // 950000.00, shown as "950000", and a discount amount of 1000000 × 0.05 = 50000.00, shown
        // as "50000".
        val discountBigDecimal = BigDecimal(discount.toString()).multiply(BigDecimal("0.01"))
        val dealPrice = estateTotalPrice.value.toBigDecimal().multiply(discountBigDecimal)
        val dealPriceStr = dealPrice.setScale(2, RoundingMode.HALF_UP).toString()
        dealTotalPrice.value = format(dealPriceStr)
        val cheapPrice = estateTotalPrice.value.toBigDecimal().multiply(
            BigDecimal("1").subtract(discountBigDecimal)
        )
        val cheapPriceStr = cheapPrice.setScale(2, RoundingMode.HALF_UP).toString()
        totalDiscount.value = format(cheapPriceStr)
    }

    /**
     * 计算价格
     */
    private fun calculatedAboutDiscount() {
        // Same steps as calculatedDiscount, applied to each bound: the deal range is the price
        // range times the rate, and the discount range is the price range times one minus the
        // rate.
        val discountBigDecimal = BigDecimal(discount.toString()).multiply(BigDecimal("0.01"))
        val minDealPrice = minTotalPrice.value.toBigDecimal().multiply(discountBigDecimal)
        val minDealPriceStr = minDealPrice.setScale(2, RoundingMode.HALF_UP).toString()
        minDealTotalPrice.value = format(minDealPriceStr)

        val maxDealPrice = maxTotalPrice.value.toBigDecimal().multiply(discountBigDecimal)
        val maxDealPriceStr = maxDealPrice.setScale(2, RoundingMode.HALF_UP).toString()
        maxDealTotalPrice.value = format(maxDealPriceStr)

        val minCheapPrice = minTotalPrice.value.toBigDecimal().multiply(
            BigDecimal("1").subtract(discountBigDecimal)
        )
        val minCheapPriceStr = minCheapPrice.setScale(2, RoundingMode.HALF_UP).toString()
        minTotalDiscount.value = format(minCheapPriceStr)

        val maxCheapPrice = maxTotalPrice.value.toBigDecimal().multiply(
            BigDecimal("1").subtract(discountBigDecimal)
        )
        val maxCheapPriceStr = maxCheapPrice.setScale(2, RoundingMode.HALF_UP).toString()
        maxTotalDiscount.value = format(maxCheapPriceStr)
    }

    fun calculatedAboutTotalArea() {
        // Returns without touching any field unless the area and both unit price bounds are filled
        // in.
        if (structureArea.value.isNullOrEmpty()) {
            return
        }
        if (minAreaUnitPrice.value.isNullOrEmpty()) {
            return
        }
        if (maxAreaUnitPrice.value.isNullOrEmpty()) {
            return
        }

        // A value that does not parse falls back to 0, which then makes the matching product zero.
        val structureAreaBigDecimal: BigDecimal = try {
            BigDecimal(structureArea.value)
        } catch (e: Exception) {
            BigDecimal("0")

        }
        val minAreaUnitPriceBigDecimal: BigDecimal = try {
            BigDecimal(minAreaUnitPrice.value)
        } catch (e: Exception) {
            BigDecimal("0")
        }
        val maxAreaUnitPriceBigDecimal: BigDecimal = try {
            BigDecimal(maxAreaUnitPrice.value)
        } catch (e: Exception) {
            BigDecimal("0")
        }

        val minPrice = minAreaUnitPriceBigDecimal.multiply(structureAreaBigDecimal)
        val minPriceStr = minPrice.setScale(2, RoundingMode.HALF_UP).toString()
        // A zero product is stored as empty text, so a range that came out as 0 counts as not
        // filled in for showOrHideAmountPayView. Example: area 100 with unit prices 20000 and
        // 25000 stores "2000000.00" and "2500000.00", kept at two decimals rather than passed
        // through format.
        minTotalPrice.value = if (BigDecimal(minPriceStr).signum() == 0) "" else minPriceStr
        val maxPrice = maxAreaUnitPriceBigDecimal.multiply(structureAreaBigDecimal)
        val maxPriceStr = maxPrice.setScale(2, RoundingMode.HALF_UP).toString()
        maxTotalPrice.value = if (BigDecimal(maxPriceStr).signum() == 0) "" else maxPriceStr

        // Only when a discount has been chosen are the deal range and all loans recomputed from
        // the new prices.
        if (discount != -1.0) {
            calculatedFinalDiscount()
        }
    }

    /**
     * 贷款计算
     */
    fun calculateLoans(loansData: LoansData, fixRate: Boolean = true) {
        // 保存自动计算贷款模块标记，false为自动计算
        loansData.paymentInputTag.value = !fixRate
        // With fixRate false the down payment already stored is kept, and only the figures that
        // depend on it are refreshed.
        if (fixRate) { // 自动计算
            calculatePayment(loansData) // 首付款金额计算
        }
        calculateCommercialLoan(loansData) // 商贷总额计算
        calculateProvidentFund(loansData) // 公积金总额计算
        // Unlike calculateRoundingLoans, this always resets the combined parts to an even split,
        // replacing any parts entered by hand.
        calculateCombineLoan(loansData) // 组合贷款商贷/公积金部分计算
        calculateSelfPayment(loansData) // 自付款计算
    }

    /**
     * 贷款四舍五入计算
     */
    fun calculateRoundingLoans(loansData: LoansData) {
        // Figures edited by hand, marked by paymentInputTag and combineInputTag, are left as
        // entered while the figures around them are refreshed.
        if (!loansData.paymentInputTag.value) { // 未手动修改首付款
            calculatePayment(loansData) // 首付款金额计算
        }
        calculateCommercialLoan(loansData) // 商贷总额计算
        calculateProvidentFund(loansData) // 公积金总额计算
        if (!loansData.combineInputTag.value) { // 未手动修改组合贷款商贷/公积金部分
            calculateCombineLoan(loansData)
        }
        calculateSelfPayment(loansData) // 自付款计算
    }

    /**
     * 组合贷款手动修改显示值
     */
    fun calculateCombineLoan(loansData: LoansData, inputCommercialLoan: Boolean) {
        // The flag makes calculateRoundingLoans keep these parts instead of re-splitting them;
        // roundingType 3 falls to the default branch of roundNumber, so calculateSelfPayment uses
        // the values unrounded.
        loansData.combineInputTag.value = true
        loansData.roundingType.value = 3 // 当手动修改，强制取消四舍五入
        if (inputCommercialLoan) { // 商业贷款部分输入
            if (type == 1) {
                // The other part is the total minus the entered part. Example: a total of 700000
                // with 300000 entered as the commercial part leaves 400000 for the provident fund
                // part.
                val providentFundPart = loansData.providentFundTotal.value.toBigDecimal()
                    .subtract(loansData.commercialLoanPart.value.toBigDecimal())
                loansData.providentFundPart.value =
                    format(providentFundPart.setScale(2, RoundingMode.HALF_UP).toString())
            } else {
                // In range mode each bound is handled separately, pairing the low total with the
                // min parts and the high total with the max parts.
                val minProvidentFundPart =
                    loansData.lowProvidentFundTotal.value.toBigDecimal()
                        .subtract(loansData.minCommercialLoanPart.value.toBigDecimal())
                loansData.minProvidentFundPart.value =
                    format(minProvidentFundPart.setScale(2, RoundingMode.HALF_UP).toString())
                val maxProvidentFundPart =
                    loansData.highProvidentFundTotal.value.toBigDecimal()
                        .subtract(loansData.maxCommercialLoanPart.value.toBigDecimal())
                loansData.maxProvidentFundPart.value =
                    format(maxProvidentFundPart.setScale(2, RoundingMode.HALF_UP).toString())
            }
        } else { // 公积金部分输入
            if (type == 1) {
                val commercialLoanPart = loansData.providentFundTotal.value.toBigDecimal()
                    .subtract(loansData.providentFundPart.value.toBigDecimal())
                loansData.commercialLoanPart.value =
                    format(commercialLoanPart.setScale(2, RoundingMode.HALF_UP).toString())
            } else {
                val minCommercialLoanPart =
                    loansData.lowCommercialLoanTotal.value.toBigDecimal()
                        .subtract(loansData.minProvidentFundPart.value.toBigDecimal())
                loansData.minCommercialLoanPart.value =
                    format(minCommercialLoanPart.setScale(2, RoundingMode.HALF_UP).toString())
                val maxCommercialLoanPart =
                    loansData.highCommercialLoanTotal.value.toBigDecimal()
                        .subtract(loansData.maxProvidentFundPart.value.toBigDecimal())
                loansData.maxCommercialLoanPart.value =
                    format(maxCommercialLoanPart.setScale(2, RoundingMode.HALF_UP).toString())
            }
        }
    }

    /**
     * 贷款首付款金额计算
     */
    fun calculatePayment(loansData: LoansData) {
        val divide = 100.0
        // The rate is a percentage turned into a fraction through its text form. Example: rate 30
        // and deal price 950000 give 285000.00, shown as "285000".
        val paymentRate = BigDecimal((loansData.downPaymentRate.value / divide).toString())
        if (type == 1) {
            val downPayment = dealTotalPrice.value.toBigDecimal().multiply(paymentRate)
            loansData.downPayment.value =
                format(downPayment.setScale(2, RoundingMode.HALF_UP).toString())
        } else {
            val lowDownPayment = minDealTotalPrice.value.toBigDecimal().multiply(paymentRate)
            loansData.lowDownPayment.value =
                format(lowDownPayment.setScale(2, RoundingMode.HALF_UP).toString())
            val highDownPayment = maxDealTotalPrice.value.toBigDecimal().multiply(paymentRate)
            loansData.highDownPayment.value =
                format(highDownPayment.setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * 商贷总额计算
     */
    fun calculateCommercialLoan(loansData: LoansData) {
        // Loan total is the deal price minus the down payment, so it reads whatever
        // calculatePayment or the user stored. Example: 950000 minus 285000 gives 665000.
        if (type == 1) {
            val commercialLoanTotal = dealTotalPrice.value.toBigDecimal()
                .subtract(loansData.downPayment.value.toBigDecimal());
            loansData.commercialLoanTotal.value =
                format(commercialLoanTotal.setScale(2, RoundingMode.HALF_UP).toString())
        } else {
            val lowCommercialLoanTotal = minDealTotalPrice.value.toBigDecimal()
                .subtract(loansData.lowDownPayment.value.toBigDecimal())
            loansData.lowCommercialLoanTotal.value =
                format(lowCommercialLoanTotal.setScale(2, RoundingMode.HALF_UP).toString())
            val highCommercialLoanTotal = maxDealTotalPrice.value.toBigDecimal()
                .subtract(loansData.highDownPayment.value.toBigDecimal())
            loansData.highCommercialLoanTotal.value =
                format(highCommercialLoanTotal.setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * 公积金总额计算
     */
    fun calculateProvidentFund(loansData: LoansData) {
        // Computed the same way as calculateCommercialLoan, so the provident fund total equals the
        // commercial total for the same inputs.
        if (type == 1) {
            val providentFundTotal = dealTotalPrice.value.toBigDecimal()
                .subtract(loansData.downPayment.value.toBigDecimal())
            loansData.providentFundTotal.value =
                format(providentFundTotal.setScale(2, RoundingMode.HALF_UP).toString())
        } else {
            val lowProvidentTotal = minDealTotalPrice.value.toBigDecimal()
                .subtract(loansData.lowDownPayment.value.toBigDecimal())
            loansData.lowProvidentFundTotal.value =
                format(lowProvidentTotal.setScale(2, RoundingMode.HALF_UP).toString())
            val highProvidentTotal = maxDealTotalPrice.value.toBigDecimal()
                .subtract(loansData.highDownPayment.value.toBigDecimal())
            loansData.highProvidentFundTotal.value =
                format(highProvidentTotal.setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * 组合贷款商贷/公积金部分计算
     */
    fun calculateCombineLoan(loansData: LoansData) {
        // Splits the loan amount evenly between the commercial and provident fund parts, each
        // rounded half up to two decimals. Example: 665000 gives 332500 for each part; with an odd
        // cent such as 100000.01, each half rounds up to 50000.01.
        if (type == 1) {
            val commercialLoanPart = dealTotalPrice.value.toBigDecimal()
                .subtract(loansData.downPayment.value.toBigDecimal())
                .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.commercialLoanPart.value =
                format(commercialLoanPart.toString())
            val providentFundPart =
                dealTotalPrice.value.toBigDecimal()
                    .subtract(loansData.downPayment.value.toBigDecimal())
                    .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.providentFundPart.value =
                format(providentFundPart.toString())
        } else {
            val minCommercialLoanPart =
                minDealTotalPrice.value.toBigDecimal()
                    .subtract(loansData.lowDownPayment.value.toBigDecimal())
                    .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.minCommercialLoanPart.value =
                format(minCommercialLoanPart.toString())
            val maxCommercialLoanPart =
                maxDealTotalPrice.value.toBigDecimal()
                    .subtract(loansData.highDownPayment.value.toBigDecimal())
                    .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.maxCommercialLoanPart.value =
                format(maxCommercialLoanPart.toString())
            val minProvidentFundPart =
                minDealTotalPrice.value.toBigDecimal()
                    .subtract(loansData.lowDownPayment.value.toBigDecimal())
                    .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.minProvidentFundPart.value =
                format(minProvidentFundPart.toString())
            val maxProvidentFundPart =
                maxDealTotalPrice.value.toBigDecimal()
                    .subtract(loansData.highDownPayment.value.toBigDecimal())
                    .divide(BigDecimal("2"), 2, RoundingMode.HALF_UP)
            loansData.maxProvidentFundPart.value =
                format(maxProvidentFundPart.toString())
        }
    }

    /**
     * 自付款计算
     */
    fun calculateSelfPayment(loansData: LoansData) {
        if (type == 1) {
            // When loansType is 3 the loan amount is the sum of both rounded parts; otherwise it
            // is the rounded commercial total.
            val totalLoans = if (loansData.loansType.value == 3) {
                roundNumber(
                    loansData.commercialLoanPart.value.toBigDecimal(),
                    loansData.roundingType.value
                ).toBigDecimal()
                    .add(
                        roundNumber(
                            loansData.providentFundPart.value.toBigDecimal(),
                            loansData.roundingType.value
                        ).toBigDecimal()
                    )
            } else {
                roundNumber(
                    loansData.commercialLoanTotal.value.toBigDecimal(),
                    loansData.roundingType.value
                ).toBigDecimal()
            }
            // Self payment is the deal price minus the rounded down payment minus the rounded
            // loans. Example with roundingType 1: deal 950000, down payment 285000 rounds to
            // 280000 and loan 665000 rounds to 660000, leaving 10000.
            val selfPayment = dealTotalPrice.value.toBigDecimal()
                .subtract(
                    roundNumber(
                        loansData.downPayment.value.toBigDecimal(),
                        loansData.roundingType.value
                    ).toBigDecimal()
                )
                .subtract(totalLoans)
                .setScale(2, RoundingMode.HALF_UP)
            // A negative result is shown as "0" rather than as a negative amount.
            if (selfPayment >= BigDecimal("0")) {
                loansData.selfPayment.value = format(selfPayment.toString())
            } else {
                loansData.selfPayment.value = "0"
            }
        } else {
            // Range mode repeats the same steps for each bound, pairing the max parts and high
            // totals with the max deal price, and the min parts and low totals with the min deal
            // price.
            val maxLoans = if (loansData.loansType.value == 3) {
                roundNumber(
                    loansData.maxCommercialLoanPart.value.toBigDecimal(),
                    loansData.roundingType.value
                ).toBigDecimal()
                    .add(
                        roundNumber(
                            loansData.maxProvidentFundPart.value.toBigDecimal(),
                            loansData.roundingType.value
                        ).toBigDecimal()
                    )
            } else {
                roundNumber(
                    loansData.highCommercialLoanTotal.value.toBigDecimal(),
                    loansData.roundingType.value
                ).toBigDecimal()
            }
            val minLoans =
                if (loansData.loansType.value == 3) {
                    roundNumber(
                        loansData.minCommercialLoanPart.value.toBigDecimal(),
                        loansData.roundingType.value
                    ).toBigDecimal().add(
                        roundNumber(
                            loansData.minProvidentFundPart.value.toBigDecimal(),
                            loansData.roundingType.value
                        ).toBigDecimal()
                    )
                } else {
                    roundNumber(
                        loansData.lowCommercialLoanTotal.value.toBigDecimal(),
                        loansData.roundingType.value
                    ).toBigDecimal()
                }

            val minSelfPayment = minDealTotalPrice.value.toBigDecimal()
                .subtract(
                    roundNumber(
                        loansData.lowDownPayment.value.toBigDecimal(),
                        loansData.roundingType.value
                    ).toBigDecimal()
                )
                .subtract(minLoans)
                .setScale(2, RoundingMode.HALF_UP)
            // Both bounds are held at zero or above, the same way as the single value.
            loansData.minSelfPayment.value = if (minSelfPayment < BigDecimal("0")) {
                "0"
            } else {
                format(minSelfPayment.toString())
            }
            val maxSelfPayment = maxDealTotalPrice.value.toBigDecimal()
                .subtract(
                    roundNumber(
                        loansData.highDownPayment.value.toBigDecimal(),
                        loansData.roundingType.value
                    ).toBigDecimal()
                )
                .subtract(maxLoans)
                .setScale(2, RoundingMode.HALF_UP)
            loansData.maxSelfPayment.value = if (maxSelfPayment >= BigDecimal("0")) {
                format(maxSelfPayment.toString())
            } else {
                "0"
            }
        }
    }

    fun getCommercialLoanRate(loansData: LoansData) {
        // Rate in percent equals lpr plus basePoint divided by 100, computed through fractions.
        // Example: lpr 4.2 and basePoint -20 give 0.042 - 0.002 = 0.040, times 100 is 4.000, shown
        // as "4" by the "#.###" pattern.
        val commercialLoanRate = loansData.lpr.value.multiply(
            BigDecimal("0.01")
        ).add(
            loansData.basePoint.value.toBigDecimal()
                .multiply(
                    BigDecimal("0.0001")
                )
        ).multiply(BigDecimal("100"))
        loansData.commercialLoanRate.value =
            format(commercialLoanRate.setScale(3, RoundingMode.HALF_UP).toString(), "#.###")
    }

    // Builds display text for one figure: the single num when type is 1, or "low-high" when both
    // bounds are filled, each rounded by roundingType; empty text when the needed input is
    // missing.
    fun buildShowStrByType(
        num: String,
        low: String,
        high: String,
        roundingType: Int = 3,
        withStringFormat: Boolean = true
    ): String {
        var result = ""
        if (type == 1) {
            // The literal text "null" is also treated as missing.
            if (num.isNotEmpty() && num != "null") {
                // Default roundingType 3 leaves the number as it is, so only StringUtils
                // formatting changes its look. Example without formatting: "20000" and "25000"
                // give "20000-25000".
                if (withStringFormat) {
                    result =
                        StringUtils.formatToString(
                            roundNumber(num.toBigDecimal(), roundingType),
                            false
                        ) ?: ""
                } else {
                    result = roundNumber(num.toBigDecimal(), roundingType)
                }
            }
        } else {
            if (low.isNotEmpty() && high.isNotEmpty()) {
                result = if (withStringFormat) {
                    StringUtils.formatToString(
                        roundNumber(low.toBigDecimal(), roundingType),
                        false
                    ) + "-" + StringUtils.formatToString(
                        roundNumber(high.toBigDecimal(), roundingType),
                        false
                    )
                } else {
                    roundNumber(low.toBigDecimal(), roundingType) + "-" + roundNumber(
                        high.toBigDecimal(),
                        roundingType
                    )
                }
            }
        }
        return result
    }

    /**
     * 获取付款方式选择列表
     */
    fun getPaymentTypeList(callback: (List<PaymentData>) -> Unit) {
        // Sends estateId and type; a null payload reaches the callback as an empty list, and the
        // callback is not called on failure or error.
        launch(true) {
            when (val result = Repository.getPaymentTypeList(estateId, type)) {
                is HttpResult.Success -> {
                    callback(result.data ?: arrayListOf())
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("获取付款列表失败：code = ${result.code}")
                }
                is HttpResult.Error -> {
                    ToastUtils.show("网络异常")
                }
            }
        }
    }

    /**
     * 获取LPR信息
     */
    fun getLPR() {
        launch(true) {
            when (val result = Repository.getLPR()) {
                is HttpResult.Success -> {
                    lprData.value = result.data ?: LPRData()
                    // Every loan gets the new date and rate, and its commercial rate is recomputed
                    // with its own basePoint.
                    loanList.forEach {
                        it.lprUpdateTime.value = lprData.value.showDate
                        it.lpr.value = BigDecimal(lprData.value.lpr)
                        getCommercialLoanRate(it)
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("获取最新LPR失败：code = ${result.code}")
                }
                is HttpResult.Error -> {
                    ToastUtils.show("网络异常")
                }
            }
        }
    }

    /**
     * 计算贷款数据
     */
    fun calculateLoan(callback: () -> Unit) {
        launch(true) {
            // Builds one CalculateData per loan from the current mode and deal prices, in loanList
            // order.
            val calculateDataList = arrayListOf<CalculateData>()
            loanList.forEach {
                calculateDataList.add(
                    CalculateData().transferFromLoansData(
                        type,
                        dealTotalPrice.value,
                        maxDealTotalPrice.value,
                        minDealTotalPrice.value,
                        it
                    )
                )
            }
            val data =
                CalculateWrapperData(calculateDataList)
            when (val result = Repository.calculateLoan(data)) {
                is HttpResult.Success -> {
                    // Results replace the previous list, and the callback runs only after a
                    // successful response.
                    calculateResultList = result.data?.toMutableList() ?: arrayListOf()
                    callback()
                }
                is HttpResult.Failure -> {
                    // Code 3 shows the server's reason text; other codes show a generic message
                    // with the code.
                    if (result.code == 3) {
                        ToastUtils.show(result.reason)
                    } else {
                        ToastUtils.show("计算失败：code = ${result.code}")
                    }
                }
                is HttpResult.Error -> {
                    ToastUtils.show("网络异常")
                }
            }
        }
    }

    /**
     * 获取方案备注
     */
    fun getProjectConfig() {
        launch {
            // Every outcome overwrites remarkText, with empty text when there is no proposition or
            // the request fails.
            when (val result = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    remarkText.value = (result.data as ProjectConfig?)?.proposition ?: ""
                }
                is HttpResult.Failure -> {
                    remarkText.value = ""
                }
                is HttpResult.Error -> {
                    remarkText.value = ""
                }
            }
        }
    }

    /**
     * 获取其他费用测算数据
     */
    fun getOtherCosts() {
        // The map is built before launch, so it carries the field values at call time; when
        // AppData.user is null the project id sent is 0.
        val userId = AppData.user?.brokerLoginProjectId ?: 0L
        val map = mutableMapOf<String, Any>(
            "projectId" to userId,
            "type" to type,
            "estateTotalPrice" to estateTotalPrice.value,
            "minEstimatedTotalPrice" to minTotalPrice.value,
            "maxEstimatedTotalPrice" to maxTotalPrice.value,
            "area" to structureArea.value
        )

        launch {
            when (val result = Repository.getOtherCosts(map)) {
                is HttpResult.Success -> {
                    // A null payload becomes an empty list; errors leave otherCostList unchanged.
                    otherCostList.value = result.data ?: listOf()
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("获取其他费用失败：code = ${result.code}")
                }
                is HttpResult.Error -> {
                }
            }
        }
    }
}
