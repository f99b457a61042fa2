/*
 * Declares a CardActionError type that is built from a Throwable.
 */
package app.chat

import cardaction.CardActionError

class ThrowableFailure(t: Throwable) : CardActionError
