/*
 * A serializable page of client details read through a Moshi-generated adapter, holding paging
 * counters and an error flag.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * isError is skipped when reading and writing JSON, so decoded pages keep false.
 */
@JsonClass(generateAdapter = true)
data class ManagementClientList constructor(val currentPage: Int,
                                            val extra: MExtra?,
                                            val hasNext: Boolean,
                                            val list: List<ClientDetail>,
                                            val pageSize: Int,
                                            val totalCount: Int = 0,
                                            val totalPage: Int = 0,
                                            @Json(ignore = true) val isError: Boolean = false) : Serializable {

    /**
     * Builds page 1 with no items and zero counts; used as the fallback when a successful response
     * carries no data.
     */
    constructor() : this(1, null, false, emptyList(), 0, 0, 0)
}
