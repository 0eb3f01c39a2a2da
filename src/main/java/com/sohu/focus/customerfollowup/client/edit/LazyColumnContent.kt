/*
 * Fills the edit screen's lazy list with one full-width item that stacks the activity's client
 * sections in a fixed order.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

class LazyColumnContent(private val activity: EditClientInfoActivity) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            Column(modifier = Modifier.fillMaxWidth()) {
                // apply makes the activity the receiver, so vm and the section calls resolve on
                // it, and as a single item all sections compose together.
                this@LazyColumnContent.activity.apply {
                    BaseInfo(vm.checkEditFlag)
                    JointClient()
                    RelationClient()
                    TagInfo()



                    CustomTagInfo(vm.checkEditFlag)
                }
            }
        }
    }
}
