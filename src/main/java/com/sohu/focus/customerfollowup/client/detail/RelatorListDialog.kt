/*
 * Shows a dialog pinned to the bottom of the screen whose body is drawn with Compose. The body is
 * a header row with a title, a note and a 确定 text that closes the dialog, followed by a scrolling
 * list with one entry per agent record. onCreate sets the dialog style and closes any instance the
 * system rebuilt. onCreateView sizes and positions the window, inflates a binding that hosts
 * Compose, rounds its top corners and sets RelatorListContent as its content. Each entry shows the
 * name, phone, an optional marker, an affiliation line and the report time, plus a phone icon that
 * passes the number to CallProxy.call.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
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
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientAgentData
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.CallProxy
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom sheet listing agent records, each with a call button. The list is taken through the
 * constructor and is not written to the arguments Bundle, so a sheet recreated by the system closes.
 */
class RelatorListDialog(val agentList: List<ClientAgentData> = emptyList()) : DialogFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialog is null when the fragment is not shown as a dialog, so the safe calls skip all of
        // this window setup in that case.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Cancelable lets the back key close the sheet, in addition to touches outside it.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true) // 外部是否可以被点击

        // 可以用来修改窗口属性
        val window = dialog?.window
        // The attributes are edited and then assigned back to window.attributes, which is the step
        // that applies them: bottom gravity, full screen width, and height taken from the content.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        val v = DialogComposeBinding.inflate(inflater)
        val composeContent = v.composeContent
        // Only the top corners are rounded, because the bottom edge sits flush with the screen.
        ViewUtil.setCorners(composeContent, CornerType.TOP, 10f)
        v.composeContent.setContent {
            // RelatorListContent reads agentList from the constructor, so the list shown is
            // exactly what the caller passed, or nothing for the default empty list.
            RelatorListContent()
        }

        return v.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // placed in onCreate rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its list: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies the same full-width, content-height size again once the dialog has started, this
        // time directly on the window that is showing.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Builds the header and the list; every value shown comes from agentList.
     */
    @Composable
    fun RelatorListContent() {
        // The fixed 336dp height applies whatever the number of records. Longer lists scroll
        // inside it, and an empty list leaves only the header and divider above blank space.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(336.dp)
                .background(Color.White)
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "经纪人信息",
                        style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "仅展示有效报备记录",
                        style = TextStyle(color_7788BB, fontSize = 12.sp)
                    )
                    // weight(1f) gives this Box all the row width left after the two texts, so 确定
                    // is pushed to the right edge.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = "确定",
                            modifier = Modifier.onFastClick {
                                // Closes the sheet from inside; the only other ways out are
                                // touching outside or pressing back.
                                dismiss()
                            },
                            style = TextStyle(color_666666, fontSize = 14.sp)
                        )
                    }
                }
                Divider(modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
                LazyColumn {
                    // Adds one unkeyed item per record, so items are identified only by their
                    // position in agentList.
                    agentList.forEach { data ->
                        item {
                            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp)) {
                                Row(
                                    modifier = Modifier.padding(top = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The text column takes the remaining width, which keeps the
                                    // 30dp phone icon at the end of the row whatever the length of
                                    // the name.
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        Column {
                                            Row(
                                                modifier = Modifier
                                                    .defaultMinSize(minHeight = 21.dp)
                                                    .padding(bottom = 1.5.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(
                                                    text = data.agentName,
                                                    style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 21.sp),
                                                )
                                                // A rounded orange Surface is added after the name
                                                // only for records whose special flag is true.
                                                if (data.special) {
                                                    Surface(
                                                        modifier = Modifier.padding(start = 5.dp),
                                                        shape = RoundedCornerShape(2.dp),
                                                        color = color_FFA433,
                                                    ) {}
                                                }
                                            }
                                            // minHeight together with an 18sp line height keeps
                                            // the row height the same when the phone number is
                                            // blank.
                                            Text(
                                                text = data.agentTelephone,
                                                modifier = Modifier.defaultMinSize(minHeight = 18.dp),
                                                style = TextStyle(color = color_999999, fontSize = 13.sp, lineHeight = 18.sp)
                                            )
                                        }
                                    }
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_phone_call),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(30.dp)
                                            .onFastClick {
                                                // requireActivity is safe to call here because the
                                                // icon can only be clicked while the fragment is
                                                // attached. The raw agentTelephone string is passed
                                                // through as it is.
                                                CallProxy.call(requireActivity(), data.agentTelephone)
                                            }
                                    )
                                }
                                // A null or empty companyName selects the 全民经纪人 line with
                                // agentTypeName. Otherwise the 机构经纪人 line with the company name is
                                // used. For example, companyName = null with agentTypeName "X"
                                // produces 全民经纪人，经纪人类型：X. Either line is cut to a single line with
                                // an ellipsis.
                                Text(
                                    text = if (data.companyName.isNullOrEmpty()) "全民经纪人，经纪人类型：${data.agentTypeName}" else "机构经纪人，归属机构：${data.companyName}",
                                    modifier = Modifier
                                        .defaultMinSize(minHeight = 19.dp)
                                        .padding(top = 5.dp),
                                    style = TextStyle(color = color_999999, fontSize = 13.sp),
                                    lineHeight = 19.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // This uses the project's TextView composable, which takes its
                                // minimum height as an Int from ScreenUtil.getSp2px(19) instead of
                                // a dp modifier.
                                TextView(text = "报备时间：${data.createTime}", color_999999, 13.sp, lineHeight = 19.sp, minHeight = ScreenUtil.getSp2px(19).toInt())
                                // A divider is drawn under every entry, including the last one.
                                Divider(modifier = Modifier.padding(top = 10.dp), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
                            }
                        }
                    }
                }
            }
        }

    }
}
