/*
 * Pairs quilt network access with a cache reader, exposing both as plain Java fields.
 */
package quilt

import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader

class QuiltRepository(@JvmField val network: QuiltNetwork, @JvmField val cache: QuiltCacheReader)
