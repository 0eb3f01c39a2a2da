/*
 * Shows a bottom-anchored dialog for typing a group name of at most 15 characters, drawn with
 * Compose inside the inflated binding's compose view. Each edit is cut to 15 characters, stored in
 * local state and passed with groupId to viewModel.checkGroupName. The view model's
 * isNameDuplicate and duplicateErrMsg LiveData drive the red error line and block confirming.
 * Cancel and confirm both call dismiss, which hides the keyboard, and then invoke callback: with
 * an empty string for cancel and the typed text for confirm.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.list.group

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * The constructor arguments live only in this instance and are not put in the fragment's
 * arguments. content only seeds the text field once, and groupId is only handed to checkGroupName
 * with each edit.
 */
class GroupNameInputDialog(
    private val viewModel: GroupViewModel = GroupViewModel(),
    private var content: String = "",
    private val groupId: String = "",
    private val callback: (groupId: String) -> Unit = {}
) : DialogFragment() {
    companion object {
        const val TAG = "CommonInputDialog"
    }

    // Inflated lazily from the activity inflater, so it first runs inside onCreateView (or the
    // dismiss of a rebuilt dialog in onCreate), when the activity is attached.
    private val binding by lazy {
        DialogComposeBinding.inflate(requireActivity().layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The window sits at the bottom, spans the full width and wraps its height. ADJUST_RESIZE
        // lets the keyboard shrink the window, so the panel moves up above the keyboard instead of
        // being covered.
        dialog?.window?.let {
            val lay = it.attributes
            lay.gravity = Gravity.BOTTOM
            lay.width = ViewGroup.LayoutParams.MATCH_PARENT
            lay.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lay
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Only the top corners are rounded, since the panel's bottom edge meets the bottom of the
        // screen.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10F)
        binding.composeContent.setContent {
            // The first lambda is the cancel action and the second is confirm. Both close the
            // dialog before calling back, so the caller runs after the keyboard hide has been
            // requested.
            InputContent({
                dismiss()
                callback.invoke("")
            }, {
                dismiss()
                callback.invoke(it)
            })
        }
        return binding.root
    }

    override fun dismiss() {
        // The keyboard is hidden through the compose view's window token before the fragment is
        // removed. If the view is not attached, the token is null and the hide request does
        // nothing.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.composeContent.windowToken, 0)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its view model and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Sets the full-width, content-height size again on the live window once the dialog is
        // showing.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while a fragment with the same tag is visible returns at once, so quick
        // repeated taps don't stack two dialogs. A fragment that is found but not visible does not
        // stop the show.
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null && fragment.isVisible) return

        super.show(manager, tag)
    }

    @Composable
    fun InputContent(cancelClick: () -> Unit, confirmClick: (content: String) -> Unit) {
        // The value is taken from content only on first composition. After that, this state is the
        // only copy of the typed name.
        var text by remember { mutableStateOf(content) }
        // Clears any duplicate flag left in a view model that a caller may share, so a stale error
        // neither shows nor blocks confirm when the dialog opens.
        LaunchedEffect(Unit, block = {
            viewModel.isNameDuplicate.value = false
        })
        val nameDuplicate by viewModel.isNameDuplicate.observeAsState()
        val duplicateErrMsg by viewModel.duplicateErrMsg.observeAsState()
        val bringIntoViewRequester = remember {
            BringIntoViewRequester()
        }
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ) {
                Text(text = "取消", modifier = Modifier.onFastClick { cancelClick() }, style = TextStyle(
                    color = color_666666, fontSize = 14.sp
                ))

                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    // The counter reads text.length, which the field's truncation keeps between 0
                    // and 15.
                    Text(
                        text = "自定义分组名称（${text.length}/15）",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Text(text = "确定", modifier = Modifier.onFastClick {
                    // Confirm is ignored only while the flag is exactly true. Null, before any
                    // value has been observed, counts as not duplicate.
                    if (nameDuplicate != true) {
                        confirmClick(text)
                    }
                }, style = TextStyle(
                    color = color_666666, fontSize = 14.sp
                ))
            }

            Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5.dp)

            LaunchedEffect(true) {
                // The field is laid out by the time the first frame runs.
                kotlinx.coroutines.delay(100)
                focusRequester.requestFocus()
            }
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 9.5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Example: a 20-character paste keeps its first 15 characters and the counter
                    // shows 15/15. The check uses the already cut text, so the view model never
                    // sees more than 15 characters. Length counts UTF-16 units, as String.length
                    // does.
                    BasicTextField(value = text,  onValueChange = {
                        var tmp = it
                        if (it.length > 15) {
                            tmp = it.substring(0, 15)
                        }
                        text = tmp
                        viewModel.checkGroupName(text, groupId)
                    }, modifier = Modifier.weight(1f).focusRequester(focusRequester), textStyle = TextStyle(
                        color = color_222222,
                        fontSize = 16.sp
                    ), cursorBrush = SolidColor(color_134AED), decorationBox = { innerTextField: @Composable () -> Unit ->
                        GroupNameDecorationBox(content = text, innerTextField)
                    })
                }


                // The message shows only while the duplicate flag is true. A null message shows an
                // empty red line, which still adds 10dp of padding.
                if (nameDuplicate == true) {
                    val duplicateErrMsg1 = duplicateErrMsg ?: ""
                    Text(
                        text = duplicateErrMsg1,
                        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                        style = TextStyle(color = color_EE4433, fontSize = 12.sp)
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }

}

/** The name field's frame: a grey hint while nothing is typed, then the text itself. */
@Composable
private fun GroupNameDecorationBox(content: String, innerTextField: @Composable () -> Unit) {
    // content is the same text state the field shows, so the hint disappears on the first
    // keystroke and comes back when the field is cleared.
    androidx.compose.foundation.layout.Box(contentAlignment = Alignment.CenterStart) {
        if (content.isEmpty()) {
            Text(text = "请输入分组名称", color = com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB, fontSize = 16.sp)
        }
        innerTextField()
    }
}
