/*
 * Top-level Compose colours, each built from a 32-bit ARGB literal whose first byte is opacity. A
 * name holds the RGB hex, and an optional suffix gives opacity as a rounded percent. Some names
 * share a value but are separate vals, so changing one leaves the others as they were.
 */
package com.sohu.focus.customerfollowup.widget.theme

import androidx.compose.ui.graphics.Color

/**
 * The 0xFF leading byte makes these fully opaque; the other six hex digits are the red, green and
 * blue bytes that the name repeats.
 */
val Color_222222 = Color(0xFF222222)
val Color_666666 = Color(0xFF666666)
/**
 * The suffix is a percent of 255: 0x80 is 128, and 128/255 ≈ 50%.
 */
val Color_666666_50 = Color(0x80666666)
val Color_999999 = Color(0xFF999999)
val Color_999999_40 = Color(0x66999999)
val Color_999999_50 = Color(0x80999999)
val Color_BBBBBB = Color(0xFFBBBBBB)
val Color_EEEEEE = Color(0xFFEEEEEE)
val Color_134AED = Color(0xFF134AED)
val Color_134AED_0 = Color(0x00134AED)
/**
 * 0x17 is 23, and 23/255 ≈ 9%, which gives the _9 suffix.
 */
val Color_134AED_9 = Color(0x17134AED)
val Color_134AED_10 = Color(0x19134AED)
val Color_134AED_14 = Color(0x24134AED)
val Color_134AED_30 = Color(0x4D134AED)
val Color_134AED_46 = Color(0x75134AED)
val Color_134AED_50 = Color(0x80134AED)
val Color_134AED_70 = Color(0xB3134AED)
val Color_212974_20 = Color(0x33212974)
val Color_1F40FF = Color(0xFF1F40FF)
val Color_7788BB = Color(0xFF7788BB)
val Color_7788BB_50 = Color(0x807788BB)
val Color_7788BB_10 = Color(0x197788BB)
val Color_A1B7F8 = Color(0xFFA1B7F8)
val Color_E5E5E5 = Color(0xFFE5E5E5)
val Color_EC410F = Color(0xFFEC410F)
val Color_EE4433 = Color(0xFFEE4433)
val Color_EE4433_50 = Color(0x80EE4433)
val Color_FF4433 = Color(0xFFFF4433)
val Color_F5F7FA = Color(0xFFF5F7FA)
val Color_FB7C47 = Color(0xFFFB7C47)
val Color_FFA433 = Color(0xFFFFA433)
/**
 * Holds the same value as Color_134AED despite its longer name.
 */
val Color_FF134AED = Color(0xFF134AED)
val Color_FFA433_14 = Color(0x24FFA433)
val Color_FFA433_50 = Color(0x80FFA433)
val Color_FFA433_08 = Color(0x14FFA433)
val Color_44CCAA = Color(0xFF44CCAA)
val Color_44CCAA_14 = Color(0x2444CCAA)
val Color_44CCAA_50 = Color(0x8044CCAA)
val Color_9EA8AF = Color(0xFF9EA8AF)
val Color_9EA8AF_14 = Color(0x249EA8AF)
val Color_787C92 = Color(0xFF787C92)
val Color_303033 = Color(0xFF303033)
val Color_414141 = Color(0xFF414141)
val Color_D2D2D2 = Color(0xFFD2D2D2)
val Color_D8D8D8 = Color(0xFFD8D8D8)
/**
 * 0x99 is 153, and 153/255 = 60%.
 */
val Color_000000_60 = Color(0x99000000)
val Color_000000_50 = Color(0x80000000)
val Color_000000_2 = Color(0x05000000)
val Color_000000_5 = Color(0x02000000)
val Color_000000_8 = Color(0x14000000)
val Color_000000_15 = Color(0x26000000)
val Color_000000_10 = Color(0x1A000000)
val Color_000000_65 = Color(0xA6000000)
val Color_000000_45 = Color(0x73000000)
val Color_000000_0 = Color(0x00000000)
val Color_000000_80 = Color(0xCC000000)
val Color_EDEDED = Color(0xFFEDEDED)
val Color_E8ECF8 = Color(0xFFE8ECF8)
val Color_A1ABBF = Color(0xFFA1ABBF)
/**
 * This name carries the whole ARGB literal, alpha included; Color_1F236E_4 below has the same
 * value, since 0x0A is 10 and 10/255 ≈ 4%.
 */
val Color_0A1F236E = Color(0x0A1F236E)
val Color_E9E9E9 = Color(0xFFE9E9E9)
val Color_DDDDDD = Color(0xFFDDDDDD)
val Color_FACC14 = Color(0xFFFACC14)
val COLOR_88AADD = Color(0xFF88AADD)
val COLOR_1890FF = Color(0xFF1890FF)
val COLOR_12C2C1 = Color(0xFF12C2C1)
val COLOR_E7EAF0 = Color(0xFFE7EAF0)
val COLOR_00BBFF = Color(0xFF00BBFF)
val COLOR_B8C8F9 = Color(0xFFB8C8F9)
/**
 * Same fully transparent white as Color_FFFFFF_0.
 */
val COLOR_WHITE_0 = Color(0x00FFFFFF)
val Color_1F236E_4 = Color(0x0A1F236E)
val Color_1F236E_0 = Color(0x001F236E)
val Color_FFFFFF_0 = Color(0x00FFFFFF)
val Color_333333 = Color(0xFF333333)
val Color_444444 = Color(0xFF444444)
val Color_D9D9D9 = Color(0xFFD9D9D9)
val Color_FFFFFF = Color(0xFFFFFFFF)
val Color_FF0000 = Color(0xFFFF0000)
val Color_FF5200 = Color(0xFFFF5200)
val Color_1AC061 = Color(0xFF1AC061)

/** The grey the app puts behind its pages and secondary buttons. */
val BACKGROUND = Color_F5F7FA
