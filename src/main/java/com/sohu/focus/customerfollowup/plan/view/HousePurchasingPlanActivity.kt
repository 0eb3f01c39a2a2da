/*
 * Builds a Compose form for a home purchase plan, in one of two modes chosen once in onCreate.
 * With an EstateDetail extra it shows fixed house figures (type 1); without one it asks for an
 * area and a unit price range (type 2). Every card reads its values from the shared PlanViewModel,
 * and edits go back to the view model through the dialogs and handler classes built here. The loan
 * cards repeat once per loanList entry. The bottom button fetches other costs, then asks the view
 * model to calculate the loans and open the result dialog.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.plan.data.LoansData
import com.sohu.focus.customerfollowup.plan.data.ReferenceRateData
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanViewModel
import com.sohu.focus.customerfollowup.plan.viewmodel.format
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * 置业计划: the house (from a house's detail, one price) or an estimate (from the work bench, a
 * price range), the payment method and its discount, up to one loan per entry, the other costs and
 * the remark; 计算 sends the loans to the server and shows the result in CalculateBottomDialog.
 */
class HousePurchasingPlanActivity : StatusBarActivity() {

    /**
     * Values handed to the onClick passed into HousePurchasingPlanContent: one for the client row,
     * and an ON/OFF pair for each of the two two-choice switch rows.
     */
    enum class ClickType {
        ADD_CLIENT,
        SWITCH_INNER_AREA_ON,
        SWITCH_INNER_AREA_OFF,
        SWITCH_INTEREST_ON,
        SWITCH_INTEREST_OFF
    }

    /**
     * Activity-scoped view model shared by every composable below, so the form state lives in it
     * rather than in composition.
     */
    val viewModel: PlanViewModel by viewModels()

    /** 首付比例 (%) */
    val loanRatioList = (2..100 step 2).toList()

    /** 贷款年限 (年) */
    val loanPeriodList = (1..30).toList()

    /** 旧版基准利率: the five-year-and-over benchmark and its usual multiples */
    val oldInterestRateList = listOf(
        ReferenceRateData("基准利率", 2, 4.9),
        ReferenceRateData("基准利率7折", 2, 3.43),
        ReferenceRateData("基准利率8折", 2, 3.92),
        ReferenceRateData("基准利率8.5折", 2, 4.165),
        ReferenceRateData("基准利率9折", 2, 4.41),
        ReferenceRateData("基准利率9.5折", 2, 4.655),
        ReferenceRateData("基准利率1.05倍", 2, 5.145),
        ReferenceRateData("基准利率1.1倍", 2, 5.39),
        ReferenceRateData("基准利率1.2倍", 2, 5.88),
        ReferenceRateData("基准利率1.3倍", 2, 6.37)
    )

    /** 公积金利率 */
    val providentFundRateList = listOf(
        ReferenceRateData("首套五年以下(含)", 0, 2.6),
        ReferenceRateData("首套五年以上", 0, 3.1),
        ReferenceRateData("二套五年以下(含)", 0, 3.025),
        ReferenceRateData("二套五年以上", 0, 3.575)
    )

    /**
     * Suppresses the property-naming inspection for the snake_case name.
     */
    @Suppress("PropertyName")
    val tip_rate = "商贷利率 = 最新LPR + 基点，1基点(bp)为0.01%。"

    /** The client picked in PlanSelectClientActivity */
    val selectedLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (result.data?.getSerializableExtra("client") as? ClientDetail)?.let {
                // ClientInfo reads currentClient for the client row. A cancelled result, or one
                // without a ClientDetail under "client", leaves the current client as it was.
                viewModel.currentClient.value = it
            }
        }
    }

    /**
     * Mode and initial figures must be in the view model before setContent, because the first
     * composition already branches on viewModel.type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing extra or one of another type into null, which selects
        // estimate mode.
        val estate = intent.getSerializableExtra(EXTRA_ESTATE) as? EstateDetail
        viewModel.currentEstate = estate
        if (estate != null) {
            // Type 1 shows EstateInfo and makes loan amount dialogs single-value; type 2 shows
            // EstateInput and range dialogs.
            viewModel.type = 1
            // A missing id becomes "0".
            viewModel.estateId = (estate.id ?: 0L).toString()
            viewModel.estateName.value = estate.estateFullName ?: ""
            viewModel.productType.value = estate.typeDesc ?: ""
            // Unknown (negative) or missing numbers become empty strings, so the rows show their
            // hints instead.
            viewModel.structureArea.value = positive(estate.area)
            viewModel.areaUnitPrice.value = positive(estate.buildupPrice)
            viewModel.estateTotalPrice.value = positive(estate.totalPrice)
        } else {
            viewModel.type = 2
        }
        // The loading observer is tied to this activity and its fragment manager, and is added
        // before the two requests below start.
        viewModel.addLoadingObserver(this, supportFragmentManager)
        viewModel.getLPR()
        viewModel.getProjectConfig()
        setContent {
            // The content is built by HousePurchasingPlanSetContent, which is given this activity.
            HousePurchasingPlanSetContent(this).invoke()
        }
    }

    /** An unknown amount (-1) or none shows as empty. */
    private fun positive(value: Double?): String =
        if (value == null || value < 0) "" else value.toBigDecimal().toPlainString().format("#.##")

    /**
     * Whole screen: title bar, a scrolling column of cards, and a white 74dp bar that holds the 计算
     * button. The onClick argument is passed down to the client row and the switch rows.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HousePurchasingPlanContent(onClick: (ClickType) -> Unit) {
        val focusManager = LocalFocusManager.current
        val keyboard = keyboardAsState()
        // Keyed on the keyboard state, so the effect restarts on every open/close change and hands
        // the focus manager to clearFocusOnKeyboardClosed.
        LaunchedEffect(keyboard.value) {
            clearFocusOnKeyboardClosed(focusManager, keyboard)
        }
        ProvideWindowInsets {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color_F5F7FA)
                    .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
            ) {
                TitleBar(title = "置业计划")
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp)
                ) {
                    ClientInfo(onClick)
                    if (viewModel.type == 1) EstateInfo(onClick) else EstateInput(onClick)
                    // The payment card appears only when the view model says so.
                    if (viewModel.showOrHideAmountPayView()) {
                        PaymentInfo()
                    }
                    // The loan cards and other costs appear only under showOrHideLoanView, and the
                    // same result is passed to the button below.
                    if (viewModel.showOrHideLoanView()) {
                        // One card per loan entry; index + 1 numbers the card titles.
                        viewModel.loanList.forEachIndexed { index, loanData ->
                            LoanItem(index, loanData)
                        }
                        OtherCostInfo()
                    }
                    RemarkInfo()
                    Spacer(modifier = Modifier.height(10.dp))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(74.dp)
                        .background(Color.White)
                        .padding(horizontal = 15.dp)
                ) {
                    FillWidthButton("计算", viewModel.showOrHideLoanView(), Modifier.padding(top = 15.dp)) {
                        // Other costs are requested before the calculation. calculateLoan receives
                        // an opener bound to this activity, for showing the result.
                        viewModel.getOtherCosts()
                        viewModel.calculateLoan(CalculateBottomDialogOpener(this@HousePurchasingPlanActivity))
                    }
                }
            }
        }
    }

    @Composable
    private fun Card(title: String, content: @Composable () -> Unit) {
        // Modifier order matters here: the top padding lies outside the white background, leaving
        // a 10dp gap between cards, and the last padding is inside it.
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(5.dp))
                .padding(horizontal = 15.dp, vertical = 10.dp)
        ) {
            Text(text = title, color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(5.dp))
            content()
        }
    }

    /**
     * One label/value row; with onClick the value can be changed and shows an arrow, an empty
     * value shows the hint.
     */
    @Composable
    private fun PlanRow(label: String, value: String, hint: String = "", unit: String = "", onClick: (() -> Unit)? = null) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .then(if (onClick != null) Modifier.onFastClick(onClick) else Modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = label, color = color_666666, fontSize = 14.sp)
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = if (value.isEmpty()) hint else value + unit,
                    color = if (value.isEmpty()) color_BBBBBB else color_222222,
                    fontSize = 14.sp
                )
                if (onClick != null) {
                    Spacer(modifier = Modifier.width(5.dp))
                    IconText(text = "\ue912", style = TextStyle(color = color_999999, fontSize = 14.sp))
                }
            }
            Divider(color = color_EEEEEE, thickness = 0.5.dp)
        }
    }

    /** Two or three choices side by side, the chosen one highlighted. */
    @Composable
    private fun Choices(label: String, options: List<Pair<String, () -> Unit>>, selected: Int) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = label, color = color_666666, fontSize = 14.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Each option's index is compared to selected. A selected value outside the list,
                // such as -1, leaves every chip unhighlighted.
                options.forEachIndexed { index, option ->
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(
                                if (index == selected) color_134AED_10 else color_F5F7FA,
                                RoundedCornerShape(2.dp)
                            )
                            .onFastClick(option.second)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = option.first,
                            color = if (index == selected) color_134AED else color_666666,
                            fontSize = 13.sp
                        )
                    }
                }
            }
            Divider(color = color_EEEEEE, thickness = 0.5.dp)
        }
    }

    @Composable
    private fun ClientInfo(onClick: (ClickType) -> Unit) {
        Card("客户信息") {
            // With no client picked the name is empty, so the row shows 请选择客户.
            PlanRow("客户", viewModel.currentClient.value?.name ?: "", "请选择客户", onClick = ClientInfoAddClientAction1(onClick))
        }
    }

    /** The house from its detail: fixed values, with the unit price and interest switches. */
    @Composable
    private fun EstateInfo(onClick: (ClickType) -> Unit) {
        Card("房源信息") {
            PlanRow("房源", viewModel.estateName.value)
            PlanRow("产品类型", viewModel.productType.value)
            PlanRow("建筑面积", viewModel.structureArea.value, unit = "㎡")
            // areaInnerSwitch true highlights 套内 (index 1); false highlights 建面.
            Choices(
                "面积单价",
                listOf(
                    "建面" to EstateInfoSwitchInnerAreaOffAction(onClick),
                    "套内" to EstateInfoSwitchInnerAreaOnAction(onClick)
                ),
                if (viewModel.areaInnerSwitch.value) 1 else 0
            )
            PlanRow("单价", viewModel.getShowStrByEnum(PlanViewModel.DataType.AREA_UNIT), unit = "元/㎡")
            PlanRow("总价", viewModel.getShowStrByEnum(PlanViewModel.DataType.ESTATE_TOTAL), unit = "元")
            Choices(
                "计息方式",
                listOf(
                    "不显示" to EstateInfoSwitchInterestOffAction(onClick),
                    "显示" to EstateInfoSwitchInterestOnAction(onClick)
                ),
                if (viewModel.interestSwitch.value) 1 else 0
            )
        }
    }

    /** An estimate: the area and a unit price range give the total price range. */
    @Composable
    private fun EstateInput(onClick: (ClickType) -> Unit) {
        Card("房源测算") {
            // Opens the input dialog prefilled with the current area;
            // EstateInputStructureAreaHandler takes the entered value.
            PlanRow("建筑面积", viewModel.structureArea.value, "请输入", "㎡") {
                CommonInputDialog(
                    "建筑面积(㎡)", viewModel.structureArea.value,
                    callback = EstateInputStructureAreaHandler(this)
                ).show(supportFragmentManager, CommonInputDialog.TAG)
            }
            // The range text is computed once here and used as the row value.
            val range = viewModel.getShowStrByEnum(PlanViewModel.DataType.AREA_UNIT)
            PlanRow("单价区间", range, "请输入", "元/㎡") {
                // MULTIPLE mode passes both the current minimum and maximum unit prices for
                // editing as a range.
                CommonInputDialog(
                    "单价区间(元/㎡)", viewModel.minAreaUnitPrice.value, viewModel.maxAreaUnitPrice.value,
                    type = CommonInputDialog.InputType.MULTIPLE,
                    callback = EstateInputUnitPriceRangeHandler(this)
                ).show(supportFragmentManager, CommonInputDialog.TAG)
            }
            PlanRow("总价区间", viewModel.getShowStrByEnum(PlanViewModel.DataType.ESTATE_TOTAL), unit = "元")
            Choices(
                "计息方式",
                listOf(
                    "不显示" to EstateInputSwitchInterestOffAction(onClick),
                    "显示" to EstateInputSwitchInterestOnAction(onClick)
                ),
                if (viewModel.interestSwitch.value) 1 else 0
            )
        }
    }

    @Composable
    private fun PaymentInfo() {
        Card("付款信息") {
            // The payment method list is fetched through the view model, and PaymentListHandler is
            // given this activity for the result.
            PlanRow("付款方式", viewModel.amountTypeDesc.value, "请选择") {
                viewModel.getPaymentTypeList(PaymentListHandler(this))
            }
            PlanRow("优惠金额", viewModel.getShowStrByEnum(PlanViewModel.DataType.TOTAL_DISCOUNT), unit = "元")
            PlanRow("成交总价", viewModel.getShowStrByEnum(PlanViewModel.DataType.DEAL_TOTAL), unit = "元")
        }
    }

    @Composable
    private fun LoanItem(index: Int, loanData: LoansData) {
        val activity = this
        // The card is numbered from 1, for example index 0 gives 贷款方式1.
        Card("贷款方式${index + 1}") {
            Choices(
                "贷款类型",
                listOf(
                    "商业贷款" to LoanItemLoansType1Action(loanData, activity),
                    "公积金贷款" to LoanItemLoansType2Action(loanData, activity),
                    "组合贷款" to LoanItemLoansType3Action(loanData, activity)
                ),
                loanData.loansType.value - 1
            )
            // The same DownPaymentRateLabel formats the row value and the dialog entries, so the
            // row matches what was picked. loanRatioList holds 50 entries, 2 to 100 in steps of 2.
            PlanRow("首付比例", DownPaymentRateLabel(activity, loanData).invoke(loanData.downPaymentRate.value)) {
                CommonSelectDialog(
                    "首付比例", loanRatioList, loanData.initialRatioIndex,
                    DownPaymentRateLabel(activity, loanData), DownPaymentRateSelected(loanData, activity)
                ).show(supportFragmentManager, null)
            }
            // buildShowStrByType gets the single value, the low and high bounds and the rounding
            // type for the down payment.
            val downPayment = viewModel.buildShowStrByType(
                loanData.downPayment.value, loanData.lowDownPayment.value, loanData.highDownPayment.value,
                loanData.roundingType.value
            )
            // The dialog is prefilled with downPayment in house mode and with lowDownPayment in
            // estimate mode, to two decimals at most.
            PlanRow("首付金额", downPayment, unit = "元", onClick = LoanAmountTextClickAction {
                CommonInputDialog(
                    "首付金额(元)", if (viewModel.type == 1) loanData.downPayment.value else loanData.lowDownPayment.value,
                    limitDecimal = 2,
                    callback = DownPaymentInputHandler(loanData, activity)
                ).show(supportFragmentManager, CommonInputDialog.TAG)
            })
            // roundingType 1 to 3 maps to chips 0 to 2. The third choice is handled by
            // SetRoundingTypeAndCalculate.
            Choices(
                "取整方式",
                listOf(
                    "取整到万" to LoanItemRoundingType1Action(loanData, activity),
                    "取整到千" to LoanItemRoundingType2Action(loanData, activity),
                    "不取整" to SetRoundingTypeAndCalculate(loanData, activity)
                ),
                loanData.roundingType.value - 1
            )
            // Type 1 shows only the commercial rows, type 2 only the provident fund rows, and type
            // 3 both.
            if (loanData.loansType.value != 2) {
                CommercialLoan(loanData)
            }
            if (loanData.loansType.value != 1) {
                ProvidentFundLoan(loanData)
            }
            // loanPeriodList holds 30 entries, 1 to 30 years, and LoanPeriodLabelFormatter formats
            // both the row and the dialog.
            PlanRow("贷款年限", LoanPeriodLabelFormatter(loanData.loanPeriod.value)) {
                CommonSelectDialog(
                    "贷款年限", loanPeriodList, loanData.initialPeriodIndex,
                    LoanPeriodLabelFormatter, LoanPeriodSelected(loanData, activity)
                ).show(supportFragmentManager, null)
            }
            // repaymentType 1 or 2 maps to chip 0 or 1.
            Choices(
                "还款方式",
                listOf("等额本息" to SetRepaymentTypeToOne(loanData), "等额本金" to SetRepaymentTypeToTwo(loanData)),
                loanData.repaymentType.value - 1
            )
            // Own funds are shown the same way as the down payment: a single value, or a min/max
            // pair, with the loan's rounding type.
            val selfPayment = viewModel.buildShowStrByType(
                loanData.selfPayment.value, loanData.minSelfPayment.value, loanData.maxSelfPayment.value,
                loanData.roundingType.value
            )
            PlanRow("自有资金", selfPayment, unit = "元")
        }
    }

    @Composable
    private fun CommercialLoan(loanData: LoansData) {
        val activity = this
        // Only a rate type of 1 selects the LPR rows; any other value shows the old benchmark
        // rows.
        val lprRate = loanData.commercialLoanRateType.value == 1
        PlanRow("参照利率", if (lprRate) "最新LPR" else "旧版基准利率", onClick = ReferenceRateDialogAction(loanData, activity))
        if (lprRate) {
            PlanRow("LPR", loanData.lpr.value.toPlainString(), unit = "%", onClick = LprInputAction(loanData, activity))
            PlanRow("基点", loanData.basePoint.value, unit = "bp", onClick = BasePointInputAction(loanData, activity))
            PlanRow("商贷利率", loanData.commercialLoanRate.value, unit = "%", onClick = CommercialRateTipAction(loanData, activity))
        } else {
            // getOrNull turns an index outside the 10-entry list, such as -1, into an empty value.
            PlanRow(
                "旧版基准利率",
                oldInterestRateList.getOrNull(loanData.initialOldInterestIndex)?.rateName ?: "",
                onClick = OldInterestRateSelectAction(loanData, activity)
            )
            PlanRow("商贷利率", loanData.commercialLoanRate.value, unit = "%", onClick = CommercialRateInputAction(loanData, activity))
        }
        // A combined loan shows its commercial part; the other loan types show the commercial
        // total.
        val amount = if (loanData.loansType.value == 3) {
            viewModel.buildShowStrByType(
                loanData.commercialLoanPart.value, loanData.minCommercialLoanPart.value, loanData.maxCommercialLoanPart.value,
                loanData.roundingType.value
            )
        } else {
            viewModel.buildShowStrByType(
                loanData.commercialLoanTotal.value, loanData.lowCommercialLoanTotal.value, loanData.highCommercialLoanTotal.value,
                loanData.roundingType.value
            )
        }
        // Only a combined loan's commercial part can be edited. The dialog is prefilled with the
        // part, or the minimum part when that is empty; house mode edits one value and estimate
        // mode a range.
        PlanRow("商贷金额", amount, unit = "元", onClick = if (loanData.loansType.value == 3) {
            {
                CommonInputDialog(
                    "商贷金额(元)", loanData.commercialLoanPart.value.ifEmpty { loanData.minCommercialLoanPart.value },
                    loanData.maxCommercialLoanPart.value,
                    limitDecimal = 2,
                    type = if (viewModel.type == 1) CommonInputDialog.InputType.SINGLE else CommonInputDialog.InputType.MULTIPLE,
                    callback = CommercialLoanPartInputHandler(activity, loanData)
                ).show(supportFragmentManager, CommonInputDialog.TAG)
            }
        } else null)
    }

    @Composable
    private fun ProvidentFundLoan(loanData: LoansData) {
        val activity = this
        PlanRow(
            "公积金利率",
            loanData.providentFundRate.value,
            unit = "%"
        ) {
            // Picks from the four provident fund rates; ProvidentFundRateNameFunction labels the
            // entries.
            CommonSelectDialog(
                "公积金利率", providentFundRateList, loanData.initialProvidentFundIndex,
                ProvidentFundRateNameFunction, ProvidentFundRateSelectFunction(loanData, activity)
            ).show(supportFragmentManager, null)
        }
        // The value is always empty, so the row always shows 输入; the entered rate is handled by
        // ProvidentFundRateDialogOpener.
        PlanRow("自定义公积金利率", "", "输入", onClick = ProvidentFundRateDialogOpener(loanData, activity))
        // Same split as the commercial amount: the part for combined loans, otherwise the total.
        val amount = if (loanData.loansType.value == 3) {
            viewModel.buildShowStrByType(
                loanData.providentFundPart.value, loanData.minProvidentFundPart.value, loanData.maxProvidentFundPart.value,
                loanData.roundingType.value
            )
        } else {
            viewModel.buildShowStrByType(
                loanData.providentFundTotal.value, loanData.lowProvidentFundTotal.value, loanData.highProvidentFundTotal.value,
                loanData.roundingType.value
            )
        }
        // Editable only for combined loans, with the same prefill and single/range rules as the
        // commercial part.
        PlanRow("公积金金额", amount, unit = "元", onClick = if (loanData.loansType.value == 3) {
            {
                CommonInputDialog(
                    "公积金金额(元)", loanData.providentFundPart.value.ifEmpty { loanData.minProvidentFundPart.value },
                    loanData.maxProvidentFundPart.value,
                    limitDecimal = 2,
                    type = if (viewModel.type == 1) CommonInputDialog.InputType.SINGLE else CommonInputDialog.InputType.MULTIPLE,
                    callback = ProvidentFundPartInputHandler(activity, loanData)
                ).show(supportFragmentManager, CommonInputDialog.TAG)
            }
        } else null)
    }

    @Composable
    private fun OtherCostInfo() {
        // observeAsState yields null until the LiveData has a value.
        val otherCosts = viewModel.otherCostList.observeAsState()
        // The card is left out while there is no list yet or it is empty.
        if (!otherCosts.value.isNullOrEmpty()) {
            Card("其他费用") {
                otherCosts.value?.forEach {
                    PlanRow(it.name, it.value)
                }
            }
        }
    }

    /**
     * BringIntoViewRequester is an experimental foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun RemarkInfo() {
        val scope = rememberCoroutineScope()
        // remember keeps one requester across recompositions, so the handler and the modifier
        // share the same one.
        val requester = remember { BringIntoViewRequester() }
        Card("置业建议") {
            BasicTextField(
                value = viewModel.remarkText.value,
                onValueChange = { viewModel.remarkText.value = if (it.length > 500) it.substring(0, 500) else it },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 80.dp)
                    .bringIntoViewRequester(requester)
                    .onFocusEvent(SuggestionFocusHandler(scope, requester)),
                textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
                cursorBrush = SolidColor(color_134AED)
            )
        }
    }

    companion object {
        /**
         * Intent key shared by start() and onCreate.
         */
        private const val EXTRA_ESTATE = "extra_estate"

        /** Opens a plan for the house, or an estimate when there is none. */
        fun start(context: Context, estate: EstateDetail? = null) {
            context.startActivity(Intent(context, HousePurchasingPlanActivity::class.java).apply {
                // Without an estate no extra is put, so onCreate falls back to estimate mode (type
                // 2).
                estate?.let { putExtra(EXTRA_ESTATE, it) }
            })
        }
    }
}
