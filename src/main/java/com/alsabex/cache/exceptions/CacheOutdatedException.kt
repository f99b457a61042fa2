package com.alsabex.cache.exceptions

/**
 * The cache file was written by another format version; the caller should fetch fresh data.
 */
class CacheOutdatedException : GeneralCacheException("cache file version is outdated")
