/*
 * Builds filter-panel content inside a lazy list. Two LazyListScope extensions each add a title
 * label item and then tag cells laid out three to a row: one for tags split into groups with a
 * tickable group header, one for a flat tag list. Selection lives in Compose snapshot state that
 * is read through provider lambdas, so every cell reads the current selection when it composes.
 * The grouped version keys a map by group code to lists of tag codes. Every click first goes to an
 * interception callback that can drop it, and the same callback is asked again while drawing to
 * choose muted colours and icons for selected items.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_70
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import androidx.compose.foundation.layout.Arrangement
import com.sohu.focus.customerfollowup.widget.theme.*

// Adds the section title, then for each tag group a header row followed by rows of three tags.
fun LazyListScope.GroupTagItem(
    title: String,
    tagGroupProvider: () -> List<FilterTagGroup>,
    selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit,
    onSizeChange: (IntSize) -> Unit = GroupTagSizeIgnore,
    onInterceptClick: (String, Int, List<FilterTag>, Boolean) -> Boolean = GroupTagInterceptNone,
    onGroupCheckChange: (Boolean) -> Unit = GroupTagCheckIgnore
) {
    // The receiver is held in a local so the item calls inside apply are made on this same list
    // scope.
    val composableSelf = this

    // Header icons: the check icon when every tag in the group is selected, the uncheck icon
    // otherwise, the unselectable icon when the group has no tags, and the disabled check icon
    // when the group is fully selected and the interceptor returns true.
    val checkIcon = R.drawable.icon_filter_title_selected
    val uncheckIcon = R.drawable.icon_filter_title_unselected
    val unselectedIcon = R.drawable.icon_filter_title_unselectable
    val checkIconDisable = R.drawable.icon_filter_title_selected_disable

    composableSelf.apply {
        // Compose needs every key in a lazy list to be unique, so the title must not match any
        // other item key in the same list.
        composableSelf.item(key = title) {
            FilterFactorLabel(
                title,
                tagGroupProvider().isEmpty()
            )
        }

        // The provider is called while the list content is built, and these items carry no keys.
        // Header and tag rows are therefore matched to their state by position.
        tagGroupProvider().forEachIndexed { index, filterTagGroup ->
            //标题项
            item {
                // The first group's header has no top padding and every later one gets 10dp. On
                // click, the interceptor gets the group code, the group's tags (an empty list when
                // null) and false; if it returns true, nothing changes.
                Row(
                    modifier = Modifier
                        .onSizeChanged { }
                        .padding(top = if (index == 0) 0.dp else 10.dp, bottom = 10.dp)
                        .onClick {
                            //拦截
                            if (onInterceptClick(
                                    title,
                                    filterTagGroup.groupCode,
                                    filterTagGroup.tags ?: arrayListOf(),
                                    false
                                )
                            ) return@onClick

                            // This check runs after interception, so the interceptor still sees
                            // clicks on groups that have no tags.
                            if (filterTagGroup.tags.isNullOrEmpty()) {
                                //没有标签的item,不处理点击
                                return@onClick
                            }
                            var currentSelectedTag = selectedStateProvider()[filterTagGroup.groupCode]

                            // The group counts as fully selected when the stored list is as long
                            // as the tag list. Only the sizes are compared, not the codes. For
                            // example, with tags [3,5,7] and [5] stored, 1 ≠ 3, so the list
                            // becomes [3,5,7]; a second click finds 3 == 3 and clears it. A
                            // missing entry compares as not equal and selects all.
                            when {
                                //处于全选状态，改为全不选
                                currentSelectedTag?.size == filterTagGroup.tags?.size -> {
                                    // A new empty list replaces the entry, rather than the old one
                                    // being cleared. Writing into the state map is what makes
                                    // readers of this group recompose.
                                    selectedStateProvider()[filterTagGroup.groupCode] =
                                        mutableStateListOf()
                                }
                                //处于部分选中与全不选（空的），变为全选
                                else -> {
                                    // The elvis fallback cannot be reached here because tags were
                                    // checked as non-empty above. The stored list holds every tag
                                    // code in tag order.
                                    selectedStateProvider()[filterTagGroup.groupCode] =
                                        filterTagGroup.tags?.map { it.code }?.toMutableStateList()
                                            ?: mutableStateListOf()
                                }
                            }
                            // This is true right after a select-all and false right after
                            // clearing, so the callback gets the group's new state.
                            val selected =
                                selectedStateProvider()[filterTagGroup.groupCode]?.isNotEmpty()
                                    ?: false
                            onGroupCheckChange(selected)
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This uses the same size comparison as the click handler, so the icon always
                    // matches the branch the next click will take.
                    val iconRes = when {
                        filterTagGroup.tags.isNullOrEmpty() -> unselectedIcon
                        else -> {
                            val selectedTags = selectedStateProvider()[filterTagGroup.groupCode]
                            when (selectedTags?.size == filterTagGroup.tags?.size) {
                                true -> {
                                    // While drawing, the interceptor gets true as its last
                                    // argument, unlike the click path, which passes false. Its
                                    // answer only switches between the normal and disabled check
                                    // icons.
                                    if (onInterceptClick(
                                            title,
                                            filterTagGroup.groupCode,
                                            filterTagGroup.tags ?: arrayListOf(),
                                            true
                                        )
                                    ) {
                                        checkIconDisable
                                    } else {
                                        checkIcon
                                    }
                                }
                                else -> uncheckIcon
                            }

                        }
                    }
                    Image(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(15.dp),
                        painter = painterResource(id = iconRes),
                        contentDescription = null
                    )
                    // The factory makes the TextView once. Update sets the text again on each
                    // recomposition, showing "--" when the group has no name.
                    AndroidView(
                        factory = { context ->
                            TextView(context).apply {
                                setHintTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_BFBFBF
                                    )
                                )
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_666666
                                    )
                                )
                                setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    13.0.toFloat()
                                )
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                        },
                        update = {
                            it.text = filterTagGroup.groupName ?: "--"
                        }
                    )
                }
            }
            //每三个标签item成一组
            filterTagGroup.tags?.chunked(3)?.forEach { tagGroupItem ->
                item {
                    // Each row holds up to three tags. Every cell fills one third of the parent
                    // width, and the third cell (index 2) has no end padding. A last chunk with
                    // one or two tags leaves the rest of the row empty, with the cells on the
                    // left.
                    Row(verticalAlignment = Alignment.Top) {
                        tagGroupItem.forEachIndexed { tagItemIndex, tagBean ->
                            Box(
                                modifier = Modifier
                                    .fillParentMaxWidth(0.33333333333333f)
                                    .padding(end = if (tagItemIndex == 2) 0.dp else 5.dp, bottom = 5.dp)
                                    .defaultMinSize(minHeight = 35.dp)
                                    .background(
                                        when {
                                            // For a tag, the interceptor gets the tag code in the
                                            // same Int slot that takes the group code on the
                                            // header, plus an empty list. Its answer picks between
                                            // the two selected tints; unselected cells use the
                                            // grey background.
                                            selectedStateProvider()[filterTagGroup.groupCode]?.contains(
                                                tagBean.code
                                            ) ?: false -> when (onInterceptClick(
                                                title,
                                                tagBean.code,
                                                emptyList(),
                                                false
                                            )) {
                                                // The interceptor is asked again for the background,
                                                // the text colour and the badge. A callback that
                                                // changes its answer between these calls could leave
                                                // them out of step.
                                                true -> Color_134AED_10
                                                else -> Color_134AED_14
                                            }
                                            else -> Color_F5F7FA
                                        },
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .onClick {
                                        //拦截
                                        if (onInterceptClick(
                                                title, tagBean.code,
                                                arrayListOf(),
                                                false
                                            )
                                        ) return@onClick
                                        // The callback owns the toggle: each sheet's clickMapListItem
                                        // adds the code to the group's list or takes it out. A click
                                        // stopped by interception never reaches it.
                                        onGroupTagClick(
                                            selectedStateProvider(),
                                            filterTagGroup.groupCode,
                                            tagBean.code
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {

                                // The text colour follows the same three-way rule as the
                                // background: selected and intercepted, selected, or unselected.
                                // Up to two lines are shown before the text is cut with an
                                // ellipsis.
                                Text(
                                    text = tagBean.name,
                                    color =
                                    when {
                                        selectedStateProvider()[filterTagGroup.groupCode]?.contains(
                                            tagBean.code
                                        )
                                            ?: false -> when (onInterceptClick(
                                            title,
                                            tagBean.code,
                                            emptyList(),
                                            false
                                        )) {
                                            true -> Color_134AED_70
                                            else -> Color_134AED
                                        }
                                        else -> Color_666666
                                    },
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    softWrap = false
                                )
                                // The check badge sits in the bottom-end corner and is drawn only
                                // for selected tags. The interceptor picks the disabled variant of
                                // the badge.
                                if (selectedStateProvider()[filterTagGroup.groupCode]?.contains(
                                        tagBean.code
                                    ) == true
                                ) {
                                    Image(
                                        painter = painterResource(
                                            id = if (onInterceptClick(
                                                    title,
                                                    tagBean.code,
                                                    emptyList(),
                                                    false
                                                )
                                            )
                                                R.drawable.icon_filter_text_selected_disable
                                            else
                                                R.drawable.icon_filter_text_selected
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.align(Alignment.BottomEnd)
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * This is the default size callback for TagItem. It prints each reported width and height to
 * standard output.
 */
private val TagItem3: (IntSize) -> Unit = {
    println("组件大小: 宽-${it.width} 高-${it.height}")
}

/**
 * This is the default interceptor. It always returns false, so no click is blocked and selected
 * tags keep their normal styling.
 */
private val TagItem4: (String, Int) -> Boolean = { filterLabel, tagCode -> false }

// Adds a title label item, then one row item for every three tags.
fun LazyListScope.TagItem(
    title: String,
    tagProvider: () -> List<FilterTag>,
    selectedStateProvider: () -> SnapshotStateList<Int>,
    onTagClick: (SnapshotStateList<Int>, Int) -> Unit,
    onSizeChange: (IntSize) -> Unit = TagItem3,
    onInterceptClick: (String, Int) -> Boolean = TagItem4,
) {
    // The title must be unique among this list's item keys, as in the grouped version.
    item(key = title) {
        FilterFactorLabel(title, tagProvider().isEmpty())
    }
    // Each chunk of up to three tags becomes one unkeyed row item. An empty provider adds only the
    // title label.
    tagProvider().chunked(3).forEach { chunked ->
        item {
            // The size callback runs every time this row's measured size changes.
            val modifier = Modifier.onSizeChanged(onSizeChange)
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                chunked.onEachIndexed { index, tag ->
                    val handler = TagItemClickHandler(onInterceptClick, title, tag, onTagClick, selectedStateProvider)
                    // Selected tags get one of two blue tints, depending on the interceptor's
                    // answer for this title and tag code. Unselected tags get the grey background.
                    val selectedColor = if (selectedStateProvider().contains(tag.code)) {
                        if (onInterceptClick(title, tag.code)) {
                            color_134AED_10
                        } else {
                            color_134AED_14
                        }
                    } else {
                        color_F5F7FA
                    }
                    // The text colour follows the same rule, so an intercepted selected tag shows
                    // the lighter blue text.
                    val textColor = if (selectedStateProvider().contains(tag.code)) {
                        if (onInterceptClick(title, tag.code)) {
                            color_134AED_70
                        } else {
                            color_134AED
                        }
                    } else {
                        color_666666
                    }
                    // The cell takes one third of the parent width, has a minimum height of 35dp
                    // and has no end padding on the third cell. The same modifier applies the
                    // background and the click handling.
                    val weight = Modifier
                        .fillParentMaxWidth(0.33333334f)
                        .padding(bottom = 5.dp, end = if (index == 2) 0.dp else 5.dp)
                        .defaultMinSize(minHeight = 35.dp)
                        .background(color = selectedColor, RoundedCornerShape(2.dp))
                        .onClick {
                            handler()
                        }
                    Box(
                        modifier = weight,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier,
                            text = tag.name,
                            color = textColor,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )

                        // This prints the whole selection from every cell in every row whenever
                        // anything is selected, each time the cell composes.
                        if (selectedStateProvider().isNotEmpty()) {
                            println("选中项 ${selectedStateProvider()}")
                        }
                        // Only selected tags get the corner badge. The interceptor chooses between
                        // the normal and disabled badge icons.
                        if (selectedStateProvider().contains(tag.code)) {
                            val imageId = if (onInterceptClick(title, tag.code)) {
                                R.drawable.icon_filter_text_selected_disable
                            } else {
                                R.drawable.icon_filter_text_selected
                            }
                            Image(
                                painter = painterResource(imageId),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomEnd),
                            )
                        }
                    }
                }
            }
        }
    }
}
