package com.sohu.focus.customerfollowup.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.*
import com.sohu.focus.customerfollowup.widget.theme.*
import com.sohu.focus.kernel.utils.ScreenUtil

class ScanQrCodeResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        private const val EXTRA_TITLE = "extra_title"

        private const val EXTRA_CONTENT = "extra_content"

        private const val EXTRA_REPORT_ID = "extra_report_id"

        private const val EXTRA_CONTENT_MSG = "extra_content_msg"
        /**
         * Packs a QrCodeResult into intent extras and opens this screen. Only the fields of the
         * matching subtype are written; onCreate reads every key with a default ("" or false), so
         * absent ones come back empty rather than null.
         */
        fun start(context: Context, result: QrCodeResult) {
            val intent = Intent(context, ScanQrCodeResultActivity::class.java)
            when (result) {
                is QrCodeResult.Http -> {
                    // The type codes 2 and 3 written here must match the cases in onCreate's
                    // setContent when block; any other value, including a missing one, shows
                    // UnknownScreen.
                    intent.putExtra(EXTRA_TYPE, 2)
                    intent.putExtra(EXTRA_CONTENT, result.content)
                    intent.putExtra(EXTRA_TITLE, result.title)
                    intent.putExtra("extra_is_success", result.isSuccess)
                }
                is QrCodeResult.Json -> {
                    intent.putExtra(EXTRA_TYPE, 3)
                    intent.putExtra(EXTRA_REPORT_ID, result.reportId)
                }
                is QrCodeResult.Unknown -> {
                    // No EXTRA_TYPE is written for Unknown, so onCreate falls back to its default
                    // of 1 and the when in setContent takes the else branch to UnknownScreen.
                    intent.putExtra(EXTRA_CONTENT_MSG, result.contentMsg)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Parsed outcome of a scanned QR code. Each subtype maps to one layout: Http to
     * FeedBackScreen, Json to GoToSeeScreen, Unknown to UnknownScreen.
     */
    sealed class QrCodeResult {
        data class Http(var content: String, var title: String, val isSuccess: Boolean) : QrCodeResult()
        data class Json(var reportId: String) : QrCodeResult()
        data class Unknown(var contentMsg: String) : QrCodeResult()
    }

    private var isSuccess: Boolean = false
    private var content: String = ""
    private var title: String = ""
    private var reportId: String = ""
    private var contentMsg: String = ""
    /**
     * Defaults to 1 so that a launch with no extras at all still renders UnknownScreen.
     */
    private var type: Int = 1
    private val viewModel: QrCodeVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundleExtra = intent.extras
        bundleExtra?.let { bundle ->
            content = bundle.getString(EXTRA_CONTENT, "")
            title = bundle.getString(EXTRA_TITLE, "")
            // This value does not survive: the assignment below replaces it before isSuccess is
            // used anywhere.
            isSuccess = bundle.getBoolean(EXTRA_TITLE, false)
            reportId = bundle.getString(EXTRA_REPORT_ID, "")
            contentMsg = bundle.getString(EXTRA_CONTENT_MSG, "")
            type = bundle.getInt(EXTRA_TYPE, 1)
            // The Boolean read of EXTRA_TITLE just above is always overwritten here, so
            // "extra_is_success" is the only key that sets isSuccess; the title extra itself is a
            // String, so that earlier read contributes nothing.
            isSuccess = bundle.getBoolean("extra_is_success", false)
        }
        // The status bar colour follows the screen chosen below: white for the feedback layout
        // (type 2), otherwise the light grey background that GoToSeeScreen and UnknownScreen sit
        // on.
        StatusBarCompat.setStatusBarColor(this, if (type == 2) Color.White.toArgb() else color_F5F7FA.toArgb())
        StatusBarCompat.changeToLightStatusBar(this)
        setContent {
            when (type) {
                2 -> {
                    FeedBackScreen()
                }
                3 -> {
                    GoToSeeScreen()
                }
                else -> {
                    UnknownScreen()
                }
            }
        }

        // Any report lookup error is shown as a toast, then the screen closes after 100 ms. The
        // delay is posted to the main looper so the toast is queued before finish() tears down the
        // activity.
        this.viewModel.reportScanErrorLD.observe(this) {
            ToastUtils.show(it, Toast.LENGTH_SHORT)
            Handler(Looper.getMainLooper()).postDelayed({
                this.finish()
            }, 100)
        }
    }

    /**
     * Result page for an Http scan: the icon switches on isSuccess, and the title and content
     * strings are shown as they were passed in the intent.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun FeedBackScreen() {
        BaseFullScreenLayout(backgroundColor = Color.White) {
            Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                TitleBar(title = "")
                Column(
                    modifier = Modifier
                        .padding(top = 150.dp)
                        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = if (this@ScanQrCodeResultActivity.isSuccess) R.drawable.icon_call_result_success_selected else R.drawable.icon_call_result_no_call_selected),
                        contentDescription = null,
                        modifier = Modifier.size(62.dp)
                    )
                    Text(text = this@ScanQrCodeResultActivity.title, style = TextStyle(
                        color = color_222222,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    ), textAlign = TextAlign.Center, modifier = Modifier.padding(52.5.dp,20.dp,52.5.dp,10.dp))
                    Text(text = this@ScanQrCodeResultActivity.content, style = TextStyle(
                        color = color_666666,
                        fontSize = 14.sp,
                    ), textAlign = TextAlign.Center, modifier = Modifier.padding(52.dp, 0.dp))
                }
            }
        }
    }


    @Composable
    fun GoToSeeScreen() {
        // Stays null until getReportScan delivers; the scroll body below renders nothing until
        // then.
        val reportScanModel by viewModel.reportScanModelLD.observeAsState()
        //报备客户数量
        val followCustomerList = remember {
            mutableStateOf(1)
        }
        //现在选中客户的idx
        val followCustomerIdx = remember {
            mutableStateOf(0)
        }

        //问题
        var reason by remember {
            mutableStateOf("")
        }

        // A constant key makes the request run once per entry into the composition, not on every
        // recomposition.
        LaunchedEffect(key1 = true) {
            viewModel.getReportScan(reportId)
        }
        val screenHeight = LocalConfiguration.current.screenHeightDp
        val bottomBtnHeight = remember {
            // Initial bottom padding in px, reserved for the bottom button bar. It is replaced by
            // the bar's measured height once the bar is laid out.
            mutableStateOf(ScreenUtil.getDpToPx(79))
        }

        val isSelectedOther = remember {
            mutableStateOf(false)
        }
        BaseFullScreenLayout(modifier = Modifier.background(color_F5F7FA), backgroundColor = color_F5F7FA) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    TitleBar(title = "")

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = with(LocalDensity.current) { bottomBtnHeight.value.toDp() })
                    ) {
                        //客户列表显示
                        CompatScrollColumn(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .fillMaxSize()
                                .padding(end = 0.dp), contentMinHeight = screenHeight.dp + 80.dp
                        ) {
                            if (reportScanModel == null) {
                                return@CompatScrollColumn
                            }
                            // Only the first FollowUserInfo entry is shown; its followCustomer
                            // list supplies the pages that the previous/next links step through.
                            val followUserInfo: ReportScanModel.FollowUserInfo? =
                                reportScanModel?.info?.firstOrNull()
                            val followCustomerInfo = followUserInfo?.followCustomer
                            followCustomerList.apply {
                                // Writing state during composition triggers another recomposition.
                                // It settles because the value written is the same each time.
                                this.value = followCustomerInfo?.size ?: 0
                            }
                            val customerInfoModel =
                                if (followCustomerInfo.isNullOrEmpty()) null else followCustomerInfo[followCustomerIdx.value]
                            Column() {
                                CardItem("客户联系手机号", customerInfoModel?.listContactPhone?.firstOrNull()?.phone ?: "")
                                CardItem("客户姓名", customerInfoModel?.customerName ?: "")
                                CardItem("报备时间", customerInfoModel?.phoneReportTime ?: "")
                                CardItem(
                                    "意向项目",
                                    customerInfoModel?.projectInfo?.projectName ?: ""
                                )
                                CardItem("报备电话", customerInfoModel?.reportPhone ?: "")
                                CardItem("经纪人姓名", followUserInfo?.userName ?: "")
                                CardItem("经纪人手机号", followUserInfo?.mobile ?: "")

                                Spacer(modifier = Modifier.height(10.dp))

                                // The prompt switches once any reason chip has been tapped,
                                // because each chip sets isSelectedOther to true.
                                Text(
                                    if (isSelectedOther.value) "请问您与客户刚才沟通的怎么样" else "电话未接通，请填写原因",
                                    style = TextStyle(
                                        color = color_222222,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    ),
                                    modifier = Modifier.padding(start = 15.dp, top = 10.dp)
                                )

                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.padding(horizontal = 10.dp)
                                ) {
                                    // All reason chips share the isSelectedOther flag, so after
                                    // any tap every chip draws as selected. The chosen text is
                                    // only kept in reason, which is echoed in brackets under the
                                    // call controls.
                                    ReasonItem("客户占线", isSelectedOther.value == true) {
                                        isSelectedOther.value = true
                                        reason = "客户占线"
                                    }
                                    Spacer(modifier = Modifier.width(10.dp))
                                    ReasonItem("客户无法接听", isSelectedOther.value == true) {
                                        isSelectedOther.value = true
                                        reason = "客户无法接听"
                                    }
                                    Spacer(modifier = Modifier.width(10.dp))
                                    ReasonItem("客户拒接", isSelectedOther.value == true) {
                                        isSelectedOther.value = true
                                        reason = "客户拒接"
                                    }
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.padding(horizontal = 10.dp)
                                ) {
                                    ReasonItem("空号/停机/关机", isSelectedOther.value == true) {
                                        isSelectedOther.value = true
                                        reason = "空号/停机/关机"
                                    }
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.padding(start = 10.dp)
                                ) {
                                    ReasonItem("已经认识", isSelectedOther.value == true) {
                                        isSelectedOther.value = true
                                        reason = "已经认识"
                                    }
                                }

                                Spacer(modifier = Modifier.height(5.dp))

                                WhiteBoxCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 10.dp)
                                ) {
                                    Text(text = "本次通话时长", style = TextStyle(color = color_666666, fontSize = 14.sp, fontWeight = FontWeight.Bold))

                                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                                        Image(
                                            painter = painterResource(id = R.drawable.icon_call_result_call_hold_selected),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(20.dp)
                                                .padding(end = 2.dp)
                                                .noRippleClick {

                                                }
                                        )
                                        Text(
                                            text = "智能保持",
                                            style = TextStyle(
                                                color = color_134AED,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Medium
                                            )
                                        )
                                        Image(
                                            painter = painterResource(id = R.drawable.icon_call_result_call_mute), contentDescription = null, modifier = Modifier
                                                .padding(start = 20.dp, end = 2.dp)
                                                .size(20.dp)
                                                .noRippleClick {

                                                }
                                        )
                                        Text(text = "静音", style = TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Medium))
                                    }

                                    Text(
                                        text = "($reason)",
                                        style = TextStyle(
                                            color = color_222222,
                                            fontSize = 13.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    )
                                }
                                // The scoring card appears only for a positive score; a null score
                                // counts as 0 and hides it.
                                if ((customerInfoModel?.score ?: 0) > 0) {
                                    WhiteBoxCard(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(10.dp)
                                    ) {
                                        Text(text = "报备真伪判断", style = TextStyle(color = color_666666, fontSize = 14.sp))

                                        CompatRow(verticalAlign = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                                            Text(text = "得分", style = TextStyle(color = color_666666, fontSize = 12.sp))
                                            Text(
                                                text = customerInfoModel?.score.toString(),
                                                style = TextStyle(
                                                    color = color_134AED,
                                                    fontSize = 12.sp,
                                                    fontWeight = FontWeight.Bold
                                                ),
                                                modifier = Modifier.padding(end = 3.dp)
                                            )
                                            Text(text = "判定为", style = TextStyle(color = color_666666, fontSize = 12.sp))
                                            Text(
                                                text = customerInfoModel?.scoreStr ?: "",
                                                style = TextStyle(
                                                    color = Color.Red,
                                                    fontSize = 12.sp,
                                                    fontWeight = FontWeight.Bold
                                                ),
                                                modifier = Modifier
                                                    .padding(end = 10.dp)
                                            )

                                            Box(modifier = Modifier.width(IntrinsicSize.Max)) {


                                                Box(
                                                    modifier = Modifier
                                                        .clip(shape = RoundedCornerShape(6.5.dp))
                                                        .background(
                                                            lightDark(
                                                                context = LocalContext.current,
                                                                color = color_134AED.copy(alpha = 0.1f)
                                                            )
                                                        ), contentAlignment = Alignment.Center
                                                ) {
                                                    Text(text = "查看打分详情", style = TextStyle(color = color_134AED, fontSize = 12.sp), modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp))
                                                }

                                            }
                                        }
                                    }
                                }

                                WhiteBoxCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 10.dp)
                                ) {
                                    Text(
                                        text = "话后即评",
                                        style = TextStyle(
                                            fontWeight = FontWeight.Bold,
                                            color = color_666666,
                                            fontSize = 14.sp
                                        )
                                    )

                                    // starIdx splits the two tag sets: 4 or more shows the
                                    // positive tags, 3 or less shows the negative ones. With the
                                    // initial value of 1, the negative set is shown first.
                                    var starIdx by remember { mutableStateOf(1) }

                                    var isShowEvaluation by remember {
                                        mutableStateOf(true)
                                    }

                                    // The same index serves both tag lists, so switching between
                                    // star ranges keeps the old position highlighted in the other
                                    // list.
                                    val selectedEvaluationItem = remember {
                                        mutableStateOf(0)
                                    }

                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        StarEvaluationView(
                                            Modifier.fillMaxWidth(),
                                            starIdx,
                                            height = 65
                                        ) {
                                            starIdx = it
                                        }
                                        Text(text = "点击星星可以给客户进行评分哦", style = TextStyle(color = color_999999, fontSize = 12.sp))
                                    }

                                    Spacer(modifier = Modifier.height(10.dp))

                                    AnimatedVisibility(visible = starIdx >= 4) {
                                        Column() {
                                            LazyRow(modifier = Modifier.padding(start = 5.dp)) {
                                                itemsIndexed(listOf("靠谱", "很真实", "确认拜访", "等待新消息", "有效客户", "成交意向")) { idx, item: String ->
                                                    Box(modifier = Modifier.padding(start = if (idx == 0) 0.dp else 15.dp)) {
                                                        ReasonItem(item, idx == selectedEvaluationItem.value) {
                                                            selectedEvaluationItem.apply {
                                                                this.value = idx
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            Spacer(modifier = Modifier.height(20.dp))
                                            Text(
                                                text = "经纪人无效分析",
                                                style = TextStyle(
                                                    color = color_134AED,
                                                    fontSize = 13.sp
                                                ),
                                                modifier = Modifier.clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {

                                                }
                                            )
                                        }
                                    }

                                    AnimatedVisibility(visible = starIdx <= 3) {
                                        Column() {
                                            LazyRow(modifier = Modifier.padding(start = 5.dp)) {
                                                itemsIndexed(
                                                    listOf(
                                                        "风险客户",
                                                        "暂未成交",
                                                        "已知知晓",
                                                        "时间没有规划",
                                                        "工作原因无法拜访",
                                                        "非本人报备客户",
                                                        "敷衍了事",
                                                    )
                                                ) { idx, item: String ->
                                                    Box(modifier = Modifier.padding(start = if (idx == 0) 0.dp else 15.dp)) {
                                                        ReasonItem(item, idx == selectedEvaluationItem.value) {
                                                            selectedEvaluationItem.value = idx
                                                        }
                                                    }
                                                }
                                            }
                                            Spacer(modifier = Modifier.height(20.dp))
                                            Text(
                                                text = "经纪人无回访分析",
                                                style = TextStyle(
                                                    color = color_134AED,
                                                    fontSize = 13.sp
                                                ),
                                                modifier = Modifier.clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {

                                                }
                                            )
                                        }
                                    }

                                    Spacer(modifier = Modifier.height(5.dp))

                                    // Submission needs at least 4 stars and a tag other than the
                                    // first. Index 0 ("靠谱") never qualifies, so with 5 stars the
                                    // user must pick a tag from idx 1 onward.
                                    val canSave = starIdx >= 4 && selectedEvaluationItem.value > 0

                                    TextField(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(10.dp))
                                            .background(color_F5F7FA)
                                            .noRippleClick {
                                                isShowEvaluation = true
                                            }
                                            .defaultMinSize(minHeight = 100.dp),
                                        value = "",
                                        onValueChange = {

                                        },
                                        colors = TextFieldDefaults.textFieldColors(
                                            backgroundColor = Color.Transparent,
                                            cursorColor = color_134AED,
                                            disabledIndicatorColor = Color.Transparent,
                                            focusedIndicatorColor = Color.Transparent,
                                            unfocusedIndicatorColor = Color.Transparent
                                        ),
                                        placeholder = {
                                            Text(text = "请补充评价", style = TextStyle(color = color_999999, fontSize = 14.sp))
                                        }
                                    )
                                    Box(
                                        modifier = Modifier
                                            .clip(
                                                RoundedCornerShape(10.dp)
                                            )
                                            .background(lightDark(LocalContext.current, Color.Black.copy(alpha = 0.1f)))
                                            .clickable(
                                                onClick = {
                                                    if (canSave) {
                                                        // Clearing this flag is the only effect of
                                                        // submitting; nothing is sent from this button.
                                                        isShowEvaluation = false
                                                    }
                                                },
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            )
                                            .padding(4.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "提交", style = TextStyle(
                                                color = Color.White,
                                                fontSize = 15.sp
                                            ),
                                            modifier = Modifier
                                                .padding(vertical = 8.dp, horizontal = 12.dp)
                                        )

                                    }
                                }

                                //报备客户信息
                                Row(modifier = Modifier
                                    .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Center) {
                                    // The arrows mark whether a previous or next customer exists.
                                    // For example, with 3 customers at idx 0 the label is "报备客户1
                                    // >", and at idx 2 it is "< 报备客户3".
                                    Text(text = "${if (followCustomerIdx.value != 0) "< " else ""}报备客户${followCustomerIdx.value + 1}${if (followCustomerIdx.value != (followCustomerList.value - 1)) " >" else ""}",
                                        style = TextStyle(color = color_999999, fontSize = 11.sp))
                                    Spacer(modifier = Modifier.width(5.dp))
                                    if (followCustomerIdx.value != 0) {
                                        Text(text = "上一位客户", modifier = Modifier.noRippleClick {
                                            // The bounds are checked again inside the handler so
                                            // that a tap landing before recomposition cannot move
                                            // the index out of range.
                                            if (followCustomerIdx.value >= 1) {
                                                followCustomerIdx.value -= 1
                                            }
                                        }, style = TextStyle(color = color_134AED, fontSize = 11.sp))
                                    }
                                    // When the list is empty, followCustomerList is 0, so this
                                    // compares the index against -1 and the link stays visible;
                                    // the guard in the click handler then blocks the move.
                                    if (followCustomerIdx.value != followCustomerList.value - 1) {
                                        Text(text = "下一位客户", modifier = Modifier
                                            .padding(start = 25.dp)
                                            .noRippleClick {
                                                if (followCustomerList.value > (followCustomerIdx.value + 1)) {
                                                    followCustomerIdx.value += 1
                                                }
                                            },
                                            style = TextStyle(color = color_134AED, fontSize = 11.sp))
                                    }
                                }
                            }
                        }
                    }
                }

                // The bottom bar appears only after a reason chip is chosen. Its measured height
                // feeds back into bottomBtnHeight so the scroll content is not hidden behind it.
                AnimatedVisibility(
                    visible = isSelectedOther.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    exit = slideOutVertically(targetOffsetY = { it })
                ) {
                    Row(
                        modifier = Modifier
                            .onGloballyPositioned {
                                // The height is reported in px, which matches the px value used to
                                // seed bottomBtnHeight; it is converted to dp where it is applied
                                // as padding.
                                bottomBtnHeight.value = it.size.height
                            }, verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextView(
                            "编辑通话记录",
                            modifier = Modifier
                                .weight(1f)
                                .padding(15.5.dp, 8.dp), textColor = color_333333, gravity = Gravity.CENTER
                        )
                        TextView(
                            "提交",
                            modifier = Modifier
                                .weight(1f)
                                .background(brush = gradientColor2SpeedBrush())
                                .padding(15.dp, 8.dp), textColor = color_FFFFFF, gravity = Gravity.CENTER
                        )
                    }
                }
            }
        }
    }

    /**
     * A pill-shaped selectable tag. When selected, the border width drops to 0 so the filled
     * background is drawn without an outline.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ReasonItem(content: String, isSelected: Boolean, click: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(end = 5.dp, bottom = 5.dp)
                .defaultMinSize(minHeight = 25.dp)
                .background(if (isSelected) color_134AED else Color.White, RoundedCornerShape(13.5.dp))
                .border(
                    BorderStroke(
                        if (isSelected) 0.dp else 0.5.dp,
                        color_E5E5E5
                    ), RoundedCornerShape(13.5.dp)
                )
                .onClick(onClick = { click() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                content,
                modifier = Modifier.padding(horizontal = 7.dp),
                style = TextStyle(color = if (isSelected) Color.White else color_666666, fontSize = 12.sp)
            )
        }
    }

    @Composable
    fun CardItem(name: String, content: String) {
        Row(modifier = Modifier.padding(bottom = 5.dp), verticalAlignment = Alignment.Top) {
            // An empty value is shown as "-", so fields missing from the report still keep their
            // row.
            TextView("· $name：${if (content.isEmpty()) "-" else content}", fontSize = 14.sp, textColor = color_666666)
        }
    }

    /**
     * Fallback page for a scan whose content could not be classified; it shows contentMsg as
     * passed in the intent, which is empty when that extra is absent.
     */
    @Composable
    fun UnknownScreen() {
        BaseFullScreenLayout {
            Column {
                TitleBar(title = "")
                Text(
                    this@ScanQrCodeResultActivity.contentMsg, modifier = Modifier.padding(horizontal = 15.dp)
                )
            }
        }
    }
}
