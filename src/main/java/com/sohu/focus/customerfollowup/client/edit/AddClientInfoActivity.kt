/*
 * Hosts the Compose form for adding a client, keeping the draft in vm.clientInfo. onCreate seeds
 * the draft before loading data and setting the content. Each section composable reads and writes
 * that draft directly and raises its own slot of the checkAddFlag list it is given. Tags and
 * custom fields go through syncTags and syncFields, which copy tagSelection and fieldValues into
 * the draft and recompute flags 6 and 7. save passes the activity to ConfirmAddClientAction.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils

/**
 * 录入客户: a new client with its details, joint buyers, related clients, first follow-up state,
 * tags and custom fields, saved through ClientInfoVM.addClient; the new client's id comes back as
 * extra_client_id with RESULT_OK.
 *
 * checkAddFlag, all true before 确定 can be pressed: 0 a name, 1 valid phones, 2 a channel, 3 a
 * mark, 4 an intent, 5 an ID number not another client's, 6 every required tag group, 7 every
 * required custom field.
 */
class AddClientInfoActivity : StatusBarActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AddClientInfoActivity::class.java)

        fun getMainPhoneIndex(state: MutableState<Int>): Int = state.value

        /** Makes phoneList[index] the main phone, the others the reserve numbers. */
        fun setMainPhoneNumber(
            viewModel: ClientInfoVM,
            phoneList: SnapshotStateList<String>,
            mainPhoneNumberState: MutableState<Int>,
            checkFlag: SnapshotStateList<Boolean>,
            index: Int
        ) {
            // The chosen index is stored before the null check, so the choice is kept even when
            // there is no draft yet.
            mainPhoneNumberState.value = index
            val client = viewModel.clientInfo.value ?: return
            // Example: with phoneList ["a", "", "b"] and index 2, telephone becomes "b" and
            // preTelList ["a"], because empty slots are dropped. An index past the end gives an
            // empty main phone, which then fails flag 1.
            client.telephone = phoneList.getOrElse(index) { "" }
            client.preTelList = phoneList.filterIndexed { i, phone -> i != index && phone.isNotEmpty() }.toMutableList()
            // Rechecked because moving the main phone changes whether telephone is empty, and flag
            // 1 depends on that.
            checkPhoneNumber(checkFlag, phoneList, viewModel)
        }

        /**
         * checkFlag[1]: every number typed is a mobile number, none twice, and none another
         * client's (as vm.checkClientPhoneAlert has it); the main one is required.
         */
        fun checkPhoneNumber(checkFlag: SnapshotStateList<Boolean>, phoneList: SnapshotStateList<String>, vm: ClientInfoVM) {
            val typed = phoneList.filter { it.isNotEmpty() }
            // Example: ["a", "", "a"] gives typed ["a", "a"], whose distinct size 1 differs from
            // 2, so the flag is false even if "a" is valid. A number absent from
            // checkClientPhoneAlert passes; only an entry whose first is false fails.
            checkFlag[1] = !vm.clientInfo.value?.telephone.isNullOrEmpty() &&
                typed.all { CommonUtils.checkPhoneNumber(it) && vm.checkClientPhoneAlert[it]?.first != false } &&
                typed.distinct().size == typed.size
        }

        fun getNameText(state: MutableState<String>): String = state.value

        fun setNameText(state: MutableState<String>, name: String) {
            state.value = name
        }

        fun setGenderState(genderState: MutableState<Int>, gender: Int) {
            genderState.value = gender
        }
    }

    val vm: ClientInfoVM by viewModels()

    /**
     * Held on the activity rather than remembered in a composable, so syncTags and syncFields can
     * read them from any section.
     */
    private val tagSelection = TagSelection(mutableStateListOf(), mutableStateListOf())
    private val fieldValues = mutableStateMapOf<Long, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The draft must exist before setContent, because the sections read vm.clientInfo.value!!.
        // Mark 0 and intent 0 show as blank in FollowInfo, so flags 3 and 4 start false.
        vm.clientInfo.value = ClientDetail(mark = 0, intent = 0, process = 1, gender = 1)
        loadClientInfoData()
        setContent { AddClientInfoActivityOnCreateLambda(this)() }
    }

    /** Phones of the other joint buyers, which this one must not repeat. */
    fun getExistPhoneList(phones: List<String>): ArrayList<String> =
        ArrayList(phones + listOfNotNull(vm.clientInfo.value?.telephone?.takeIf { it.isNotEmpty() }) + (vm.clientInfo.value?.preTelList ?: emptyList()))

    /** ID numbers of the other joint buyers, which this one must not repeat. */
    fun getExistCardNum(cardNums: List<String>): ArrayList<String> =
        ArrayList(cardNums + listOfNotNull(vm.clientInfo.value?.cardNum?.takeIf { it.isNotEmpty() }))

    /** Ids of the clients related already (but the one being edited), not to be picked twice. */
    fun getExistRelatedClient(relatedClients: List<RelatedClient>, editing: RelatedClient? = null): ArrayList<Int> =
        ArrayList(relatedClients.filter { it != editing }.mapNotNull { it.toClientId })

    @Composable
    fun BaseInfo(checkAddFlag: SnapshotStateList<Boolean>) {
        val croppedImage = remember { mutableStateOf<Uri?>(null) }
        ClientBaseInfoForm(this, vm, checkAddFlag, croppedImage, AvatarPermissionCheck(this, this, vm, croppedImage))
    }

    @Composable
    fun JointClient() {
        // Copied once into a state list, which the result handler and the add, edit and delete
        // actions all share.
        val jointClients = remember { vm.clientInfo.value!!.jointClientListVos.toMutableStateList() }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), JointClientResultHandler(jointClients, vm))
        // onEdit and onDelete build a new action on each call and run it at once, with the element
        // at that index as it is now.
        JointClientsForm(
            jointClients,
            onAdd = AddJointClientClickAction(vm, launcher, this, jointClients),
            onEdit = { EditJointClientClickAction(launcher, this, it, jointClients[it], jointClients)() },
            onDelete = { DeleteJointClientAction(jointClients, it, vm, this)() }
        )
    }

    @Composable
    fun RelationClient() {
        val relatedClients = remember { vm.clientInfo.value!!.relatedClientVos.toMutableStateList() }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), AddJointClientResultHandler(relatedClients, vm))
        RelatedClientsForm(
            relatedClients,
            onAdd = RelationClientAddAction(launcher, this, relatedClients),
            onEdit = { RelationClientEditAction(launcher, this, it, relatedClients[it], relatedClients)() },
            onDelete = { RelationClientDeleteAction(relatedClients, it, vm, this)() }
        )
    }

    /** The client's state at this first contact: mark, intent and status. */
    @Composable
    fun FollowInfo(checkAddFlag: SnapshotStateList<Boolean>) {
        val client = vm.clientInfo.value!!
        // A mark outside the three offered choices, such as the 0 from onCreate, shows blank
        // instead of a name the row cannot offer.
        var markName by remember { mutableStateOf(EnumUtils.getMarkName(client.mark).takeIf { it in AddClientMarks } ?: "") }
        // Intent 0 means not chosen yet, so it shows blank rather than asking EnumUtils for a
        // name.
        var intentName by remember { mutableStateOf(if (client.intent == 0) "" else EnumUtils.getIntentName(client.intent)) }
        var processName by remember { mutableStateOf(EnumUtils.getProcessName(client.process)) }
        Column(modifier = Modifier.fillMaxWidth()) {
            FormSectionTitle("跟进信息")
            FormChoiceRow("客户标记", AddClientMarks, markName, {
                markName = it
                client.mark = EnumUtils.getMark(it)
                checkAddFlag[3] = it.isNotEmpty()
            }, required = true)
            FormChoiceRow("意向级别", AddClientIntents, intentName, {
                intentName = it
                client.intent = EnumUtils.getIntent(it)
                checkAddFlag[4] = it.isNotEmpty()
            }, required = true)
            FormChoiceRow("客户状态", listOf("未看房", "已看房"), processName, {
                // An empty choice is ignored, so a status always stays set. Each real change
                // reloads the tag groups for the new process value.
                if (it.isNotEmpty()) {
                    processName = it
                    client.process = EnumUtils.getProcess(it)
                    vm.allTagsByProject(null, 2, client.process) { message -> TagsLoadFailedHandler(this@AddClientInfoActivity)(message) }
                }
            }, required = true)
        }
    }

    @Composable
    fun TagInfo(checkAddFlag: SnapshotStateList<Boolean>) {
        val classifications by vm.tagClassifications.observeAsState()
        val groups by vm.tagGroups.observeAsState()
        // Keyed on groups, so each newly loaded group list, for example after a status change,
        // recomputes flag 6. A group that has just become required can therefore turn 确定 off.
        LaunchedEffect(groups) { syncTags(groups ?: emptyList(), checkAddFlag) }
        // The effect above has already run, so flag 6 is set from groups even when no
        // classification is shown.
        if (classifications.isNullOrEmpty()) return
        FormSectionTitle("客户标签")
        TagGroupsForm(this, classifications ?: emptyList(), tagSelection) { syncTags(groups ?: emptyList(), checkAddFlag) }
    }

    @Composable
    fun CustomTagInfo(checkAddFlag: SnapshotStateList<Boolean>) {
        val fields by vm.customFiledList.observeAsState()
        val list = fields ?: emptyList()
        // Same pattern as the tags, for flag 7: runs on each new field list and after every edit.
        LaunchedEffect(list) { syncFields(list, checkAddFlag) }
        CustomFieldsForm(list, fieldValues) { syncFields(list, checkAddFlag) }
    }

    private fun syncTags(groups: List<TagGroup>, checkAddFlag: SnapshotStateList<Boolean>) {
        // The draft's tag ids and new tags are overwritten with the current selection each time,
        // not merged.
        vm.clientInfo.value?.tagIds = tagSelection.tagIds
        vm.clientInfo.value?.newTagsDtoList = tagSelection.selectedNewTags.map { AddTagData().transferFromTag(it) }
        checkAddFlag[6] = tagSelection.missingRequired(groups).isEmpty()
    }

    private fun syncFields(fields: List<com.sohu.focus.customerfollowup.data.CustomFieldData>, checkAddFlag: SnapshotStateList<Boolean>) {
        vm.clientInfo.value?.clientFieldRoList = customFieldValues(fields, fieldValues)
        checkAddFlag[7] = missingRequiredFields(fields, fieldValues).isEmpty()
    }

    /** Adds the client (确定). */
    fun save() {
        ConfirmAddClientAction(this)()
    }
}

/**
 * These labels are what EnumUtils.getMark and getIntent turn back into values, so they must match
 * the names it knows.
 */
private val AddClientMarks = listOf("需再跟进", "有效客户", "无效客户")
private val AddClientIntents = listOf("A-强烈", "B-较高", "C-一般", "D-较低", "未知")
