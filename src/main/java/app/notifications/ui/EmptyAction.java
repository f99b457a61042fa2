/*
 * Shared RxJava Action whose run method does nothing, for places that need a no-op action.
 */
package app.notifications.ui;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
    }

    @Override
    public void run() {
    }
}
