package versioning

/**
 * Compares app version names such as "6.72.0-ID": the dot-separated numbers before the "-" suffix
 * are compared in order, a missing number counting as 0. An empty or null version is never newer;
 * a part that is not a number throws NumberFormatException.
 */
object VersionComparator {

    /** Whether [version] is newer than [current]. */
    @JvmStatic
    fun isNewer(version: String?, current: String): Boolean {
        if (version.isNullOrEmpty()) return false
        val a = version.substringBefore('-').split('.').map { it.trim().toInt() }
        val b = current.substringBefore('-').split('.').map { it.trim().toInt() }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
