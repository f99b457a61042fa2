package app.chat

import cards.CardActionError

/**
 * The throwable is taken but not stored.
 */
class ThrowableFailure(t: Throwable) : CardActionError
