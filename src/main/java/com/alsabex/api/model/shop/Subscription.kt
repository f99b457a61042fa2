package com.alsabex.api.model.shop

import java.io.Serializable

/**
 * The "subscription" payload of a server-driven action, carried through unchanged to the screen
 * that handles the action.
 */
class Subscription : Serializable
