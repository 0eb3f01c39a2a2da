/*
 * Renders one statistics card as a composable function object. The card has a header row with an
 * icon, a bold title, a unit label, a right-aligned price and a trailing icon-font glyph. Below it
 * is a line that combines area and unit count. The four constructor strings are shown as given,
 * with no formatting or parsing, so callers must pass display-ready text. Because the class
 * implements @Composable () -> Unit, an instance can be passed wherever composable content is
 * expected, and it is drawn by invoking it.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB

internal class AgencyCardContent(
    private val title: String,
    private val price: String,
    private val area: String,
    private val suit: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The right padding is 10dp, 5dp less than the other sides, so the trailing glyph sits
        // nearer the card edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 10.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so contentDescription is null and screen readers skip
                // it.
                Image(
                    painter = painterResource(id = R.drawable.icon_agency),
                    contentDescription = null,
                    modifier = Modifier.size(21.dp)
                )
                // The 21dp minimum height matches the icon size, so short text still fills the row
                // height.
                Text(
                    text = title,
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    color = color_222222,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "(万元)",
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    color = color_666666,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                // weight(1f) gives the price all the width the other children leave, and
                // TextAlign.End pushes it against the glyph. Without the weight, the price would
                // sit right after the unit label.
                Text(
                    text = price,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                        .weight(1f),
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Icon-font glyph
                Text(
                    text = "\ue912",
                    color = color_999999,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.iconfont2018))
                )

            }
            Spacer(modifier = Modifier.height(5.dp))
            // This is built as one annotated string so that only the separator is grey
            // (color_BBBBBB). The area and count text take the Text's color_666666.
            val addressAnnotatedString = buildAnnotatedString {
                append("建面(㎡)：$area")
                withStyle(style = SpanStyle(color = color_BBBBBB)) {
                    append("｜")
                }
                append("套数(套)：$suit")
            }
            Text(
                text = addressAnnotatedString,
                modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                color = color_666666,
                fontSize = 13.sp,
            )
        }
    }
}
