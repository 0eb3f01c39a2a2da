/*
 * Edits one joint buyer in a Compose form and returns it to the caller. onCreate reads the index,
 * a copy of the buyer, the client id and the two lists of taken values from the intent. Each field
 * then lives in its own remembered state. The phone is checked locally as it is typed, and again
 * through ClientInfoVM.checkClientPhoneNew once it is a valid number not in existPhoneList. The ID
 * number is checked against existCardNumList on each recomposition. 确定 writes the states back into
 * the copied buyer and finishes with RESULT_OK.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F

/**
 * 联名客户: one joint buyer of a client, new (index -1) or edited (data), with the numbers and ID
 * numbers the client's other people have already (extra_exist_phone_list and
 * extra_exist_card_num_list), which this one may not repeat. A phone another client of the
 * project has is refused too. The result carries newJointClient and index.
 */
class JointClientActivity : StatusBarActivity() {

    val vm: ClientInfoVM by viewModels()

    var existPhoneList: List<String> = emptyList()
        private set

    private var existCardNumList: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a new buyer; the same value goes back in the result so the caller knows where
        // the buyer belongs.
        val index = intent.getIntExtra("index", -1)
        @Suppress("DEPRECATION")
        val joint = (intent.getSerializableExtra("data") as? JointClientData)?.copy() ?: JointClientData()
        // Ids of 0 or below become null before they reach checkClientPhoneNew.
        val clientId = intent.getIntExtra("clientId", 0).takeIf { it > 0 }
        // A missing list counts as empty, so no number is refused locally.
        existPhoneList = intent.getStringArrayListExtra("extra_exist_phone_list") ?: emptyList()
        existCardNumList = intent.getStringArrayListExtra("extra_exist_card_num_list") ?: emptyList()
        setContent {
            val name = remember { mutableStateOf(joint.name) }
            val phone = remember { mutableStateOf(joint.telephone ?: "") }
            val phoneError = remember { mutableStateOf("") }
            val cardNum = remember { mutableStateOf(joint.cardNum ?: "") }
            val gender = remember { mutableStateOf(joint.gender) }
            val relation = remember { mutableStateOf(joint.relation) }
            val age = remember { mutableStateOf(joint.age?.toString() ?: "") }
            val job = remember { mutableStateOf(joint.job ?: "") }
            // Derived on every recomposition instead of stored, so it follows cardNum at once; an
            // empty ID number never counts as a repeat.
            val cardError = if (cardNum.value.isNotEmpty() && cardNum.value in existCardNumList) "请勿输入重复证件号" else ""
            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.White)) {
                TitleBar(title = if (index == -1) "添加联名客户" else "编辑联名客户")
                Column(modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                    // Trims and cuts to 20 characters on each keystroke, so a leading or trailing
                    // space never stays in the name.
                    FormInputRow("姓名", name.value, { name.value = it.trim().take(20) }, required = true, hint = "请输入联名客户姓名", maxLength = 20)
                    FormInputRow("手机号", phone.value, { input ->
                        val number = CommonUtils.filterUnNumber(input).take(11)
                        phone.value = number
                        // Order matters here. A format error shows only at full length, so an
                        // 8-character number in progress shows no error. A repeat of a taken
                        // number is caught before the server is asked.
                        phoneError.value = when {
                            number.isEmpty() -> ""
                            !CommonUtils.checkPhoneNumber(number) -> if (number.length == 11) "手机号格式错误" else ""
                            number in existPhoneList -> "请勿输入重复手机号"
                            else -> ""
                        }
                        // Only a well-formed number with no local error goes to the server, so
                        // partial input sends no request.
                        if (phoneError.value.isEmpty() && CommonUtils.checkPhoneNumber(number)) {
                            vm.checkClientPhoneNew(clientId, joint.id, number) { result ->
                                if (phone.value == number && !result.first) {
                                    phoneError.value = "该手机号已是客户${result.second?.name ?: ""}的号码"
                                }
                            }
                        }
                    }, hint = "请输入联名客户手机号", keyboardType = KeyboardType.Phone, maxLength = 11)
                    if (phoneError.value.isNotEmpty()) ErrorText(phoneError.value)
                    // Cut to 30 characters; cardError picks up the new value on the next
                    // recomposition.
                    FormInputRow("证件号", cardNum.value, { cardNum.value = it.take(30) }, hint = "请输入证件号", maxLength = 30)
                    if (cardError.isNotEmpty()) ErrorText(cardError)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        FormLabel("性别", false, Modifier.weight(1f))
                        FormChip("男", gender.value == 1) { gender.value = 1 }
                        Spacer(modifier = Modifier.width(10.dp))
                        FormChip("女", gender.value == 2) { gender.value = 2 }
                    }
                    FormDivider()
                    FormInputRow("与客户关系", relation.value, { relation.value = it }, hint = "如：配偶", maxLength = 20)
                    // Digits only, at most 3; kept as text until 确定 turns it into an Int.
                    FormInputRow("年龄", age.value, { age.value = it.filter { c -> c.isDigit() }.take(3) }, hint = "请输入年龄", keyboardType = KeyboardType.Number, maxLength = 3)
                    FormInputRow("职业", job.value, { job.value = it }, hint = "请输入职业", maxLength = 30)
                }
                Box(modifier = Modifier.padding(15.dp)) {
                    // Also requires the phone to be empty or fully valid. A half-typed number has
                    // no error text, yet it must still not be saved.
                    FillWidthButton(
                        text = "确定",
                        enabled = name.value.isNotEmpty() && phoneError.value.isEmpty() && cardError.isEmpty() &&
                            (phone.value.isEmpty() || CommonUtils.checkPhoneNumber(phone.value))
                    ) {
                        // Writes into the copied buyer; the same ID number fills both cardNum and
                        // allCardNum.
                        joint.name = name.value
                        joint.telephone = phone.value
                        joint.cardNum = cardNum.value
                        joint.allCardNum = cardNum.value
                        joint.gender = gender.value
                        joint.relation = relation.value
                        // An empty age becomes null rather than 0.
                        joint.age = age.value.toIntOrNull()
                        joint.job = job.value
                        // Returns the edited buyer with the index it was opened with, -1 for a new
                        // one.
                        setResult(Activity.RESULT_OK, Intent().putExtra("newJointClient", joint).putExtra("index", index))
                        finish()
                    }
                }
            }
        }
    }

    @androidx.compose.runtime.Composable
    private fun ErrorText(text: String) {
        Text(text = text, color = color_EC410F, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp))
    }
}
