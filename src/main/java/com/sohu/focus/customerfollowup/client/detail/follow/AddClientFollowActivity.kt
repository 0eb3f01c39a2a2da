/*
 * Collects a follow-up record for one client in a Compose form hosted inside a view-binding
 * layout, then sends it through ClientInfoVM. onCreate seeds the view model's followData and
 * followCheckFlag from the ClientDetail extra before any content is composed. The composables then
 * edit followData directly and flip individual flags as the user chooses values. Picking a follow
 * type or a status tab reloads that combination's tags and custom fields. The view model,
 * tagSelection and fieldValues are shared by every composable here, and addFollowData copies
 * fieldValues into followData only at send time.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontWeight
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.edit.ClientInfoVM
import com.sohu.focus.customerfollowup.client.edit.CustomFieldsForm
import com.sohu.focus.customerfollowup.client.edit.FormChoiceRow
import com.sohu.focus.customerfollowup.client.edit.FormClickRow
import com.sohu.focus.customerfollowup.client.edit.FormDivider
import com.sohu.focus.customerfollowup.client.edit.FormLabel
import com.sohu.focus.customerfollowup.client.edit.FormSectionTitle
import com.sohu.focus.customerfollowup.client.edit.FormTextArea
import com.sohu.focus.customerfollowup.client.edit.TagGroupsForm
import com.sohu.focus.customerfollowup.client.edit.TagSelection
import com.sohu.focus.customerfollowup.client.edit.customFieldValues
import com.sohu.focus.customerfollowup.client.edit.missingRequiredFields
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.ActivityAddClientFollowBinding
import com.sohu.focus.customerfollowup.permissions.PermissionInterceptor
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.permission.PermissionUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws one status chip as a fixed 50 by 24 dp rounded surface with its label centred in 11 sp
 * text. The caller supplies every colour and the border, so the selected, enabled and disabled
 * looks are all decided in FollowContent.
 */
@Composable
fun ProcessItem(
    processName: String,
    modifier: Modifier,
    textColor: Color,
    contentColor: Color,
    borderStroke: BorderStroke
) {
    Surface(
        modifier = modifier
            .width(50.dp)
            .height(24.dp),
        shape = RoundedCornerShape(2.dp), color = contentColor,
        border = borderStroke,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = processName,
                style = TextStyle(color = textColor, fontSize = 11.sp)
            )
        }
    }
}

/**
 * 新增跟进: records a follow-up of a client (its type, mark, intent, status, content, next
 * follow-up time, photos, tags and custom fields) through ClientInfoVM.addFollowData, which posts
 * it for the client or, from the public pool (isFromPublic), for the pool client, who then
 * belongs to the broker. The result is RESULT_OK.
 *
 * followCheckFlag, all true before 确定 can be pressed: 0 a mark, 1 an intent, 2 some content,
 * 3 a follow-up status, 4 photos when the client needs them, 5 every required tag group, 6 a
 * follow type, 7 every required custom field.
 */
class AddClientFollowActivity : StatusBarActivity() {

    companion object {
        /**
         * newIntent writes these extras, and onCreate and isFromPublic read them back, so the keys
         * must stay identical in both places.
         */
        private const val EXTRA_CLIENT = "extra_client"
        private const val EXTRA_FROM_PUBLIC = "extra_from_public"

        /**
         * onCreate reads the client back with getSerializableExtra. If the cast fails, it falls
         * back to an empty ClientDetail instead of failing.
         */
        fun newIntent(context: Context, clientDetail: ClientDetail, isFromPublic: Boolean = false): Intent =
            Intent(context, AddClientFollowActivity::class.java)
                .putExtra(EXTRA_CLIENT, clientDetail)
                .putExtra(EXTRA_FROM_PUBLIC, isFromPublic)

        /**
         * The intent row offers validIntents only for 有效客户. Any other mark gets invalidIntents,
         * which adds 未知.
         */
        val validIntents = listOf("A-强烈", "B-较高", "C-一般", "D-较低")
        val invalidIntents = validIntents + "未知"
        /**
         * FollowContent shows a saved mark only if its name is in this list; any other mark name
         * starts blank.
         */
        val marks = listOf("需再跟进", "有效客户", "无效客户")
        /**
         * Index 0 to 5 of this list is shown as status tab 1 to 6, and processStep and stepProcess
         * translate tabs to process codes.
         */
        val processes = listOf("未看房", "已看房", "已认筹", "已认购", "已草签", "已网签")

        /** The status tab (1 未看房 … 6 已网签) of a client's process code. */
        fun processStep(process: Int): Int = when (process) {
            // Process codes and tabs do not line up in order. For example, 0→0, 1→1, 2→2, 6→3,
            // 3→4, 4→5 and 5→6, so code 6 sits in the third tab.
            0, 1, 2 -> process
            6 -> 3
            else -> process + 1
        }

        /** The process code of a status tab. */
        fun stepProcess(step: Int): Int = when (step) {
            // Undoes processStep for tabs 1 to 6: 1→1, 2→2, 3→6, 4→3, 5→4 and 6→5. For example,
            // processStep(stepProcess(4)) = processStep(3) = 4.
            1, 2 -> step
            3 -> 6
            else -> step - 1
        }
    }

    /**
     * Holds followData, followCheckFlag, clientInfo, the tag and field lists and the upload URLs
     * that every composable here reads and writes.
     */
    val viewModel: ClientInfoVM by viewModels()

    /**
     * This is lazy because the intent can only be read once the activity exists. It is false when
     * the extra is absent.
     */
    val isFromPublic: Boolean by lazy { intent.getBooleanExtra(EXTRA_FROM_PUBLIC, false) }

    /** The content also becomes the client's remark. */
    var needSyncFollowContent by mutableStateOf(false)

    /**
     * Starts with the client's existing tag ids (set in onCreate). syncTags copies its ids and new
     * tags into followData after each change.
     */
    private val tagSelection = TagSelection(mutableStateListOf(), mutableStateListOf())
    /**
     * This map is keyed by custom field id. CustomTagInfo seeds it from server values,
     * CustomFieldsForm edits it, and addFollowData converts it for the request.
     */
    private val fieldValues = mutableStateMapOf<Long, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The older getSerializableExtra overload is deprecated, and the warning is silenced here.
        @Suppress("DEPRECATION")
        val detail = intent.getSerializableExtra(EXTRA_CLIENT) as? ClientDetail ?: ClientDetail()
        // The pool flag is set before clientInfo and followData, so any request started afterwards
        // sees it.
        viewModel.fromPool = isFromPublic
        viewModel.clientInfo.value = detail
        viewModel.followData.apply {
            id = detail.id
            // The broker's login project takes precedence, and the client's own project is used
            // only when there is no user or login project.
            projectId = AppData.user?.brokerLoginProjectId?.toInt() ?: detail.projectId
            mark = detail.mark
            intent = detail.intent
            process = detail.process
            channel = detail.channel
            remark = detail.remark
            // toMutableList gives followData its own list, so later tag edits do not change
            // detail.tagIds.
            tagIds = detail.tagIds.toMutableList()
        }
        tagSelection.selectedIds.addAll(detail.tagIds)
        // Sets the starting state of each gate. A mark code of 2 to 4 counts as chosen, and an
        // intent counts only if it has a name. Content always starts unset, and photos count as
        // done unless the client needs them. The tag and field flags start true until syncTags and
        // CustomTagInfo recompute them once data loads. The follow-type flag depends on
        // followData's current type.
        viewModel.followCheckFlag.apply {
            set(0, detail.mark in 2..4)
            set(1, EnumUtils.getIntentName(detail.intent).isNotEmpty())
            set(2, false)
            set(3, detail.process > 0)
            set(4, !detail.needUploadImage)
            set(5, true)
            set(6, viewModel.followData.followType > 0)
            set(7, true)
        }
        // The Compose form lives inside a ComposeView of the inflated layout rather than being set
        // as the whole content.
        val binding = ActivityAddClientFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.composeContent.setContent {
            // The second argument is true only when the client must be called and that call has
            // not yet succeeded.
            ClientFollowContent(this, detail.needCallClient && !detail.needCallClientSuccess)()
        }
    }

    /** Sends the follow-up; onRequestFinish runs once the request has answered. */
    fun addFollowData(onRequestFinish: () -> Unit) {
        // This method shows the progress dialog but never dismisses it. Dismissal is left to the
        // success and failure actions or to onRequestFinish.
        ProgressDialog.show(supportFragmentManager)
        // Field values are gathered at send time, so the latest edits in fieldValues are always
        // included. A null field list gives an empty list.
        viewModel.followData.clientFieldRoList =
            customFieldValues(viewModel.customFiledList.value ?: emptyList(), fieldValues).toMutableList()
        // Both outcome actions receive the same onRequestFinish and this activity, so the caller's
        // finish step runs whichever way the request ends.
        viewModel.addFollowData(FollowSuccessAction(onRequestFinish, this), FollowFailureAction(onRequestFinish, this))
    }

    /** Uploads the picked photos, then runs assignUploadUrl with their URLs in uploadUrlsLiveData. */
    fun dealUploadImage(result: ArrayList<LocalMedia>, assignUploadUrl: () -> Unit) {
        // An empty pick returns without showing a dialog or calling assignUploadUrl.
        if (result.isEmpty()) return
        // The compressed file is uploaded when one exists, and the original path otherwise. names
        // maps each chosen path to its file name, so two photos give two entries unless their
        // paths are identical, in which case the later name wins.
        val paths = result.map { if (it.isCompressed) it.compressPath else it.realPath }
        val names = HashMap<String, String>()
        result.forEachIndexed { index, media -> names[paths[index]] = media.fileName }
        ProgressDialog.show(supportFragmentManager)
        // The dialog is dismissed before assignUploadUrl runs, so the callback works with no
        // progress dialog on screen.
        viewModel.uploadImages(paths, names) {
            ProgressDialog.dismiss(supportFragmentManager)
            assignUploadUrl()
        }
    }

    /**
     * Runs granted once permissions are held; asks for them first, explaining why, and on a
     * refusal offers the system settings.
     */
    fun checkPermission(
        permissions: Array<String>,
        deniedTitle: String,
        deniedContent: String,
        explainTitle: String,
        explainContent: String,
        granted: () -> Unit
    ) {
        // PermissionInterceptor receives the explain texts shown before the system prompt. On
        // refusal, a 270 by 150 dialog appears: its left button only closes it, and the right one
        // opens this app's details page in system settings.
        PermissionUtil.checkOrRequest(
            this,
            permissions,
            PermissionInterceptor(explainTitle, explainContent),
            granted = granted,
            denied = {
                ConfirmDialog(supportFragmentManager, false)
                    .size(270, 150)
                    .title(deniedTitle, getColor(R.color.color_222222), 16, isBold = true)
                    .content(deniedContent, getColor(R.color.color_666666), 14)
                    .leftButton("我知道了", getColor(R.color.color_999999), 16) { }
                    .rightButton("前往设置", getColor(R.color.color_134AED), 16) {
                        // The settings intent targets this package through a package: URI and is
                        // started with FLAG_ACTIVITY_NEW_TASK.
                        startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", packageName, null))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                    .show()
            }
        )
    }

    /** Keeps which tag groups are open for the next form. */
    fun saveTagExpandState() {
        // Only expanded groups are kept, and the result is an empty list when no groups have
        // loaded.
        val expanded = viewModel.tagGroups.value?.filter { it.expand }?.map { it.tagGroupId } ?: emptyList()
        // Stores a one-entry map from project id to group ids, with project 0 when client info is
        // missing. For example, project 12 with groups 3 and 5 open is written as {"12":[3,5]},
        // since Gson writes map keys as strings.
        AppData.updateTagExpand(Gson().toJson(mapOf((viewModel.clientInfo.value?.projectId ?: 0).toLong() to expanded)))
    }

    /** Follow type, mark, intent, status, content, next follow-up time and photos. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FollowContent() {
        // flags and data are the view model's own objects and are mutated in place. Only the
        // remembered names below drive recomposition.
        val flags = viewModel.followCheckFlag
        val data = viewModel.followData
        val client by viewModel.clientInfo.observeAsState()
        // The remembered names start from followData and then keep the user's choices across
        // recompositions.
        var followName by remember { mutableStateOf(EnumUtils.getFollowName(data.followType)) }
        var markName by remember { mutableStateOf(EnumUtils.getMarkName(data.mark).takeIf { it in marks } ?: "") }
        var intentName by remember { mutableStateOf(EnumUtils.getIntentName(data.intent)) }
        // The client's saved status is the lowest selectable tab. For example, saved process 6
        // gives currentStep 3, which disables tabs 1 and 2.
        val currentStep = processStep(client?.process ?: 0)
        var step by remember { mutableStateOf(processStep(data.process)) }
        var content by remember { mutableStateOf(data.followContent ?: "") }
        var nextTime by remember { mutableStateOf(data.nextFollowTime) }
        // UploadImagesContent receives this state. It is overwritten with the live URL list on
        // every recomposition, so a null from the LiveData clears it.
        val uploadUrls = remember { mutableStateOf<ArrayList<String>?>(viewModel.uploadUrlsLiveData.value) }
        val urls by viewModel.uploadUrlsLiveData.observeAsState()
        uploadUrls.value = urls
        // This is read once at first composition from the client's needUploadImage, and it drives
        // whether the photo label is marked required.
        val requireUploadImage = remember { mutableStateOf(client?.needUploadImage == true) }

        Column(modifier = Modifier.fillMaxWidth()) {
            FormSectionTitle("跟进信息")
            // Offers follow types 1 to 8 by name. A choice stores the type, sets flag 6 and
            // reloads the tags and fields for the new type.
            FormChoiceRow("跟进方式", (1..8).map { EnumUtils.getFollowName(it) }, followName, { name ->
                followName = name
                data.followType = EnumUtils.getFollowType(name)
                flags[6] = name.isNotEmpty()
                reloadTagsAndFields()
            }, required = true)
            // Keeps intent consistent with mark. Switching to 有效客户 while intent is 未知 clears it,
            // so flag 1 turns false until a valid intent is picked. Switching to another mark with
            // no intent sets 未知, so flag 1 becomes true.
            FormChoiceRow("客户标记", marks, markName, { name ->
                markName = name
                data.mark = EnumUtils.getMark(name)
                // A valid client has a known intent, any other may have an unknown one.
                if (name == "有效客户" && intentName == "未知") intentName = ""
                if (name != "有效客户" && intentName.isEmpty()) intentName = "未知"
                data.intent = EnumUtils.getIntent(intentName)
                flags[0] = name.isNotEmpty()
                flags[1] = intentName.isNotEmpty()
            }, required = true)
            // The option list follows the current mark name. 未知 appears only when the mark is not
            // 有效客户.
            FormChoiceRow("意向级别", if (markName == "有效客户") validIntents else invalidIntents, intentName, { name ->
                intentName = name
                data.intent = EnumUtils.getIntent(name)
                flags[1] = name.isNotEmpty()
            }, required = true)
            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp)) {
                FormLabel("客户状态", true)
                FlowRow(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // tab is one-based, matching processStep's numbering.
                    processes.forEachIndexed { index, name ->
                        val tab = index + 1
                        // A client's status only moves forward.
                        val enabled = tab >= currentStep
                        ProcessItem(
                            processName = name,
                            modifier = Modifier.onClick {
                                // Clicks on tabs earlier than the client's saved status are
                                // ignored, so step and process stay unchanged.
                                if (!enabled) return@onClick
                                step = tab
                                // This stores the process code, not the tab number. For example,
                                // tab 3 stores 6 and tab 4 stores 3.
                                data.process = stepProcess(tab)
                                flags[3] = true
                                reloadTagsAndFields()
                            },
                            textColor = if (tab == step) Color.White else if (enabled) color_666666 else color_BBBBBB,
                            contentColor = if (tab == step) color_134AED else color_F5F7FA,
                            borderStroke = BorderStroke(0.dp, Color.Transparent)
                        )
                    }
                }
            }
            FormDivider()
            // Whitespace-only content leaves flag 2 false, although the text is still stored in
            // followData.
            FormTextArea("跟进内容", content, {
                content = it
                data.followContent = it
                flags[2] = it.isNotBlank()
            }, required = true, hint = "请输入跟进内容")
            // Tapping anywhere on the row toggles the sync flag, and the checkbox sets it
            // directly.
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .onClick { needSyncFollowContent = !needSyncFollowContent },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = needSyncFollowContent,
                    onCheckedChange = { needSyncFollowContent = it },
                    colors = CheckboxDefaults.colors(checkedColor = color_134AED)
                )
                Text(text = "同步至客户备注", color = color_666666, fontSize = 13.sp)
            }
            FormDivider()
            FormClickRow("下次跟进时间", nextTime, {
                // The dialog gets -1 when there is no time yet or the stored text does not parse
                // with timeFormat, and the current millis otherwise.
                val current = if (nextTime.isEmpty()) -1L else runCatching { timeFormat.parse(nextTime)!!.time }.getOrDefault(-1L)
                TimeSelectDialog("下次跟进时间", current) { millis ->
                    nextTime = timeFormat.format(Date(millis))
                    data.nextFollowTime = nextTime
                }.show(supportFragmentManager, null)
            })
            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp)) {
                FormLabel("跟进图片", requireUploadImage.value)
                FlowRow(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The composable returned by UploadImagesContent is invoked at once inside the
                    // FlowRow, together with the URL state, this activity and the required flag.
                    UploadImagesContent(uploadUrls, this@AddClientFollowActivity, requireUploadImage)()
                }
            }
            FormDivider()
        }
    }

    /** The project's tags at this stage of the client. */
    @Composable
    fun TagInfo() {
        val classifications by viewModel.tagClassifications.observeAsState()
        val groups by viewModel.tagGroups.observeAsState()
        // Nothing is drawn until classifications arrive and are non-empty. The LaunchedEffect
        // below is not started before then either.
        if (classifications.isNullOrEmpty()) return
        FormSectionTitle("客户标签")
        // Every tag change inside the form goes through syncTags, so followData and flag 5 follow
        // the selection.
        TagGroupsForm(this, classifications ?: emptyList(), tagSelection) { syncTags(groups ?: emptyList()) }
        // Required groups count as soon as the tags arrive.
        androidx.compose.runtime.LaunchedEffect(groups) { syncTags(groups ?: emptyList()) }
    }

    /** The project's custom fields at this stage; flags[7] follows the required ones. */
    @Composable
    fun CustomTagInfo(flags: SnapshotStateList<Boolean>) {
        val fields by viewModel.customFiledList.observeAsState()
        val list = fields ?: emptyList()
        // This runs whenever the field list changes. It copies server values into fieldValues
        // without overwriting ids the user has already filled, then recomputes flag 7.
        androidx.compose.runtime.LaunchedEffect(list) {
            list.forEach { if (it.fieldValue.isNotEmpty() && !fieldValues.containsKey(it.fieldId)) fieldValues[it.fieldId] = it.fieldValue }
            flags[7] = missingRequiredFields(list, fieldValues).isEmpty()
        }
        // Each edit rechecks the required fields against the current list.
        CustomFieldsForm(list, fieldValues) { flags[7] = missingRequiredFields(list, fieldValues).isEmpty() }
    }

    /**
     * Copies the current selection into followData as tag ids plus new tags converted to
     * AddTagData. Flag 5 is true only when no required group of the given groups is missing.
     */
    private fun syncTags(groups: List<com.sohu.focus.customerfollowup.data.TagGroup>) {
        viewModel.followData.tagIds = tagSelection.tagIds.toMutableList()
        viewModel.followData.newTagsDtoList = tagSelection.selectedNewTags.map { AddTagData().transferFromTag(it) }.toMutableList()
        viewModel.followCheckFlag[5] = tagSelection.missingRequired(groups).isEmpty()
    }

    /**
     * Both requests use the same client id, the value 3, and the current process and follow type,
     * and each shows its error message as a toast.
     */
    private fun reloadTagsAndFields() {
        val clientId = viewModel.clientInfo.value?.id
        val data = viewModel.followData
        viewModel.allTagsByProject(clientId, 3, data.process, data.followType) { ToastUtils.show(it) }
        viewModel.getCustomFieldList(clientId?.toLong(), 3, data.process, data.followType) { ToastUtils.show(it) }
    }

    /**
     * One fixed pattern is shared by parsing and formatting, so stored next-follow-up times
     * round-trip through TimeSelectDialog.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
}
