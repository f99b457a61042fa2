package config

/**
 * Paths of the app's back end. DEFAULT_API_URL is the API prefix under the host's base URL, the
 * "/api/v3/..." prefix the app's API calls share.
 */
object ApiConfig {
    const val DEFAULT_API_URL = "api/v3"
}
