package token

/**
 * Marks a value used to tell apart otherwise equal entries; Token2 is the string form.
 */
interface Token
