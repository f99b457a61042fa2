/*
 * Declares a CardActionResult that holds an ApiService as sessionStore.
 */
package app.chat

import account.ApiService
import cardaction.CardActionResult

class SessionRepository(val sessionStore: ApiService) : CardActionResult
