package redirect

/**
 * Retrofit service of the redirect endpoints; no calls are made through it yet.
 */
interface RedirectApi
