/*
 * Reloads the shared broker selection map from a launched screen's result when that screen returns
 * RESULT_OK. Other result codes leave the map unchanged.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.utils.StringUtils

import java.util.HashMap

class ContactLauncherResultHandler(private val stateListMap:SnapshotStateMap<String,SnapshotStateList<Broker>>):(ActivityResult)->Unit{

    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            //这里通过stateListMap保持列表状态，更新时要清空map再插入，不能创建新的map，否则不会触发UI更新
            stateListMap.clear()
            // The "stateListMap" extra is read as a HashMap of broker lists and converted by
            // StringUtils.hashToComposeMap before being copied into the existing map.
            stateListMap.putAll(
                StringUtils.hashToComposeMap(it.data?.getSerializableExtra("stateListMap") as HashMap<String,List<Broker>>))
        }
    }
}
