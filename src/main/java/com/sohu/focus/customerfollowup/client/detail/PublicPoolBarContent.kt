package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

/**
 * The bar under a public pool client's detail: a pool client is followed up from here (the follow
 * goes to the pool), the other client actions of the normal bar are not offered for it.
 */
internal fun publicPoolBarContent(
    clientDetailInfo: ClientDetail?,
    fragmentActivity: FragmentActivity,
    clientDetailActivity: ClientDetailActivity
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(color = Color.White)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = composeClick {
                clientDetailActivity.writeFollowUp(fragmentActivity, clientDetailInfo)
            },
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(2.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
            contentPadding = PaddingValues(0.dp),
            interactionSource = remember { DisabledInteractionSource() }
        ) {
            Text(
                text = "写跟进",
                style = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            )
        }
    }
}
