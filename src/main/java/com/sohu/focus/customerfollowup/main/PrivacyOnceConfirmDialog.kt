package com.sohu.focus.customerfollowup.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.system.exitProcess

/**
 * A one-time confirmation for the privacy and service agreements. The callback fires only when the
 * user agrees. The default is a no-op, so a dialog built without one just closes on agreement.
 */
class PrivacyOnceConfirmDialog(internal var callback: () -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE with the BottomDialog theme. The window gravity is later forced to CENTER
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs after onCreateView. It resets the window to WRAP_CONTENT in both directions,
        // overriding the MATCH_PARENT width set there.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting a window feature must happen before the dialog content is set. Here it
        // happens in onCreateView, ahead of the dialog receiving this view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is non-cancelable and ignores outside touches, so back or a tap outside never
        // dismisses it. The user must agree or exit.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The non-null assertions rely on DialogFragment having created its dialog before
        // onCreateView. They would throw if this fragment were used as a plain embedded fragment
        // with no dialog.
        dialog!!.window!!.apply {
            // The attributes are reassigned rather than only mutated, so the window applies the
            // new gravity and size.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // The layout is inflated without a parent. The dialog window supplies the container and
        // sizing.
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds all four corners of the compose host by 4, matching the white card drawn inside
        // it.
        ViewUtil.setCorners(binding.composeContent, CornerType.ALL, 4f)
        with(binding.composeContent) {
            setContent {
                // Switches to the reminder page once the user declines the agreements
                val displayDetail = remember {
                    mutableStateOf(false)
                }
                // wrapContentHeight lets the dialog height follow whichever page is showing, so
                // switching pages resizes the card.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The first page shows the agreement text with two choices. The else branch is
                    // the reminder page shown after 查看详情 is tapped.
                    if (!displayDetail.value) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = "隐私协议和服务协议",
                                modifier = Modifier.padding(top = 40.dp),
                                style = TextStyle(
                                    color = color_222222,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                        append("尊敬的用户，欢迎您下载、安装、启动、浏览、登录、使用（以下统称“使用”）示例助手APP。我们将按照《示例助手APP隐私协议》（以下统称“本《隐私协议》”）收集、存储、使用、共享、披露及保护您的个人信息，因此请您务必在使用示例助手APP之前，认真完整地阅读并理解本《隐私协议》和《服务协议》的所有条款。")
                                    }
                                },
                                modifier = Modifier.padding(
                                    start = 20.dp,
                                    top = 8.5.dp,
                                    end = 20.dp,
                                    bottom = 20.dp
                                )
                            )
                            Row(
                                Modifier
                                    .padding(horizontal = 20.dp, vertical = 0.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                val annotatedString = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                        append("请点击查看")
                                    }
                                    // The annotation range is everything appended between this
                                    // push and the matching pop(). So only 《隐私协议》 becomes
                                    // clickable, and every push needs its pop before the next
                                    // plain segment.
                                    pushStringAnnotation(
                                        tag = "隐私协议",
                                        annotation = "https://h5.example/app_privacy.html"
                                    )
                                    withStyle(style = SpanStyle(color = color_134AED, fontSize = 14.sp)) {
                                        append("《隐私协议》")
                                    }
                                    pop()
                                    withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                        append("和")
                                    }
                                    pushStringAnnotation(
                                        tag = "服务协议",
                                        annotation = "https://h5.example/app_protocol.html"
                                    )
                                    withStyle(style = SpanStyle(color = colorResource(R.color.color_134AED), fontSize = 14.sp)) {
                                        append("《服务协议》")
                                    }
                                    pop()
                                }
                                // Only the two bracketed titles carry a string annotation, so a
                                // tap on plain text finds nothing and does nothing. A tap on a
                                // title opens its annotated address with ACTION_VIEW, with the tag
                                // ignored.
                                ClickableText(text = annotatedString, onClick = { offset ->
                                    annotatedString.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let { annotation ->
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                                    }
                                })
                            }
                            Row(
                                Modifier
                                    .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 25.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Both buttons use weight 1, so they split the row width evenly
                                // after the 10dp spacer.
                                Surface(
                                    Modifier
                                        .weight(1f)
                                        .height(44.dp)
                                        .onClick { displayDetail.value = true },
                                    shape = RoundedCornerShape(2.dp),
                                    color = Color.White,
                                    border = BorderStroke(0.5.dp, color_134AED),
                                    content = {
                                        Column(
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            Text(
                                                text = "查看详情",
                                                style = TextStyle(
                                                    color = color_134AED,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Medium
                                                )
                                            )
                                        }
                                    }
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Surface(
                                    Modifier
                                        .weight(1f)
                                        .height(44.dp)
                                        .onClick {
                                            // The callback runs before dismiss(), so it executes
                                            // while the dialog is still attached. Agreeing is the
                                            // only path that reaches the callback.
                                            callback()
                                            dismiss()
                                        },
                                    shape = RoundedCornerShape(2.dp),
                                    color = color_134AED,
                                    content = {
                                        Column(
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            Text(
                                                text = "同意以上协议",
                                                style = TextStyle(
                                                    color = Color.White,
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Medium
                                                )
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = "温馨提示",
                                modifier = Modifier.padding(top = 40.dp, bottom = 10.dp),
                                style = TextStyle(
                                    color = color_222222,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                        append("需同意")
                                    }
                                    withStyle(style = SpanStyle(color = color_134AED, fontSize = 14.sp)) {
                                        append("《示例助手隐私政策》")
                                    }
                                    withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                        append("后我们才能继续为您提供服务。")
                                    }
                                },
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 0.dp)
                                    .onFastClick {
                                        // The whole reminder sentence is one click target, not
                                        // just the bracketed title. Any tap opens the privacy
                                        // agreement address.
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/app_privacy.html")))
                                    }
                            )
                            // It is 44dp tall, like the first-page buttons, with no weight, so its
                            // width follows its content inside the column.
                            Surface(
                                Modifier
                                    .padding(start = 20.dp, top = 25.dp, end = 20.dp)
                                    .height(44.dp)
                                    .onClick {
                                        // On the reminder page, this button also counts as
                                        // agreement: it runs the callback and closes the dialog,
                                        // the same as 同意以上协议 on the first page.
                                        callback()
                                        dismiss()
                                    },
                                shape = RoundedCornerShape(2.dp),
                                color = color_134AED,
                                content = {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Text(
                                            text = "查看详情",
                                            style = TextStyle(
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Medium
                                            )
                                        )
                                    }
                                }
                            )
                            Text(
                                text = "放弃使用",
                                modifier = Modifier
                                    .padding(top = 10.dp, bottom = 20.dp)
                                    .onClick { exitProcess(0) },
                                style = TextStyle(
                                    color = color_666666,
                                    fontSize = 14.sp
                                )
                            )
                        }
                    }
                }
            }
        }
        // The returned root becomes the dialog content. Everything visible is drawn by the compose
        // view inside it.
        return binding.root
    }
}
