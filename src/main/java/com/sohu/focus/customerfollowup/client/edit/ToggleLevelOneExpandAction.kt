/*
 * Flips the level-one expand state in both the Compose state and the classification's expand
 * field. It then has the activity save the expand states of the classifications.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.data.TagGroupClassification

/**
 * 点击设置一级标签展开和收起, 同时修改 TagGroupClassification 的 expand 字段值
 */
internal class ToggleLevelOneExpandAction(
    private val classification: TagGroupClassification,
    private val activity: EditClientInfoActivity,
    private val levelOneExpand: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        levelOneExpand.value = !levelOneExpand.value
        // Each value is negated on its own, so the two stay equal only if they started equal.
        classification.expand = !classification.expand
        activity.saveTagClassificationExpandState()
    }
}
