/*
 * String helpers for filtering digits, regex checks on phone, ID card and age input, and stripping
 * leading zeros, plus a click-debounce check that keeps the last accepted click time in the
 * object.
 */
package com.sohu.focus.customerfollowup.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

object CommonUtils {
    /**
     * Shared by all callers of isFastClick; its starting value of zero means the first call is not
     * reported as fast.
     */
    private var lastClickTime: Long = 0
    private const val FAST_CLICK_TIME = 800

    /**
     * 过滤出数字
     */
    fun filterUnNumber(str: String): String {
        val regex = "[^0-9]" //过滤非 数字
        val p: Pattern = Pattern.compile(regex)
        val m: Matcher = p.matcher(str)
        var filter: String = m.replaceAll("")
        filter = filter.trim { it <= ' ' }
        return filter
    }

    /**
     * 正则匹配手机号码
     */
    fun checkPhoneNumber(phone: String): Boolean {
        // Pattern.matches needs the whole string to match, so this accepts exactly eleven digits
        // starting with 1.
        val regex = "^1[\\d]{10}"
        return Pattern.matches(regex, phone)
    }

    /**
     * 正则匹配身份证号码
     */
    fun checkCardNum(cardNum: String): Boolean {
        val regex = "^[1-9]\\d{5}(18|19|20|(3\\d))\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
        return Pattern.matches(regex, cardNum)
    }

    /**
     * 年龄匹配
     */
    fun checkAge(age: String): Boolean {
        // Accepts 0 and 1 to 199 without leading zeros, so 05 and 200 fail.
        val regex = "^(?:[1-9][0-9]?|1[0-9][0-9]|0)$"
        return Pattern.matches(regex, age)
    }

    /**
     * 输入有效年龄
     */
    fun findValidAge(age: String): String {
        var validAge = age
        // Empty or all-zero input such as 000 collapses to 0.
        if (Pattern.matches("^0*$", validAge)) {
            return "0"
        }
        val pattern = Pattern.compile("^(0*)([1-9][0-9]*)$")//第1个组是0*，第2个组是[1-9][0-9]
        val matcher = pattern.matcher(validAge)
        // Example: 007 gives group 2 = 7; input with a non-digit, such as 12a, does not match and
        // is returned unchanged.
        if (matcher.find()) {//存在有效年龄部分
            validAge = matcher.group(2)
        }
        return validAge
    }

    /**
     * 去掉数字前面的0
     */
    fun findValidNumber(number: String): String {
        var validNumber = number
        if (Pattern.matches("^0*$", validNumber)) {
            return "0"
        }
        val pattern = Pattern.compile("^(0*)([1-9][0-9]*)$")
        val matcher = pattern.matcher(validNumber)
        if (matcher.find()) {
            validNumber = matcher.group(2)
        }
        return validNumber
    }

    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        // Only an accepted click updates lastClickTime, so clicks at 0, 500 and 900 ms return
        // false, true, false.
        return if (time - lastClickTime >= FAST_CLICK_TIME) {
            lastClickTime = time
            false
        } else {
            true
        }
    }
}
