/*
 * Sets slot 1 of checkFlag to whether the phone list has any entries, empty strings included.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 更新电话号码校验标志
 */
internal fun updatePhoneFlag(checkFlag: SnapshotStateList<Boolean>, phoneList: SnapshotStateList<String>) {
    checkFlag[1] = phoneList.isNotEmpty()
}
