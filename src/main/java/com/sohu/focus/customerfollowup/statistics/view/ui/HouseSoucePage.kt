/*
 * Holds three composable lambdas as companion values, built once and shared by every caller. Two
 * insert a 10 dp gap and need a LazyItemScope receiver, so they run only as lazy list item
 * content; the third centers an icon above a grey caption across all available space.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_999999

@kotlin.Suppress()
internal class HouseSoucePage{
  companion object {
    val `lambda-1`: @Composable() LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(10.dp))
    }

    val `lambda-2`: @Composable() LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(10.dp))
    }

    // Placeholder shown when the user has no permission
    val `lambda-3`: @Composable() () -> Unit = {
      Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally) {
        // The image has a null contentDescription, so accessibility services skip it and announce
        // only the caption below.
        Image(painter = painterResource(R.drawable.icon_has_no_right),
            contentDescription = null, modifier = Modifier.size(210.dp, 65.dp))
        // Top padding of 10 dp separates the caption from the 65 dp tall icon; the text is a
        // literal in the code rather than a string resource.
        Text("\u6682\u65e0\u6743\u9650", modifier = Modifier.padding(top = 10.dp),
            color = color_999999, fontSize = 14.sp)
      }
    }
  }

}
