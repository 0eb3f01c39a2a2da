/*
 * The companion object is a static facade that implements ApmEngine and forwards each call to one
 * shared engine installed through setEngine. setEngine must run before any other call: until then
 * mEngine is null and requireNonNull throws a NullPointerException with the given message. Callers
 * use Apm.init(context) and similar calls without knowing which backend is installed.
 */
package com.sohu.focus.customerfollowup.apm

import android.content.Context
import com.sohu.focus.customerfollowup.apm.engine.ApmEngine
import java.util.Objects

class Apm {
    companion object : ApmEngine {

        /**
         * Single process-wide engine; a later setEngine call replaces the earlier one for all
         * later calls.
         */
        private var mEngine: ApmEngine? = null

        /**
         * Has no null or repeat check, so the last engine set wins.
         */
        fun setEngine(engine: ApmEngine) {
            this.mEngine = engine
        }

        /**
         * Fails fast with NullPointerException when no engine has been set, and otherwise
         * delegates unchanged.
         */
        override fun preInit(context: Context) {
            Objects.requireNonNull(
                Apm.mEngine,
                "ApmEngine is null,Please implement ImageEngine"
            )!!.preInit(context)
        }

        override fun init(context: Context) {
            Objects.requireNonNull(
                mEngine,
                "ApmEngine is null,Please implement ImageEngine"
            )!!.init(context)
        }

        override fun setLogEnabled(enable: Boolean) {
            Objects.requireNonNull(
                mEngine,
                "ApmEngine is null,Please implement ImageEngine"
            )!!.setLogEnabled(enable)
        }

        override fun submitPolicyGrantResult(context: Context, granted: Boolean) {
            Objects.requireNonNull(
                mEngine,
                "imageEngine is null,Please implement ImageEngine"
            )!!.submitPolicyGrantResult(context, granted)
        }


    }
    }
