package app.shop;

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
    // Hides the loading indicator; 8 is View.GONE, and postValue makes this callable from any
    // thread.
    self.loadingVisibility.postValue(Integer.valueOf(8));
  }
}
