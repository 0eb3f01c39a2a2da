/*
 * Shows a bottom sheet for typing a new tag, which Back or an outside tap can close.
 * EditTagContent keeps the text and its length in two states, caps the text at 20 characters and
 * shows the count in the title. When 确定 is tapped, the dialog dismisses and then passes the text
 * to callback. No ViewModel is involved, so the constructor lambda is the only way the result gets
 * out. The file-level OptIn covers BringIntoViewRequester.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import kotlinx.coroutines.launch

/**
 * Bottom-sheet for entering a tag; confirm dismisses and then hands the text to callback. The
 * callback is not saved, so a sheet recreated by the system closes.
 */
class EditTagDialog(val callback: (String) -> Unit = {}) : DialogFragment() {

    // Builds the same kind of bottom sheet as the other dialogs, with ADJUST_RESIZE so the
    // keyboard does not hide the field. 取消 only dismisses; confirming dismisses first and then
    // invokes callback.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and an outside tap close the sheet without calling callback.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window.let {
            val param = it?.attributes
            param?.gravity = Gravity.BOTTOM
            param?.width = ViewGroup.LayoutParams.MATCH_PARENT
            param?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.attributes = param
            it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val composeView = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(composeView.composeContent, CornerType.TOP, 10f)
        composeView.composeContent.setContent {
            EditTagContent(cancelClick = {
                dismiss()
            }) {
                // Dismissal starts before callback runs, so callback must not depend on the sheet
                // still showing. The text it receives can be empty.
                dismiss()
                callback(it)
            }
        }

        return composeView.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()

    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The same guard as the remark sheet: if a fragment with this tag is already visible, a
        // second show is ignored.
        if (manager.findFragmentByTag(tag)?.isVisible == true) return
        super.show(manager, tag)
    }

    companion object {
        const val TAG = "EditTagDialog"
    }

}

/**
 * Neither state has a remember key, so the text and count last as long as this composition. Each
 * new sheet starts empty at 0/20.
 */
@Composable
fun EditTagContent(cancelClick: () -> Unit, confirmClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(296.dp)
            .background(
                color = Color.White
            )
    ) {
        val editText = remember {
            mutableStateOf("")
        }
        // Kept equal to the length of editText by onValueChange, which is the only place either
        // state changes.
        val charNum = remember {
            mutableStateOf(0)
        }
        Row(
            Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val style = TextStyle(
                color = color_666666,
                fontSize = 14.sp
            )
            Text(
                text = "取消",
                modifier = Modifier.onFastClick {
                    cancelClick()
                },
                style = style
            )
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The title shows the live count; for example, seven typed characters read
                // 添加标签（7/20）.
                Text(
                    text = "添加标签（${charNum.value}/20）",
                    style = TextStyle(
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Text(
                text = "确定",
                modifier = Modifier.onFastClick {
                    // Passes the text as it stands, empty or not; no trimming is done here.
                    confirmClick(editText.value)
                },
                style = style
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        val requester = remember {
            BringIntoViewRequester()
        }
        val coroutineScope = rememberCoroutineScope()
        Column(
        ) {
            val style = TextStyle(
                color = color_666666,
                fontSize = 14.sp
            )
            TextField(
                value = editText.value,
                onValueChange = { str: String ->
                    var content = str
                    if (content.length > 20) {
                        content = content.substring(0, 20)
                    }
                    editText.value = content
                    charNum.value = editText.value.length
                },
                modifier = Modifier
                    .padding(
                        start = 10.dp,
                        top = 10.dp,
                        end = 10.dp,
                        bottom = 25.dp
                    )
                    .fillMaxWidth()
                    .weight(1f)
                    .bringIntoViewRequester(requester)
                    .onFocusEvent {
                        if (it.isFocused) {
                            // bringIntoView suspends, so it runs in the remembered scope whenever
                            // the field gains focus.
                            coroutineScope.launch {
                                requester.bringIntoView()
                            }
                        }
                    },
                textStyle = style,
                placeholder = {
                    Text(
                        text = "请输入标签名称",
                        fontSize = 14.sp
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = color_F5F7FA,
                    cursorColor = color_134AED,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
