/*
 * Shows a bottom sheet that lists a customer and their joint clients, so the user can pick one
 * number to call. The DialogFragment turns its window into a full-width sheet at the bottom of the
 * screen and hosts a Compose tree. CustomerListContent builds a single list: the customer comes
 * first, labelled 本人, and the entries of jointClientListVos follow. CustomerItem draws each entry
 * and reports any tapped number back up the chain. The dialog passes that number to callback and
 * then dismisses; the header's 确定 button dismisses without passing anything.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_50

/**
 * Bottom-sheet dialog listing the customer's numbers; a dial choice passes the picked string to
 * callback and then closes. The constructor arguments are not saved, so a sheet recreated by the
 * system closes.
 */
class CustomerListDialog constructor(private val clientClientData: ClientDetail = ClientDetail(), private val callback: (String) -> Unit = {}) :
    DialogFragment() {

    // Turns the window into a bottom sheet that is as wide as the screen and as tall as its
    // content, and rounds the top of the compose view. It then wires the content so that a tapped
    // number goes to callback before the sheet closes, while the header button only closes the
    // sheet.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before the returned view becomes the dialog's
        // content, and the fragment only attaches that view after this method returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and a tap outside the sheet both close it, and in both cases callback is not
        // invoked.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Pins the sheet to the bottom edge. Because the height is WRAP_CONTENT, the window takes
        // the 336dp set by CustomerListContent.
        dialog!!.window!!.let { window: Window ->
            val param = window.attributes
            param.gravity = Gravity.BOTTOM
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = param
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners get the 10 radius, so the sheet meets the bottom edge of the screen
        // with square corners.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // Order matters here: callback receives the number while the fragment is still
            // attached, and only then is the sheet dismissed.
            CustomerListContent(detail = clientClientData, itemClick = {
                callback(it)
                dismiss()
            }) {
                // This trailing lambda is dismissClick, which the header's 确定 button calls; it
                // closes the sheet and passes no number.
                dismiss()
            }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the fragment builds its dialog; set any
        // later, it would not reach the window.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its client and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // Sets the window size again once the dialog has started and its window is attached, so the
    // full width and content height still hold.
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
    }


}

/**
 * Works even when detail is null. In that case the list holds one entry with id -1, an empty name
 * and telephone, and projectId 0, and its call icon only shows a toast.
 */
@Composable
fun CustomerListContent(
    detail: ClientDetail?,
    itemClick: (telephone: String) -> Unit,
    dismissClick: () -> Unit
) {
    // The sheet's height is fixed. Any entries beyond what fits scroll inside the LazyColumn
    // below, which fills the space under the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(336.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text("联系客户", style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold))
            // The weighted Box takes up all the width the title leaves free, which pushes 确定 to
            // the right end of the row.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Text(
                    "确定",
                    modifier = Modifier.onFastClick { dismissClick() },
                    style = TextStyle(
                        color = color_666666,
                        fontSize = 14.sp
                    )
                )
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE, thickness = 0.5.dp
        )
        // Falls back to a default for each field that detail lacks, so the customer's own entry
        // can always be built.
        val preTelList = detail?.preTelList ?: arrayListOf()
        val id = detail?.id ?: -1
        val name = detail?.name ?: ""
        val telephone = detail?.telephone ?: ""
        val projectId = detail?.projectId ?: 0
        // The customer's own entry is always at index 0, and that position is what CustomerItem
        // later uses as isSelf.
        val list =
            arrayListOf(
                JointClientData(
                    preTelList = preTelList,
                    projectId = projectId,
                    id = id,
                    name = name,
                    telephone = telephone,
                    relation = "本人"
                )
            )
        // Joint clients are appended in their given order. A null list adds nothing, leaving just
        // the customer.
        detail?.jointClientListVos?.let { list.addAll(it) }
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
            // Each entry becomes one lazy item. For example, a customer with two joint clients
            // gives three items, and only index 0 is marked isSelf, which prefixes its number with
            // 主手机号.
            for (i in 0 until list.size) {
                item {
                    val data = list[i]
                    CustomerItem(data = data, i == 0) { itemClick(it) }
                }
            }
        }
    }
}

/**
 * Draws one entry: the name, a relation badge, the main number and a call icon, followed by one
 * tappable line for each number in preTelList. itemClick receives either data.telephone or the
 * tapped preTel.
 */
@Composable
fun CustomerItem(
    data: JointClientData,
    isSelf: Boolean,
    itemClick: (telephone: String) -> Unit
) {
    Column {
        Row(modifier = Modifier.padding(15.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Row(modifier = Modifier.padding(bottom = 0.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f, fill = false) lets a long name shrink and end in an ellipsis so
                    // the badge stays visible, while a short name keeps its natural width.
                    Box(modifier = Modifier
                        .height(21.dp)
                        .weight(1f, fill = false), contentAlignment = Alignment.CenterStart) {
                        Text(data.name, modifier = Modifier, maxLines = 1, overflow = TextOverflow.Ellipsis, style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold))
                    }
                    Surface(modifier = Modifier.padding(start = 5.dp), shape = RoundedCornerShape(1.dp), border = BorderStroke(0.5.dp, color_FFA433_50)) {
                        Box(modifier = Modifier.padding(horizontal = 5.dp, vertical = 3.dp), contentAlignment = Alignment.Center) {
                            // factory creates the TextView once. update runs again whenever the
                            // item recomposes, so the badge text follows data.relation.
                            AndroidView(factory = {
                                ExcludeFontPaddingTextView(it).also { textView ->
                                    textView.setTextSize(11f)
                                    textView.setTextColor(color_FFA433.toArgb())
                                }
                            }, modifier = Modifier, update = {
                                it.text = data.relation
                            })
                        }
                    }
                }
                // The number line only appears when telephone is neither null nor empty, and the
                // number is shown through EnumUtils.checkString.
                data.telephone?.takeIf { it.isNotEmpty() }?.let { telephone ->
                    Text(
                        if (isSelf) "主手机号：" + EnumUtils.checkString(
                            data.telephone
                        ) else EnumUtils.checkString(data.telephone),
                        style = TextStyle(color = color_999999, fontSize = 12.sp)
                    )
                }
            }
            Box(modifier = Modifier.padding(start = 10.dp), contentAlignment = Alignment.CenterEnd) {
                Image(
                    painter = painterResource(id = R.drawable.icon_phone_call),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .onFastClick {
                            // A missing or empty main number shows a toast and does not call
                            // itemClick. Otherwise the number is passed on; the check above has
                            // already ruled out null.
                            if (data.telephone.isNullOrEmpty()) {
                                ToastUtils.show("未添加当前客户手机号")
                            } else {
                                itemClick.invoke(data.telephone!!)
                            }
                        }
                )
            }
        }
        // The extra-number block is drawn only when preTelList is non-null and has at least one
        // entry.
        data.preTelList?.takeIf { it.isNotEmpty() }?.let {
            Column(modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp)) {
                for (preTel in it) {
                    // Each line is a grey label with the number, then a space, then one blue glyph
                    // drawn in the iconfont2018 font.
                    val text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = color_999999,
                                fontSize = 12.sp
                            )
                        ) { append("其他手机号：$preTel") }
                        append(" ")
                        withStyle(
                            SpanStyle(
                                color = color_134AED,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.iconfont2018))
                            ),
                        ) {
                            append("\uE86C")
                        }
                    }
                    Text(text, modifier = Modifier
                        .padding(top = 5.dp)
                        .onFastClick {
                            // Tapping a line passes that extra number, not the main telephone, and
                            // it goes through the same itemClick path.
                            itemClick.invoke(preTel)
                        })
                }
            }
        }
        // Every entry ends with this divider, the last one included.
        Divider(modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp), color = color_EEEEEE, thickness = 0.5.dp)
    }
}
