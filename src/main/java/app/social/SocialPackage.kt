/*
 * Immutable social package entry: its name and whether it permits images.
 */
package app.social

data class SocialPackage(val name: String, val allowsImage : Boolean)
