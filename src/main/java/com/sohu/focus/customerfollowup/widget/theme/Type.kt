/*
 * Two shared text styles for label-and-value pairs, identical in size, weight, font and spacing
 * except for colour: grey for the label, near-black for the value.
 */
package com.sohu.focus.customerfollowup.widget.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A 21sp line height on 14sp text gives a 1.5 line spacing.
 */
val labelStyle = TextStyle(
    color = Color_999999,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    lineHeight = 21.sp
)

val valueStyle = TextStyle(
    color = Color_222222,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily.Default,
    lineHeight = 21.sp
)
