package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.RankItem

/**
 * Content type lambda that always returns null, so every row shares one type; an index out of
 * range still throws.
 */
class TeamRankItemPlaceholder(
    private val items: List<RankItem>,
):(Int)-> Any?{
    override fun invoke(index: Int): Any? {
        // No content type; the item is still looked up by index.
        val item = items[index]
        return null
    }
}
