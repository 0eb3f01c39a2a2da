/*
 * Adapts an (index, item) key function to the index-only key form lazy lists take, looking up
 * items[index].
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.model.RankItem

class TeamRankItemKey(
    private val key: (index: Int, item: RankItem)-> Any,
    private val items: List<RankItem>
):(Int)-> Any{
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
