/*
 * Serves two LiveData observers picked by kind, with target and extra cast to the types that kind
 * expects. Kind 0 takes a Float speed result for RalreTorFragment and shows it with two decimals
 * or a dash, then sets a rating text and its color from the view model. Any other kind takes a
 * Dashboard for the account-deletion dialog. It fills the balance header with the update time and
 * the balance text with the formatted currency.
 */
package diagnosis.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.OnboardingBinding;
import app.core.Preconditions;
import app.model2.Currency;
import app.ralretor.RalreTorViewModel;
import time.DateTimeFormatUtils;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDelAcctDialogFragment;

import java.time.ZonedDateTime;

import java.util.Arrays;

public final class ValueObserver implements Observer {
  public final int kind;
  public final Object target;
  public final Object extra;

  public ValueObserver(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onChanged(Object obj) {
    // Shared by both branches as the text to show; it stays null until a branch fills it.
    String str = null;
    switch (this.kind) {
      case 0:
        RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
        RalreTorViewModel ralreTorViewModel = (RalreTorViewModel) this.extra;
        Float value = (Float) obj;
        int diagnosisCode = RalreTorFragment.defaultCode;
        Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
        Preconditions.checkNotNullParameter(ralreTorViewModel, "$this_apply");
        OnboardingBinding onboardingBinding = ralreTorFragment.speedTestViewBinding;
        TextView textView = null;
        if (onboardingBinding != null) {
          TextView speedView = onboardingBinding.titleText;
          if (value != null) {
            // Formats with two decimals in the default locale, so 3.5f gives 3.50, and the decimal
            // separator follows that locale.
            str = String.format("%.2f", Arrays.copyOf(new Object[]{value}, 1));
            Preconditions.checkNotNullMessage(str, "format(format, *args)");
          }
          if (str == null) {
            str = "-";
          }
          speedView.setText(str);
          OnboardingBinding ratingBinding = ralreTorFragment.speedTestViewBinding;
          if (ratingBinding != null) {
            // In this branch the dateText view holds the rating text and its color.
            TextView ratingView = ratingBinding.dateText;
            // With a null value only the "-" fallback is shown and the rating is left as it is.
            if (value == null) {
              return;
            }
            // The rating text here and the color below are each chosen by the view model from the
            // same speed value.
            ratingView.setText(ralreTorFragment.getString(ralreTorViewModel.ratingTextResId(value.floatValue())));
            OnboardingBinding colorBinding = ralreTorFragment.speedTestViewBinding;
            if (colorBinding != null) {
              textView = colorBinding.dateText;
              textView.setTextColor(ralreTorFragment.getResources().getColor(ralreTorViewModel.ratingColorResId(value.floatValue())));
              return;
            }
            Preconditions.throwUninitialized("speedTestViewBinding");
            throw null;
          }
          Preconditions.throwUninitialized("speedTestViewBinding");
          throw null;
        }
        Preconditions.throwUninitialized("speedTestViewBinding");
        throw null;
      default:
        View view = (View) this.target;
        SphereDelAcctDialogFragment sphereDelAcctDialogFragment = (SphereDelAcctDialogFragment) this.extra;
        Dashboard dashboard = (Dashboard) obj;
        int requestCode = SphereDelAcctDialogFragment.DEFAULT_REQUEST_CODE;
        Preconditions.checkNotNullParameter(view, "$view");
        Preconditions.checkNotNullParameter(sphereDelAcctDialogFragment, "this$0");
        // Views are looked up on the captured root view on each change.
        TextView headerView = (TextView) view.findViewById(R.id.tvBalanceHeader);
        Object[] formatArgs = new Object[1];
        String formatPattern;
        if (dashboard != null) {
          ZonedDateTime dateUpdated = dashboard.dateUpdated;
          if (dateUpdated == null) {
            Preconditions.throwUninitialized("dateUpdated");
            throw null;
          }
          // The pattern gives the day without padding, the short month name, a comma, the 12-hour
          // hour, a dot, the minutes and the AM/PM marker.
          formatPattern = DateTimeFormatUtils.formatPattern(dateUpdated, "d MMM, h.mma");
        } else {
          // A null dashboard passes null as the format argument instead of a time.
          formatPattern = null;
        }
        formatArgs[0] = formatPattern;
        headerView.setText(sphereDelAcctDialogFragment.getString(R.string.sphere_del_acct_balance, formatArgs));
        TextView balanceView = (TextView) view.findViewById(R.id.tvBalance);
        if (dashboard != null) {
          Currency balance = dashboard.getCurrency();
          if (balance != null) {
            str = balance.format(false);
          }
        }
        // Null when the dashboard or its currency is missing, and TextView shows null as empty
        // text.
        balanceView.setText(str);
        return;
    }
  }
}
