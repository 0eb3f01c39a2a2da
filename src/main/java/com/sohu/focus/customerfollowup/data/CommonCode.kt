/*
 * Decodes lookup tables of code/name entries from JSON through Moshi-generated adapters, one list
 * per category. Each top-level list is nullable with an empty default: an absent key yields an
 * empty list, but an explicit JSON null yields null.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonCode(
    val barChartUnits: List<BarChartUnit>? = listOf(),
    val callTypeEnums: List<String>? = listOf(),
    val clientSorts: List<ClientSort>? = listOf(),
    val followTypeEnums: List<FollowTypeEnum>? = listOf(),
    val genders: List<Gender>? = listOf(),
    val intents: List<Intent>? = listOf(),
    val marks: List<Mark>? = arrayListOf(),
    val processes: List<Processe>? = listOf(),
    val productTypeEnums: List<ProductTypeEnum>? = listOf(),
    val receiveTypes: List<ReceiveType>? = listOf(),
    val ringChartTypes: List<RingChartType>? = listOf(),
    val sourceActions: List<SourceAction>? = listOf(),
    val sources: List<Source>? = listOf(),
    val traces: List<Trace>? = listOf()
) {
    @JsonClass(generateAdapter = true)
    data class BarChartUnit(
        val chronoField: String? = "",
        val chronoUnit: String? = "",
        val code: Int? = 0,
        val name: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class ClientSort(
        val code: Int? = 0,
        val name: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class FollowTypeEnum(
        val code: Int? = 0,
        val name: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class Gender(
        val code: Int? = 0,
        val name: String? = ""
    )

    /**
     * Intent adds shortName beside name; absent fields fall back to 0 or empty strings.
     */
    @JsonClass(generateAdapter = true)
    data class Intent(
        val code: Int? = 0,
        val name: String? = "",
        val shortName: String? = ""
    )

    /**
     * Processe's fields are non-null, so a JSON null for code or name makes the generated adapter
     * throw instead of using the default.
     */
    @JsonClass(generateAdapter = true)
    data class Processe(
        val code: Int = 0,
        val name: String = ""
    )

    @JsonClass(generateAdapter = true)
    data class ProductTypeEnum(
        val code: Int? = 0,
        val name: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class ReceiveType(
        val code: Int? = 0,
        val name: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class RingChartType(
        val code: Int? = 0,
        val name: String? = ""
    )

    /**
     * Source nests its own SourceAction list, apart from the top-level sourceActions, and its
     * fields also reject JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class Source(
        val code: Int = 0,
        val name: String = "",
        val sourceActions: List<SourceAction> = listOf()
    )

    /**
     * Trace has no code/name pair; it is identified by traceId and sourceId, both 0 when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Trace(
        val sourceId: Int? = 0,
        val sourceName: String? = "",
        val title: String? = "",
        val traceId: Int? = 0
    )

    /**
     * An absent code defaults to -1 rather than 0, so a missing code is distinguishable from a
     * real code 0.
     */
    @JsonClass(generateAdapter = true)
    data class Mark(
        val code: Int = -1,
        val name: String = ""
    )

    /**
     * code and source both default to -1 when absent, and no field accepts JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class SourceAction(
        val code: Int = -1,
        val name: String = "",
        val source: Int = -1
    )
}
