package com.sohu.focus.kernel.logan

/**
 * Where [Logan] keeps its files: [path] holds the day logs; [cachePath] is the app-private
 * directory given for its working files.
 */
class LoganConfig private constructor(val cachePath: String, val path: String) {

    class Builder {
        private var cachePath = ""
        private var path = ""

        fun setCachePath(cachePath: String) = apply { this.cachePath = cachePath }

        fun setPath(path: String) = apply { this.path = path }

        /**
         * build does not check that either path was set.
         */
        fun build() = LoganConfig(cachePath, path)
    }
}
