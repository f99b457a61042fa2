package addons

/**
 * Retrofit service of the v2 add-on catalogue; no calls are made through it yet.
 */
interface AddonV2Api
