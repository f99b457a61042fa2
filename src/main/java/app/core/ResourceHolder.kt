package app.core

import storage.Store

/**
 * Holds one Store, created together with each ResourceHolder.
 */
class ResourceHolder {
    val store = Store()

}
