package version

/**
 * Version name of the installed app, sent as the X-App-Version header.
 */
interface VersionProvider {
    fun version(): String
}
