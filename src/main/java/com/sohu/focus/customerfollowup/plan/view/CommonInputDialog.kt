/*
 * A bottom-anchored dialog asks for one number or a pair of numbers and hands the accepted strings
 * to a callback. onCreateView sets up the dialog window and hosts the Compose InputContent. Its
 * cancel action dismisses the dialog, and its confirm action calls the callback and then
 * dismisses. Each edit passes through checkInputNumber, so a field only ever holds a partial
 * number the pattern accepts. The field texts and the error message live in remembered Compose
 * state, seeded once from content1 and content2.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.plan.viewmodel.toBigDecimal
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * content1 and content2 seed the two fields, and limitDecimal caps the digits after the point. The
 * callback gets the first and second field values; in SINGLE mode the second value is whatever the
 * second field's state holds, which is content2 unchanged. When allowDisOrder is false, a
 * descending pair is swapped before it is reported.
 */
class CommonInputDialog(
    private val title: String = "",
    private var content1: String = "",
    private var content2: String = "",
    private var limitDecimal: Int = 4,
    private var firstMinValue: BigDecimal = BigDecimal("0"),
    private var firstMaxValue: BigDecimal = BigDecimal("0"),
    private var secondMinValue: BigDecimal = BigDecimal("0"),
    private var secondMaxValue: BigDecimal = BigDecimal("0"),
    private var type: InputType = InputType.SINGLE,//0 单一输入 1成对输入
    private var allowDisOrder: Boolean = false,
    private var needFormat: Boolean = true,//是否需要整数部分拆分
    private var formatNegative: Boolean = false,
    private val callback: (String, String) -> Unit =  {_,_ ->}
) : DialogFragment() {
    companion object {
        const val TAG = "CommonInputDialog"
    }

    // SINGLE shows one field and needs it filled. MULTIPLE shows two fields joined by a dash, and
    // confirm needs both of them filled.
    enum class InputType {
        SINGLE,
        MULTIPLE
    }

    // The window is pinned to the bottom at full width and content height.
    // SOFT_INPUT_ADJUST_RESIZE resizes it when the keyboard opens, which lets bringIntoView move
    // the focused field above the keyboard.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.apply {
            attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setAttributes(this)
            }
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }


        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners are rounded, as suits a sheet anchored to the bottom edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            InputContent(
                { dismiss() },
                { value1, value2 ->
                    callback(value1, value2)
                    // Dismissal comes after the callback, so the callback receives the values
                    // while the dialog is still attached.
                    dismiss()
                }
            )
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here in onCreate, before the dialog is built, for BottomDialog to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The full-width, wrap-content layout is applied again once the dialog is started, on top
        // of the attributes set in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show with the same tag is ignored while the first is visible, so repeated taps
        // do not stack dialogs. A fragment that is found but not visible does not block a new one.
        if (manager.findFragmentByTag(tag)?.isVisible == true) {
            return
        }
        super.show(manager, tag)
    }


    private fun checkNumber(str: String): Boolean {
        if (str.isEmpty()) return true
        return if (limitDecimal == 0) {
            "^(?!0\\d)\\d*$".toRegex().matches(str)
        } else {
            "^(|(?!0\\d)\\d+(\\.\\d{0,${limitDecimal}})?)$".toRegex().matches(str)
        }
    }

    // An empty string counts as valid and always reaches the callback, so a field can be cleared.
    // The return value is the pattern result in every case.
    private fun checkInputNumber(str: String, limitDecimal: Int, callback : (Boolean) -> Unit = {}): Boolean {
        if (str.isEmpty()) {
            callback(true)
            return true
        }
        // The number may have no leading zero before another digit, and at most limitDecimal
        // digits after the point. For example, with limitDecimal 2, "0.5" and "12.34" pass while
        // "05" and "1.234" fail. With limitDecimal 0, "12." still passes because the point may be
        // followed by zero digits. The empty alternative lets a lone "-" through when
        // formatNegative is set, which is why confirm rejects "-".
        val res = if (formatNegative) {
            "^-?(|(?!0\\d)\\d+(\\.\\d{0,${limitDecimal}})?)$".toRegex().matches(str)
        } else {
            "^(|(?!0\\d)\\d+(\\.\\d{0,${limitDecimal}})?)$".toRegex().matches(str)
        }
        // A failing text without a point never reaches the callback, while a failing text with a
        // point reaches it as false. Both cases leave the field's state unchanged.
        if (res || str.contains(".")) {
            callback(res)
        }
        return res
    }

    private fun getFormatStr(): String {
        val builder = StringBuilder()

        if (needFormat) {
            builder.append("#,###")
        } else {
            builder.append("####")
        }
        if (limitDecimal > 0) {
            builder.append(".")
            for (i in 0 until limitDecimal) {
                builder.append("0")
            }
        }
        return builder.toString()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun InputContent(cancelClick : () -> Unit, confirmClick : (String, String) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            // The state is remembered, so content1 and content2 are read only on first
            // composition. Swaps and edits then change only this state.
            var editText1 = remember {
                mutableStateOf(content1)
            }
            var editText2 = remember {
                mutableStateOf(content2)
            }
            // An empty message hides the error row. Any accepted edit in either field clears it.
            val errorMsg = remember {
                mutableStateOf("")
            }
            Row(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "取消",
                    style = TextStyle(color = color_666666, fontSize = 14.sp),
                    modifier = Modifier.onFastClick(onClick = cancelClick)
                )
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = title, style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Text(
                    text = "确定", style = TextStyle(color = color_666666, fontSize = 14.sp), modifier = Modifier.onFastClick {
                        // A trailing point is dropped before checking, so "3." is reported as "3".
                        // The pattern allows only one point, so the filter removes just that one.
                        var value1 = editText1.value
                        value1 = if (value1.endsWith(".")) value1.filter { it != '.' } else value1
                        var value2 = editText2.value
                        value2 = if (value2.endsWith(".")) value2.filter { it != '.' } else value2
                        val check1 = checkInputNumber(value1, limitDecimal)
                        val check2 = checkInputNumber(value2, limitDecimal)

                        // If a filled value fails the check, confirm does nothing and sets no
                        // message. Only an empty field or a lone "-" shows the error.
                        when (type) {
                            InputType.SINGLE -> {
                                if (value1.isNotEmpty() && value1 != "-") {
                                    if (check1) confirmClick(value1, value2)
                                } else {
                                    errorMsg.value = "请输入完整的数字"
                                }
                            }
                            InputType.MULTIPLE -> {
                                if (value1.isNotEmpty() && value2.isNotEmpty() && value1 != "-" && value2 != "-") {
                                    if (check1 && check2) {
                                        // The order is compared through toBigDecimal. For example,
                                        // "10" and "5" with allowDisOrder false swaps the fields
                                        // to "5" and "10" and reports ("5", "10"). The swap writes
                                        // the raw field texts, before the trailing point is
                                        // dropped.
                                        if (allowDisOrder || value1.toBigDecimal() <= value2.toBigDecimal()) {
                                            confirmClick(value1, value2)
                                        } else {
                                            val tempContent = editText1.value
                                            editText1.value = editText2.value
                                            editText2.value = tempContent
                                            confirmClick(value2, value1)
                                        }
                                    }
                                } else {
                                    errorMsg.value = "请输入完整的数字"
                                }
                            }
                        }

                    }
                )
            }
            Divider(Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp), color = color_EEEEEE, 0.5.dp)
            // Both fields share this one requester. Whichever field takes focus asks it to bring
            // the requester's region into view.
            val focusRequesterNormal = remember {
                BringIntoViewRequester()
            }
            val bringIntoViewRequesterScope = rememberCoroutineScope()
            val focusRequester = remember {
                FocusRequester()
            }
            // The constant key runs this once per composition. After a 200 ms wait it focuses the
            // first field, the only one wired to focusRequester.
            LaunchedEffect(true) {
                delay(200L)
                focusRequester.requestFocus()
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 9.5.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    // The value is rebuilt from state on each recomposition with the cursor at the
                    // end. A rejected edit therefore simply reverts, and the cursor cannot stay
                    // mid-text.
                    BasicTextField(
                        value = TextFieldValue(editText1.value, selection = TextRange(editText1.value.length)),
                        onValueChange = {
                            checkInputNumber(it.text, limitDecimal) { valid ->
                                if (valid) {
                                    errorMsg.value = ""
                                    editText1.value = it.text
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .bringIntoViewRequester(focusRequesterNormal)
                            .onFocusEvent { state ->
                                // Scroll the field into view above the keyboard once focused
                                if (state.isFocused) {
                                    bringIntoViewRequesterScope.launch {
                                        focusRequesterNormal.bringIntoView()
                                    }
                                }
                            }
                            .focusRequester(focusRequester)
                        ,
                        textStyle = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(color_134AED),
                        decorationBox = { innerTextField -> innerTextField() }

                    )

                    // The second field appears only in MULTIPLE mode, and it follows the same
                    // accept-or-revert rule as the first. It has no focus requester, so it
                    // receives focus only when the user taps it.
                    if (type == InputType.MULTIPLE) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(text = "-", color = color_999999, fontSize = 12.sp)
                        Spacer(modifier = Modifier.width(4.dp))
                        BasicTextField(
                            value = TextFieldValue(editText2.value, selection = TextRange(editText2.value.length)),
                            onValueChange = {
                                checkInputNumber(it.text, limitDecimal) { valid ->
                                    if (valid) {
                                        errorMsg.value = ""
                                        editText2.value = it.text
                                    }
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .bringIntoViewRequester(focusRequesterNormal)
                                .onFocusEvent { state ->
                                    if (state.isFocused) {
                                        bringIntoViewRequesterScope.launch {
                                            focusRequesterNormal.bringIntoView()
                                        }
                                    }
                                },
                            textStyle = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(color_134AED),
                            decorationBox = { innerTextField -> innerTextField() }

                        )
                    }
                }
                // The 5 dp spacers on each side of the error line add to the fixed 10 dp bottom
                // spacer. The sheet's height grows while a message shows.
                if (errorMsg.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = errorMsg.value, color = color_EE4433, fontSize = 12.sp, maxLines = 1)
                    Spacer(modifier = Modifier.height(5.dp))
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
