/*
 * Builds a bottom-sheet dialog that snapshots the loan-plan inputs from the activity-scoped
 * PlanViewModel into a PlanCreateInfo, shows them in Compose, and submits them. onStart copies
 * each loan entry into its matching calculate result, then builds planData and list from that.
 * onCreateView pins the window to the bottom, hosts Content, and observes the fragment-scoped
 * PlanCreateViewModel. The button in BottomButton sends planData.toMap() to createProspectus. A
 * preview result opens PlanPreviewActivity; a creation result shows a toast, waits 500 ms, may
 * open the client detail screen, and finishes the host activity.
 */
package com.sohu.focus.customerfollowup.plan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.plan.data.PlanCreateInfo
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanCreateViewModel
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanViewModel
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.JustifyText
import com.sohu.focus.customerfollowup.widget.safelyToast
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.px2dp
import com.sohu.focus.kernel.utils.setCorners

class CalculateBottomDialog : DialogFragment() {

    /**
     * The view model from viewModels() is scoped to this dialog. The one from activityViewModels()
     * is shared with the host activity, which is why the plan inputs entered elsewhere are
     * readable here.
     */
    private val viewModel by viewModels<PlanCreateViewModel>()
    private val planViewModel by activityViewModels<PlanViewModel>()
    /**
     * Assigned only in onStart. Reading it earlier, such as from a button click before onStart,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var planData: PlanCreateInfo
    @JvmField
    var list: List<Map<String, String>> = emptyList()

    /**
     * Maps indices 0 to 2 to the Chinese numerals one to three. Any other key, such as 3, returns
     * null from get.
     */
    val cnMap: Map<Int, String> = mapOf(
        0 to "一",
        1 to "二",
        2 to "三"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the Dialog is created, so the no-title style and the
        // BottomDialog theme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }


    override fun onStart() {
        super.onStart()

        // The layout is set here because the dialog window exists by onStart. This makes the sheet
        // full width and as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val type = planViewModel.type
        val currentEstate = planViewModel.currentEstate
        val estateId = planViewModel.estateId
        val estateName = planViewModel.estateName.value
        val estateTotalPrice = planViewModel.estateTotalPrice.value
        val dealTotalPrice = planViewModel.dealTotalPrice.value
        val minDealTotalPrice = planViewModel.minDealTotalPrice.value
        val maxDealTotalPrice = planViewModel.maxDealTotalPrice.value
        val minAreaUnitPrice = planViewModel.minAreaUnitPrice.value
        val maxAreaUnitPrice = planViewModel.maxAreaUnitPrice.value
        val minTotalPrice = planViewModel.minTotalPrice.value
        val maxTotalPrice = planViewModel.maxTotalPrice.value
        val clientId = planViewModel.currentClient.value?.id
        val amountTypeDesc = planViewModel.amountTypeDesc.value
        val amountType = planViewModel.amountType
        val discount = planViewModel.discount.toString()
        val totalDiscount = planViewModel.totalDiscount.value
        val minTotalDiscount = planViewModel.minTotalDiscount.value
        val maxTotalDiscount = planViewModel.maxTotalDiscount.value
        val structureArea = planViewModel.structureArea.value
        val remarkText = planViewModel.remarkText.value
        val areaSwitch = planViewModel.areaInnerSwitch.value
        val interestSwitch = planViewModel.interestSwitch.value

        // Results are mutated in place and paired by index with loanList. Results past the end of
        // loanList keep their old fields. For example, with 3 results and 2 loans, only results 0
        // and 1 are refreshed.
        val calculateResultList = planViewModel.calculateResultList
        calculateResultList.forEachIndexed { index, calculateResult ->
            if (planViewModel.loanList.size > index) {
                val loanCalculate = planViewModel.loanList[index]
                calculateResult.loanType = loanCalculate.loansType.value
                calculateResult.loanYears = loanCalculate.loanPeriod.value.toString()
                calculateResult.repaymentType = loanCalculate.repaymentType.value
                calculateResult.roundType = loanCalculate.roundingType.value
                calculateResult.downPaymentPercent = loanCalculate.downPaymentRate.value.toString()
                calculateResult.downPaymentAmount = loanCalculate.downPayment.value
                calculateResult.lowDownPayment = loanCalculate.lowDownPayment.value
                calculateResult.highDownPayment = loanCalculate.highDownPayment.value
                calculateResult.commercialLoanRate = loanCalculate.commercialLoanRate.value
                calculateResult.commercialLoanTotal = loanCalculate.commercialLoanTotal.value
                calculateResult.commercialLoanPart = loanCalculate.commercialLoanPart.value
                calculateResult.minCommercialLoanPart = loanCalculate.minCommercialLoanPart.value
                calculateResult.maxCommercialLoanPart = loanCalculate.maxCommercialLoanPart.value
                calculateResult.lowCommercialLoanTotal = loanCalculate.lowCommercialLoanTotal.value
                calculateResult.highCommercialLoanTotal = loanCalculate.highCommercialLoanTotal.value
                calculateResult.providentFundTotal = loanCalculate.providentFundTotal.value
                calculateResult.lowProvidentFundTotal = loanCalculate.lowProvidentFundTotal.value
                calculateResult.highProvidentFundTotal = loanCalculate.highProvidentFundTotal.value
                calculateResult.providentFundPart = loanCalculate.providentFundPart.value
                calculateResult.minProvidentFundPart = loanCalculate.minProvidentFundPart.value
                calculateResult.maxProvidentFundPart = loanCalculate.maxProvidentFundPart.value
                calculateResult.providentFundRate = loanCalculate.providentFundRate.value
                calculateResult.selfPayment = loanCalculate.selfPayment.value
                calculateResult.minSelfPayment = loanCalculate.minSelfPayment.value
                calculateResult.maxSelfPayment = loanCalculate.maxSelfPayment.value
            }
        }

        val otherCostList = planViewModel.otherCostList.value

        // This is a snapshot taken at onStart. Later edits in PlanViewModel are not reflected,
        // except for showArea and showInterest, which the preview observer re-reads. A null client
        // id stays null rather than being converted.
        planData = PlanCreateInfo(
            type = type,
            estateDetail = currentEstate,
            estateId = estateId,
            clientId = clientId?.toLong(),
            estateFullName = estateName,
            estateTotalPrice = estateTotalPrice,
            paymentTypeId = amountType,
            paymentTypeDesc = amountTypeDesc,
            discount = discount,
            totalDiscount = totalDiscount,
            minTotalDiscount = minTotalDiscount,
            maxTotalDiscount = maxTotalDiscount,
            totalPrice = dealTotalPrice,
            minTotalPrice = minDealTotalPrice,
            maxTotalPrice = maxDealTotalPrice,
            area = structureArea,
            minEstimatedAvlPrice = minAreaUnitPrice,
            maxEstimatedAvlPrice = maxAreaUnitPrice,
            minEstimatedTotalPrice = minTotalPrice,
            maxEstimatedTotalPrice = maxTotalPrice,
            calculationVo = calculateResultList,
            proposition = remarkText,
            showArea = areaSwitch,
            showInterest = interestSwitch,
            otherCostDataList = otherCostList
        )

        // Rebuilt every time the dialog starts, so it always matches the latest planData.
        list = planData.getBuildLoadInfos()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Requesting the window feature must happen before the content view is installed, which is
        // why it is done at the top of onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener { }

        val window = dialog?.window
        val params = window?.attributes
        // Bottom gravity with match-parent width anchors the sheet to the screen's bottom edge.
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        val inflate = DialogComposeBinding.inflate(inflater)


        // Only the top two corners get the 10 radius, which matches a sheet rising from the
        // bottom.
        inflate.composeContent.setCorners(CornerType.TOP, 10f)
        inflate.composeContent.setContent {
            Content()
        }

        viewModel.addLoadingObserver(this, childFragmentManager)

        // On each preview result, the two switches are refreshed first, because the user may have
        // toggled them after the onStart snapshot. The result is then attached, and the preview
        // screen is launched through launcherActivity.
        viewModel.previewResult.observe(this) { previewResult ->

            val context = requireContext()

            planData.showArea = planViewModel.areaInnerSwitch.value
            planData.showInterest = planViewModel.interestSwitch.value
            planData.createResult = previewResult

            launcherActivity.launch(PlanPreviewActivity.newIntent(context, planData))
        }

        // The host activity is captured before the delay, so the delayed block does not call
        // requireActivity after the fragment may have been detached.
        viewModel.resultLiveData.observe(this) {
            safelyToast("创建成功")
            val handler = Handler(Looper.getMainLooper())
            val hostActivity = requireActivity()
            handler.postDelayed({
                // The client detail screen opens only when a current client exists, and it is
                // passed that client's id and 1. Either way, the dialog and the host activity
                // close afterward.
                if (planViewModel.currentClient.value != null) {
                    ClientDetailActivity.start(
                        hostActivity,
                        planViewModel.currentClient.value!!.id,
                        1
                    )
                }
                // Because this runs 500 ms later, the state may already be saved, and a plain
                // dismiss could throw. dismissAllowingStateLoss avoids that.
                dismissAllowingStateLoss()
                hostActivity.finish()
            }, 500) // 延迟500毫秒
        }

        return inflate.root
    }

    @Composable
    private fun Content() {
        val bottomContentHeight = remember {
            mutableStateOf(0)
        }
        // The cap is 75% of the screen height in pixels. For example, a 2000 px screen gives
        // 1500.0.
        val maxHeight = ScreenUtil.getScreenHeight() * 0.75
        val bottomHeight by remember {
            derivedStateOf {
                // Recomputed only when bottomContentHeight changes. With a 1500 cap, a content
                // height of 1800 yields 750 and a content height of 600 yields 599. The initial 0
                // yields -1 until something writes a real height.
                bottomContentHeight.value.let { if (it > maxHeight) (maxHeight / 2).toInt() else it - 1 }
            }
        }

        BoxWithConstraints(Modifier.wrapContentHeight(Alignment.Top)) {
            // Hands bottomContent the writable height state and the derived bottomHeight, so the
            // two stay linked through derivedStateOf.
            bottomContent(maxHeight, bottomContentHeight, this@CalculateBottomDialog, bottomHeight)
        }

    }

    /**
     * Lays out a label and value row. The justified label is at least 56 dp wide, and the value
     * sits in a selectable View-based TextView so it supports HTML spans and text copying.
     */
    @Composable
    fun DetailRow(text: String, value: String, tips: String = "", alignment: Alignment.Vertical = Alignment.Top) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.defaultMinSize(minHeight = 21.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = alignment) {


                JustifyText(text,14.sp,color_666666,21.sp,Modifier.defaultMinSize(minWidth = 56.dp)) { }

                AndroidView(factory = {
                    TextView(it).apply {
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        setTextIsSelectable(true)
                        // The extra spacing is given in pixels, so 8 dp is converted with dp2px
                        // first.
                        setLineSpacing(ScreenUtil.dp2px(8f).toFloat(), 1f)
                    }
                }) {
                    // Empty values are set as they are. Non-empty values are parsed as legacy-mode
                    // HTML, so markup inside value renders as styled text. This update block runs
                    // again whenever value changes on recomposition.
                    it.text = if (TextUtils.isEmpty(value)) value else HtmlCompat.fromHtml(
                        value,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )


                }
            }
            Spacer(Modifier.height(5.dp))

        }
    }

    /**
     * Registration happens as a property initializer, because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    private val launcherActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

            activityResult.resultCode
        }

    @Composable
    fun BottomButton() {

        // The state is null until AppData.projectConfig emits, so the button falls back to the
        // create label and the branch without the flag until then.
        val projectConfig = AppData.projectConfig.observeAsState()

        LaunchedEffect(true) {
        }


        Column(
            modifier = Modifier.background(Color.Transparent), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            // Converts 1 px to dp, so the divider is exactly one physical pixel thick on any
            // density.
            Divider(color = color_E5E5E5, thickness = 1.px2dp.dp)

            Box(modifier = Modifier
                .fillMaxWidth()
                .height(74.dp)
                .background(Color.White)
                .padding(horizontal = 15.dp), contentAlignment = Alignment.TopStart) {

                // The preview label appears only when openProspectusShare is exactly true. Both
                // false and null show the create label.
                FillWidthButton(
                    if (projectConfig.value?.openProspectusShare == true) "计划预览" else "创建计划", true, Modifier.padding(top = 15.dp)
                ) {
                    // Both branches send the same planData map. Only the true case passes the
                    // extra true argument to createProspectus.
                    when (projectConfig.value?.openProspectusShare) {

                        true -> viewModel.createProspectus(planData.toMap(), true)
                        else -> viewModel.createProspectus(planData.toMap())
                    }
                }
            }
        }
    }
}
