/*
 * Holds a client's editable profile, parsed from JSON by Moshi and Java-serializable, with every
 * field defaulted so an absent key never fails parsing.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Missing keys take defaults: -1 for id and gender, empty name, telephone and preTelList, null
 * otherwise; clientFieldRoList is the only var.
 */
@JsonClass(generateAdapter = true)
data class ClientInfoForEdit(
    val id: Int = -1,
    val name: String = "",
    val telephone: String? = "",
    val preTelList: List<String> = listOf(),
    val cardNum: String? = null,
    val gender: Int = -1,
    val avatar: String? = null,
    val age: Int? = null,
    val job: String? = null,
    val livingPlace: String? = null,
    val bornPlaceId: Int? = null,
    val tagIds: List<Int>? = null,
    val newTagsDtoList: List<AddTagData>? = null,
    var clientFieldRoList: List<CustomTagData>? = null,
    val jointClientList: List<JointClientData>? = null,
    val relatedClientRelations: List<RelatedClient>? = null,
    val bankCard: String? = null,
    val bankName: String? = null
): Serializable
