/*
 * Shows what a scanned QR code turned out to be, on one of three Compose screens picked by an
 * integer type carried in the launch Intent. Callers go through start, which turns each
 * QrCodeResult variant into extras. onCreate reads those extras back into private fields, picks
 * the status bar color, and sets the content to FeedBackScreen (type 2), GoToSeeScreen (type 3) or
 * UnknownScreen (any other value). GoToSeeScreen is the only screen that uses QrCodeVM: it
 * requests the report by id and renders from the model's LiveData. Any report error shows a toast
 * and closes the activity.
 */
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

/**
 * The fields below are filled once in onCreate before setContent runs, so every composable reads
 * settled values through this@ScanQrCodeResultActivity.
 */
class ScanQrCodeResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        private const val EXTRA_TITLE = "extra_title"

        private const val EXTRA_CONTENT = "extra_content"

        private const val EXTRA_REPORT_ID = "extra_report_id"

        private const val EXTRA_CONTENT_MSG = "extra_content_msg"
        /**
         * Unknown results write no EXTRA_TYPE, so onCreate falls back to type 1, which reaches the
         * else branch and shows UnknownScreen. The "extra_is_success" key is a bare literal that
         * must match the one read in onCreate.
         */
        fun start(context: Context, result: QrCodeResult) {
            val intent = Intent(context, ScanQrCodeResultActivity::class.java)
            // This when is exhaustive over the sealed class, so adding a QrCodeResult variant
            // forces a new branch here.
            when (result) {
                is QrCodeResult.Http -> {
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
                    intent.putExtra(EXTRA_CONTENT_MSG, result.contentMsg)
                }
            }
            context.startActivity(intent)
        }
    }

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
     * The default 1 matches no explicit branch in setContent, so missing or unknown types show
     * UnknownScreen.
     */
    private var type: Int = 1
    /**
     * Scoped to this activity by viewModels(), so GoToSeeScreen and the error observer in onCreate
     * share one instance.
     */
    val viewModel: QrCodeVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundleExtra = intent.extras
        // With no extras at all, every field keeps its default: type 1, empty strings and false.
        bundleExtra?.let { bundle ->
            content = bundle.getString(EXTRA_CONTENT, "")
            title = bundle.getString(EXTRA_TITLE, "")
            isSuccess = bundle.getBoolean(EXTRA_TITLE, false)
            reportId = bundle.getString(EXTRA_REPORT_ID, "")
            contentMsg = bundle.getString(EXTRA_CONTENT_MSG, "")
            type = bundle.getInt(EXTRA_TYPE, 1)
            // This read decides isSuccess because it comes after every other assignment to it.
            isSuccess = bundle.getBoolean("extra_is_success", false)
        }
        // White matches FeedBackScreen's white background for type 2. The other screens get
        // color_F5F7FA.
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

        // Every value posted to the error LiveData, including failures of the request made in
        // GoToSeeScreen, shows the message and then finishes the activity 100 ms later on the main
        // looper.
        this.viewModel.reportScanErrorLD.observe(this) {
            ToastUtils.show(it, Toast.LENGTH_SHORT)
            Handler(Looper.getMainLooper()).postDelayed({
                this.finish()
            }, 100)
        }
    }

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
                    // The success flag only switches between the success icon and the no-call
                    // icon. The title and content text below are shown the same way in both cases.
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
        // Starts from an empty report until getReportScan delivers.
        val reportScanState = viewModel.reportScanModelLD.observeAsState(ReportScanModel())
        // The constant key makes the request run once when this screen enters composition, not on
        // each recomposition. If the activity is recreated, the report is fetched again.
        LaunchedEffect(key1 = true) {
            viewModel.getReportScan(reportId)
        }
        val screenHeight = LocalConfiguration.current.screenHeightDp
        val checkedHeight = remember { mutableStateOf(false) }
        // Kept in remember so the value survives recomposition. It is passed down as a
        // MutableState so GoToSeeScreenBody can both read and write it.
        val bottomSpaceHeight = remember { mutableStateOf(0) }
        // 0 until the user picks 有效 (1) or 无效 (2)
        val validType = remember { mutableStateOf(0) }
        val validReasonContent = remember { mutableStateOf("") }
        // The chosen reason is held as an Int code, while validReasonContent holds free text. Both
        // start out empty (0 and "").
        val validReason = remember { mutableStateOf(0) }
        // GoToSeeScreenBody returns a composable lambda, which is invoked right away so it draws
        // within this composition. It receives the activity and the shared state holders, so it
        // can update them.
        GoToSeeScreenBody(
            screenHeight,
            checkedHeight,
            bottomSpaceHeight,
            this,
            reportScanState,
            validType,
            validReasonContent,
            validReason
        ).invoke()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ReasonItem(content: String, isSelected: Boolean, click: () -> Unit) {
        // A stateless chip: the caller decides isSelected and handles click. Selected chips get a
        // color_134AED fill, white text and a zero-width border. Unselected chips get a white
        // fill, grey text and a 0.5 dp color_E5E5E5 outline.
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
    fun CardItem(itemName: String, itemContent: String) {
        Row(modifier = Modifier.padding(bottom = 5.dp), verticalAlignment = Alignment.Top) {
            // Empty content is shown as a dash. For example, itemName "Name" with itemContent ""
            // renders "· Name：-" with a full-width colon.
            TextView("· $itemName：${if (itemContent.isEmpty()) "-" else itemContent}", fontSize = 14.sp, color = color_666666)
        }
    }

    @Composable
    fun UnknownScreen() {
        // Shows contentMsg as plain text under an empty title bar. When there are no extras this
        // text is empty, so only the title bar appears.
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
