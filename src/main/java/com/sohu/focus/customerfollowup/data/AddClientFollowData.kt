/*
 * Holds a client follow-up record, serialized by a Moshi-generated adapter and passable as
 * Serializable. copyFromDetail fills it from a ClientDetail, leaving follow-up-only fields as they
 * are.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddClientFollowData(
    var id:Int = 0,
    var projectId: Int = 0,
    var personnelId: Int = 0,
    var followType: Int = 1,
    var mark: Int = 0,
    var process: Int = 0,
    var intent: Int = -1,
    var followContent: String? = null,
    var remark: String = "",
    var tagIds: List<Int> = arrayListOf(),
    var newTagsDtoList: List<AddTagData> = arrayListOf(),
    var clientFieldRoList: List<CustomTagData> = arrayListOf(),
    var recycleStatus: Int = 0,
    var recycleTime: String = "",
    var nextFollowTime: String = "",
    var channel: Int = 0,
    var images: String = ""
) : Serializable{

    /**
     * A null detail changes nothing; followType, followContent, newTagsDtoList, the recycle
     * fields, nextFollowTime and images are never set here.
     */
    fun copyFromDetail(clientDetail: ClientDetail?){
        clientDetail?.apply {
            this@AddClientFollowData.id = this.id
            this@AddClientFollowData.projectId = this.projectId
            // The detail's agentId becomes personnelId.
            this@AddClientFollowData.personnelId = this.agentId
            this@AddClientFollowData.mark = this.mark
            this@AddClientFollowData.process = this.process

            this@AddClientFollowData.intent = this.intent
            this@AddClientFollowData.remark = this.remark
            // Flattens each group's tag ids in group order, e.g. groups [[3,5],[7]] give [3,5,7];
            // null tagGroups still replaces tagIds with an empty list.
            var tagIds = mutableListOf<Int>()
            this.tagGroups?.let {
                for (group in it) {
                    for (tag in group.tags) {
                        tagIds.add(tag.tagId)
                    }
                }
            }
            this@AddClientFollowData.clientFieldRoList = this.clientFieldRoList
            this@AddClientFollowData.tagIds = tagIds
            this@AddClientFollowData.channel = this.channel
        }
    }
}
