package app.config

/**
 * Build-time settings. The HTTP basic-auth credentials answer a web view's auth challenge on
 * servers that ask for one; this build sets none, so they are empty.
 */
object BuildSettings {
    @JvmField
    val httpAuthUser: String = ""

    @JvmField
    val httpAuthPassword: String = ""
}
