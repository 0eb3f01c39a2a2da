/*
 * Drives phone-number login with an SMS code. The screen collects a phone number and a code, puts
 * the code request behind a captcha web page, and passes both to LoginVM, whose success callback
 * routes the user to a role-specific activity. Compose state inside LoginContent carries the flow:
 * a successful send sets sendStatus to 0, starts a 60-second CountDownTimer that rewrites the send
 * button's label each second, and bumps captchaRetry so the voice-code row appears. Timers are
 * kept in timerHolder so onDestroy can cancel them. On creation the activity also reports the push
 * registration ID and checks for an app update, and debug builds get a server switcher that reads
 * the "sever" service config.
 */
package com.sohu.focus.customerfollowup.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.jpush.android.api.JPushInterface
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.me.RoleSelectActivity
import com.sohu.focus.customerfollowup.message.MessageViewModel
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.upgrade.UpgradeManager
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.webview.WebViewActivity
import com.sohu.focus.customerfollowup.widget.CustomWebView
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.kernel.KernelApp
import com.umeng.analytics.MobclickAgent
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * All screen state lives in Compose inside LoginContent; the activity itself owns only the two
 * ViewModels, the countdown timers and the navigation after login.
 */
class LoginActivity : BaseActivity() {
    /**
     * LoginContent's viewModel() call also looks up LoginVM in this activity's ViewModel store.
     */
    private val viewModel: LoginVM by viewModels()
    private val messageViewModel: MessageViewModel by viewModels()
    /**
     * Every countdown started after a code send is appended here and never removed. A finished
     * timer stays in the list, and cancelling it again in onDestroy has no effect.
     */
    val timerHolder = mutableListOf<CountDownTimer>()

    override fun onStart() {
        super.onStart()

        // Reapplied on every start. The light-status-bar flag keeps the status-bar icons dark on
        // the white bar set in onCreate, and LAYOUT_FULLSCREEN lets content draw under the status
        // bar, which is why the form column starts with a large top padding.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A white status bar with the light style, so the bar blends with the white Surface below
        // it.
        StatusBarCompat.setStatusBarColor(this, Color.White.toArgb())
        StatusBarCompat.changeToLightStatusBar(this)

        // Registered before setContent, so the observer is in place before the UI can start any
        // LoginVM request.
        viewModel.addLoadingObserver(this, supportFragmentManager)

        setContent {
            LoginContent()
        }

        // Reports this device's push registration ID through MessageViewModel as soon as the
        // screen is created, before any login happens.
        messageViewModel.updateBrokerDevice(JPushInterface.getRegistrationID(KernelApp.context))

        // Checks for an app update each time the activity is created, independent of the login
        // flow.
        UpgradeManager(this).checkUpdate()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun LoginContent() {
        Surface(modifier = Modifier.fillMaxWidth()) {
            val vm: LoginVM = viewModel()
            var phone by remember { mutableStateOf("") }
            var captcha by remember { mutableStateOf("") }
            // Seconds left in the current wait. The timer's onTick writes it, and the voice-code
            // row reads it.
            var countdownSeconds by remember { mutableStateOf(0) }
            // Counts successful code sends; while it is 0, loginConstraintContent places nothing
            // under the login button.
            var captchaRetry by remember {
                mutableStateOf(0)
            }
            // Label of the send button: the initial text, then "Ns后重新获取" during the wait, and
            // "重新获取" once it ends.
            var sendCodeText by remember {
                mutableStateOf("获取验证码")
            }
            // 1 means a code may be requested and 0 means a 60-second wait is running. Only the
            // sendCode callback and the timer's onFinish change it.
            var sendStatus by remember {
                mutableStateOf(1)
            }
            var agreed by remember { mutableStateOf(false) }
            // Show flags for the captcha page, the call dialog and the debug server list. Each
            // dialog clears its own flag in its callbacks, because the dialogs ignore dismiss
            // requests.
            var showCaptcha by remember { mutableStateOf(false) }
            var showCallDialog by remember { mutableStateOf(false) }
            var showServers by remember { mutableStateOf(false) }
            // The cast holds only while this content is hosted directly by LoginActivity. It
            // serves as the start context for the agreement pages.
            val context: LoginActivity = LocalContext.current as LoginActivity
            val keyboard = LocalSoftwareKeyboardController.current
            // The Box stacks the form, the dialogs and the debug label on top of one another.
            Box(modifier = Modifier.fillMaxSize()) {
                // The 147dp top padding leaves room for the status bar, which the content draws
                // beneath.
                Column(modifier = Modifier.padding(25.dp, 147.dp, 25.dp, 0.dp)) {
                    Text(
                        "您好，请登录", color = colorResource(id = R.color.color_222222),
                        fontSize = 24.sp, fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(50.dp))
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(
                            color = colorResource(id = R.color.color_F5F7FA),
                            RoundedCornerShape(2.dp)
                        )
                        .padding(start = 0.dp, 0.dp, 15.dp, 0.dp)) {

                        // No filtering or length limit: whatever is typed is kept as phone, and
                        // the phone keyboard type is only a hint to the input method.
                        BasicTextField(
                            value = phone,
                            onValueChange = {
                                phone = it
                            },
                            modifier = Modifier
                                .fillMaxSize()
                                .onFocusChanged { },
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier.fillMaxHeight(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // The placeholder shows only while the field is empty.
                                    // innerTextField is still drawn after it, so the cursor
                                    // appears over the hint.
                                    if (phone.isEmpty()) {
                                        Text(
                                            "请输入手机号",
                                            fontSize = 16.sp,
                                            color = colorResource(id = R.color.color_999999)
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        // The clear icon appears only once there is text. One tap empties phone,
                        // which also disables the login button.
                        if (phone.length > 0) {
                            Icon(
                                imageVector = Icons.Outlined.Close,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(12.dp)
                                    .align(Alignment.CenterEnd)
                                    .onClick {
                                        phone = ""
                                    },
                                tint = colorResource(id = R.color.color_999999)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(
                                color = colorResource(id = R.color.color_F5F7FA),
                                RoundedCornerShape(2.dp)
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the code field all of the row width left after the
                        // divider and the send button.
                        BasicTextField(
                            value = captcha,
                            onValueChange = {
                                captcha = it
                            },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            decorationBox = { innerTextField ->
                                Box(
                                    modifier = Modifier.fillMaxHeight(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    if (captcha.isEmpty()) {
                                        Text(
                                            "请输入验证码",
                                            fontSize = 16.sp,
                                            color = colorResource(id = R.color.color_999999)
                                        )
                                    }
                                    innerTextField()
                                }
                            }
                        )
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(15.dp)
                                .absoluteOffset(y = 14.9.dp)
                                .background(color = colorResource(id = R.color.color_BBBBBB))
                        )
                        // The keyboard is hidden first so it does not cover the captcha page. The
                        // captcha opens only for a non-empty phone while no wait runs, so a tap
                        // during the countdown just hides the keyboard; the number's format is not
                        // checked here.
                        TextButton(
                            onClick = {
                                keyboard?.hide()
                                if (phone.isNotEmpty() && sendStatus == 1) {
                                    showCaptcha = true
                                }
                            },
                            modifier = Modifier.width(IntrinsicSize.Max),
                            interactionSource = remember { DisabledInteractionSource() }
                        ) {
                            // Shows the current sendCodeText, which is how the countdown appears
                            // on this button.
                            Text(sendCodeText)
                        }
                    }

                    Spacer(modifier = Modifier.height(50.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Toggling agreed swaps the checkbox image, and agreed must be true for
                        // the login button to enable.
                        Image(painter = painterResource(
                            id = if (agreed) R.drawable.icon_login_selected else R.drawable.icon_login_unselect
                        ),
                            null,
                            Modifier
                                .size(14.dp)
                                .onClick {
                                    agreed = !agreed
                                })
                        Spacer(modifier = Modifier.width(5.dp))

                        val annotatedStr = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.color_999999)
                                )
                            ) {
                                append("我已阅读并同意")
                            }
                            // Each tag/URL annotation covers only the bracketed title appended
                            // before the matching pop(), so only clicks on the two titles can
                            // match it.
                            pushStringAnnotation("服务协议", "https://h5.app.example/app_protocol.html")
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.color_134AED)
                                )
                            ) {
                                append("《服务协议》")
                            }
                            pop()
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.color_999999)
                                )
                            ) {
                                append("和")
                            }
                            pushStringAnnotation("隐私协议", "https://h5.app.example/app_privacy.html")
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.color_134AED)
                                )
                            ) {
                                append("《隐私协议》")
                            }
                            pop()
                        }
                        // Looks up annotations of each tag that cover the tapped character offset.
                        // A tap on plain text matches neither tag and does nothing; a tap on a
                        // title opens its URL in WebViewActivity under that title.
                        ClickableText(
                            text = annotatedStr,
                            onClick = { offset ->
                                annotatedStr.getStringAnnotations(tag = "服务协议", start = offset, end = offset).firstOrNull()?.item?.let {
                                    WebViewActivity.start(context, title = "服务协议", url = it)
                                }
                                annotatedStr.getStringAnnotations(tag = "隐私协议", start = offset, end = offset).firstOrNull()?.item?.let {
                                    WebViewActivity.start(context, title = "隐私协议", url = it)
                                }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    // Enabled only with a non-empty phone, a non-empty code and the agreement
                    // ticked. No format check is made before performLogin.
                    Button(
                        onClick = composeClick {
                            // phone and captcha are the values current at the moment of the click.
                            performLogin(vm, phone, captcha, context)
                        }, modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(
                                id = R.color.color_134AED
                            ),
                            contentColor = Color.White,
                            disabledBackgroundColor = colorResource(id = R.color.color_A1B7F8),
                            disabledContentColor = Color.White
                        ),
                        enabled = phone.length > 0 && captcha.length > 0 && agreed,
                    ) {
                        Text("登录", color = Color.White)
                    }

                    Spacer(modifier = Modifier.height(15.dp))
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The four state values are passed by value, so the row recomposes with
                        // each tick. Tapping the voice text only opens the call dialog.
                        loginConstraintContent(sendStatus, sendCodeText, countdownSeconds, captchaRetry) { showCallDialog = true }
                    }

                }
                // 腾讯防水墙验证
                if (showCaptcha) {
                    // The page's result closes the dialog and is forwarded, with the phone current
                    // at that moment, to sendCode. The countdown starts only from the callback
                    // given to sendCode, so until it runs the send button keeps sendStatus 1.
                    CaptchaDialog(
                        onCancel = {
                            showCaptcha = false
                        },
                        onReceiveCaptcha = {
                            showCaptcha = false
                            vm.sendCode(phone, it) {
                                // The code is on its way: "获取验证码" waits 60 seconds before it can
                                // ask again.
                                captchaRetry++
                                sendStatus = 0
                                // Example: a tick with 45_300 ms left sets countdownSeconds to 45
                                // and the label to "45s后重新获取". After 60 s, onFinish restores
                                // sendStatus to 1. The timer is started inline and stored for
                                // onDestroy.
                                timerHolder.add(object : CountDownTimer(60_000L, 1_000L) {
                                    override fun onTick(millisUntilFinished: Long) {
                                        countdownSeconds = (millisUntilFinished / 1000).toInt()
                                        sendCodeText = "${countdownSeconds}s后重新获取"
                                    }

                                    override fun onFinish() {
                                        countdownSeconds = 0
                                        sendStatus = 1
                                        sendCodeText = "重新获取"
                                    }
                                }.start())
                            }
                        }
                    )
                }
                if (showCallDialog) {
                    // Confirming opens the dialer with the number filled in. ACTION_DIAL needs no
                    // call permission, because the user still places the call.
                    CallDialog(
                        onCancel = {
                            showCallDialog = false
                        },
                        onConfirm = {
                            showCallDialog = false
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
                        }
                    )
                }

                // 环境切换， 仅debug
                if (KernelApp.isDebug) {
                    // A debug-only label at the top right shows the debug version and the stored
                    // server suffix, or "-release" when none is stored. Tapping it through
                    // onFastClick opens the server list.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 48.dp, 24.dp, 0.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Box(
                            modifier = Modifier
                                .background(color = Color_134AED)
                                .padding(6.dp, 4.dp)
                                .onFastClick {
                                    showServers = true
                                },
                            contentAlignment = Alignment.TopEnd
                        ) {
                            val server = AppData.getServiceConfig("sever")
                            val version = "${AppConstant.debugVersion}-环境切换 ${server.ifEmpty { "-release" }}"
                            Text(
                                text = "version：$version",
                                color = Color.White
                            )
                        }
                    }
                    if (showServers) {
                        // Both callbacks here only clear showServers.
                        ServersDialog(
                            onCancel = {
                                showServers = false
                            },
                            onConfirm = {
                                showServers = false
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the login through LoginVM and, on success, picks the next screen from the user stored
     * in AppData. NEW_TASK|CLEAR_TASK wipes the back stack, so back from the next screen does not
     * return to login. A brokerLoginProjectId of 0 leads to role selection. Otherwise
     * appletLastRoleId 1 or 2 opens ManagerActivity, 4 opens ConsultantActivity and 3 opens
     * SalesManagerActivity. Any other role ID, or a null user, starts no activity. In every
     * success case the sign-in is recorded with MobclickAgent under the phone number.
     */
    fun performLogin(vm: LoginVM, phoneNumber: String, captcha: String, activity: LoginActivity) {
        vm.doLogin(
            phoneNumber, captcha,
            onSuccess = {
                ToastUtils.show("登录成功", 0)
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val lastRoleId = AppData.user?.appletLastRoleId
                if (AppData.user?.brokerLoginProjectId == 0L) {
                    startActivity(intent.setClass(activity, RoleSelectActivity::class.java))
                } else {
                    if (lastRoleId == 1L) {
                       startActivity(intent.setClass(activity, ManagerActivity::class.java))
                    } else if (lastRoleId == 2L) {
                       startActivity(intent.setClass(activity, ManagerActivity::class.java))
                    } else if (lastRoleId == 4L) {
                       startActivity(intent.setClass(activity, ConsultantActivity::class.java))
                    } else if (lastRoleId == 3L) {
                       startActivity(intent.setClass(activity, SalesManagerActivity::class.java))
                    }
                }
                // 友盟统计登录
                MobclickAgent.onProfileSignIn(phoneNumber)
            },
            onFailure = ShowLoginError,
            onError = { }
        )
    }

    @Composable
    private fun CaptchaDialog(
        onCancel: () -> Unit = { },
        onReceiveCaptcha: (String) -> Unit
    ) {
        // Debug builds with a non-empty stored server load the test captcha page. Release builds,
        // or debug builds with no stored server, load the normal page.
        val asset = if (KernelApp.isDebug && AppData.getServiceConfig("sever").isNotEmpty()) "file:///android_asset/tx_captcha_test.html"  else "file:///android_asset/tx_captcha.html"
        // The page hands its result to jsBridge (CaptchaWebViewSetup); a page that fails to load
        // cancels the captcha.
        CustomWebView(
            modifier = Modifier.fillMaxSize(),
            url = asset,
            getWebView = CaptchaWebViewSetup(onReceiveCaptcha),
            back = { webView ->
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    onCancel()
                }
            },
            onProgressChange = CaptchaProgressListener,
            setting = CaptchaWebSettings,
            reload = CaptchaErrorHandler(onCancel),
        )
    }

    @Composable
    private fun CallDialog(
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // An empty dismiss handler keeps the dialog open on back presses or outside taps; only its
        // own buttons close it, through the caller's flag.
        Dialog(onDismissRequest = { }) {
            // CallDialogContent returns a composable, which is invoked immediately inside the
            // Dialog.
            CallDialogContent(onCancel, 0, onConfirm)()
        }
    }

    @Composable
    private fun ServersDialog(
        onCancel: () -> Unit,
        onConfirm: (String) -> Unit
    ) {
        // remember keeps the selection across recompositions while the list is open; it starts as
        // the stored "sever" value.
        val currentServer = remember { mutableStateOf(AppData.getServiceConfig("sever")) }
        // currentIndex is the list position to scroll to. 21 is the release entry, which follows
        // test and test1 to test20. A non-empty value that matches no testN entry stays at 0.
        var currentIndex = if (currentServer.value == "") 21 else 0
        // mutableMapOf keeps insertion order, so the positions are test 0, test1 to test20 at 1 to
        // 20, and release 21. Example: a stored "-test7" matches at i = 7, so the list opens at
        // position 7.
        val servers = mutableMapOf("test" to "-test")
        for (i in 1 until 21) {
            servers["test$i"] = "-test$i"
            if (currentServer.value == servers["test$i"]) currentIndex = i
        }
        servers["release"] = ""
        // Only the first composition uses these arguments; later recompositions reuse the
        // remembered scroll state.
        val listState = rememberLazyListState(currentIndex, 0)
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties()
        ) {
            // The map is handed to ServersDialogContent inside a holder object rather than
            // directly.
            val serverMap = Ref.ObjectRef<Map<String, String>>().apply { element = servers }
            // Confirming stores the choice and rebuilds the services before the caller hears of it.
            ServersDialogContent(listState, serverMap, currentServer, onCancel) { ServerConfirmAction(onConfirm, currentServer)() }
        }
    }

    /**
     * The row under the login button: once a code was asked for, "收不到验证码？" offers the voice
     * code by phone, and the code's remaining wait is shown while it runs.
     */
    @Composable
    private fun ConstraintLayoutScope.loginConstraintContent(
        sendStatus: Int,
        sendCodeText: String,
        countdownSeconds: Int,
        captchaRetry: Int,
        onVoiceCode: () -> Unit
    ) {
        // Nothing is placed until the first successful send, so the row is empty on a fresh
        // screen.
        if (captchaRetry == 0) return
        val (tip, voice) = createRefs()
        Text(
            text = if (sendStatus == 0) "验证码已发送（${countdownSeconds}s），收不到验证码？" else "收不到验证码？",
            fontSize = 14.sp,
            color = colorResource(id = R.color.color_999999),
            modifier = Modifier.constrainAs(tip) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = "获取语音验证码",
            fontSize = 14.sp,
            color = colorResource(id = R.color.color_134AED),
            modifier = Modifier
                .constrainAs(voice) {
                    // The voice text starts where the tip ends, aligned to the tip's top, so the
                    // two read as one line.
                    start.linkTo(tip.end)
                    top.linkTo(tip.top)
                }
                .onClick { onVoiceCode() }
        )
    }

    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        val pattern = Pattern.compile("^1[3456789]\\d{9}\$")
        val matcher = pattern.matcher(phoneNumber)
        return matcher.matches()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every stored timer so that no onTick or onFinish writes Compose state after the
        // activity is gone.
        if (timerHolder.isNotEmpty()) {
            timerHolder.forEach {
                it.cancel()
            }
        }
    }
}
