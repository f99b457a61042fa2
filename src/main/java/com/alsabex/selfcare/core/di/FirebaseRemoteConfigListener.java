package com.alsabex.selfcare.core.di;

import injection.ScopeResolver;

import logging.Logger;

import org.koin.core.scope.Scope;

import remoteconfig.RemoteConfigManager;

import tasks.Cancelable;
import tasks.Task;

/**
 * Runs after a remote config fetch. It refreshes RemoteConfigManager whether or not the fetch
 * succeeded, so previously activated values still get applied.
 */
public final class FirebaseRemoteConfigListener implements Cancelable {
    public final Scope scope;

    @Override
    public final void onConfigFetchComplete(Task task) {
        Scope scope = this.scope;
        boolean successful = task.isSuccessful();
        Logger.Tree tree = Logger.DEFAULT;
        // A failure is only logged. It does not stop the refresh below.
        if (!successful) {
            tree.warn("FirebaseRemoteConfig: Fetching & Activating firebase configs have failed", new Object[0]);
        }
        ((RemoteConfigManager) ScopeResolver.resolve(scope)).refresh();
    }

    public FirebaseRemoteConfigListener(Scope scope) {
        this.scope = scope;
    }
}
