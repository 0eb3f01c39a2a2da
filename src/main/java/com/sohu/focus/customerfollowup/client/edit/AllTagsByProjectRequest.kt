/*
 * Loads the tag classifications for the request params into tagClassifications, then flattens each
 * classification's tag groups into tagGroups. Any non-success result sends a fixed network-error
 * message to onFailed.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.data.TagGroupClassification
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientInfoVM.allTagsByProjectRequest(
    params: HashMap<String, Any>,
    onFailed: (String) -> Unit
) {
    when (val result = Repository.getAllTagsV3(params)) {
        is HttpResult.Success -> {
            tagClassifications.value =
                (result.data as? List<TagGroupClassification>?)
                    ?: ArrayList()
            // A null or empty list leaves tagGroups at its previous value, even though
            // tagClassifications was just reset.
            result.data?.let { data ->
                if (data.isNotEmpty()) {
                    val allTagGroups = ArrayList<TagGroup>()
                    data.forEach {
                        val tagGroups = it.tagGroupDtoList
                        // Classifications with a null or empty group list add nothing.
                        if (!tagGroups.isNullOrEmpty()) {
                            allTagGroups.addAll(tagGroups)
                        }
                    }
                    tagGroups.value = allTagGroups
                }
            }
        }
        else -> safely(onFailed, "网络异常")
    }
}
