package com.sohu.focus.customerfollowup.indicator

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(
    private val ownerProducer: () -> Any,
    private val f: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * The factory comes from the owner when it supplies one; otherwise this fragment's factory is
     * used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // 执行 producer，拿到 owner
        val ownerObj = ownerProducer()

        // 尝试获取该 owner 携带的 Factory
        val definedFactory = (ownerObj as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

        // 如果 owner 没给 Factory，使用当前 Fragment 的 Factory
        return definedFactory ?: f.defaultViewModelProviderFactory
    }
}
