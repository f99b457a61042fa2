package app.cache

import logging.Logger
import java.io.File

/**
 * Cache directory, created on construction if it does not exist yet.
 * @param dir cache directory
 */
class CacheDirectory(val dir: File) {
    /**
     * mkdirs returns false when the directory already exists, so only a fresh creation is logged.
     */
    init {
        if (dir.mkdirs()) {
            Logger.d("initializing cache dir: ${dir.path}")
        }
    }
}
