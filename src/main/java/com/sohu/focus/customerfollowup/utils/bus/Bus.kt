/*
 * Provides a process-wide event bus keyed by string, where each key maps to one EventBus backed by
 * a MutableSharedFlow. A listener registers against a LifecycleOwner and collects in that owner's
 * lifecycleScope. Posting emits to every current collector. When an observed owner is destroyed
 * and no collector remains, the key's bus is dropped from the map.
 */
package com.sohu.focus.customerfollowup.utils.bus

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object Bus {
    private const val TAG = "BUS"
    private val busMap = mutableMapOf<String, EventBus<*>>()

    /**
     * Synchronized so the lookup and insert happen together and one key never gets two buses.
     */
    @Synchronized
    fun with(key:String): EventBus<Any?> = (busMap[key] as EventBus<Any?>?) ?:
            EventBus<Any?>(key).also { busMap[key] = it }

    class EventBus<T>(private val key: String): DefaultLifecycleObserver {

        /**
         * No replay or buffer, so an event posted while no one collects is lost, and emit suspends
         * until every collector takes it.
         */
        private val _events = MutableSharedFlow<T>()
        val events: SharedFlow<T> = _events.asSharedFlow()

        /**
         * Exceptions from action are logged and swallowed per event, so one bad event does not end
         * collection.
         */
        fun register(lifecycleOwner: LifecycleOwner,action: (T) -> Unit){
            lifecycleOwner.lifecycle.addObserver(this@EventBus)
            lifecycleOwner.lifecycleScope.launch {
                events.collect {
                    try {
                        action(it)
                    }catch (e: Exception) {
                        Log.e(TAG,"KEY:%s---ERROR:%s".format(key, e.toString()))
                    }
                }
            }
        }

        /**
         * [register] for a listener that takes the event as its own type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmName("registerAs")
        fun <R> register(lifecycleOwner: LifecycleOwner, action: (R) -> Unit) =
            register(lifecycleOwner) { action(it as R) }

        /**
         * Lets non-suspending callers post by launching the emit in the given scope.
         */
        fun post(coroutineScope: CoroutineScope, event: T) {
            coroutineScope.launch { post(event) }
        }

        suspend fun post(event: T) { _events.emit(event) }

        override fun onDestroy(owner: LifecycleOwner) {
            // Removing the entry makes a later with(key) create a fresh bus.
            if (_events.subscriptionCount.value <= 0) { busMap.remove(key) }
        }
    }
}
