/*
 * Wraps another SessionManager so that calls which show UI or change the pending list run on the
 * given Handler's thread. Those calls are posted as Runnables and return before the delegate acts;
 * the two flag setters and the list getter call the delegate directly on the caller's thread.
 */
package app.notification2;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

import app.api.providers.HandlerEntry;
import app.api2.SessionManager;
import app.model.ProductInfo;

public class MainThreadNotificationController extends HandlerEntry implements SessionManager {

    /**
     * The same object handed to the superclass, kept here so the posted Runnables can reach it.
     */
    public SessionManager delegate;

    public MainThreadNotificationController(Handler handler, SessionManager delegate) {

        // The superclass receives the delegate and the handler in that order; the handler these
        // methods post to is inherited from it.
        super(delegate, handler);

        this.delegate = delegate;
    }

    @Override
    public void addItem(final ProductInfo status, final Runnable result) {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.addItem(status, result);
            }
        };
        // Posted Runnables run in FIFO order on the handler's looper, so calls made from one
        // thread reach the delegate in the order they were made.
        handler.post(runnable);
    }

    @Override
    public void navigate(final String title, final String description, final boolean action, final Bundle extras, final int response) {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.navigate(title, description, action, extras, response);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void hideBanner() {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.hideBanner();
            }
        };

        handler.post(runnable);
    }

    @Override
    public void showLoader() {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.showLoader();
            }
        };

        handler.post(runnable);
    }

    @Override
    public void setBusy(boolean muted) {

        // Not posted: the flag changes at once, so an addItem that is already queued sees the new
        // value when it runs.
        delegate.setBusy(muted);
    }

    @Override
    public void updateItem(final ProductInfo serviceResponse, final boolean showTimesNotificationToast) {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.updateItem(serviceResponse, showTimesNotificationToast);
            }
        };
        handler.post(runnable);
    }

    @Override
    public void setVisible(boolean deferNotifications) {

        delegate.setVisible(deferNotifications);
    }

    @Override
    public List<ProductInfo> getItems() {

        // Runs on the caller's thread and may return the list before queued updateItem or
        // clearItems calls have been applied.
        return delegate.getItems();
    }

    @Override
    public void clearItems() {

        Runnable runnable = new Runnable() {

            public void run() {

                delegate.clearItems();
            }
        };

        handler.post(runnable);
    }
}
