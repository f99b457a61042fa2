/*
 * Completion callback for a Remote Config fetch-and-activate task: it logs a warning when the task
 * failed and then, in either case, resolves RemoteConfigManager from the Koin scope it was given
 * and calls refresh.
 */
package com.alsabex.selfcare.core.di;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.JvmClassMappingKt;

import logging.Logger;

import org.koin.core.scope.Scope;

import remoteconfig.RemoteConfigManager;


public final class FirebaseRemoteConfigListener implements OnCompleteListener<Boolean> {
    public final Scope scope;

    @Override
    public final void onComplete(Task<Boolean> task) {
        Scope scope = this.scope;
        boolean successful = task.isSuccessful();
        Logger.Tree tree = Logger.DEFAULT;
        if (!successful) {
            tree.warn("FirebaseRemoteConfig: Fetching & Activating firebase configs have failed", new Object[0]);
        }
        ((RemoteConfigManager) scope.get(JvmClassMappingKt.getKotlinClass(RemoteConfigManager.class), null, null)).refresh();
    }

    public FirebaseRemoteConfigListener(Scope scope) {
        this.scope = scope;
    }
}
