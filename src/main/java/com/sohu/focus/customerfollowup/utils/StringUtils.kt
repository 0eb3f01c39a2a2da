/*
 * Static string helpers for display: counting length, filtering digits, formatting ints and
 * numeric strings with thousands separators, converting to half-width, and copying broker maps
 * between plain and Compose snapshot collections. The methods that format string input catch parse
 * exceptions, log the input and return a default instead of throwing.
 */
package com.sohu.focus.customerfollowup.utils

import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import java.math.BigDecimal
import java.util.regex.Pattern

object StringUtils {
    /**
     * 得到字符串的长度，匹配正则的字符算两个字符长度，其他字符算一个
     *
     * @param str 要取长度的字符串
     * @return 字符串的长度
     */
    fun getStrlength(str: String): Int {
        // Each index is tested as a one-character substring, so a surrogate pair is checked as two
        // separate chars.
        val regex = Regex("")
        var valueLength = 0
        str.indices.forEach { i ->
            // 获取一个字符
            val temp = str.substring(i, i + 1)
            valueLength += if (temp.matches(regex)) 2 else 1
        }

        return valueLength
    }

    /**
     * 就是清除了字符串里面的所有非数字类字符比如汉字、运算符号等
     *
     * @param str
     * @return
     */
    fun filterUnNumber(str: String): String {
        // 去掉所有非数字字符
        val regEx = "[^0-9]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        // For example, "a1-2 3" becomes "123".
        val realPlainNumber: String = m.replaceAll("").trim()
        return realPlainNumber
    }

    /**
     * 格式化千分位，加逗号
     *
     * @param num
     * @return
     */
    fun formatTosepara(num: Int): String {
        // For example, 1234567 becomes "1,234,567" and -1234 becomes "-1,234", using the default
        // locale's symbols.
        val decimalFormat = DecimalFormat("#,###")
        val str = decimalFormat.format(num)
        return str
    }



    /**
     * 格式化千分位，加逗号
     *
     * @param num
     * @return
     */
    fun formatToSepara(num: String?,default:String="0"): String {
        // Returns default for null, for empty input or for the literal "null" in any case. An
        // unparsable string also leaves default in place after logging.
        var numStr=default
        if (!num.isNullOrEmpty()&&!num.equals("null",true)) {
            try {
                // This is the locale-default number format, so separators and fraction digits
                // follow the device locale.
                val format = NumberFormat.getInstance()
                numStr = format.format(BigDecimal(num ?: "0"))
            } catch (e: Exception) {
                Log.e("formatTosepara", "" + num)
                e.printStackTrace()
            }
        }
        return numStr
    }

    /**
     * 格式化千分位，保留两位小数
     *
     * @param num 数字如：10000.0
     * @return 10,000.00
     */
    fun formatToString(num: String?,forceDecimal:Boolean=true): String {
        var numStr = "0"
        try {
            if (!num.isNullOrEmpty() && num != "null") {
                num.toDoubleOrNull()!!.let {
                    // Values below 1, negatives included, are returned exactly as given. For
                    // example, "0.5" stays "0.5".
                    numStr = if (it < 1) {
                        num
                    } else {
                        val decimalFormat =
                            if (num.contains('.')) {
                                // "10000.5" becomes "10,000.50" with forceDecimal and "10,000.5"
                                // without it. A string with no point, such as "10000", becomes
                                // "10,000".
                                if(forceDecimal) DecimalFormat("#,###.00")
                                else DecimalFormat("#,###.##")
                            } else {
                                DecimalFormat("#,###")
                            }

                        decimalFormat.format(BigDecimal(num))
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("format", "错误数字为：" + num)
            e.printStackTrace()
        }
        return numStr
    }

    fun formatTransform(num: String?): String {
        var numStr="0"
        try {
            if (num.isNullOrEmpty())return "0"
            // Only the integer part is grouped, and the fraction text is appended unchanged, so
            // "12345.678" becomes "12,345.678". ".5" has an empty integer part, which throws and
            // returns "0".
            numStr = if (num.contains('.')) {
                val str = num.split('.')
                val str1 = str[0]
                val str2 = str[1]
                val decimalFormat = DecimalFormat("#,###")
                val bigDecimal = decimalFormat.format(BigDecimal(str1))
                "$bigDecimal.$str2"
            } else {
                val decimalFormat = DecimalFormat("#,###")
                decimalFormat.format(BigDecimal(num))
            }
        } catch (e: Exception) {
            Log.e("format", "错误数字为：" + num)
            e.printStackTrace()
        }
        return numStr
    }

    /**
     * Each list is copied into a new SnapshotStateList so Compose can observe later edits, and the
     * Broker items themselves are shared.
     */
    fun hashToComposeMap(hashMap: HashMap<String, List<Broker>>):SnapshotStateMap<String, SnapshotStateList<Broker>>  {
        val composeMap = SnapshotStateMap<String, SnapshotStateList<Broker>>()
        hashMap.forEach {
            //组装key
            val key = it.key
            //组装value 需要将list转化为 SnapshotStateList
            val value = it.value
            val stateList = SnapshotStateList <Broker> ()
            for(item in value){
                stateList.add(item)
            }

            composeMap[key] = stateList
        }
        return composeMap
    }

    /**
     * Reverses hashToComposeMap by copying each state list into a new plain list, so edits to the
     * result do not touch the snapshot map.
     */
    fun composeToHashMap(snapshotStateMap: SnapshotStateMap<String, SnapshotStateList<Broker>>):HashMap<String, List<Broker>> {
        val hashMap = HashMap<String, List<Broker>>()
        snapshotStateMap.forEach {
            //组装key
            val key = it.key
            //组装value 需要将stateList转化成普通list->List<Broker>
            val value = it.value
            val list = mutableListOf<Broker>()
            for (fm in value){
                list.add(fm)
            }

            hashMap[key] = list
        }
        return hashMap
    }

    /**
     * 将时间段字符串返回后得到开始时间和结束时间
     */
    fun handleTimeCycle(timeCycle:String):List<String>{
        if(timeCycle.isEmpty()){
            return emptyList()
        }else{
            //存在-,说明是时间段
            if(timeCycle.contains("-")){
                // Splits on every '-', so the result has exactly two entries only when the string
                // contains exactly one '-'. For example, "a-b" gives [a, b].
                val split = timeCycle.split("-")
                return split
            }else{//没有分隔符，开始和结束时间相同
                return listOf(timeCycle,timeCycle)
            }
        }
    }

    /**
     * 全角转半角
     */
    fun toDBC(source: String): String {
        val charArray = source.toCharArray()
        for (i in charArray.indices) {
            // The ideographic space (12288) becomes an ASCII space. Full-width forms 65281..65374
            // shift down by 65248 to 33..126, so 'Ａ' (65313) becomes 'A' (65).
            if (charArray[i].code == 12288) {
                charArray[i] = 32.toChar()
            } else if (charArray[i].code in 65281..65374) {
                charArray[i] = (charArray[i].code - 65248).toChar()
            }
        }
        return String(charArray)
    }

    fun replaceWithBlank(str: String): String { //匹配到的内容替换为空格
        // Every match of the pattern in str is replaced with a single space.
        val pattern = Pattern.compile("")
        val matcher = pattern.matcher(str)
        val replaceAll = matcher.replaceAll(" ")
        return replaceAll
    }
}
