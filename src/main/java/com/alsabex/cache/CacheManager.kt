package com.alsabex.cache

import android.os.Build
import com.alsabex.cache.exceptions.GeneralCacheException
import okio.buffer
import okio.sink
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import app.cache.CacheDirectory
import app.cache.Writable

object CacheManager {
    /**
     * Must be assigned before writeFile is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filesystem: CacheDirectory

    @JvmStatic
    @Throws(GeneralCacheException::class)
    fun writeFile (file: String, writable: Writable) {
        val dir = filesystem.dir
        // Written to a temporary file first, then moved over the target.
        val tempFile = File.createTempFile("cache_", null, dir);
        val targetFile = File(dir, file)
        val sink = tempFile.sink().buffer()
        writable.write(sink)
        // Flushed and closed before the move, so the target only ever appears complete.
        sink.close()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the move is atomic, so readers never see a partially written
            // target.
            Files.move(tempFile.toPath(), targetFile.toPath(), StandardCopyOption.ATOMIC_MOVE)
        } else {
            tempFile.renameTo(targetFile)
        }
        // After a successful move or rename the temp path no longer exists, so this only removes
        // leftovers.
        tempFile.delete()
    }
}
