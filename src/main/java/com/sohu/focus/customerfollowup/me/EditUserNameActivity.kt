/*
 * Lets the user edit a name passed in as the "name" extra and return it as the activity result.
 * onCreate renders EditUserNameContent with the starting name and the activity itself. The
 * top-level functions build the pieces of the name field: a change handler that caps the length, a
 * decoration with placeholder and underline, and a confirm action that sets RESULT_OK under the
 * same "name" key and finishes.
 */
package com.sohu.focus.customerfollowup.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * 修改姓名：编辑 EditUserActivity 传来的姓名（extra "name"），确定后把新姓名作为结果交回，由
 * EditUserActivity 一并保存。
 */
class EditUserNameActivity : StatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra starts the field empty.
        val name = intent.getStringExtra("name") ?: ""
        setContent {
            ProvideWindowInsets {
                EditUserNameContent(name, this).Content()
            }
        }
    }
}

/** Names are kept to this many characters. */
private const val NAME_MAX_LENGTH = 10

/**
 * take cuts at 10 characters, so typing or pasting longer text keeps only the first 10, while
 * shorter input passes unchanged; spaces count toward the limit, since trimming happens only on
 * confirm.
 */
internal fun onNameChange(content: MutableState<String>): (String) -> Unit = {
    content.value = it.take(NAME_MAX_LENGTH)
}

/** The field with its placeholder while empty, and a rule under it. */
internal fun nameDecoration(content: MutableState<String>): @Composable (@Composable () -> Unit) -> Unit =
    { innerTextField ->
        Column {
            // The placeholder and the inner field share one start-aligned box, so the hint sits
            // where typed text will appear and disappears with the first character.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), contentAlignment = Alignment.CenterStart) {
                if (content.value.isEmpty()) {
                    Text(text = "请输入真实姓名", color = color_999999, fontSize = 14.sp)
                }
                innerTextField()
            }
            // The divider is drawn outside the padded box, giving a 10 dp gap between text and
            // rule.
            Divider(color = color_EEEEEE, thickness = 0.5.dp)
        }
    }

/** Hands the trimmed name back to EditUserActivity. */
internal fun confirmEdit(activity: EditUserNameActivity, content: MutableState<String>): () -> Unit = {
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("name", content.value.trim()))
    activity.finish()
}
