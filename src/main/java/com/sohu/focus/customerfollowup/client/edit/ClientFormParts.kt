/*
 * Provides the Compose rows the client forms are built from, plus the selection state and helpers
 * behind tags and custom fields. The simple rows take plain values and report edits through
 * callbacks, leaving all state and validation to the caller. TagSelection keeps the selected tag
 * ids and user-typed tags in snapshot lists, so TagGroupsForm recomposes whenever toggle or addNew
 * changes them. CustomFieldsForm writes text into a SnapshotStateMap keyed by field id.
 * missingRequiredFields and customFieldValues read that same map to validate the form and build
 * the request.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.detail.EditTagDialog
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.CustomTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.data.TagGroupClassification
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/*
 * The rows the client forms are made of (add and edit a client, add a follow-up): a section
 * title, a labelled input, a labelled choice of options, a labelled row that opens a picker, the
 * tag groups of the project and its custom fields.
 */

@Composable
fun FormSectionTitle(title: String) {
    // The band fills the full width with no side inset, unlike the rows below, which indent 15dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_F5F7FA)
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Text(text = title, color = color_999999, fontSize = 13.sp)
    }
}

@Composable
fun FormLabel(label: String, required: Boolean, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The red asterisk is only a marker. Whether the field is actually enforced depends on the
        // caller's checks.
        if (required) Text(text = "*", color = color_EE4433, fontSize = 14.sp)
        Text(text = label, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun FormDivider() {
    // Inset 15dp on both sides to match the rows' horizontal padding, so the line stops short of
    // the screen edges.
    Divider(modifier = Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5.dp)
}

/** A labelled one-line input; the hint shows while it is empty. */
@Composable
fun FormInputRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    required: Boolean = false,
    hint: String = "请输入",
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLength: Int = 50,
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 50.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FormLabel(label, required, Modifier.width(100.dp))
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            // The hint is drawn under the field in the same end-aligned Box and shows only while
            // the value is empty. The field itself has no placeholder.
            if (value.isEmpty()) Text(text = hint, color = color_BBBBBB, fontSize = 14.sp)
            // enabled = false blocks typing but still shows the value. singleLine keeps line
            // breaks out of the value.
            BasicTextField(
                value = value,
                onValueChange = { if (it.length <= maxLength) onValueChange(it) },
                enabled = enabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                textStyle = TextStyle(color = color_222222, fontSize = 14.sp, textAlign = TextAlign.End),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
    FormDivider()
}

/** A labelled multi-line input under its label. */
@Composable
fun FormTextArea(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    required: Boolean = false,
    hint: String = "请输入",
    maxLength: Int = 500,
) {
    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp)) {
        FormLabel(label, required)
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 90.dp)
                .background(color_F5F7FA, RoundedCornerShape(2.dp))
                .padding(10.dp)
        ) {
            if (value.isEmpty()) Text(text = hint, color = color_BBBBBB, fontSize = 14.sp)
            // Like FormInputRow, it drops any change longer than maxLength. Being multi-line, it
            // accepts line breaks, which count toward the length.
            BasicTextField(
                value = value,
                onValueChange = { if (it.length <= maxLength) onValueChange(it) },
                textStyle = TextStyle(color = color_222222, fontSize = 14.sp, lineHeight = 21.sp),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Counts characters of the current value against the limit. Example: a 12-character remark
        // with maxLength 200 shows "12/200".
        Text(
            text = "${value.length}/$maxLength",
            color = color_999999,
            fontSize = 12.sp,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 5.dp)
        )
    }
    FormDivider()
}

/** A labelled row showing a value picked elsewhere (a dialog); tapping it opens the picker. */
@Composable
fun FormClickRow(
    label: String,
    value: String,
    onClick: () -> Unit,
    required: Boolean = false,
    hint: String = "请选择",
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .onFastClick(onClick)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FormLabel(label, required, Modifier.width(100.dp))
        Text(
            text = value.ifEmpty { hint },
            color = if (value.isEmpty()) color_BBBBBB else color_222222,
            fontSize = 14.sp,
            textAlign = TextAlign.End,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        Text(text = " >", color = color_BBBBBB, fontSize = 14.sp)
    }
    FormDivider()
}

/** One option of a choice: blue while selected. */
@Composable
fun FormChip(text: String, selected: Boolean, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 60.dp, minHeight = 30.dp)
            .background(if (selected) color_134AED_10 else color_F5F7FA, RoundedCornerShape(2.dp))
            .border(0.5.dp, if (selected) color_134AED else Color.Transparent, RoundedCornerShape(2.dp))
            .onClick { if (enabled) onClick() }
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (!enabled) color_BBBBBB else if (selected) color_134AED else color_666666,
            fontSize = 13.sp
        )
    }
}

/** A labelled choice of one of options; tapping the chosen one again clears it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FormChoiceRow(
    label: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    required: Boolean = false,
) {
    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp)) {
        FormLabel(label, required)
        FlowRow(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            options.forEach { option ->
                FormChip(option, option == selected) { onSelect(if (option == selected) "" else option) }
            }
        }
    }
    FormDivider()
}

/**
 * The selected tags of a form: ids of the project's tags, and the tags the user typed in
 * (negative ids until the server stores them, sent as new tags).
 */
class TagSelection(
    val selectedIds: SnapshotStateList<Int>,
    val newTags: SnapshotStateList<Tag>,
) {
    /** Required groups without a selected tag. */
    fun missingRequired(groups: List<TagGroup>): List<TagGroup> = groups.filter { group ->
        group.isRequired == 1 && tagsOf(group).none { it.tagId in selectedIds }
    }

    /**
     * Project tags come first, then the typed tags whose tagGroupId matches this group. toggle and
     * addNew use this list to decide which ids belong to the group.
     */
    fun tagsOf(group: TagGroup): List<Tag> = group.tags + newTags.filter { it.tagGroupId == group.tagGroupId }

    /** Selects or clears a tag; in a single-choice group a selection replaces the group's other one. */
    fun toggle(group: TagGroup, tag: Tag) {
        // An already selected tag is cleared whatever the group type, so even a required
        // single-choice group can end up empty until the form checks missingRequired.
        if (tag.tagId in selectedIds) {
            selectedIds.remove(tag.tagId)
        } else {
            // isMulti 0 means single choice. Every id of the group, typed tags included, is
            // removed before the new one is added, leaving exactly one. Other values keep the
            // existing picks.
            if (group.isMulti == 0) selectedIds.removeAll(tagsOf(group).map { it.tagId })
            selectedIds.add(tag.tagId)
        }
    }

    /** Adds a tag the user named to group, selected; a name the group has already is refused. */
    fun addNew(group: TagGroup, name: String) {
        // An empty name returns without a message. Callers trim first, so a name of only spaces
        // ends here too.
        if (name.isEmpty()) return
        // Names are compared exactly, including case, against both project tags and typed tags of
        // this group only. The same name in another group is allowed.
        if (tagsOf(group).any { it.tagName == name }) {
            ToastUtils.show("标签已存在")
            return
        }
        // New ids count down from the lowest typed id so far, so they stay negative and never
        // collide with project ids. Example: no typed tags gives -1, and with -1 and -2 present
        // the next is -3.
        val id = minOf(0, (newTags.minOfOrNull { it.tagId } ?: 0)) - 1
        val tag = Tag(tagId = id, tagGroupId = group.tagGroupId, tagName = name, isAdd = 1)
        newTags.add(tag)
        // Going through toggle selects the new tag and, in a single-choice group, drops the
        // group's previous pick.
        toggle(group, tag)
    }

    /** Ids of the project's tags that are selected (what the requests send as tagIds). */
    val tagIds: List<Int> get() = selectedIds.filter { it > 0 }

    /** The selected tags the user typed in. */
    val selectedNewTags: List<Tag> get() = newTags.filter { it.tagId in selectedIds }
}

/**
 * The project's tags, by classification and group; groups the broker may add to get a "+" that
 * asks for a new tag's name. onChange follows every change.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagGroupsForm(
    activity: FragmentActivity,
    classifications: List<TagGroupClassification>,
    selection: TagSelection,
    onChange: () -> Unit,
) {
    // A classification with no groups renders nothing, not even its header or divider.
    classifications.forEach { classification ->
        if (classification.tagGroupDtoList.isEmpty()) return@forEach
        // Seeded from classification.expand and keyed on the classification object. Each toggle
        // also writes back to expand, so the open or closed state survives while the same object
        // is passed in again.
        val expanded = remember(classification) { mutableStateOf(classification.expand) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onClick {
                    expanded.value = !expanded.value
                    classification.expand = expanded.value
                }
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = classification.classificationName, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Text(text = if (expanded.value) "收起" else "展开", color = color_999999, fontSize = 12.sp)
        }
        if (expanded.value) {
            classification.tagGroupDtoList.forEach { group ->
                Column(modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        FormLabel(group.tagGroupName, group.isRequired == 1)
                        // Only isMulti 0 is labelled single choice, and any other value is
                        // labelled multiple, matching the rule toggle applies.
                        Text(text = if (group.isMulti == 0) "（单选）" else "（多选）", color = color_999999, fontSize = 12.sp)
                    }
                    FlowRow(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Chips come from tagsOf, so typed tags appear beside the project's tags.
                        // Selection is tested against selectedIds on each recomposition.
                        selection.tagsOf(group).forEach { tag ->
                            FormChip(tag.tagName, tag.tagId in selection.selectedIds) {
                                selection.toggle(group, tag)
                                onChange()
                            }
                        }
                        // Only groups with isBrokerAddTag 1 show the "+ 自定义" chip. It is never
                        // shown as selected.
                        if (group.isBrokerAddTag == 1) {
                            FormChip("+ 自定义", false) {
                                // The typed name is trimmed before addNew, which ignores empty and
                                // duplicate names. onChange runs in every case, even when nothing
                                // was added.
                                EditTagDialog { name ->
                                    selection.addNew(group, name.trim())
                                    onChange()
                                }.show(activity.supportFragmentManager, null)
                            }
                        }
                    }
                }
            }
        }
        FormDivider()
    }
}

/**
 * The project's custom fields as inputs; values holds each field's text by field id. onChange
 * follows every change.
 */
@Composable
fun CustomFieldsForm(
    fields: List<CustomFieldData>,
    values: SnapshotStateMap<Long, String>,
    onChange: () -> Unit,
) {
    // With no fields the whole section, its title included, is skipped.
    if (fields.isEmpty()) return
    FormSectionTitle("其他信息")
    // A field with no entry in values shows empty. fieldType 2 only switches to a decimal
    // keyboard, and the text itself is not validated. Each edit stores the raw text, so an empty
    // string can stay in the map, where missingRequiredFields treats it as missing.
    fields.forEach { field ->
        FormInputRow(
            label = field.fieldName,
            value = values[field.fieldId] ?: "",
            onValueChange = {
                values[field.fieldId] = it
                onChange()
            },
            required = field.isRequired,
            keyboardType = if (field.fieldType == 2) KeyboardType.Decimal else KeyboardType.Text,
        )
    }
    // Adds 10dp of space after the last field's divider.
    Spacer(modifier = Modifier.height(10.dp))
}

/** Required custom fields still empty. */
fun missingRequiredFields(fields: List<CustomFieldData>, values: Map<Long, String>): List<CustomFieldData> =
    fields.filter { it.isRequired && values[it.fieldId].isNullOrBlank() }

/** The custom field values a request sends. */
fun customFieldValues(fields: List<CustomFieldData>, values: Map<Long, String>): List<CustomTagData> =
    fields.mapNotNull { field -> values[field.fieldId]?.takeIf { it.isNotEmpty() }?.let { CustomTagData(field.fieldId, it) } }
