/*
 * Shows a debug screen with a status label and the file names found in two directories under the
 * app's internal files directory. MainContent keeps three remembered Compose states. Start and
 * Stop write a label into one of them, and Refresh reads both directories into the other two,
 * which redraws the two columns side by side. Nothing is read from disk until Refresh is pressed,
 * so both lists start empty.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.px2dp
import java.io.File

class WorkCardDebugActivity : StatusBarActivity() {

    /**
     * Resolved once from KernelApp.context when the activity is built, and both directory paths
     * below are built from it.
     */
    private val record_base_dir = KernelApp.context.filesDir.path

    internal val record_writing_dir = "$record_base_dir/card-records13/"

    internal val record_upload_dir = "$record_base_dir/card-records13-upload/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The padding from the system-bar insets keeps the content out from under the status
            // and navigation bars.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                content = { MainContent() }
            )
        }
    }

    @Composable
    fun MainContent() {
        // Empty at first, so the top list shows a blank line until Start or Stop is pressed. The
        // remembered values persist across recompositions, but not across activity recreation.
        val recordFileState = remember { mutableStateOf("") }
        val recordDirsState = remember { mutableStateOf(emptyList<File>()) }
        val uploadDirsState = remember { mutableStateOf(emptyList<File>()) }

        Column(modifier = Modifier.padding(horizontal = 10.dp)) {
            // These two buttons only change the displayed label; they never touch either
            // directory.
            Row {
                Button(
                    onClick = { recordFileState.value = "recording" },
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    content = { Text("Start") }
                )
                Spacer(modifier = Modifier.width(width = 10.dp))
                Button(
                    onClick = { recordFileState.value = "stopped" },
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    content = { Text("Stop") }
                )
            }
            Row {
                // listFiles returns null when the path is missing or is not a directory, and the
                // elvis operator turns that into an empty list instead of an exception.
                Button(
                    onClick = {
                        // list the files currently held in both record directories
                        recordDirsState.value = File(record_writing_dir).listFiles()?.toList() ?: emptyList()
                        uploadDirsState.value = File(record_upload_dir).listFiles()?.toList() ?: emptyList()
                    },
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    content = { Text("Refresh") }
                )
                Button(
                    onClick = {},
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    content = { Text("Upload") }
                )
            }
            LazyColumn(modifier = Modifier.weight(weight = 1f, fill = true), content = {
                item { Text(recordFileState.value) }
            })
            Divider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = color_E5E5E5,
                thickness = 1.px2dp.dp
            )
            Column(modifier = Modifier.weight(weight = 1f, fill = true)) {
                Row {
                    Column(modifier = Modifier.weight(weight = 1f, fill = true)) {
                        Text("card-records13")
                        Divider(color = color_E5E5E5, thickness = 1.px2dp.dp)
                        // Names appear in the order listFiles returned them, which is not
                        // guaranteed to be sorted.
                        LazyColumn(content = {
                            items(recordDirsState.value) { Text(it.name) }
                        })
                    }
                    Column(modifier = Modifier.weight(weight = 1f, fill = true)) {
                        Text("card-records13-upload")
                        Divider(color = color_E5E5E5, thickness = 1.px2dp.dp)
                        LazyColumn(content = {
                            items(uploadDirsState.value) { Text(it.name) }
                        })
                    }
                }
            }
        }
    }

}
