package com.alsabex.api.model.account;

/**
 * Action sent to subscribe to or unsubscribe from a service.
 */
public enum SubscribeAction {
    subscribe,
    unsubscribe,
}
