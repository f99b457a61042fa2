package app.chat

import api.ApiService
import cardaction.CardActionResult

/**
 * Only holds sessionStore; the interface members come from CardActionResult.
 */
class SessionRepository(val sessionStore: ApiService) : CardActionResult
