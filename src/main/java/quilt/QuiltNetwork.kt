package quilt

/**
 * Wraps QuiltApi for network access.
 */
class QuiltNetwork(private val api: QuiltApi)
