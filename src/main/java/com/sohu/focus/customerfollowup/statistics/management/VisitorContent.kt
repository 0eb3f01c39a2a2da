/*
 * Draws a visitor statistics strip that keeps no state of its own. On the left is a fixed-width
 * panel with a total visitor count; a thin vertical divider follows; on the right, visitors are
 * split into single and repeat visits. Every number and tap handler comes from the caller, so the
 * view shows only the arguments passed on each recomposition. Taps on the left panel go to
 * newVisitor. The two rows on the right share onclick, which gets true from the single-visit row
 * and false from the repeat-visit row.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E9E9E9

/**
 * The three counts are shown as given, and no relation between visitorCount and the two split
 * counts is enforced here. isNewVisitor changes only the label text, not the numbers or which
 * callback fires.
 */
@Composable
fun VisitorContent(
    newVisitor: () -> Unit,
    visitorCount: Int,
    isNewVisitor: Boolean,
    onclick: (isSingle: Boolean) -> Unit,
    singleVisit: Int,
    moreVisit: Int
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left panel has a fixed 150dp width. The right panel's weight(1f) therefore gets
        // whatever width the outer Row has left after this panel and the 0.5dp divider.
        Column(
            modifier = Modifier
                .width(150.dp)
                .padding(horizontal = 15.dp, vertical = 8.5.dp)
                .onClick(newVisitorClick@{
                    newVisitor()
                }),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_statistics_visitor_head),
                    modifier = Modifier.size(21.dp),
                    contentDescription = null,
                )
                // The label text is chosen by isNewVisitor. Its minimum height of 21dp matches the
                // icon's 21dp size, so the icon and text share one row height.
                Text(
                    text = if (isNewVisitor) "新客" else "老客",
                    fontSize = 13.sp,
                    color = color_666666,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = StringUtils.formatTosepara(visitorCount),
                fontSize = 16.sp,
                color = color_222222,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .defaultMinSize(minHeight = 21.dp)
            )
        }
        // This is a 40dp-tall, 0.5dp-wide line between the two panels. The outer Row's
        // CenterVertically alignment centres it against the taller panel.
        Divider(
            color = color_E9E9E9,
            modifier = Modifier
                .height(40.dp)
                .width(0.5.dp)
        )
        Column(
            modifier = Modifier
                .padding(15.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The whole row is the tap target, so touching either the label or the number reports
            // a single-visit tap through onclick(true).
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .onClick(singleClick@{
                        onclick(true)
                    })
            ) {
                Text(
                    text = "单次来访",
                    fontSize = 13.sp,
                    color = color_666666,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                )
                // The weighted spacer takes the free width between the label and the number, which
                // pushes the count toward the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = StringUtils.formatTosepara(singleVisit),
                    fontSize = 14.sp,
                    color = color_222222,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            // This row uses the same layout as the single-visit row above. Tapping it calls
            // onclick(false), and that Boolean is the only thing the caller gets to tell the two
            // rows apart.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .onClick(moreClick@{
                        onclick(false)
                    })
            ) {
                Text(
                    text = "多次来访",
                    fontSize = 13.sp,
                    color = color_666666,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = StringUtils.formatTosepara(moreVisit),
                    fontSize = 14.sp,
                    color = color_222222,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                )
            }
        }
    }
}
