package com.alsabex.cache.exceptions

/**
 * No cache file exists under the given name.
 */
class CacheUnavailableException(name: String) : GeneralCacheException("no cache entry: $name")
