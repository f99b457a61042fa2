package app.locale

/**
 * Holder of the app's language settings; no screen reads it yet.
 */
class LocaleManager
