/*
 * Immutable snapshot of a paged list screen, replaced through copy on each change.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

data class MainUiState<T>(
    val isLoading: Boolean = false,
    val refreshSuccess: Boolean? = null,
    val loadMoreSuccess: Boolean? = null,
    val canLoadMore: Boolean = false,
    val data: List<T>? = emptyList()
)
