package quilt

import com.alsabex.selfcare.v2.quiltV2.repo.QuiltCacheReader

/**
 * Combines the network source with the cache reader.
 */
class QuiltRepository(private val network: QuiltNetwork, private val cache: QuiltCacheReader)
