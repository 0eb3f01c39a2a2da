/*
 * Shows a read-only preview of a plan passed in as a serialized PlanCreateInfo, and can create
 * that plan through PlanCreateViewModel and share the rendered preview to WeChat. onCreate reads
 * the extra, then initView pushes each section of the plan into binding.shareView and sets up a
 * Compose bottom button. Creator details and the project name are set again each time
 * AppData.projectConfig emits. The button either requests creation or, once a result with an id
 * exists, shares at once, and each new result shows a toast and then a delayed share.
 */
package com.sohu.focus.customerfollowup.plan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityPlanPreviewBinding
import com.sohu.focus.customerfollowup.plan.data.PlanCreateInfo
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanCreateViewModel
import com.sohu.focus.customerfollowup.share.ShareUtils
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.safelyToast
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class PlanPreviewActivity : StatusBarActivity() {
    companion object {
        /**
         * The plan travels under the "extra_data" key, which onCreate reads back, so start,
         * newIntent and onCreate must all use the same key.
         */
        fun start(context: Context, data: PlanCreateInfo) {
            val intent = Intent(context, PlanPreviewActivity::class.java)
            intent.putExtra("extra_data", data)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start but leaves launching it to the caller.
         */
        fun newIntent(context: Context, data: PlanCreateInfo): Intent {
            val intent = Intent(context, PlanPreviewActivity::class.java)
            intent.putExtra("extra_data", data)
            return intent
        }
    }

    private lateinit var binding: ActivityPlanPreviewBinding
    private val viewModel by viewModels<PlanCreateViewModel>()
    private lateinit var planData: PlanCreateInfo
    private val dataArr = JSONArray()
    private var showProspectusCreator = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the extra is missing or of another type, so the activity must be
        // opened through start or newIntent; planData is lateinit and must be set before initView
        // reads it.
        planData = intent.getSerializableExtra("extra_data") as PlanCreateInfo
        AppData.getProjectConfig()
        initView()

        viewModel.addLoadingObserver(this, supportFragmentManager)
        viewModel.resultLiveData.observe(this) {
            safelyToast("创建成功")
            // The share is posted to the main looper 500 ms after the toast instead of running
            // inside the observer.
            Handler(Looper.getMainLooper()).postDelayed({
                ShareUtils.shareToWechat(this, binding.shareView)
            }, 500)
        }
    }

    private fun initView() {
        binding.titleBar.tvTitle.text = "计划预览"
        binding.titleBar.btnBack.setOnClickListener {
            finish()
        }

        binding.btnCompose.setContent {
            BottomButton()
        }

        // This first name is never masked; the projectConfig observer below replaces it once
        // config arrives.
        binding.shareView.setPlanName(AppData.user?.brokerLoginProjectName.toString())

        addEstateInfo()
        addPayableInfo()
        addLoanInfo()
        addOtherCostInfo()
        addSuggestInfo()

        // The broker name falls back to the user's name when the result's name is null or empty,
        // but the phone falls back only on null, so an empty phone from the result is kept.
        var brokerName = planData.createResult?.brokerName
        if (brokerName.isNullOrEmpty()) {
            brokerName = AppData.user?.name ?: ""
        }
        val brokerPhone = planData.createResult?.brokerPhone ?: AppData.user?.phone
        // With no creation date, today is formatted as year.month.day without zero padding.
        val createDate = planData.createResult?.createDate
            ?: DateUtils.format("yyyy.M.d", Date())

        AppData.projectConfig.observe(this) {
            // When showProspectusCreator is false, only the date line is shown, with no name or
            // phone.
            var info = if (it.showProspectusCreator) "计划创建人：$brokerName｜手机号：$brokerPhone\n日期：${createDate}"
            else "日期：${createDate}"
            binding.shareView.setCreateInfo(info)

            // When the project must not be shown, mask its name with one '*' per character
            val planName = if (it.showProject) AppData.user?.brokerLoginProjectName.toString()
            else StringBuilder().apply {
                // For example, a name of length 4 gives "****项目", and a missing name still gives
                // one star, "*项目".
                val num = (AppData.user?.brokerLoginProjectName?.length ?: 1)
                for (i in 0 until num) {
                    append("*")
                }
                append("项目")
            }.toString()
            binding.shareView.setPlanName(planName)
        }

        // The watermark uses the date and broker name resolved above and is set only once, so
        // unlike the creator line it does not change with config.
        binding.shareView.showMarker(true)
        binding.shareView.setMarkerText(
            "置业计划书价格仅供参考\n" +
                    "实际金额以合同为准，最终解释权归开发商所有\n" +
                    createDate + " " + brokerName
        )
    }

    private fun addEstateInfo() {
        val buildEstateInfo = planData.getBuildEstateInfo()
        binding.shareView.addEstateInfo(buildEstateInfo)
    }

    private fun addPayableInfo() {
        val buildPayableInfo = planData.getBuildPayableInfo()
        binding.shareView.addPayableInfo(buildPayableInfo)
    }

    private fun addLoanInfo() {
        val buildCreateLoadInfos = planData.getBuildCreateLoadInfos()
        // At most three loans are shown and any beyond the third are ignored; the checks are
        // independent, so a list of two fills the second and first slots, starting from the
        // highest index.
        if (buildCreateLoadInfos.size >= 3) {
            binding.shareView.addLoanInfoThree(buildCreateLoadInfos[2])
        }
        if (buildCreateLoadInfos.size >= 2) {
            binding.shareView.addLoanInfoSecond(buildCreateLoadInfos[1])
        }
        if (buildCreateLoadInfos.size >= 1) {
            binding.shareView.addLoanInfo(buildCreateLoadInfos[0])
        }
    }

    private fun addOtherCostInfo() {
        binding.shareView.addOtherInfo(planData.getBuildOtherCostInfo())
    }

    private fun addSuggestInfo() {
        binding.shareView.addSuggestInfo(planData.proposition)
    }

    /**
     * Lays out a divider above a white 74 dp bar that holds a single full-width button.
     */
    @Composable
    private fun BottomButton() {
        Column(
            modifier = Modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = color_E5E5E5, thickness = ScreenUtil.getPx2dp(1).dp)
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(74.dp)
                    .background(Color.White)
                    .padding(horizontal = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                FillWidthButton(
                    text = "创建并分享计划",
                    true,
                    modifier = Modifier.padding(top = 15.dp)
                ) {
                    // The plan is created only while there is no result or the result has no
                    // estateProspectusId, so taps after a successful creation share the view and
                    // send no second request.
                    if (viewModel.resultLiveData.value == null || viewModel.resultLiveData.value?.estateProspectusId == null) {
                        // toMutableMap gives a copy, so setting preview to false changes only the
                        // request and leaves planData as it was.
                        val info = planData.toMap()
                            .toMutableMap()
                            .apply {
                                put("preview", false)
                            }
                        viewModel.createProspectus(info)
                    } else {
                        ShareUtils.shareToWechat(this@PlanPreviewActivity, binding.shareView)
                    }
                }
            }
        }
    }

    /**
     * The item array goes into the "value" field as a string, not as a nested array: title "A"
     * with {"x":"1"} gives value "[{"title":"x","value":"1"}]", and an empty map gives "[]".
     */
    private fun map2Json(title: String, map: Map<String, String>): JSONObject {
        val json = JSONObject()
        val arr = JSONArray()
        if (!map.isNullOrEmpty()) {
            map.forEach {
                val itemJson = JSONObject()
                itemJson.put("title", it.key)
                itemJson.put("value", it.value)
                arr.put(itemJson)
            }
        }

        json.put("title", title)
        json.put("value", arr.toString())

        return json
    }
}
