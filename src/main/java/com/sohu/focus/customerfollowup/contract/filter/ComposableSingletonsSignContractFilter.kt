package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Content of the confirm button in the sign contract filter.
internal val signContractConfirmLabel: @Composable RowScope.() -> Unit = {
    Text("\u786e\u5b9a", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
