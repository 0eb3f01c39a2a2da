/*
 * Holds the inputs and calculated loan results for one plan, and turns them into two outputs: a
 * flat request map and a set of labelled display sections. The field type chooses the shape
 * throughout: 1 uses single house values (estateId, totalPrice, estateDetail), while any other
 * value uses min/max ranges (minTotalPrice, maxEstimatedAvlPrice and so on). toMap calls
 * createJsonDetail and stores the result as a JSON string. createJsonDetail gathers the estate,
 * payable, loan and other-cost builders and wraps each one through map2Json. The var flags
 * showArea and showInterest, and the var fields such as otherCostDataList, decide which rows
 * appear, so they must be set before any builder is called.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.plan.viewmodel.roundNumber
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal
import com.sohu.focus.customerfollowup.utils.EnumUtils.checkNumber
import com.sohu.focus.customerfollowup.utils.EnumUtils.checkString
import com.sohu.focus.customerfollowup.plan.viewmodel.formatToString
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Java serialization needs every non-null field value to be Serializable as well, including
 * estateDetail, the calculationVo entries, createResult and the other-cost items.
 */
data class PlanCreateInfo(
    val type: Int =1,
    val estateDetail: EstateDetail? = null,
    val estateId: String? = null,
    val clientId:Long? = null,
    val estateFullName: String? = null,
    val estateTotalPrice: String = "0",
    val paymentTypeId: String = "",
    val paymentTypeDesc: String = "",
    val discount: String = "",
    val totalDiscount: String = "",
    var minTotalDiscount: String = "",
    var maxTotalDiscount: String = "",

    val totalPrice: String? = null,
    val minTotalPrice: String? = null,
    val maxTotalPrice: String? = null,

    val area: String? = null,
    val minEstimatedAvlPrice: String? = null,
    val maxEstimatedAvlPrice: String? = null,
    val minEstimatedTotalPrice: String? = null,
    val maxEstimatedTotalPrice: String? = null,

    val calculationVo: List<CalculateResult> = listOf(),
    val proposition: String = "",
    var showArea: Boolean = true,
    var showInterest: Boolean = true,
    var createResult: ProspectusCreateResult? = null,
    var otherCostDataList: List<OtherCostData>? = null
) : Serializable {

    /**
     * Builds the request parameters. A nullable field is left out when it is null. A non-null
     * field is always sent, even when it is an empty string, as paymentTypeId, discount and
     * proposition default to.
     */
    fun toMap(): Map<String, Any> {

        val map = mutableMapOf<String, Any>()
        map["type"] = type
        // With type 1 only the single-house keys are sent. With any other type only the min/max
        // range keys are sent, so the receiver sees one shape or the other.
        if (type == 1) {
            estateId?.let { map["estateId"] = it }
            estateFullName?.let { map["estateFullName"] = it }
            // estateTotalPrice is not nullable and defaults to "0", so type 1 always includes it.
            map["estateTotalPrice"] = estateTotalPrice
            totalPrice?.let { map["totalPrice"] = it }
        } else {
            minTotalPrice?.let { map["minTotalPrice"] = it }
            maxTotalPrice?.let { map["maxTotalPrice"] = it }
            minEstimatedAvlPrice?.let { map["minEstimatedAvlPrice"] = it }
            maxEstimatedAvlPrice?.let { map["maxEstimatedAvlPrice"] = it }
            minEstimatedTotalPrice?.let { map["minEstimatedTotalPrice"] = it }
            maxEstimatedTotalPrice?.let { map["maxEstimatedTotalPrice"] = it }
        }

        // clientId, payment and discount are sent for both types.
        clientId?.let { map["clientId"] = it }
        map["paymentTypeId"] = paymentTypeId
        map["discount"] = discount

        area?.let { map["area"] = it }
        // Builds the whole display structure from the builders below and embeds it as one JSON
        // string, not as a nested object.
        map["estateProspectusDetail"] = createJsonDetail().toString()
        map["proposition"] = proposition

        val details: MutableList<Map<String, Any>> = mutableListOf()

        // Each calculationVo entry becomes one map in prospectusCreateLoanDetails, in the same
        // order.
        calculationVo.forEach {
            val futureDetails = mutableMapOf<String, Any>().apply {
                put("repaymentType", it.repaymentType)
                put("loanType", it.loanType)
                it.downPaymentPercent?.let { n -> put("downPaymentPercent", n) }
                // Down payment amounts are rounded with the entry's own roundType before they are
                // sent. downPaymentPercent is sent as it is.
                it.downPaymentAmount?.let { a -> put("downPaymentAmount", roundNumber(toBigDecimal(a), it.roundType)) }
                it.lowDownPayment?.let { a -> put("minDownPaymentAmount", roundNumber(toBigDecimal(a), it.roundType)) }//最小
                it.highDownPayment?.let { a -> put("maxDownPaymentAmount", roundNumber(toBigDecimal(a), it.roundType)) }//最大

                val houseCalculationVo = it.houseCalculationVo
                val minCalculationVo = it.minCalculationVo
                val maxCalculationVo = it.maxCalculationVo
                // Monthly figures depend on the entry's estateProspectusType, not on this.type.
                // Type 1 needs houseCalculationVo. Type 2 needs both minCalculationVo and
                // maxCalculationVo. If neither case holds, no monthly keys are added.
                if (it.estateProspectusType == 1 && houseCalculationVo != null) {
                    // 确定房源
                    houseCalculationVo.monthlyAmount?.let { m -> put("monthlyAmount", m) }
                    // The source field firstMonthAmount is sent under the key firstMonthlyAmount.
                    // The min/max variants below follow the same naming.
                    houseCalculationVo.firstMonthAmount?.let { m -> put("firstMonthlyAmount", m) }
                    houseCalculationVo.decrementAmount?.let { m -> put("decrementAmount", m) }
                } else if (it.estateProspectusType == 2 &&
                    minCalculationVo != null && maxCalculationVo != null
                ) {
                    // 预估房源
                    minCalculationVo.monthlyAmount?.let { m -> put("minMonthlyAmount", m) }
                    minCalculationVo.firstMonthAmount?.let { m -> put("minFirstMonthlyAmount", m) }
                    minCalculationVo.decrementAmount?.let { m -> put("minDecrementAmount", m) }

                    maxCalculationVo.monthlyAmount?.let { m -> put("maxMonthlyAmount", m) }
                    maxCalculationVo.firstMonthAmount?.let { m -> put("maxFirstMonthlyAmount", m) }
                    maxCalculationVo.decrementAmount?.let { m -> put("maxDecrementAmount", m) }
                }
            }

            // The map is added even when only repaymentType and loanType were set.
            futureDetails.let { m -> details.add(m) }

        }
        map["prospectusCreateLoanDetails"] = details
        return map
    }


    /**
     * For type 1 every value is read through estateDetail, so a null estateDetail passes nulls to
     * checkString and checkNumber. mutableMapOf and mapOf keep insertion order, and map2Json later
     * emits rows in that order.
     */
    fun getBuildEstateInfo(): Map<String, String> {
        return if (type == 1) {
            val infos = mutableMapOf(
                "房源名称" to checkString(estateDetail?.estateFullName),
                "产品类型" to checkString(estateDetail?.typeDesc),
            )
            infos["建筑面积"] = checkNumber(estateDetail?.area, "㎡")
            // When showArea is false, both interior rows (area and unit price) are dropped. When
            // it is true, each one is inserted right after its matching building-area row.
            if (showArea) {
                infos["套内面积"] = checkNumber(estateDetail?.interiorArea, "㎡")
            }
            infos["建面单价"] = checkString(estateDetail?.buildupPriceDesc, "元/㎡")
            if (showArea) {
                infos["套内单价"] = checkString(estateDetail?.interiorPriceDesc, "元/㎡")
            }
            infos["房源总价"] = checkString(estateDetail?.totalPriceDesc, "元")
            infos
        } else {
            // In estimated mode each price is shown as "min-max": the two formatted values are
            // joined by a hyphen before the unit is attached.
            mapOf(
                "建筑面积" to checkString(area, "㎡"),
                "预估单价" to checkString(
                    "${minEstimatedAvlPrice.formatToString(false)}-" +
                            maxEstimatedAvlPrice.formatToString(false), "元/㎡"
                ),
                "预估总价" to checkString(
                    "${minEstimatedTotalPrice.formatToString(false)}-" +
                            maxEstimatedTotalPrice.formatToString(false), "元"
                )
            )
        }
    }

    /**
     * Payable rows share the same three labels in both modes. Discount and total price become
     * "min-max" ranges when type is not 1.
     */
    fun getBuildPayableInfo(): Map<String, String> {
        return if (type == 1) {
            mapOf(
                "付款方式" to checkString(paymentTypeDesc),
                "折扣合计" to checkString(totalDiscount.formatToString(false), "元"),
                "成交总价" to checkString(totalPrice.formatToString(false), "元"),
            )
        } else {
            mapOf(
                "付款方式" to checkString(paymentTypeDesc),
                "折扣合计" to
                        checkString(
                            "${minTotalDiscount.formatToString(false)}-${maxTotalDiscount.formatToString(false)}",
                            "元"
                        ),
                "成交总价" to
                        checkString(
                            "${minTotalPrice.formatToString(false)}-${maxTotalPrice.formatToString(false)}",
                            "元"
                        )
            )
        }
    }

    /**
     * Converts the other-cost list into name-to-value rows. A null list gives an empty map. If two
     * items share a name, the later value replaces the earlier one but keeps the earlier position.
     */
    fun getBuildOtherCostInfo(): Map<String, String> {
        return if (otherCostDataList == null) {
            mapOf()
        } else {
            val skier = mutableMapOf<String, String>()
            otherCostDataList?.forEach {
                skier[it.name] = it.value
            }
            skier
        }
    }

    /**
     * Formats a number, or a low-high pair, for display according to type. Type 1 uses only num.
     * Any other type uses only low and high, and both must be non-empty. When nothing qualifies
     * the result is "". For example, with type 2, low "100" and high "200", the result is the
     * rounded low, a hyphen, then the rounded high.
     */
    fun buildShowStrByType(
        num: String? = null,
        low: String? = null,
        high: String? = null,
        roundingType: Int = 3,
        withStringFormat: Boolean = true
    ) : String{
        var showStr = ""
        if (type == 1) {
            // The literal text "null" counts as missing here, in the single-value branch only.
            if (!num.isNullOrEmpty() && num != "null") {
                // withStringFormat chooses between passing each rounded value through
                // formatToString and using the raw rounded string.
                if (withStringFormat) {
                    showStr = roundNumber(toBigDecimal(num), roundingType).formatToString(false) ?: ""
                } else {
                    showStr =  roundNumber(toBigDecimal(num), roundingType)
                }
            }
        } else {
            if (!low.isNullOrEmpty() && !high.isNullOrEmpty()) {
                showStr = if (withStringFormat) {
                    roundNumber(toBigDecimal(low), roundingType).formatToString(false) + "-" + roundNumber(toBigDecimal(high), roundingType).formatToString(false)
                } else {
                    roundNumber(toBigDecimal(low), roundingType) + "-" + roundNumber(toBigDecimal(high), roundingType)
                }
            }
        }
        return showStr
    }

    /**
     * Unlike buildShowStrByType, this applies no rounding or formatting. It returns the given
     * strings, which callers take from the pre-formatted *Desc fields.
     */
    fun buildShowFormatByType(
        num: String?,
        low: String?,
        high: String?,
        roundingType: Int = 3
    ) : String{
        if (type == 1) {
            // Any non-null num is returned as it is, including an empty string. Only null falls
            // through to "".
            num?.let {
                return it
            }
        }else{
            // In range mode both ends must be non-empty. Otherwise the result is "".
            if (!low.isNullOrEmpty() && !high.isNullOrEmpty()) {
                return "$low-$high"
            }
        }
        return ""
    }

    /**
     * Builds one display map per calculationVo entry, with the full loan detail, for the loan
     * sections of createJsonDetail. loanType 1 is commercial, 2 is provident fund and 3 is
     * combined. Any other value gets an empty label and both the commercial and provident rows.
     */
    fun getBuildCreateLoadInfos(): List<Map<String, String>> {
        val loadInfos = ArrayList<Map<String, String>>(calculationVo.size)
        calculationVo.forEach {
            val isRepayEqualInstallment = it.repaymentType == 1
            val loanType = it.loanType
            val infos = mutableMapOf(
                "贷款方式" to when(loanType){
                    1 -> {"商业贷款"}
                    2 -> {  "公积金贷款"}
                    3 -> {"组合贷款"}
                    else -> ""
                },
                "首付(${it.downPaymentPercent}%)" to checkString(
                    buildShowStrByType(
                        it.downPaymentAmount, it.lowDownPayment, it.highDownPayment, it.roundType
                    ),
                    "元"
                ),
            )
            // Commercial rows appear for every loanType except 2, and provident rows for every
            // loanType except 1, so the combined type 3 gets both.
            if (it.loanType != 2) {
                infos["商业贷款"] = checkString(
                    if (it.loanType == 3){
                        buildShowStrByType(
                            it.commercialLoanPart,
                            it.minCommercialLoanPart,
                            it.maxCommercialLoanPart,
                            it.roundType
                        )
                    }else{
                        buildShowStrByType(
                            it.commercialLoanTotal,
                            it.lowCommercialLoanTotal,
                            it.highCommercialLoanTotal,
                            it.roundType
                        )
                    },
                    "元"
                )
                infos["商业利率"] = checkString(it.commercialLoanRate, "%")
            }
            if (it.loanType != 1) {
                infos["公积金贷款"] = checkString(
                    if (it.loanType == 3){
                        buildShowStrByType(
                            it.providentFundPart,
                            it.minProvidentFundPart,
                            it.maxProvidentFundPart,
                            it.roundType
                        )
                    }else{
                        buildShowStrByType(
                            it.providentFundTotal,
                            it.lowProvidentFundTotal,
                            it.highProvidentFundTotal,
                            it.roundType
                        )
                    },
                    "元"
                )
                infos["公积金利率"] = checkString(it.providentFundRate, "%")
            }
            // repaymentType 1 is labelled 等额本息. Every other value is labelled 等额本金.
            infos["还款方式"] =
                checkString(if (isRepayEqualInstallment) "等额本息" else "等额本金")
            // The loan amount uses the already-formatted description strings, without this entry's
            // rounding.
            infos["贷款金额"] = checkString(
                buildShowFormatByType(
                    it.houseCalculationVo?.loanAmountDesc,
                    it.minCalculationVo?.loanAmountDesc,
                    it.maxCalculationVo?.loanAmountDesc,
                ), "元")
            infos["贷款期限"] = checkString(it.loanYears, "年")
            // Self payment is rounded with the default roundingType 3, not with the entry's
            // roundType.
            infos["自付款项"] = checkString(
                buildShowStrByType(
                    it.selfPayment,
                    it.minSelfPayment,
                    it.maxSelfPayment
                ),
                "元"
            )
            // Only repaymentType 2 shows the first-month payment and the monthly decrease. Every
            // other value shows a single reference monthly payment.
            if (it.repaymentType == 2) {
                infos["首月月供"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.firstMonthAmountDesc,
                            it.minCalculationVo?.firstMonthAmountDesc,
                            it.maxCalculationVo?.firstMonthAmountDesc
                        ), "元")
                infos["每月递减"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.decrementAmountDesc,
                            it.minCalculationVo?.decrementAmountDesc,
                            it.maxCalculationVo?.decrementAmountDesc
                        ), "元/月")
            } else {
                infos["参考月供"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.monthlyAmountDesc,
                            it.minCalculationVo?.monthlyAmountDesc,
                            it.maxCalculationVo?.monthlyAmountDesc
                        ), "元/月")
            }
            // When showInterest is false, both the total-interest row and the
            // principal-plus-interest row are left out.
            if (showInterest) {
                infos["合计利息"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.totalInterestDesc,
                            it.minCalculationVo?.totalInterestDesc,
                            it.maxCalculationVo?.totalInterestDesc
                        ), "元")
                infos["本息合计"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.totalPrincipalInterestDesc,
                            it.minCalculationVo?.totalPrincipalInterestDesc,
                            it.maxCalculationVo?.totalPrincipalInterestDesc
                        ), "元")
            }
            loadInfos.add(infos)
        }
        return loadInfos
    }

    /**
     * A shorter per-entry summary without loan type, down payment, rates or self payment. Inside
     * this class it is used only for its size in createJsonDetail, and that size always equals
     * calculationVo.size.
     */
    fun getBuildLoadInfos(): List<Map<String, String>> {
        val loadInfos = ArrayList<Map<String, String>>(calculationVo.size)
        calculationVo.forEach {
            val infos = mutableMapOf(
                "成交总价" to checkString(
                    buildShowFormatByType(
                        it.houseCalculationVo?.totalPriceDesc,
                        it.minCalculationVo?.totalPriceDesc,
                        it.maxCalculationVo?.totalPriceDesc,
                    ), "元"
                ),
                "贷款金额" to checkString(
                    buildShowFormatByType(
                        it.houseCalculationVo?.loanAmountDesc,
                        it.minCalculationVo?.loanAmountDesc,
                        it.maxCalculationVo?.loanAmountDesc,
                        it.roundType
                    ),"元"
                ),
            )
            infos["贷款期限"] = checkString(it.loanYears, "年")
            if (it.repaymentType == 2) {
                //等额本金 首月月供与每月递减
                infos["首月月供"] = checkString(
                    buildShowFormatByType(
                        it.houseCalculationVo?.firstMonthAmountDesc,
                        it.minCalculationVo?.firstMonthAmountDesc,
                        it.maxCalculationVo?.firstMonthAmountDesc
                    ),"元")
                infos["每月递减"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.decrementAmountDesc,
                            it.minCalculationVo?.decrementAmountDesc,
                            it.maxCalculationVo?.decrementAmountDesc
                        ), "元/月")
            } else {
                //等额本息 月供金额相同
                infos["参考月供"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.monthlyAmountDesc,
                            it.minCalculationVo?.monthlyAmountDesc,
                            it.maxCalculationVo?.monthlyAmountDesc
                        ), "元/月")
            }
            if (showInterest) {
                infos["合计利息"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.totalInterestDesc,
                            it.minCalculationVo?.totalInterestDesc,
                            it.maxCalculationVo?.totalInterestDesc
                        ), "元")
                infos["本息合计"] =
                    checkString(
                        buildShowFormatByType(
                            it.houseCalculationVo?.totalPrincipalInterestDesc,
                            it.minCalculationVo?.totalPrincipalInterestDesc,
                            it.maxCalculationVo?.totalPrincipalInterestDesc
                        ), "元")
            }
            loadInfos.add(infos)
        }
        return loadInfos
    }

    /**
     * Sections are added in a fixed order: estate, payable, then the loan sections in reverse
     * (third, second, first), then other costs. For example, with two calculation entries the loan
     * part is 贷款方式二 from index 1, then 贷款方式一 from index 0. Entries beyond the third are not
     * included.
     */
    fun createJsonDetail(): JSONArray {
        val jsonArray = JSONArray()
        jsonArray.put(map2Json("房源信息", getBuildEstateInfo()))
        jsonArray.put(map2Json("应付款项", getBuildPayableInfo()))

        // Each size check rebuilds the full summary list, and each loan section rebuilds the full
        // detail list just to take one element.
        if (getBuildLoadInfos().size >= 3) {
            jsonArray.put(
                map2Json("贷款方式三", getBuildCreateLoadInfos()[2])
            )
        }
        if (getBuildLoadInfos().size >= 2) {
            jsonArray.put(
                map2Json("贷款方式二", getBuildCreateLoadInfos()[1])
            )
        }
        if (getBuildLoadInfos().size >= 1) {
            jsonArray.put(
                map2Json("贷款方式一", getBuildCreateLoadInfos()[0])
            )
        }

        // The other-cost section is always appended. When there are no costs its value is "[]".
        jsonArray.put(map2Json("其他费用", getBuildOtherCostInfo()))
        return jsonArray
    }

    /**
     * Wraps one section as an object with a title and a value. The value holds the rows as a JSON
     * array serialized to a string, so a reader must parse that value a second time.
     */
    private fun map2Json(
        title: String,
        map: Map<String, String>
    ): JSONObject {
        val jsonObject = JSONObject()

        val data = JSONArray()
        if (map.isNotEmpty()) {
            // Rows follow the map's iteration order, which the builders set through insertion.
            for ((key, value) in map) {
                val jsonItem = JSONObject()
                jsonItem.put("title", key)
                jsonItem.put("value", value)
                data.put(jsonItem)
            }
        }

        jsonObject.put("title", title)
        // Storing data.toString() instead of data puts the array in as text, not as a nested JSON
        // array.
        jsonObject.put("value", data.toString())

        return jsonObject
    }

}
