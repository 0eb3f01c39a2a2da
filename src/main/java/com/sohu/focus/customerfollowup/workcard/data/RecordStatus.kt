package com.sohu.focus.customerfollowup.workcard.data

/**
 * Success and failure codes come in pairs per action: 1/2 for open, 3/4 for finish, with 5/6
 * marking each one in progress.
 */
object RecordStatus {
    const val OPEN_SUCCESS = 1 //开启接待成功
    const val OPEN_FAIL = 2 //开启接待失败
    const val FINISH_SUCCESS = 3 //关闭接待成功
    const val FINISH_FAIL = 4 //关闭接待失败
    const val OPENING = 5 //正在开启接待
    const val FINISHING = 6 //正在关闭接待
}
