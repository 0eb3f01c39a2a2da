package com.sohu.focus.customerfollowup.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sohu.focus.customerfollowup.api.StatisticsApi

/**
 * Fragments whose showing and hiding are reported as page events, under the class's simple name.
 * A subclass that sets [layoutId] gets that layout as its view.
 */
open class BaseFragment : Fragment() {

    /**
     * 0 keeps the Fragment default, which gives no view, so a subclass sets layoutId or overrides
     * onCreateView.
     */
    open val layoutId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        StatisticsApi.getInstance().postPageAppearEvent(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        StatisticsApi.getInstance().postPageDisappearEvent(javaClass.simpleName)
    }
}
