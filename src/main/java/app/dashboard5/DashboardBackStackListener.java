/*
 * Reloads the 5G dashboard's view model with a refresh event on each back-stack change that leaves
 * the dashboard fragment on top. Changes that leave another fragment on top do nothing.
 */
package app.dashboard5;

import androidx.fragment.app.FragmentManager;

import com.alsabex.selfcare.v2._5g.view._5gDashboardFragment;

import app.core.Preconditions;
import quilt.viewmodel.QuiltDelegateViewModel;

public final class DashboardBackStackListener implements FragmentManager.OnBackStackChangedListener {
  public final _5gDashboardFragment fragment;

  public DashboardBackStackListener(_5gDashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onBackStackChanged() {
    int zero = _5gDashboardFragment.ZERO;
    Preconditions.checkNotNullParameter(fragment, "this$0");
    if (fragment.isTopFragment()) {
      fragment.getViewModel().load(false, QuiltDelegateViewModel.Event2.Refresh.INSTANCE);
    }
  }
}
