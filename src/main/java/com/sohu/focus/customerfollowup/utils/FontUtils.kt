/*
 * Maps an intent grade or digit key to a one-character icon string.
 */
package com.sohu.focus.customerfollowup.utils

object FontUtils {
    /**
     * 意向分级的unicode码
     */
    fun getIconFont(num: String) : String{
        // Keys "1"–"9" then "A"–"D" map in that order to consecutive code points. Any other key,
        // including lowercase letters, gives an empty string.
        return when (num){
            "1" -> "\ue900"
            "2" -> "\ue901"
            "3" -> "\ue902"
            "4" -> "\ue903"
            "5" -> "\ue904"
            "6" -> "\ue905"
            "7" -> "\ue906"
            "8" -> "\ue907"
            "9" -> "\ue908"
            "A" -> "\ue909"
            "B" -> "\ue90a"
            "C" -> "\ue90b"
            "D" -> "\ue90c"
            else -> ""
        }
    }
}
