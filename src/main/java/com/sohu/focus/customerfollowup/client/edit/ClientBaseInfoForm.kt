/*
 * Builds, in Compose, the client-details section shared by the add and edit client screens, plus
 * the joint-buyer and related-client lists. ClientBaseInfoForm seeds local mutable states once
 * from vm.clientInfo. Its inline handlers then update both the local state, for display, and the
 * ClientDetail object, for submission, and set checkFlag slots as checks pass or fail. Phone rows,
 * name edits and gender choices are handed to the handler and action classes they construct. The
 * card-number check goes through vm.checkCardNum, and the city and channel pickers open dialogs.
 * JointClientsForm and RelatedClientsForm render rows through the private PersonRow and AddRow and
 * leave list changes to their callbacks.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433

/**
 * A client's own details, as the add and complete (edit) forms share them: avatar, name, phones
 * (one main number and more reserve numbers, each checked against the project's clients), gender,
 * ID number, age, job, place of living, bank card, channel and remark. They are written straight
 * into vm.clientInfo; checkFlag: 0 a name, 1 valid phones, 2 a channel, 5 an ID number that is
 * not another client's.
 */
@Composable
fun ClientBaseInfoForm(
    activity: FragmentActivity,
    vm: ClientInfoVM,
    checkFlag: SnapshotStateList<Boolean>,
    avatar: State<Uri?>,
    onAvatarClick: () -> Unit,
) {
    // Read without observing. A later change of clientInfo does not reseed the fields below, and
    // the inline handlers write straight into this one object.
    val client = vm.clientInfo.value ?: ClientDetail()
    val projectConfig = vm.projectConfig.observeAsState()
    // remember has no key here, so each state is seeded once from client. Later changes to client
    // do not refresh what the form shows.
    val nameState = remember { mutableStateOf(client.name) }
    // The main telephone always stays at index 0 even when empty, while blank reserve numbers are
    // dropped. Example: telephone "a" and preTelList ["", "b"] give ["a", "b"]. Telephone "" and
    // an empty preTelList give [""], so one empty main row shows.
    val phoneList = remember {
        (listOf(client.telephone) + client.preTelList).filterIndexed { i, p -> i == 0 || p.isNotEmpty() }.toMutableStateList()
    }
    // Starts at 0, which matches the telephone placed first in phoneList. PhoneRow turns it into a
    // row index through AddClientInfoActivity.getMainPhoneIndex.
    val mainPhone = remember { mutableStateOf(0) }
    val gender = remember { mutableStateOf(client.gender) }
    val cardNum = remember { mutableStateOf(client.cardNum) }
    val cardRepeat = remember { mutableStateOf(false) }
    val cardMessage = remember { mutableStateOf("") }
    // A null, zero or negative age shows as an empty field, so the hint appears instead of "0".
    val age = remember { mutableStateOf(client.age?.takeIf { it > 0 }?.toString() ?: "") }
    val job = remember { mutableStateOf(client.job) }
    val livingPlace = remember { mutableStateOf(client.livingPlace) }
    val bankCard = remember { mutableStateOf(client.bankCard) }
    val bankName = remember { mutableStateOf(client.bankName) }
    val channelName = remember { mutableStateOf(client.channelName) }
    val remark = remember { mutableStateOf(client.remark) }

    Column(modifier = Modifier.fillMaxWidth()) {
        FormSectionTitle("基本信息")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .onFastClick(onAvatarClick)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FormLabel("头像", false, Modifier.weight(1f))
            // A newly picked local Uri takes precedence over the stored avatar address. An empty
            // stored address counts as none and gives the grey placeholder circle. The type is
            // Any? because the image painter is given either kind.
            val data: Any? = avatar.value ?: client.avatar.takeIf { it.isNotEmpty() }
            if (data != null) {
                Image(
                    painter = rememberImagePainter(data),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(45.dp)
                        .clip(CircleShape)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(45.dp)
                        .background(color_F5F7FA, CircleShape),
                    contentAlignment = Alignment.Center
                ) { Text(text = "+", color = color_BBBBBB, fontSize = 18.sp) }
            }
        }
        FormDivider()
        // The 20-character limit is enforced by FormInputRow, which drops any change longer than
        // that instead of cutting it. The handler therefore only sees names of 20 characters or
        // fewer.
        FormInputRow("姓名", nameState.value, NameChangeHandler(vm, checkFlag, nameState), required = true, hint = "请输入客户姓名", maxLength = 20)
        // Rows are placed by position, not by a key. After a number is removed, the later rows get
        // the next lower index, which is what the per-row handlers receive.
        phoneList.forEachIndexed { index, phone ->
            PhoneRow(activity, vm, index, phone, phoneList, mainPhone, checkFlag, projectConfig)
        }
        // Caps the list at five numbers. The add link and its divider disappear once phoneList
        // holds five entries.
        if (phoneList.size < 5) {
            Text(
                text = "+ 添加手机号",
                color = color_134AED,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 12.dp)
                    .onFastClick(AddPhoneAction(projectConfig, phoneList))
            )
            FormDivider()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FormLabel("性别", false, Modifier.weight(1f))
            // A chip is selected when gender is 1 (男) or 2 (女). Any other stored value, such as 0,
            // leaves both chips unselected.
            FormChip("男", gender.value == 1, onClick = SelectGenderOneAction(vm, gender))
            Spacer(modifier = Modifier.width(10.dp))
            FormChip("女", gender.value == 2, onClick = SelectGenderTwoAction(vm, gender))
        }
        FormDivider()
        FormInputRow("证件号", cardNum.value, {
            // take(30) matches the FormInputRow limit. The same text goes into both cardNum and
            // allCardNum of the client.
            cardNum.value = it.take(30)
            client.cardNum = cardNum.value
            client.allCardNum = cardNum.value
            // Every edit first clears the duplicate warning and marks slot 5 as passing. A number
            // that is not 18 characters long is therefore never checked and never blocks.
            cardRepeat.value = false
            checkFlag[5] = true
            // Only an input exactly 18 characters long is sent to checkCardNum. The client's id
            // goes along only when positive, so a new client sends null.
            if (it.length == 18) {
                vm.checkCardNum(client.id.takeIf { id -> id > 0 }, null, it, {
                    // Callback for a number no other client holds. It repeats the passing state in
                    // case an earlier check had failed.
                    cardRepeat.value = false
                    checkFlag[5] = true
                }, { message ->
                    cardRepeat.value = true
                    // An empty message from the check falls back to the default "该证件号已存在".
                    cardMessage.value = message.ifEmpty { "该证件号已存在" }
                    checkFlag[5] = false
                })
            }
        }, hint = "请输入证件号", maxLength = 30)
        // The red warning shows only while the last check reported a duplicate, and it is cleared
        // by the next edit.
        if (cardRepeat.value) {
            Text(
                text = cardMessage.value,
                color = color_EC410F,
                fontSize = 12.sp,
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
            )
        }
        FormInputRow("年龄", age.value, {
            // Non-digits are stripped and the text is cut to 3 characters. An empty result stores
            // a null age through toIntOrNull. Example: "2a5" becomes "25", and client.age becomes
            // 25.
            age.value = it.filter { c -> c.isDigit() }.take(3)
            client.age = age.value.toIntOrNull()
        }, hint = "请输入年龄", keyboardType = KeyboardType.Number, maxLength = 3)
        FormInputRow("职业", job.value, {
            job.value = it
            client.job = it
        }, hint = "请输入职业", maxLength = 30)
        FormClickRow("现居地", livingPlace.value, {
            // LiveCityDialog is given 0 and reports a name plus a second value that is ignored
            // here. Only the name is shown and stored.
            LiveCityDialog.show(activity.supportFragmentManager, 0) { name, _ ->
                livingPlace.value = name
                client.livingPlace = name
            }
        })
        FormInputRow("银行卡号", bankCard.value, {
            // Keeps only digits, and stores them as a String, so leading zeros survive.
            bankCard.value = it.filter { c -> c.isDigit() }
            client.bankCard = bankCard.value
        }, hint = "请输入银行卡号", keyboardType = KeyboardType.Number, maxLength = 30)
        FormInputRow("开户行", bankName.value, {
            bankName.value = it
            client.bankName = it
        }, hint = "请输入开户行", maxLength = 30)
        FormClickRow("获客渠道", channelName.value, {
            ChannelSelectDialog.show(activity.supportFragmentManager) { name ->
                if (name.isNotEmpty()) {
                    channelName.value = name
                    client.channelName = name
                    // The dialog returns only a name, so the channel value is found by name across
                    // every group's children. The first match wins when names repeat, and the
                    // previous value stays when nothing matches.
                    client.channel = vm.channels.value?.flatMap { it.child }?.firstOrNull { it.name == name }?.value ?: client.channel
                    // This is the only place in this form that sets slot 2, and it only ever sets
                    // it to true.
                    checkFlag[2] = true
                }
            }
        }, required = true)
        FormTextArea("客户备注", remark.value, {
            remark.value = it
            client.remark = it
        }, hint = "请输入客户备注", maxLength = 200)
    }
}

/**
 * One phone of the client: the main one is marked, another can become the main one or be
 * removed. A number another client already has shows whose it is; tapping that opens its detail.
 */
@Composable
private fun PhoneRow(
    activity: FragmentActivity,
    vm: ClientInfoVM,
    index: Int,
    phone: String,
    phoneList: SnapshotStateList<String>,
    mainPhone: MutableState<Int>,
    checkFlag: SnapshotStateList<Boolean>,
    projectConfig: State<ProjectConfig?>,
) {
    // The row is the main one when its index equals the index getMainPhoneIndex derives from
    // mainPhone.
    val isMain = index == AddClientInfoActivity.getMainPhoneIndex(mainPhone)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 100dp label width matches FormInputRow, so phone rows line up with the other inputs.
        FormLabel(if (isMain) "主手机号" else "其他手机号", isMain, Modifier.width(100.dp))
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            if (phone.isEmpty()) Text(text = "请输入手机号", color = color_BBBBBB, fontSize = 14.sp)
            BasicTextField(
                value = phone,
                onValueChange = PhoneNumberChangeHandler(index, phoneList, vm, checkFlag, mainPhone),
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                textStyle = TextStyle(color = color_222222, fontSize = 14.sp, textAlign = TextAlign.End),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The main row offers neither action. To delete the main number, another number has to be
        // made main first.
        if (!isMain) {
            Text(
                text = "设为主号",
                color = color_134AED,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .onFastClick(SetMainPhoneAction(projectConfig, index, vm, phoneList, mainPhone, checkFlag))
            )
            Text(
                text = "删除",
                color = color_999999,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .onFastClick(RemovePhoneAction(index, vm, phone, phoneList, mainPhone, checkFlag))
            )
        }
    }
    // Results are looked up by the phone text itself. The notice shows only for a non-empty number
    // whose result has first == false, with second carrying the other client's details.
    val alert = vm.checkClientPhoneAlert[phone]
    if (phone.isNotEmpty() && alert != null && !alert.first) {
        // A null second gives an empty CheckClientPhoneAlert, so the notice still renders, and a
        // null brokerName prints "-".
        val client = alert.second ?: CheckClientPhoneAlert()
        Text(
            text = "该手机号已是客户${client.name}的号码（归属顾问：${client.brokerName ?: "-"}），点击查看",
            color = color_FFA433,
            fontSize = 12.sp,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 5.dp)
                .onClick { ClientDetailActivity.start(activity, client.id, 1) }
        )
    }
    FormDivider()
}

/** The client's joint buyers (联名客户), each to edit or remove, and one to add. */
@Composable
fun JointClientsForm(
    jointClients: List<JointClientData>,
    onAdd: () -> Unit,
    onEdit: (Int) -> Unit,
    onDelete: (Int) -> Unit,
) {
    FormSectionTitle("联名客户")
    // onEdit and onDelete receive the list index. A null telephone shows as nothing after the
    // name, and the relation becomes the subtitle.
    jointClients.forEachIndexed { index, joint ->
        PersonRow("${joint.name}  ${joint.telephone ?: ""}", joint.relation, { onEdit(index) }, { onDelete(index) })
    }
    AddRow("+ 添加联名客户", onAdd)
}

/** The clients related to this one (关联客户), each to edit or remove, and one to add. */
@Composable
fun RelatedClientsForm(
    relatedClients: List<RelatedClient>,
    onAdd: () -> Unit,
    onEdit: (Int) -> Unit,
    onDelete: (Int) -> Unit,
) {
    FormSectionTitle("关联客户")
    // The relation remark is the subtitle, so an empty remark leaves a one-line row.
    relatedClients.forEachIndexed { index, related ->
        PersonRow("${related.name}  ${related.telephone ?: ""}", related.relationRemark, { onEdit(index) }, { onDelete(index) })
    }
    AddRow("+ 添加关联客户", onAdd)
}

@Composable
private fun PersonRow(title: String, subtitle: String, onEdit: () -> Unit, onDelete: () -> Unit) {
    // The whole row opens editing. The delete text has its own click inside the row, so tapping it
    // deletes instead of editing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onFastClick(onEdit)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = color_222222, fontSize = 14.sp)
            // The second line is left out when the subtitle is empty, which makes the row shorter.
            if (subtitle.isNotEmpty()) Text(text = subtitle, color = color_999999, fontSize = 12.sp)
        }
        Text(text = "删除", color = color_999999, fontSize = 12.sp, modifier = Modifier.onFastClick(onDelete))
    }
    FormDivider()
}

@Composable
private fun AddRow(text: String, onClick: () -> Unit) {
    // The outer 15dp padding comes before the background, so it acts as a margin around the grey
    // box. The click and the inner vertical padding then apply inside the box, making the whole
    // box tappable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .background(color_F5F7FA, RoundedCornerShape(2.dp))
            .onFastClick(onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = color_134AED, fontSize = 14.sp)
    }
}
