package app.addon.api

/**
 * Wraps AddonApi, but exposes no operations yet.
 */
class TelleLinRepository(private val telleLinApi : AddonApi) {

}
