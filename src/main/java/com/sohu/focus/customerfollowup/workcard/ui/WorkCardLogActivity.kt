/*
 * A Compose debug screen with two rows of two equal buttons above one scrolling list. Both buttons
 * in the first row get cardResponse, the state that the debug items in the list show. The third
 * button reads the two record directories under filesDir into writingFiles and uploadFiles. The
 * fourth button starts the upload. All three states live in LogContent's remember. The record
 * lists change only when the third button is pressed.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil
import java.io.File

/**
 * The work card's log page: asks the card for its system information or its file list and shows
 * the answer, shows the recordings waiting on the phone (being written, and waiting for upload),
 * and uploads the card's log on request.
 */
class WorkCardLogActivity : StatusBarActivity() {

    /**
     * This is lazy because filesDir needs the Activity's base context, which is attached only
     * after construction. The first read happens on the first reload tap.
     */
    private val recordBaseDir by lazy { filesDir.path }
    private val recordWritingDir by lazy { "$recordBaseDir/card-records13/" }
    private val recordUploadDir by lazy { "$recordBaseDir/card-records13-upload/" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProvideWindowInsets {
                // The system-bar insets padding keeps the content off the status and navigation
                // bars. LocalWindowInsets holds these values only inside ProvideWindowInsets.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
                ) {
                    LogContent()
                }
            }
        }
    }

    @Composable
    private fun LogContent() {
        // Held by remember, the three states survive recomposition but not recreation of the
        // Activity, such as on rotation.
        val cardResponse = remember { mutableStateOf("") }
        val writingFiles = remember { mutableStateOf(emptyList<Record>()) }
        val uploadFiles = remember { mutableStateOf(emptyList<Record>()) }
        Column {
            TitleBar(title = "工牌日志")
            Row(modifier = Modifier.padding(horizontal = 10.dp)) {
                // weight(1f) on both buttons splits the row evenly around the 10dp spacer.
                Button(
                    onClick = LoadSystemInfoAction(cardResponse),
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletons.lambda1
                )
                Spacer(modifier = Modifier.width(10.dp))
                Button(
                    onClick = LoadFileListAction(cardResponse),
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletons.lambda2
                )
            }
            Row(modifier = Modifier.padding(horizontal = 10.dp)) {
                Button(
                    onClick = { reloadRecordFiles(writingFiles, uploadFiles) },
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletons.lambda3
                )
                Spacer(modifier = Modifier.width(10.dp))
                Button(
                    onClick = StartUploadAction,
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletons.lambda4
                )
            }
            LazyColumn(modifier = Modifier.padding(horizontal = 10.dp)) {
                // Items appear in call order: the header first. Then come the debug items and the
                // writing list, each added to this LazyColumn's scope. The upload entries come
                // last.
                item(content = ComposableSingletons.lambda5)
                WorkCardDebugItems(cardResponse)(this)
                WritingFilesItems(writingFiles)(this)
                // The list is read once here, so the count, the keys and the rows below all index
                // the same list.
                val uploads = uploadFiles.value
                // Keys are the file names, which are unique within one directory, so a reload
                // keeps each row tied to its file.
                items(
                    count = uploads.size,
                    key = UploadItemKeys({ it.name }, uploads),
                    contentType = UploadItemContentTypes(NoItemType, uploads)
                ) { index ->
                    Text(text = "待上传 " + uploads[index].name, fontSize = 14.sp)
                    // The size is File.length() in bytes, printed as a bare number.
                    Text(text = uploads[index].size.toString())
                    Divider(color = color_E5E5E5, thickness = ScreenUtil.getPx2dp(1).dp)
                }
            }
        }
    }

    /**
     * Each call lists both directories fresh, in the order listFiles gives, unsorted. A missing
     * directory makes listFiles return null, which becomes an empty list, so before any recording
     * exists both lists are simply empty.
     */
    private fun reloadRecordFiles(writingFiles: MutableState<List<Record>>, uploadFiles: MutableState<List<Record>>) {
        writingFiles.value = File(recordWritingDir).listFiles()?.map {
            Record(name = it.name, size = it.length(), modifiedTime = it.lastModified())
        } ?: emptyList()
        uploadFiles.value = File(recordUploadDir).listFiles()?.map {
            Record(name = it.name, size = it.length(), modifiedTime = it.lastModified())
        } ?: emptyList()
    }
}
