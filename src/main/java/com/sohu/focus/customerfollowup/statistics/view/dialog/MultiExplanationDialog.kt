/*
 * Renders the body of an explanation dialog in Compose: a 296dp-high white panel with a header
 * holding the title and a dismiss text, then a divider, then one bulleted row for each string in
 * contents. The caller passes in the DialogFragment so that the header's right-hand text can
 * dismiss it. The composable keeps no state of its own.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun MultiExplanation(
    // The dialog that shows this content (a MultiExplanationDialog class exists nowhere).
    dialog: DialogFragment,
    title: String,
    contents: List<String>
) {
    // The height is fixed at 296dp, so the panel does not grow with the number of contents, and no
    // scroll modifier is applied.
    Column(
        modifier = Modifier
            .height(296.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier
            .height(60.dp)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // SpaceBetween pushes the title to the start and the dismiss text to the end, and
            // fillMaxHeight lets CenterVertically center both within the 60dp header box.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_222222),
                        fontSize = 14.sp
                    )
                )
                // Tapping this text goes through onFastClick to call dismiss() on the fragment
                // passed in as dialog.
                Text(
                    text = "确定",
                    modifier = Modifier.onFastClick { dialog.dismiss() },
                    style = TextStyle(
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 14.sp
                    )
                )
            }
        }
        // The thickness is whatever ScreenUtil.getPx2dp(1) returns, used as a dp value.
        Divider(
            modifier = Modifier,
            color = colorResource(id = R.color.color_EEEEEE),
            thickness = ScreenUtil.getPx2dp(1).dp,
        )

        // The 14.5dp gap appears only once, above the first bullet, so rows below it are separated
        // only by their 21sp line height.
        Spacer(modifier = Modifier.height(14.5.dp))
        // Each string becomes its own row, in list order, so duplicates show twice and an empty
        // list leaves just the header and divider.
        contents.forEach { detail ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet is a separate text beside the detail, so wrapped detail lines stay in
                // their own column instead of running under the bullet. The matching 21sp line
                // height keeps the bullet level with the detail's first line under Alignment.Top.
                TextView(
                    text = "· ",
                    color = color_666666,
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
                // The row's line height of 21sp, converted to pixels, is passed as the minimum
                // height of the detail text.
                val lineHeight = ScreenUtil.getSp2px(21).toInt()
                TextView(
                    text = detail,
                    color = color_666666,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    minHeight = lineHeight
                )
            }
        }
    }

}
