/*
 * Wraps the quilt API; @JvmField exposes it as a public Java field with no getter.
 */
package quilt

class QuiltNetwork(@JvmField val api: QuiltApi)
