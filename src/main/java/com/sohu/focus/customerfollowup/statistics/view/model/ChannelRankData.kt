/*
 * Carries one channel's client counts, with their percentages as strings, decoded from JSON and
 * Serializable so it can be passed whole.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's generated adapter uses these defaults only for missing keys. An explicit JSON null still
 * sets a nullable field to null, while a null for a non-null Int such as totalClientsCount makes
 * decoding fail.
 */
@JsonClass(generateAdapter = true)
data class ChannelRankData(
    val allInitialed: Int = 0,
    val allInitialedPercent: String? = "",
    val allSubscribed: Int = 0,
    val allSubscribedPercent: String? = "",
    val channelId: Int? = 0,
    val channelName: String? = "",
    val channelSource: Int? = 0,
    val classifyId: Int? = 0,
    val classifyName: String? = "",
    var initialedClientsCount: Int = 0,
    var initialedClientsPercent: String? = "",
    val signedClientsCount: Int = 0,
    val signedClientsPercent: String? = "",
    val signedPercent: Double? = 0.0,
    val sourceName: String? = "",
    var subscribedClientsCount: Int = 0,
    val subscribedClientsPercent: String? = "",
    var totalClientsCount: Int = 0,
    var validClientsCount: Int = 0,
    val validClientsPercent: String? = "",
    val validPercent: Double? = 0.0,
    var visitedClientsCount: Int = 0,
    val visitedClientsPercent: String? = ""
) : Serializable
