package error

import errorhandling.BaseErrorHandler

/**
 * Error handler which attaches the secondary exception to the primary
 * one (using addSuppressed()).
 */
open class SuppressedErrorHandler : BaseErrorHandler() {
    override fun addSuppressed(
        primary: Throwable,
        suppressed: Throwable
    ) {
        primary.addSuppressed(suppressed)
    }
}
