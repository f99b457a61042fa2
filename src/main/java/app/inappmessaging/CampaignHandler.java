/*
 * One class serves four callback roles, each method casting the shared instance field to the type
 * its role needs: a client config for a remote call, a scheduled future for cancellation, a
 * component for a campaign time-window test, and a provider holder for building a combined task.
 * Which methods may be called therefore depends on what instance holds, and a mismatched cast
 * throws ClassCastException. invoke sends the config over a binder and completes the caller's
 * task, isActive filters campaign content, and buildFuture joins two payload tasks.
 */
package app.inappmessaging;

import android.os.Parcel;

import app.apiclient.RemoteCall;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import functions.Callback2;

import client.ClientConfig;

import service.BinderClient;
import service.RequestHolder;

import tasks.Cancelable;
import tasks.Completer;
import tasks.Futures;
import tasks.ResultListener;
import tasks.Task;

import campaign.Component;

import ipc.BinderProxy;
import ipc.ParcelUtils;

import fetch.CombineFunction;
import fetch.ProviderHolder;

import model.Payload;

import java.util.concurrent.ScheduledFuture;

public class CampaignHandler implements RemoteCall, Cancelable, Callback2, ResultListener {

    public Object instance;

    public CampaignHandler(Object instance) {
        this.instance = instance;
    }

    /**
     * Sends transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, so no reply parcel is used and
     * the call does not wait for the remote side. The task completes with null only after transact
     * returns without throwing.
     */
    @Override
    public void invoke(Object client, Object taskSource) {
        try {
            ClientConfig clientConfig = (ClientConfig) instance;
            RequestHolder gRequestHolder = (RequestHolder) client;
            Completer completer = (Completer) taskSource;

            BinderProxy binderProxy = (BinderClient) gRequestHolder.binderClient();
            Parcel obtainParcel = binderProxy.obtainParcel();
            ParcelUtils.write(obtainParcel, clientConfig);
            // The finally block recycles the parcel even when transact throws.
            try {
                binderProxy.binder.transact(1, obtainParcel, null, 1);
            } finally {
                obtainParcel.recycle();
            }
            completer.listener.complete(null);
        } catch (Throwable thrown) {
            // passes checked binder exceptions through unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passing false lets a run already in progress finish instead of being interrupted.
     */
    @Override
    public void cancel2(Task task) {
        ScheduledFuture future = (ScheduledFuture) instance;
        future.cancel(false);
    }

    @Override
    public boolean isActive(Object value) {

        boolean active = true;
        Component component = (Component) instance;
        CampaignProto$ThickContent content = (CampaignProto$ThickContent) value;
        // unless the flag is set, a campaign passes only strictly between its start and end times
        if (!component.config.killed) {
            // Stays false for any payload case other than vanilla or experimental, so such content
            // is inactive.
            boolean inWindow = false;
            if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                long start = content.getVanillaPayload().z();
                long end = content.getVanillaPayload().w();
                long now = component.clock.now();
                // Both bounds are exclusive: with 100 and 200, now 150 passes while 100 and 200
                // fail.
                if (now > start && now < end) {
                    inWindow = true;
                }
            } else if (content.getPayloadCase().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                long start = content.getExperimentalPayload().z();
                long end = content.getExperimentalPayload().w();
                long now = component.clock.now();
                if (now > start && now < end) {
                    inWindow = true;
                }
            }
            if (!inWindow) {
                active = false;
            }
        }
        return active;
    }

    /**
     * value must be null, since Void has no instances and any other object fails the cast. Both
     * tasks are fetched via get on the holder's first and second fields, then the combined task
     * continues on the holder's executor with a CombineFunction given the two original tasks.
     */
    @Override
    public Task buildFuture(Object value) {

        ProviderHolder providerHolder = (ProviderHolder) instance;
        Void ignored = (Void) value;
        Task<Payload> first = providerHolder.first.get();
        Task<Payload> second = providerHolder.second.get();
        Task combine = Futures.combine(first, second);

        return combine
                .continueWith(providerHolder.executor, new CombineFunction(providerHolder, first, second));
    }

    /**
     * Leaves instance null; cancel2, isActive and buildFuture dereference it, so it must be
     * assigned before they are called.
     */
    public CampaignHandler() {
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be rethrown as is; the
     * RuntimeException return type lets callers write throw, and the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
