package app.shop;

import android.view.View;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;

import io.reactivex.functions.Action;

public final class ShopRefreshRunnable implements Action {
  public final EntertainerViewModel viewModel;

  public ShopRefreshRunnable(EntertainerViewModel self) {
    this.viewModel = self;
  }

  @Override
  public final void run() {
    EntertainerViewModel self = this.viewModel;
    // Hides the loading indicator; postValue makes this callable from any
    // thread.
    self.loadingVisibility.postValue(Integer.valueOf(View.GONE));
  }
}
