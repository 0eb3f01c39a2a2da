/*
 * Shows a dialog pinned to the bottom of the screen where the user picks how to call a customer's
 * number. The DialogFragment sets its style in onCreate, anchors its window to the bottom in
 * onCreateView and widens it in onStart. Its view is a ComposeView that runs SelectCallMethod with
 * the stored number. The pick handler closes the sheet before passing the choice to complete. In
 * the composable, each option's phone icon either reports an empty number with a toast, leaving
 * the sheet open, or calls itemClick with true for the two-way call or false for direct dial;
 * Cancel only closes.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FB7C47

/**
 * Bottom sheet to choose how to call phone: complete gets true and the number for the two-way
 * outbound call (virtual numbers), false for the direct dial. The sheet closes on a pick.
 */
class SelectCallMethodDialog(
    private val phone: String = "",
    private val complete: (isCall: Boolean, phone: String) -> Unit = { _, _ -> }
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Android API requires setStyle to run before the dialog is created, so it belongs in
        // onCreate; BottomDialog supplies the sheet's look, and STYLE_NO_TITLE removes the title
        // bar.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its number and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // By the time onCreateView runs, the dialog already exists, so its window can be anchored
        // to the bottom here; the safe calls make this do nothing if there is no dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        return ComposeView(requireContext()).apply {
            setContent {
                // The itemClick wrapper calls dismiss before complete, so the sheet is already
                // closing when the caller's code runs, and a caller that opens another screen or
                // dialog does not find this one still on top.
                SelectCallMethod(
                    phone = phone,
                    itemClick = { isCall, number ->
                        dismiss()
                        complete(isCall, number)
                    },
                    dismissClick = { dismiss() }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, which shows the dialog, so the window spans the full
        // screen width. Its height wraps the content, which the composable fixes at 336dp.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/**
 * This composable holds no state: phone is read on every tap, and every choice goes out through
 * itemClick or dismissClick. The hosting fragment decides what closing means.
 */
@Composable
fun SelectCallMethod(
        phone: String = "",
        itemClick: (isCall: Boolean, phone: String) -> Unit,
        dismissClick: () -> Unit,
) {
    // The fixed 336dp height does not adapt to content. Longer text or a larger font scale can
    // push the lower option's description or divider past the bottom edge.
    Column(Modifier
            .fillMaxWidth()
            .height(336.dp)
            .background(Color.White)
    ) {
        Row(Modifier
                .padding(horizontal = 15.dp, vertical = 20.dp)
        ) {
            Text(
                    text = "请选择拨打方式",
                    style = TextStyle(
                            fontWeight = FontWeight.Bold,
                            color = color_222222,
                            fontSize = 14.sp,
                    )
            )
            // The weighted Box takes all the row width left after the title and aligns its child
            // to the end, so Cancel sits against the right padding.
            Box(Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
            )
            {
                Text(
                        text = "取消",
                        style = TextStyle(
                                color = color_666666,
                                fontSize = 14.sp
                        ),
                        modifier = Modifier
                                .onFastClick {
                                    // Cancel forwards only to dismissClick and never calls
                                    // itemClick, so complete is not called when the user backs
                                    // out.
                                    dismissClick.invoke()
                                }
                )
            }
        }

        Divider(modifier = Modifier.padding(horizontal = 15.dp, 0.dp),
                color = color_EEEEEE,
                thickness = 0.5.dp)

        Column(Modifier
                ) {
            Row(Modifier.padding(start = 15.dp,top = 10.dp,end = 15.dp,bottom = 0.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                        "双向外呼",
                        style = TextStyle(
                                color = color_222222,
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp
                        ),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
                Box(Modifier.padding(start = 10.dp),contentAlignment = Alignment.CenterEnd) {
                    Image(
                            painter = painterResource(id = R.drawable.icon_phone_call),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(30.dp)
                                    .onFastClick {
                                        // An empty number stops the tap here: only a toast
                                        // appears, itemClick is not called and the sheet stays
                                        // open so the user can cancel. A number that is only
                                        // blanks is not empty and still goes through.
                                        if (phone.isEmpty()) {
                                            ToastUtils.show("未添加当前客户手机号")
                                        } else {
                                            // True selects the two-way outbound call. The same
                                            // phone string the dialog was built with is passed on
                                            // unchanged.
                                            itemClick.invoke(true, phone)
                                        }
                                    }
                    )
                }
            }

            Text(
                    text = "顾问、客户同时接电（来电显示均为虚拟号）建立通话，系统将自动获取通话结果",
                    style = TextStyle(
                            fontWeight = FontWeight.Normal,
                            color = color_222222,
                            fontSize = 13.sp,
                    ),
                    modifier = Modifier
                            .padding(start = 15.dp,top = 5.dp,end = 15.dp,bottom = 0.dp)
            )
            // The orange line names the signed-in user's own number, which the two-way call uses.
            // If AppData.user or its phone is null, the line is still shown, with nothing after
            // the prefix.
            Text(
                    text = "请注意使用手机号${AppData.user?.phone ?: ""}接听来电",
                    style = TextStyle(
                            fontWeight = FontWeight.Normal,
                            color = color_FB7C47,
                            fontSize = 13.sp,
                    ),
                    modifier = Modifier
                            .padding(start = 15.dp,top = 5.dp,end = 15.dp,bottom = 10.dp)
            )
            Divider(modifier = Modifier.padding(horizontal = 15.dp, 0.dp),
                    color = color_EEEEEE,
                    thickness = 0.5.dp)
        }

        Column(Modifier
                ) {
            // This row is laid out like the two-way option above, with a bold weighted title that
            // is cut to one line with an ellipsis and a 30dp icon at the end; only the flag sent
            // on tap differs.
            Row(Modifier.padding(start = 15.dp,top = 10.dp,end = 15.dp,bottom = 0.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                        "直接拨打",
                        style = TextStyle(
                                color = color_222222,
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp
                        ),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
                Box(Modifier.padding(start = 10.dp),contentAlignment = Alignment.CenterEnd) {
                    Image(
                            painter = painterResource(id = R.drawable.icon_phone_call),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(30.dp)
                                    .onFastClick {
                                        // This is the same empty-number guard as the two-way
                                        // option, so neither choice can pass an empty string to
                                        // complete.
                                        if (phone.isEmpty()) {
                                            ToastUtils.show("未添加当前客户手机号")
                                        } else {
                                            // False selects direct dial. Placing the call is left
                                            // to the complete callback.
                                            itemClick.invoke(false, phone)
                                        }
                                    }
                    )
                }
            }
            // This text tells the user to return after the call and record the result by hand. The
            // two-way text above says its result is fetched automatically.
            Text(
                    text = "使用手机拨号键盘直接拨打客户电话，拨打完成后请返回本页，选择通话结果",
                    style = TextStyle(
                            fontWeight = FontWeight.Normal,
                            color = color_666666,
                            fontSize = 13.sp,
                    ),
                    modifier = Modifier
                            .padding(start = 15.dp,top = 5.dp,end = 15.dp,bottom = 10.dp)
            )
            Divider(modifier = Modifier.padding(horizontal = 15.dp, 0.dp),
                    color = color_EEEEEE,
                    thickness = 0.5.dp)
        }

    }

}
