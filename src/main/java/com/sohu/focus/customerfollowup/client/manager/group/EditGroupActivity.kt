/*
 * Edits one client group that arrives through the launching intent. The screen shows the group's
 * name and a filter-conditions row, and each row opens a dialog whose callback changes the held
 * group. The group lives in one remembered Compose state, and every change to it redraws the
 * screen. The save button passes that state to GroupViewModel.editGroup. The activity returns
 * RESULT_OK and closes only when editGroup calls back.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.content.Context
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.group.GroupConditionDialog
import com.sohu.focus.customerfollowup.client.list.group.GroupNameInputDialog
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

class EditGroupActivity : StatusBarActivity() {
    val viewModel: GroupViewModel by viewModels()
    private val clientVM by viewModels<ClientVM>()

    companion object {
        // Stores the group under the key "data", which Content reads back with
        // getSerializableExtra and casts to OptionsGroup, so both places must use the same key.
        fun newIntent(context: Context, group: OptionsGroup): Intent {
            val intent = Intent(context, EditGroupActivity::class.java)
            intent.putExtra("data", group)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Three ClientVM requests start once per activity creation, before the content is set; the
        // same clientVM instance is later handed to GroupConditionDialog.
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        setContent {
            ProvideWindowInsets {
                Content()
            }
        }
    }

    @Composable
    fun Content() {
        val group = remember {
            // The intent is read once and kept across recompositions by remember; neverEqualPolicy
            // makes any assignment count as a change, including reassigning the identical object,
            // which plain equality would ignore.
            mutableStateOf(intent.getSerializableExtra("data") as OptionsGroup, neverEqualPolicy())
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(Modifier.fillMaxSize().padding(10.dp).background(Color.White, RoundedCornerShape(5.dp))) {
                ConstraintLayout(Modifier.fillMaxWidth().padding(start = 20.dp, end = 15.dp, top = 14.5f.dp, bottom = 14.5f.dp).onClick {
                    // Passes the current name and the id turned into a string; the dialog reports
                    // the new name back through the callback below.
                    showGroupNameInputDialog(
                        group.value.name,
                        group.value.id.toString()
                    ) {
                        // Assigns to a property of the held object, then writes the object back
                        // so the state holder reports a change and the name text updates.
                        group.value.name = it
                        group.value = group.value
                    }
                }) {
                    val (title, name) = createRefs()
                    Text("分组名称", Modifier.constrainAs(title) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    })
                    // Reads the name from the state on each recomposition, so it shows whatever
                    // the name dialog last wrote.
                    Text(group.value.name, Modifier.constrainAs(name) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    })
                }
                Divider(Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5f.dp)
                ConstraintLayout(Modifier.fillMaxWidth().padding(start = 20.dp, end = 15.dp, top = 14.5f.dp, bottom = 14.5f.dp).onClick {
                    // The dialog gets the current group and clientVM; its callback swaps in the
                    // group object it returns, so a later save sends that object rather than the
                    // original.
                    GroupConditionDialog(clientVM, group.value) { group.value = it }
                        .show(supportFragmentManager, "GroupConditionDialog")
                }) {
                    val title = createRef()
                    Text("筛选条件", Modifier.constrainAs(title) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    })
                }
                Divider(Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5f.dp)
            }
            // Drawn after the column inside the Box and pinned to its bottom edge, so the buttons
            // sit over the lower part of the full-size card.
            BottomButtons(Modifier.align(Alignment.BottomStart)) {
                // The two false flags are passed as they stand. The result is set and the screen
                // closed only inside the callback, so if editGroup never calls it, the activity
                // stays open with the edits kept.
                viewModel.editGroup(group.value, false, false) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    @Composable
    fun BottomButtons(modifier: Modifier = Modifier, onSave: () -> Unit) {
        // Cancel closes without calling setResult, so the caller receives the default cancelled
        // result and no edits are saved.
        Column(modifier) {
            Divider(color = color_E5E5E5, thickness = 0.5f.dp)
            Row(Modifier.background(Color.White).padding(15.dp)) {
                Button(
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_10),
                    interactionSource = remember { DisabledInteractionSource() },
                    elevation = null,
                    modifier = Modifier.weight(1f).height(44.dp),
                    onClick = composeClick { finish() }
                ) {
                    Text("取消", fontSize = 15.sp)
                }
                Spacer(modifier = Modifier.width(10.dp))
                Button(
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                    interactionSource = remember { DisabledInteractionSource() },
                    elevation = null,
                    modifier = Modifier.weight(1f).height(44.dp),
                    onClick = composeClick { onSave() }
                ) {
                    Text("保存", color = Color.White, fontSize = 15.sp)
                }
            }
        }
    }

    /**
     * The id defaults to an empty string, but the only caller here always passes the group's id.
     */
    private fun showGroupNameInputDialog(name: String, id: String = "", onGetName: (name: String) -> Unit) {
        GroupNameInputDialog(viewModel, name, id) { onGetName(it) }.show(supportFragmentManager, "GroupNameInputDialog")
    }
}
