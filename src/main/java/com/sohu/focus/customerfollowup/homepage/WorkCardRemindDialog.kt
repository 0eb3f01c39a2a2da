/*
 * Shows a centered dialog whose body is a Compose tree hosted inside an inflated view binding. It
 * lists the constructor's text segments, each colored by its flag, and offers a tap-to-toggle
 * "don't remind again today" row above a confirm button. onCreate sets the theme, onCreateView
 * sizes the window and mounts the composition, and onStart sizes the window again. The toggle
 * lives only in composition state and leaves the dialog only through dismissCallBack. That
 * callback runs when the confirm button is tapped, just before dismiss. The show override skips a
 * second display while one under the same tag is visible.
 */
package com.sohu.focus.customerfollowup.homepage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Centered confirmation dialog that lists `content` and offers a "don't remind again today"
 * toggle. Its values come through the constructor, so a dialog the framework rebuilds after process
 * death or a configuration change has lost them and closes itself.
 */
class WorkCardRemindDialog(
    private val title: String = "",
    private val content: Map<String, Boolean> = emptyMap(),
    private val dismissCallBack: (keepRemind: Boolean) -> Unit = { _ -> }
) : DialogFragment() {

    // show looks for an existing fragment under whatever tag it receives, so that check only finds
    // an earlier instance when callers pass the same tag value each time.
    companion object {
        const val TAG = "WorkCardRemindDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and a touch outside both close the dialog without going through the confirm
        // button, so dismissCallBack is not called on those paths. The safe calls skip a step when
        // there is no dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        // The attributes are read, edited and then assigned back, because the window applies
        // attribute changes on that assignment.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds all four corners of the Compose host by 10 so the white content has rounded
        // edges.
        ViewUtil.setCorners(binding.composeContent, CornerType.ALL, 10f)
        binding.composeContent.setContent {
            TipContent()
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because the dialog is built after onCreate, so the theme must
        // be set before that happens.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its reminder and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies wrap-content width and height again once the dialog has started, writing them
        // into the window's layout attributes.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val existingDialog = manager.findFragmentByTag(tag)
        // Only a fragment that is currently visible under this tag blocks the call. A fragment
        // that exists but is not visible falls through to a normal show.
        if (existingDialog?.isVisible == true) {
            return // 如果已经存在显示的DialogFragment，则不重新显示
        }
        super.show(manager, tag)
    }

    @Composable
    fun TipContent() {
        // 使用mutableState来跟踪复选框的状态
        var remindSelected by remember { mutableStateOf(false) }
        // Keeps the dialog at least 250dp wide and 150dp tall, even when the title and content are
        // short or empty.
        Column(
            modifier = Modifier
                .sizeIn(minWidth = 250.dp, minHeight = 150.dp)
                .background(color = Color.White)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                color = color_222222,
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(5.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
            ) {
                Text(
                    text = buildAnnotatedString {
                        // The segments are appended in the map's iteration order with no
                        // separators. For example, {"A": false, "B": true} renders "AB" with B in
                        // blue and A in gray. An empty map gives empty text, but the spacing
                        // around it is still laid out.
                        content.entries.forEach {
                            if (it.value) {
                                withStyle(style = SpanStyle(color = color_134AED, fontSize = 14.sp)) {
                                    append(it.key)
                                }
                            } else {
                                withStyle(style = SpanStyle(color = color_666666, fontSize = 14.sp)) {
                                    append(it.key)
                                }
                            }
                        }
                    },

                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))

            // A tap anywhere on the row flips the toggle. The icon also has its own click handler.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp).onClick {
                    remindSelected = !remindSelected // 切换选中状态
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon reflects the current toggle state, showing the selected circle when
                // checked.
                Image(
                    painter = painterResource(
                        if (remindSelected) R.drawable.icon_circle_selected
                        else R.drawable.icon_circle_normal
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).onClick {
                        remindSelected = !remindSelected
                    }
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "今日不再提醒",
                    color = color_999999,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = color_EEEEEE,
                thickness = (0.5).dp
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp).onClick {
                        // The callback receives the inverse of the toggle: a checked "don't remind
                        // today" passes false, and an unchecked one passes true. The callback runs
                        // before dismiss.
                        dismissCallBack.invoke(!remindSelected)
                        dismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(text = "我知道了", color = color_134AED, fontSize = 16.sp)
            }
        }

    }
}
