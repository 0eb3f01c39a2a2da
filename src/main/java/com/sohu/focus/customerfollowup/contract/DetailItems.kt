/*
 * Compose rows of the contract detail screen. A section is a bold title (DetailTitleItem) followed
 * by label and value rows (DetailBaseItem). The subscription section reuses the base layout
 * unchanged. A client section also puts a small icon, chosen by the client's position in clients,
 * in front of its rows. Every row goes through DetailRow, which shows the label followed by a
 * full-width colon, then the value after EnumUtils.checkString.
 */
package com.sohu.focus.customerfollowup.contract

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/** The title of a section of the contract detail. */
@Composable
internal fun DetailTitleItem(title: String) {
    Text(
        title,
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

/** The rows of a section: each label of keys with its value. */
@Composable
internal fun DetailBaseItem(keys: List<String>, values: Map<String, String>) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(start = 25.dp, end = 25.dp, bottom = 10.dp)) {
        // A key that is missing from values yields null, which DetailRow still renders as a row.
        keys.forEach { DetailRow(it, values[it]) }
    }
}

/**
 * Same layout as DetailBaseItem; only the name differs.
 */
@Composable
internal fun DetailSubscriptionItem(keys: List<String>, values: Map<String, String>) {
    DetailBaseItem(keys, values)
}

/** One client of the contract, marked with its numbered icon. */
@Composable
internal fun DetailClientItem(
    keys: List<String>,
    icons: List<Int>,
    clients: List<Map<String, String>>,
    values: Map<String, String>,
) {
    // indexOf compares maps by their entries, so two clients with equal maps both get the first
    // one's index. Example: with three clients and values equal to the second, index is 1 and
    // icons[1] is drawn.
    val index = clients.indexOf(values)
    Row(Modifier.fillMaxWidth().background(Color.White).padding(start = 15.dp, end = 25.dp, bottom = 10.dp)) {
        // Covers -1 (values not found in clients) and a list with more clients than icons; in both
        // cases the rows are shown with no icon.
        if (index in icons.indices) {
            Image(painterResource(icons[index]), null, Modifier.padding(end = 5.dp, top = 3.dp).size(15.dp))
        }
        Column {
            keys.forEach { DetailRow(it, values[it]) }
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String?) {
    Row(Modifier.fillMaxWidth().padding(bottom = 5.dp), verticalAlignment = Alignment.Top) {
        Text("$label：", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp)
        // The value may be null and goes through EnumUtils.checkString before it is shown.
        Text(EnumUtils.checkString(value), color = color_222222, fontSize = 14.sp, lineHeight = 21.sp)
    }
}
