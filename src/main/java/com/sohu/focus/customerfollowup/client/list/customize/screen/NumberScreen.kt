/*
 * Shows a bottom-sheet range picker where the user types a minimum and a maximum number and
 * confirms them as an OptionsField. Each keystroke passes through the public checkInputNumber,
 * which rejects the edit unless the text stays a well-formed number within ±999999999999.999. On
 * confirm, the two strings are put in ascending order when both are present and returned as a
 * dash-joined fieldContent plus separate min and max. The file-level vars and getFormatStr hold
 * formatting settings, where limitDecimal sets the decimal places and needFormat turns digit
 * grouping on or off.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.client.list.customize.Range
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

import java.math.BigDecimal

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private var content1 = ""
private var content2 = ""
/**
 * Number of zero digits that getFormatStr appends after the decimal point; 0 or less drops the
 * fraction part entirely.
 */
private var limitDecimal = 3
/**
 * Both pairs allow twelve integer digits, but the first pair allows three decimal places and the
 * second pair four.
 */
private var firstMinValue = BigDecimal("-999999999999.999")
private var firstMaxValue = BigDecimal("999999999999.999")
private var secondMinValue = BigDecimal("-999999999999.9999")
private var secondMaxValue = BigDecimal("999999999999.9999")
/**
 * Chooses between a grouped pattern "#,###" and an ungrouped "####" in getFormatStr.
 */
private var needFormat = true

@Composable
fun NumberScreen(
    id:String,
    name:String,
    type:String,
    typeName:String,
    min:String,
    max:String,
    onConfirm:(OptionsField)->Unit,
    onCancel:()->Unit
) {
    val config = LocalConfiguration.current
    // Screen height in dp scaled to three quarters as a Double, for example 800 gives a 600.dp
    // tall sheet.
    val height = config.screenHeightDp * 0.75
    // Start from the caller's current bounds so the sheet reopens with earlier values; these
    // states are the only source of the typed text.
    val min1= remember { mutableStateOf(min) }
    val max1= remember { mutableStateOf(max) }
    val errorStr= remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxWidth().height(height.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
        Title(title = Range.title, confirmText = Range.confirmText, cancelText = Range.cancelText,
            onCancel = {
                onCancel()
            },
            onConfirm = {
                val temp= mutableListOf<String>().also {
                    // Both strings are added together so index 0 stays the min field and index 1
                    // stays the max field when only one is filled, e.g. min "5" alone gives ["5",
                    // ""].
                    if (min1.value.isNotEmpty()||max1.value.isNotEmpty()){
                        it.add(min1.value)
                        it.add(max1.value)
                    }
                }
                val list= temp.filter { it.isNotEmpty() }
                // only sort when both bounds were entered
                if (list.size>1&&temp.size>1){
                    // Compares by numeric value rather than text, so ["50", "10"] becomes ["10",
                    // "50"]; a lone "-" sorts as 0 through the private parser below.
                    temp.sortBy { it.toBigDecimal() }
                }
                var first = ""
                var second = ""
                if (temp.size>=2){
                    // With one bound entered, the empty string keeps its slot, so min "5" yields
                    // first "5", second "" and fieldContent "5-"; with neither entered, everything
                    // is empty.
                    first = temp[0]
                    second = temp[1]
                }
                onConfirm(OptionsField(type, typeName, id, name, fieldContent = temp.joinToString("-"), min = first, max = second))
            })
        Divider(modifier = Modifier.padding(horizontal = 15.dp),color = color_EEEEEE, thickness = 0.5f.dp, startIndent = 0.dp)
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        // Runs once after the first composition and waits 100 ms before moving focus to the
        // minimum field.
        LaunchedEffect(true ){
            delay(100)
            focusRequester.requestFocus()
        }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ) {
                // An edit that fails checkInputNumber is dropped, so the field keeps its previous
                // text instead of showing the invalid character.
                BasicTextField(value = min1.value , onValueChange = {
                    if (checkInputNumber(it)) min1.value=it
                },modifier = Modifier.weight(1f).bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent {
                        // Both fields share one BringIntoViewRequester, so focusing either asks
                        // the enclosing scroll container to make the row visible, for instance
                        // above the keyboard.
                        if (it.isFocused) {
                            scope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                    .focusRequester(focusRequester),
                    textStyle = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    cursorBrush = SolidColor(color_134AED),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.height(44.dp).background(color_F5F7FA, RoundedCornerShape(2.dp)).padding(horizontal = 15.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The grey placeholder sits under the inner text field in the same Box
                            // and is drawn only while the minimum text is empty.
                            if (min1.value.isEmpty()) {
                                Text(
                                    "最小值",
                                    style = TextStyle(color = color_BBBBBB, fontSize = 16.sp)
                                )
                            }
                            innerTextField()
                        }
                    })
                Spacer(Modifier.width(4.dp))
                Text(text = "-", color = color_999999, fontSize = 12.sp)
                Spacer(Modifier.width(4.dp))
                // Same checks and placeholder as the minimum field; it has no FocusRequester, so
                // it only gets focus when the user taps it.
                BasicTextField(value = max1.value , onValueChange = {
                    if (checkInputNumber(it)) max1.value=it
                },modifier = Modifier.weight(1f).bringIntoViewRequester(bringIntoViewRequester).onFocusEvent {
                    if (it.isFocused) {
                        scope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    cursorBrush = SolidColor(color_134AED),
                    textStyle = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.height(44.dp).background(color_F5F7FA, RoundedCornerShape(2.dp)).padding(horizontal = 15.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            if (max1.value.isEmpty()) {
                                Text(
                                    "最大值",
                                    style = TextStyle(color = color_BBBBBB, fontSize = 16.sp)
                                )
                            }
                            innerTextField()
                        }
                    })
            }
            // The error line and its spacing appear only while errorStr holds text, which keeps
            // the layout compact otherwise.
            if (errorStr.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    modifier = Modifier,
                    text = errorStr.value,
                    fontSize = 12.sp,
                    color = color_EE4433,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(5.dp))
            }

            Spacer(modifier = Modifier.height(10.dp))
        }


    }

}


/**
 * Calls in this file resolve to this private version rather than the standard-library extension,
 * so "", "-" or any unparsable text becomes 0 instead of throwing.
 */
private fun String.toBigDecimal() = try {
    BigDecimal(this)
} catch (ignore: Exception) {
    BigDecimal("0")
}

/**
 * Same pattern as the public check, but the number of decimal places is limited to the
 * limitDecimal argument and no range check is made.
 */
private fun checkInputNumber(str: String?, limitDecimal:Int ,callback: (Boolean)->Unit={}):Boolean{
    // With limitDecimal 2 this accepts "", "-", "0", "12." and "1.25" but rejects "012" and
    // "1.234"; the lookahead forbids a leading zero followed by another digit.
    val regex = Regex(pattern = "^-?(|(?!0\\d)\\d+(\\.\\d{0,$limitDecimal})?)\$")
    // Empty or null input counts as valid and reports true, so clearing the field is always
    // allowed.
    if (str.isNullOrEmpty()) {
        callback(true)
        return true
    }
    val matches = regex.matches(str)
    // A failing string without a dot, such as "abc", does not trigger the callback, while "1.234"
    // with a limit of 2 reports false.
    if (matches||str.contains(".")) callback(matches) // 回调控制提示显示隐藏
    return matches // 返回表达式判断结果
}


// Accepts an optional minus sign and a number without leading zeros, within ±999999999999.999
fun checkInputNumber(input:String):Boolean{
    // Allows up to 100 decimal places, so only the range check limits the value; "" and "-" pass
    // the pattern and then parse as 0, which is in range.
    val regex= Regex(pattern = "^-?(|(?!0\\d)\\d+(\\.\\d{0,100})?)\$")
    val macherResult= regex.matches(input)
    // "12." still passes because BigDecimal accepts a trailing decimal point, letting the user
    // type the point before its digits.
    return macherResult&&input.toBigDecimal()>=BigDecimal("-999999999999.999")&&input.toBigDecimal()<=BigDecimal("999999999999.999")
}


/**
 * Builds a number pattern from the file-level settings; with the defaults (needFormat true,
 * limitDecimal 3) it returns "#,###.000", and with needFormat false and limitDecimal 0 it returns
 * "####".
 */
private fun getFormatStr():String{
    val str=StringBuilder()
    if (needFormat) str.append("#,###") else str.append("####")
    if (limitDecimal>0){
        str.append(".")
        for (index in 0 until limitDecimal){
            str.append("0")
        }
    }
    return str.toString()
}
