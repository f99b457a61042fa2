/*
 * Loads a cache entry by file name. It resolves the file under CacheManager's filesystem directory
 * and fails with CacheUnavailableException when the file does not exist. Otherwise it hands a
 * buffered okio source to CacheQuiltRepoGetWidgetsReader for parsing.
 */
package com.alsabex.selfcare.v2.quiltV2.repo

import app.cache.CacheEntry
import okio.BufferedSource
import okio.buffer
import okio.source
import com.alsabex.cache.CacheManager
import com.alsabex.cache.exceptions.CacheUnavailableException
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File

@Instrumented
class QuiltCacheReader(val gson: Gson) {
    companion object {
        @JvmStatic
        fun readCache(it: String): CacheEntry {
            val srcTransform = CacheQuiltRepoGetWidgetsReader
            val cacheFile = File(
                CacheManager.filesystem.dir,
                it
            )
            if (!cacheFile.exists()) {
                throw CacheUnavailableException(it)
            }
            val src: BufferedSource = cacheFile.source().buffer()
            return srcTransform.invoke(src)
        }
    }
}
