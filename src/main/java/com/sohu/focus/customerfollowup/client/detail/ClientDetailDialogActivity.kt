/*
 * Opens an activity that shows a follow-up record's whole text in a centred card. Callers build a
 * ClientDetailEventEntity and pass it through start, which puts it in the intent as a Serializable
 * extra. onCreate reads the entity back and shows its followContent. The user can select part of
 * the text or copy all of it with 复制, which also closes the page. A tap anywhere outside the card
 * finishes the activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import java.io.Serializable

/** What a long press on the client detail page opens over it. */
enum class ClientDetailType {
    /** The whole text of a follow-up record. */
    CONTENT
}

/**
 * Travels as a Serializable intent extra; data is written along with it, so the type it holds has
 * to serialize too.
 */
class ClientDetailEventEntity : Serializable {
    var type: ClientDetailType = ClientDetailType.CONTENT
    var data: FollowListData? = null
}

/**
 * Shows a follow-up's whole text over the detail page, to read or copy; a tap outside the card
 * closes it.
 */
class ClientDetailDialogActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_EVENT = "extra_event"

        fun start(context: Context, event: ClientDetailEventEntity) {
            context.startActivity(Intent(context, ClientDetailDialogActivity::class.java).putExtra(EXTRA_EVENT, event))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The String-only getSerializableExtra is deprecated on newer API levels, hence the
        // suppression. The as? cast and the empty fallback turn a missing or different extra into
        // an empty card rather than a crash.
        @Suppress("DEPRECATION")
        val event = intent.getSerializableExtra(EXTRA_EVENT) as? ClientDetailEventEntity
        val content = event?.data?.followContent ?: ""
        setContent {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onClick { finish() },
                contentAlignment = Alignment.Center
            ) {
                // The card's empty onClick consumes taps, so a tap inside the card does not reach
                // the outer box and close the page.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 30.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .onClick { }
                ) {
                    // Long text scrolls inside a card capped at 400 dp. The padding comes after
                    // verticalScroll, so it scrolls together with the text.
                    SelectionContainer(
                        modifier = Modifier
                            .heightIn(max = 400.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(20.dp)
                    ) {
                        Text(text = content, color = color_222222, fontSize = 14.sp, lineHeight = 21.sp)
                    }
                    Divider(color = color_EEEEEE, thickness = 0.5.dp)
                    Text(
                        text = "复制",
                        color = color_134AED,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onClick {
                                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The whole follow-up is copied, whatever part is selected; the
                                // clip label is not the copied text.
                                clipboard.setPrimaryClip(ClipData.newPlainText("content", content))
                                ToastUtils.show("已复制")
                                finish()
                            }
                            .padding(vertical = 12.dp)
                    )
                }
            }
        }
    }
}
