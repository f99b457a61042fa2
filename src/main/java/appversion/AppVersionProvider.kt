package appversion

/**
 * Version name of the installed app.
 */
interface AppVersionProvider {
    fun getAppVersion(): String
}
