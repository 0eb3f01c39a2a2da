/*
 * Shows a bottom-sheet editor for the client's remark that Back and outside taps cannot close. The
 * sheet saves through ClientDetailVM, the instance held by the hosting activity. The dialog resets
 * editRemarkLiveData and observes it, then hands the confirmed text to editClientRemark. When the
 * flag turns true, the sheet closes and reloads client detail for VM.clientId. EditRemarkContent
 * keeps the text in local state, caps it at 500 characters and only releases it when 确定 is tapped.
 * The file-level OptIn covers the experimental BringIntoViewRequester API.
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
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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

class EditRemarkDialog(private val remark: String = "") : DialogFragment() {

    /**
     * Assigned in onCreateView. It comes from the activity's ViewModelProvider, so it is the same
     * instance the detail screen uses. Reading it before onCreateView runs throws.
     */
    lateinit var VM: ClientDetailVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Neither Back nor an outside tap closes this sheet, so it only goes away through 取消 or
        // after a save reports true.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Every step is null-guarded. ADJUST_RESIZE makes the window shrink above the soft
        // keyboard, which leaves room to bring the text field into view.
        dialog?.window.let { window: Window? ->
            val param = window?.attributes
            param?.gravity = Gravity.BOTTOM
            param?.width = ViewGroup.LayoutParams.MATCH_PARENT
            param?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = param
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        //获取clientDetailVM
        VM = ViewModelProvider(requireActivity()).get(ClientDetailVM::class.java)
        // LiveData hands its current value to a new observer. Since the flag is shared with the
        // activity, it can still be true from an earlier save, and without this reset it would
        // close the new sheet straight away.
        VM.editRemarkLiveData.value = false
        // Observed with this dialog as owner, so the observer goes with the dismissed sheet and a
        // new sheet doesn't add to those of earlier ones.
        VM.editRemarkLiveData.observe(this) {
            // Only true acts; the false written by the reset is ignored. The detail is reloaded
            // after the sheet is dismissed.
            if (it) {
                dismiss()
                VM.getClientDetail(VM.clientId)
            }
        }

        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // Confirming does not close the sheet. It stays open, with the typed text intact,
            // until editRemarkLiveData becomes true.
            EditRemarkContent(
                content = remark,
                cancelClick = { dismiss() },
                confirmClick = {
                    VM.editClientRemark(it)
                }
            )
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its remark: it closes.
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

    // 防止重复创建Fragment
    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped only when a fragment with this tag is already visible. One that has
        // been added but is not yet visible does not block a second show.
        val isAdded = manager.findFragmentByTag(tag)?.isVisible ?: false
        if (isAdded) return
        super.show(manager, tag)
    }

    companion object {
        const val TAG = "EditRemarkDialog"
    }

}

/**
 * content only seeds the state. remember has no key, so a later change to content does not
 * overwrite what the user has typed.
 */
@Composable
fun EditRemarkContent(
    content: String,
    cancelClick: () -> Unit,
    confirmClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(588.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var editText by remember {
            mutableStateOf(content)
        }
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "取消",
                modifier = Modifier.onFastClick {
                    cancelClick.invoke()
                },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "修改备注",
                    style = TextStyle(
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Passes the current text as it stands, which may be an empty string. Nothing is
            // trimmed.
            Text(
                text = "确定",
                modifier = Modifier.onFastClick {
                    confirmClick.invoke(editText)
                },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )


        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                value = editText,
                // Input is capped at 500 characters
                onValueChange = {
                    editText = if (it.length > 500) {
                        // Keeps the first 500 characters. For example, pasting text that would
                        // make the field 510 long leaves exactly 500.
                        it.substring(0, 500)
                    } else {
                        it
                    }
                },
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 25.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    // Scroll the field into view when it gains focus
                    .onFocusEvent { focusState ->
                        if (focusState.isFocused) {
                            // bringIntoView is a suspend function, so it runs in the scope
                            // remembered for this composition. Once the keyboard has resized the
                            // window, it scrolls the field back into view.
                            scope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                textStyle = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                ),
                placeholder = {
                    Text(text = "请输入备注")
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
