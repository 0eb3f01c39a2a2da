/*
 * Creates the rank list view for embedding: inflates the layout with the fragment's inflater,
 * stores the binding on the fragment, lets the fragment initialise it, and returns its root.
 */
package com.sohu.focus.customerfollowup.indicator

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.sohu.focus.customerfollowup.databinding.LayoutRankListBinding

internal class RankListFactory(
    private val fragment: IndicatorAnalysisFragment
) : Function1<Context, ConstraintLayout> {
    override fun invoke(context: Context): ConstraintLayout {
        fragment.rankListBinding = LayoutRankListBinding.inflate(fragment.layoutInflater)
        // Runs only after the binding is stored on the fragment.
        fragment.initRankList()
        return fragment.rankListBinding.root
    }
}
