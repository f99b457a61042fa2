/*
 * Tests how ActionTypeControllerDelegate picks a handler, using Handler objects that accept one
 * action type and an Owner whose lifecycle state the test sets by hand. A handler subscribed with
 * an owner is preferred while that owner lives and is dropped once it is destroyed. A null owner
 * keeps the handler for good. The second argument to handleAction names a handler that must not be
 * chosen.
 */
package com.alsabex.selfcare.v2.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.analytics2.AbstractActionHandler;
import com.alsabex.api.model.common.Action;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dispatcher that the home activity hands the screens' actions to picks the handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionTypeControllerDelegateTest {

    /**
     * canHandle only compares the action's type with the stored one; performAction does nothing
     * because only the choice of handler is checked.
     */
    static class Handler extends AbstractActionHandler {
        final String type;

        Handler(String type) {
            this.type = type;
        }

        @Override
        public boolean canHandle(@NonNull Action action) {
            return type.equals(action.getType());
        }

        @Override
        public void performAction(@NonNull Action action, Bundle bundle) {
        }
    }

    /**
     * The registry's state is set directly by the test, with no activity behind it.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private static Action action(String type) {
        return new Action(type, new Action.Data());
    }

    @Test
    public void aScreensHandlerGoesFirstUntilItsOwnerIsDestroyed() {
        ActionTypeControllerDelegate delegate = new ActionTypeControllerDelegate();
        Handler permanent = new Handler("deeplink");
        Handler screen = new Handler("deeplink");
        Owner owner = new Owner();
        // The owner is resumed before its handler is subscribed, so that handler counts as live.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        delegate.subscribe2(permanent, null);
        delegate.subscribe2(screen, owner);

        // Both handlers accept "deeplink", and the owner-bound one, subscribed later, wins.
        assertSame(screen, delegate.handleAction(action("deeplink"), null));
        // A handler that passes the action on doesn't get it back.
        assertSame(permanent, delegate.handleAction(action("deeplink"), screen));

        // Destroying the owner removes its handler, leaving only the permanent one.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertSame(permanent, delegate.handleAction(action("deeplink"), null));
    }

    @Test
    public void actionsWithoutTypeOrDataOrAnAbleHandlerFindNone() {
        ActionTypeControllerDelegate delegate = new ActionTypeControllerDelegate();
        delegate.subscribe2(new Handler("web_view"), null);

        assertNull(delegate.handleAction(action("deeplink"), null));
        // Even a handler that accepts the type gets nothing when the action has null data; a null
        // type or a null action also return null rather than throwing.
        assertNull(delegate.handleAction(new Action("web_view", null), null));
        assertNull(delegate.handleAction(action(null), null));
        assertNull(delegate.handleAction(null, null));
    }
}
