/*
 * Shows a centered confirmation dialog before a client's follow-up stage changes, with a six-node
 * progress bar, a line naming the new stage and two buttons. The constructor's process value
 * drives all of it. Inside the Compose content, process is mapped to step, and each node's
 * connector lines, icon and label color come from comparing the node's index with step. Only the
 * confirm button passes process on to callback, and both buttons then dismiss the dialog. The
 * window is set up in onCreateView and sized again in onStart, which runs later.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * process is the stage being confirmed and callback receives it on confirm. Both have defaults,
 * which gives the fragment a no-argument constructor, but the values are held only in these fields
 * and not in a Bundle.
 */
class ProcessStatusConfirmDialog(private var process: Int = 0, private var callback: (Int) -> Unit = {}) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the no-title BottomDialog style is in place before the dialog itself
        // is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its stage and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {// 设置dialog大小
            it.window.apply {
                // onStart runs after onCreateView, so this WRAP_CONTENT size replaces the
                // MATCH_PARENT width set there, and the window fits its 325dp content.
                this?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)//无标题
        dialog?.setCancelable(true)//是否可取消
        dialog?.setCanceledOnTouchOutside(true)//点击周围是否可取消

        // Depends on the dialog already existing when the view is inflated; DialogFragment creates
        // it before asking for the view.
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER//居中
        lp.width = WindowManager.LayoutParams.MATCH_PARENT//宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//高度
        window.attributes = lp//窗口属性配置

        // composeContent hosts the Compose UI, and its corners are rounded by 4 on all sides
        // before the content is set.
        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.apply {
            ViewUtil.setCorners(this, CornerType.ALL, 4f)
            setContent {
                // Six stage labels, one progress node each, at indexes 0 to 5.
                var process1 = mutableListOf("未看房", "已看房", "已认筹", "已认购", "已草签", "已网签")
                // 进度条中点亮的节点数
                val step = when (process) {
                    // process 0, 1 and 2 light that many nodes, 6 lights three, and any other
                    // value lights process + 1. For example, 4 gives step 5, which lights indexes
                    // 0 to 4. A step above 6 lights all six nodes, since no index reaches it.
                    0, 1, 2 -> process
                    6 -> 3
                    else -> process + 1
                }
                // A fixed 325dp square. The six 48dp node columns take 288dp and are centered by
                // the horizontal alignment.
                Column(
                    modifier = Modifier
                        .size(325.dp)
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "客户状态变更不可回退\n是否确认跟进客户？",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 40.dp)
                    )
                    // Nodes sit side by side with no gaps, so the half-lines of neighbouring nodes
                    // meet and form one continuous bar.
                    Row(
                        modifier = Modifier.padding(top = 25.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each node is a 48dp column: a row with a half-line on each side of the
                        // icon, then the label underneath.
                        process1.forEachIndexed { index, item ->
                            Column(
                                modifier = Modifier.width(48.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.width(48.dp)
                                ) {
                                    // Left half-line: hidden on the first node, and blue when this
                                    // node is lit (index < step), so it links the node to the lit
                                    // node before it.
                                    Spacer(
                                        modifier = Modifier
                                            .height(0.5.dp)
                                            .weight(1F)
                                            .background(
                                                if (index == 0) {
                                                    Color.Transparent
                                                } else if (index <= (step - 1)) {
                                                    color_134AED
                                                } else {
                                                    color_E5E5E5
                                                }
                                            )
                                    )
                                    // With step 0 every icon is unselected. Otherwise a lit first
                                    // node gets the start icon and later lit nodes the selected
                                    // one. For step 3, index 0 is start, 1 and 2 are selected, and
                                    // 3 to 5 are unselected.
                                    Image(
                                        painter = painterResource(
                                            id = if (step == 0 || !(index <= (step - 1))) {
                                                R.drawable.icon_client_status_unseleeted
                                            } else if (index == 0) {
                                                R.drawable.icon_client_status_start
                                            } else {
                                                R.drawable.icon_client_status_selected
                                            }
                                        ), contentDescription = null
                                    )

                                    // Right half-line: hidden on the last node, and blue only when
                                    // the next node is lit as well (index < step - 1). With step 3
                                    // the blue bar ends at index 2's icon, and its right half-line
                                    // stays grey.
                                    Spacer(
                                        modifier = Modifier
                                            .height(0.5.dp)
                                            .weight(1F)
                                            .background(
                                                if (index == (process1.size - 1)) {
                                                    Color.Transparent
                                                } else if (index < (step - 1)) {
                                                    color_134AED
                                                } else {
                                                    color_E5E5E5
                                                }
                                            )
                                    )
                                }
                                // Label is blue for lit nodes and grey otherwise, using the same
                                // index < step test as the icon.
                                Text(
                                    text = item, style = TextStyle(
                                        color = if (index <= (step - 1)) {
                                            color_134AED
                                        } else {
                                            color_BBBBBB
                                        },
                                        fontSize = 12.sp
                                    ),
                                    modifier = Modifier.padding(top = 7.dp)
                                )
                            }
                        }
                    }
                    // This divider and the one below frame the line that names the target stage.
                    Divider(
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp),
                        color = color_E5E5E5,
                        thickness = 0.5.dp
                    )
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The name comes from EnumUtils for the raw process value, not from step
                        // or from the labels drawn above.
                        Text(
                            text = "客户状态变更为：".plus(EnumUtils.getProcessName(process)),
                            style = TextStyle(
                                color = color_666666,
                                fontSize = 12.sp
                            ),
                            textAlign = TextAlign.Start
                        )
                    }
                    Divider(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                        color = color_E5E5E5,
                        thickness = 0.5.dp
                    )

                    // Both buttons have weight 1, so they share the width left after the 10dp
                    // spacer equally.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 45.dp)
                    ) {
                        Surface(
                            shape = RoundedCornerShape(2.dp),
                            color = Color.White,
                            border = BorderStroke(0.5.dp, color_134AED),
                            modifier = Modifier
                                .weight(1F)
                                .height(44.dp)
                                .onFastClick {
                                    // The back button only closes the dialog, and callback is
                                    // never called on this path.
                                    run { dismiss() }
                                },
                            content = {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Text(
                                        text = "返回跟进",
                                        style = TextStyle(
                                            color = color_134AED,
                                            fontSize = 14.sp,
                                        ),
                                    )
                                }
                            }
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Surface(
                            shape = RoundedCornerShape(2.dp),
                            color = color_134AED,
                            modifier = Modifier
                                .weight(1F)
                                .height(44.dp)
                                .onFastClick {
                                    run {
                                        // callback receives process unchanged and runs before
                                        // dismiss, so the caller acts on the same stage this
                                        // dialog showed.
                                        callback(process)
                                        dismiss()
                                    }
                                },
                            content = {
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    Text(
                                        text = "确定",
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = 14.sp,
                                        ),
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
        return binding.root
    }

}
