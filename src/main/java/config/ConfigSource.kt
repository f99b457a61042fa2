package config

/**
 * Raw remote config values by key; a missing key reads as "".
 */
fun interface ConfigSource {
    operator fun get(key: String): String
}
