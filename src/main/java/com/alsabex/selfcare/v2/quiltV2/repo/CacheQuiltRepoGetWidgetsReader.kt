/*
 * Parses a cache file from an okio source into a CacheEntry with a DefaultCodec. The file holds a
 * magic short and a version short. Next come longs for the fetch time, max age, last-modified time
 * and length, followed by that many payload bytes. Each read consumes the stream, so the fields
 * must be read in this order.
 */
package com.alsabex.selfcare.v2.quiltV2.repo

import app.cache.CacheEntry
import okio.BufferedSource
import codec.DefaultCodec
import com.alsabex.cache.exceptions.CacheOutdatedException
import com.alsabex.cache.exceptions.GeneralCacheException
import java.io.IOException
import java.util.Date

object CacheQuiltRepoGetWidgetsReader : (BufferedSource) -> CacheEntry {
    override fun invoke(buff: BufferedSource): CacheEntry {
        val entry = CacheEntry(DefaultCodec())

        // check the magic number
        try {
            val magic = buff.readShort().toInt()
            // Unreadable input or a wrong magic value ends up as a GeneralCacheException.
            if (-16383 != magic) {
                throw IOException("not a valid cache file")
            }
        } catch (e: IOException) {
            // any exception when reading the file means that it is not a valid file.
            throw GeneralCacheException(e)
        }

        // check the version number
        try {
            val fileVersion = buff.readShort().toInt()
            if (1 != fileVersion) {
                throw CacheOutdatedException()
            }
        } catch (e: IOException) {
            throw GeneralCacheException("unable to read file version info")
        }

        try {
            entry.fetchTime = buff.readLong()
            entry.maxAge = buff.readLong()
            entry.lastModified = buff.readLong()

            // A max age of zero or less skips this check. Otherwise, with maxAge 60000 and a
            // fetchTime 90000 ms ago, 90000 >= 60000 and the entry is rejected.
            if (entry.maxAge > 0) {
                val now = Date().time
                if (now - entry.fetchTime >= entry.maxAge) {
                    throw CacheOutdatedException()
                }
            }

            val length = buff.readLong()
            entry.expiryTime = length
            // If fewer than length bytes remain, okio throws EOFException, which becomes a
            // GeneralCacheException.
            entry.data = buff.readByteArray(length)

            return entry
        } catch (e: IOException) {
            throw GeneralCacheException(e)
        }
    }
}
