package app.download;

import android.os.Handler;
import android.os.Looper;

import app.api.providers.HandlerMap;

import app.core.Preconditions;

import app.account.callbacks.AccountView;

import app.apiclient.ApiManager;
import app.apiclient.ApiRequest;
import app.apiclient.CompletionHook;
import app.apiclient.ListenerRegistration;
import app.apiclient.ListenerWrapper;
import app.apiclient.RegisterCall;
import app.apiclient.RegisterListenerTask;
import app.apiclient.RegistrationBundle;
import app.apiclient.UnregisterCall;

import com.alsabex.selfcare.core.controller.network.AsyncLocationManager;
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager$fetchCurrentLocation$3$1;
import com.google.android.gms.location.LocationRequest;

import coroutines.BackgroundJob;

import transport.error.ApiResult;

import java.util.List;
import java.util.Objects;

import location.InternalLocationRequest;

import locationapi.LocationClient;
import locationapi.LocationListener;
import locationapi.RegisterAction;
import locationapi.SuccessfulResult;
import locationapi.UnregisterAction;

import tasks.SuccessHandler;
import tasks.TaskSource;

import validation.Checks;

/**
 * onSuccess needs target AsyncLocationManager and argument BackgroundJob. onKey needs target
 * ApiResult and argument List.
 */
public final class LocationFetcher implements SuccessHandler, HandlerMap.KeyCallback {
    public final Object target;
    public final Object argument;

    public LocationFetcher(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void onSuccess(Object obj) {
        AsyncLocationManager this$0 = (AsyncLocationManager) this.target;
        BackgroundJob $delayedJob = (BackgroundJob) this.argument;
        SuccessfulResult it2 = (SuccessfulResult) obj;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter($delayedJob, "$delayedJob");
        AsyncLocationManager$fetchCurrentLocation$3$1 asyncLocationManager$fetchCurrentLocation$3$1 = new AsyncLocationManager$fetchCurrentLocation$3$1($delayedJob, this$0);
        // The callback is stored on the manager before registration is attempted, and even if it
        // then fails.
        this$0.setLocationCallback(asyncLocationManager$fetchCurrentLocation$3$1);
        LocationClient fusedClient = this$0.fusedLocationClient;
        if (fusedClient != null) {
            LocationRequest locationRequest = this$0.getLocationRequest();
            InternalLocationRequest internalRequest = new InternalLocationRequest(locationRequest, InternalLocationRequest.defaultClients, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
            // Must run on a thread with a Looper, because callbacks are delivered on this Looper.
            // Otherwise checkState fails before anything is registered.
            boolean z = Looper.myLooper() != null;
            Checks.checkState(z, "Can't create handler inside thread that has not called Looper.prepare()");
            Looper myLooper2 = Looper.myLooper();
            String simpleName = LocationListener.class.getSimpleName();
            Checks.checkNotNull(myLooper2, "Looper must not be null");
            ListenerWrapper listenerWrapper = new ListenerWrapper<>(myLooper2, asyncLocationManager$fetchCurrentLocation$3$1, simpleName);
            UnregisterAction unregisterAction = new UnregisterAction(fusedClient, listenerWrapper);
            RegisterAction registerAction = new RegisterAction(fusedClient, unregisterAction, asyncLocationManager$fetchCurrentLocation$3$1, null, internalRequest, listenerWrapper);
            ListenerRegistration listenerRegistration = new ListenerRegistration<>();
            listenerRegistration.registerMethod = registerAction;
            listenerRegistration.unregisterMethod = unregisterAction;
            listenerRegistration.listenerHolder = listenerWrapper;
            listenerRegistration.featureId = 2436;
            ListenerWrapper.Key key = listenerWrapper.key;
            Checks.checkNotNull(key, "Key must not be null");
            ListenerWrapper holder = listenerRegistration.listenerHolder;
            int featureId = listenerRegistration.featureId;
            // The same featureId feeds both the register call and prepareTask below.
            RegisterCall registerCall = new RegisterCall(listenerRegistration, holder, null, true, featureId);
            UnregisterCall unregisterCall = new UnregisterCall(listenerRegistration, key);
            CompletionHook completionHook = CompletionHook.instance;
            // A released wrapper fails here, before any task is prepared or sent.
            Checks.checkNotNull(holder.key, "Listener has already been released.");
            ApiManager apiManager = fusedClient.apiManager;
            Objects.requireNonNull(apiManager);
            TaskSource<Void> taskSource = new TaskSource<>();
            apiManager.prepareTask(taskSource, featureId, fusedClient);
            RegisterListenerTask registerTask = new RegisterListenerTask(new RegistrationBundle(registerCall, unregisterCall, completionHook), taskSource);
            Handler handler = apiManager.handler;
            // Registration is posted to the API manager's handler as message 8, stamped with the
            // current request counter. This method returns without waiting, and the task's result
            // is not observed here.
            handler.sendMessage(handler.obtainMessage(8, new ApiRequest(registerTask, apiManager.requestCounter.get(), fusedClient)));
            return;
        }
        // Without a fused client nothing is registered, and this path always ends in an exception.
        Preconditions.throwUninitialized("fusedLocationClient");
        throw null;
    }

    @Override
    public void onKey(Object obj) {
        ((AccountView) obj).onBonusHistoryLoaded((ApiResult) this.target, (List) this.argument);
    }
}
