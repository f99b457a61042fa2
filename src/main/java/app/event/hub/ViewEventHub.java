/*
 * Relays ScreenActionListener calls made on one shared forwarder to the listeners registered in
 * viewHandlers. getListener returns viewForwarder. Each of its methods passes viewHandlers and an
 * anonymous KeyCallback to the inherited dispatchToHandlers, and onKey casts the key back to
 * ScreenActionListener and repeats the call with the captured arguments. addListener and
 * attachListener register a listener with a null or a caller-supplied Handler, and removeListener
 * drops it, each by replacing viewHandlers with the map returned by withEntry or withoutKey. The
 * field is read at each forwarded call, so registration changes apply to every later call.
 */
package app.event.hub;

import android.os.Handler;
import android.view.View;

import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.PopupModel;

import app.api.providers.HandlerMap;
import app.bridge.SheetHandler;
import app.dashboard.callback.ScreenActionListener;
import app.model.ProductInfo;

import ui.tooltip.TooltipCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * As a SheetHandler it exposes viewForwarder through getListener and keeps the registrations that
 * forwarder relays to.
 */
public class ViewEventHub extends HandlerMap implements SheetHandler
{

    /**
     * ScreenActionListener keys for viewForwarder; the Handler is null for listeners added through
     * addListener and the caller's Handler for those added through attachListener.
     */
    public Map<ScreenActionListener, Handler> viewHandlers = new HashMap<>();

    /**
     * Final, so getListener always returns this same object.
     */
    public final ScreenActionListener viewForwarder =
            new ScreenActionListener() {
                // flag is a boolean captured by value and forwarded unchanged.
                @Override
                public void setVisible(final boolean flag) {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).setVisible(flag);
                        }
                    });
                }

                // All five arguments are captured and forwarded in order: type, view, message,
                // title, callback. message and title are both Strings, so exchanging them would
                // compile yet swap what each listener receives.
                @Override
                public void showSnackbar(
                        final int type,
                        final View view,
                        final String message,
                        final String title,
                        final TooltipCallback callback)
                {
                    dispatchToHandlers(
                            viewHandlers,
                            new KeyCallback() {

                                @Override
                                public void onKey(
                                        final Object key)
                                {
                                    ((ScreenActionListener) key).showSnackbar(type, view, message, title, callback);
                                }
                            });
                }

                // The ProductInfo reference is passed as is to each key.
                @Override
                public void onItemRemoved(final ProductInfo item) {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onItemRemoved(item);
                        }
                    });
                }

                // info is captured and handed to onItemSelected on each key without any check.
                @Override
                public void onItemSelected(final ProductInfo info) {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onItemSelected(info);
                        }
                    });
                }

                // onClose, onConfirm, onReset, onCancel and dismiss carry no arguments, so their
                // KeyCallbacks capture nothing.
                @Override
                public void onClose() {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onClose();
                        }
                    });
                }

                // state is a boolean captured by value, so every listener sees the same value.
                @Override
                public void setLoading(final boolean state) {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).setLoading(state);
                        }
                    });
                }

                @Override
                public void onConfirm() {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onConfirm();
                        }
                    });
                }

                @Override
                public void onReset() {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onReset();
                        }
                    });
                }

                @Override
                public void onCancel() {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).onCancel();
                        }
                    });
                }

                // The same PopupModel reference reaches each listener.
                @Override
                public void showInfoPopup(final PopupModel popup) {
                    dispatchToHandlers(
                            viewHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        final Object key)
                                {
                                    ((ScreenActionListener) key).showInfoPopup(popup);
                                }
                            });
                }

                // anchor, title, content and callback keep their order; title and content are both
                // Strings, so their positions must stay in step with
                // ScreenActionListener.showTooltip.
                @Override
                public void showTooltip(
                        final View anchor,
                        final String title,
                        final String content,
                        final TooltipCallback callback)
                {
                    dispatchToHandlers(
                            viewHandlers,
                            new KeyCallback() {
                                @Override
                                public void onKey(
                                        final Object key)
                                {
                                    ((ScreenActionListener) key).showTooltip(
                                            anchor,
                                            title,
                                            content,
                                            callback);
                                }
                            });
                }

                // model comes before state; the boolean is captured by value and the model by
                // reference.
                @Override
                public void setBoostAddonState(
                        final BoostAddonModel model,
                        final boolean state)
                {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).setBoostAddonState(model, state);
                        }
                    });
                }

                @Override
                public void dismiss() {
                    dispatchToHandlers(viewHandlers, new KeyCallback() {
                        @Override
                        public void onKey(final Object key) {
                            ((ScreenActionListener) key).dismiss();
                        }
                    });
                }
            };

    /**
     * Adds with a null Handler, unlike attachListener.
     */
    @Override
    public void addListener(final ScreenActionListener listener) {
        viewHandlers = withEntry(listener, null, viewHandlers);
    }

    /**
     * Removes by key regardless of which method added the listener.
     */
    @Override
    public void removeListener(final ScreenActionListener listener) {
        viewHandlers = withoutKey(listener, viewHandlers);
    }

    /**
     * Returns the forwarder, not a registered listener, so calls on it fan out to viewHandlers.
     */
    @Override
    public ScreenActionListener getListener() {
        return viewForwarder;
    }

    /**
     * Stores handler with the listener as key, so each listener can have its own Handler.
     */
    @Override
    public void attachListener(
            final ScreenActionListener listener,
            final Handler handler)
    {
        viewHandlers = withEntry(listener, handler, viewHandlers);
    }
}
