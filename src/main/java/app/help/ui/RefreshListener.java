/*
 * Routes a swipe-to-refresh gesture to one of two screens, chosen by kind when the listener is
 * built. Kind 0 treats target as a ScreenRenderer and asks its listener to refresh; any other kind
 * treats target as a SettingsRenderer and asks its adapter's view model to reload.
 */
package app.help.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import settingslist.SettingsListAdapter;
import settingslist.SettingsRenderer;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                {
                    ScreenRenderer renderer = (ScreenRenderer) this.target;
                    // Both branches reject a null target before using it, while a missing listener
                    // or adapter just makes the refresh do nothing.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "this$0");
                    ScreenListener listener = renderer.listener;
                    if (listener != null) {
                        listener.refresh();
                    }
                    return;
                }
            default:
                {
                    SettingsRenderer renderer = (SettingsRenderer) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(renderer, "this$0");
                    SettingsListAdapter renderable = renderer.getAdapter();
                    if (renderable != null) {
                        renderable.getViewModel().onRefreshData();
                    }
                    return;
                }
        }
    }
}
