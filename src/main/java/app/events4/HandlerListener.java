/*
 * Forwards each ServiceController call to a delegate by posting it to the handler inherited from
 * HandlerEntry. Every call returns at once, and the delegate acts later on that handler's thread,
 * in the order the calls were posted.
 */
package app.events4;

import android.os.Handler;

import app.api.providers.HandlerEntry;

import app.api2.ServiceController;
import ui.tooltip.TooltipRequest;

public class HandlerListener extends HandlerEntry implements ServiceController {

    public ServiceController delegate;

    public HandlerListener(Handler handler, ServiceController delegate) {
        super(delegate, handler);

        this.delegate = delegate;
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it; the delegate sees the
     * request only once the runnable runs.
     */
    @Override
    public void attach(final TooltipRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.attach(request);
            }
        });
    }

    @Override
    public void setMode(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.setMode(type);
            }
        });
    }

    @Override
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.start();
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.stop();
            }
        });
    }
}
