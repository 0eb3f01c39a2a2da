/*
 * Fills a form from the ClientDetail passed by createIntent, lets each section edit it, and keeps
 * the checkEditFlag gates current as things change. onCreate puts a copy of the detail into
 * ClientInfoVM.clientInfo and seeds the flags before setContent. Every composable section can
 * therefore read clientInfo with !! on first composition. Tag picks live in tagSelection and
 * custom field text in fieldValues; syncTags and syncFields copy them back into clientInfo and
 * recompute gates 4 and 6 whenever data loads or the user changes them. The getExist helpers build
 * the lists of values a child screen must not repeat.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.google.gson.Gson
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.data.TagGroup

/**
 * 完善客户资料: completes a consultant's client from its detail page (details, joint buyers,
 * related clients, tags, custom fields), saved through ClientInfoVM.addClient(isEdit = true);
 * the detail page reloads on RESULT_OK.
 *
 * checkEditFlag, all true before 确定 can be pressed: 0 a name, 1 valid phones, 2 a channel,
 * 3 (unused), 4 every required tag group, 5 an ID number not another client's, 6 every required
 * custom field.
 */
class EditClientInfoActivity : StatusBarActivity() {

    companion object {
        /**
         * Key under which createIntent stores the detail as a Serializable and onCreate reads it
         * back.
         */
        private const val EXTRA_CLIENT = "extra_client"

        fun createIntent(context: Context, detail: ClientDetail): Intent =
            Intent(context, EditClientInfoActivity::class.java).putExtra(EXTRA_CLIENT, detail)
    }

    val vm: ClientInfoVM by viewModels()

    /** The client's numbers when the form opened. */
    var alreadyExitsPhoneList: List<String> = emptyList()
        private set

    /** The client had a phone number, so it may not be left without one. */
    var hasPhone = false
        private set

    /**
     * Built on two snapshot state lists so tag picks recompose the form; onCreate seeds its
     * selectedIds from the client's tagIds.
     */
    private val tagSelection = TagSelection(mutableStateListOf(), mutableStateListOf())
    /**
     * Custom field text keyed by fieldId as Long; only non-empty values are put in at start, so an
     * absent key means a blank field.
     */
    private val fieldValues = mutableStateMapOf<Long, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val detail = (intent.getSerializableExtra(EXTRA_CLIENT) as? ClientDetail ?: ClientDetail()).copy()
        vm.clientInfo.value = detail
        // Keeps the number the client had when the form opened in the view model.
        vm.lastTelephone = detail.telephone
        // Example: telephone empty and preTelList [a] give [a], so hasPhone is true even when the
        // main number is blank.
        alreadyExitsPhoneList = (listOf(detail.telephone) + detail.preTelList).filter { it.isNotEmpty() }
        hasPhone = alreadyExitsPhoneList.isNotEmpty()
        tagSelection.selectedIds.addAll(detail.tagIds)
        detail.customFields.forEach { if (it.fieldValue.isNotEmpty()) fieldValues[it.fieldId.toLong()] = it.fieldValue }
        // Gates 1 and 3 to 6 start open because the saved client is taken as valid. Gates 0 and 2
        // follow the loaded name and channel. Gates 4 and 6 are recomputed by syncTags and
        // syncFields once tags and fields arrive.
        vm.checkEditFlag.apply {
            set(0, detail.name.isNotEmpty())
            set(1, true)
            set(2, detail.channel > 0)
            set(3, true)
            set(4, true)
            set(5, true)
            set(6, true)
        }
        // Runs after clientInfo and the flags are set, so the content composes against a filled
        // model.
        setContent { EditClientInfoContent(this)() }
    }

    /**
     * Numbers passed in plus the client's own phone, if non-empty, and its former numbers;
     * duplicates are kept. Example: phones [a], telephone b, preTelList [c] give [a, b, c].
     */
    fun getExistPhoneList(phones: List<String>): ArrayList<String> =
        ArrayList(phones + listOfNotNull(vm.clientInfo.value?.telephone?.takeIf { it.isNotEmpty() }) + (vm.clientInfo.value?.preTelList ?: emptyList()))

    /**
     * The given ID numbers plus the client's own, when it has one.
     */
    fun getExistCardNum(cardNums: List<String>): ArrayList<String> =
        ArrayList(cardNums + listOfNotNull(vm.clientInfo.value?.cardNum?.takeIf { it.isNotEmpty() }))

    /**
     * Leaves out the entry being edited, compared by equality, so it may keep its own target id.
     * Adds the client's own id, so that id counts as taken too.
     */
    fun getExistRelatedClient(relatedClients: List<RelatedClient>, editing: RelatedClient? = null): ArrayList<Int> =
        ArrayList(relatedClients.filter { it != editing }.mapNotNull { it.toClientId } + listOfNotNull(vm.clientInfo.value?.id))

    /** Keeps which tag groups are open for the next form. */
    fun saveTagExpandState() {
        // Group ids left expanded; a tag list not yet loaded gives an empty list.
        val expanded = vm.tagGroups.value?.filter { it.expand }?.map { it.tagGroupId } ?: emptyList()
        // Stored as JSON keyed by project id, 0 when there is none. Example: project 12 with
        // groups 3 and 5 open becomes {"12":[3,5]}, since Gson writes map keys as strings.
        AppData.updateTagExpand(Gson().toJson(mapOf((vm.clientInfo.value?.projectId ?: 0).toLong() to expanded)))
    }

    /** Keeps which tag classifications are open for the next form. */
    fun saveTagClassificationExpandState() {
        val expanded = vm.tagClassifications.value?.filter { it.expand }?.map { it.classification } ?: emptyList()
        AppData.updateTagClassificationExpand(Gson().toJson(mapOf((vm.clientInfo.value?.projectId ?: 0).toLong() to expanded)))
    }

    @Composable
    fun BaseInfo(checkEditFlag: SnapshotStateList<Boolean>) {
        // Holds the cropped avatar Uri shared by the form and AvatarPermissionCheck, kept across
        // recompositions by remember.
        val croppedImage = remember { mutableStateOf<Uri?>(null) }
        ClientBaseInfoForm(this, vm, checkEditFlag, croppedImage, AvatarPermissionCheck(this, this, vm, croppedImage))
    }

    @Composable
    fun JointClient() {
        // Copied once into a snapshot list so adds, edits and removals recompose; relies on
        // onCreate having set clientInfo.
        val jointClients = remember { vm.clientInfo.value!!.jointClientListVos.toMutableStateList() }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), JointClientResultHandler(jointClients, vm))
        // Add opens the joint screen with index -1 and empty data, and edit passes the row index
        // and that row. JointClientActivity echoes the index back, so the result can be told apart
        // as an insert or a replace.
        JointClientsForm(
            jointClients,
            onAdd = { OpenJointClientAction(launcher, this, -1, JointClientData(), vm, jointClients)() },
            onEdit = { OpenJointClientAction(launcher, this, it, jointClients[it], vm, jointClients)() },
            onDelete = { ConfirmRemoveJointClientAction(vm, this, jointClients, it)() }
        )
    }

    @Composable
    fun RelationClient() {
        val relatedClients = remember { vm.clientInfo.value!!.relatedClientVos.toMutableStateList() }
        // Same pattern as JointClient: -1 and null for a new link, the row index and row for an
        // edit.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), AddJointClientResultHandler(relatedClients, vm))
        RelatedClientsForm(
            relatedClients,
            onAdd = { LaunchRelationClientAction(launcher, this, -1, null, relatedClients, vm)() },
            onEdit = { LaunchRelationClientAction(launcher, this, it, relatedClients[it], relatedClients, vm)() },
            onDelete = { DeleteRelationClientAction(relatedClients, it, vm, this)() }
        )
    }

    @Composable
    fun TagInfo() {
        val classifications by vm.tagClassifications.observeAsState()
        val groups by vm.tagGroups.observeAsState()
        // Placed before the early return, so tags sync with the loaded groups even while there are
        // no classifications to show.
        LaunchedEffect(groups) { syncTags(groups ?: emptyList()) }
        if (classifications.isNullOrEmpty()) return
        FormSectionTitle("客户标签")
        // The trailing lambda runs syncTags on each change, so clientInfo and gate 4 never lag
        // behind the picks.
        TagGroupsForm(this, classifications ?: emptyList(), tagSelection) { syncTags(groups ?: emptyList()) }
    }

    @Composable
    fun CustomTagInfo(checkEditFlag: SnapshotStateList<Boolean>) {
        val fields by vm.customFiledList.observeAsState()
        val list = fields ?: emptyList()
        // Re-syncs whenever the loaded field list changes, so required fields arriving with the
        // load close gate 6 at once.
        LaunchedEffect(list) { syncFields(list, checkEditFlag) }
        CustomFieldsForm(list, fieldValues) { syncFields(list, checkEditFlag) }
    }

    private fun syncTags(groups: List<TagGroup>) {
        vm.clientInfo.value?.tagIds = tagSelection.tagIds
        vm.clientInfo.value?.newTagsDtoList = tagSelection.selectedNewTags.map { AddTagData().transferFromTag(it) }
        // Example: a required group with nothing picked makes missingRequired non-empty, which
        // closes gate 4 and so disables 确定.
        vm.checkEditFlag[4] = tagSelection.missingRequired(groups).isEmpty()
    }

    private fun syncFields(fields: List<CustomFieldData>, checkEditFlag: SnapshotStateList<Boolean>) {
        vm.clientInfo.value?.clientFieldRoList = customFieldValues(fields, fieldValues)
        // Writes to the flag list it is given, while syncTags writes vm.checkEditFlag directly.
        checkEditFlag[6] = missingRequiredFields(fields, fieldValues).isEmpty()
    }
}
