/*
 * Second table of click actions, built like ClickDispatcherA: a fixed actionId picks the case, and
 * target is cast to the screen type that case needs. Cases are written from default down to 0, but
 * order in a Java switch does not change which case runs. Ids 0 through 11 reach their own case,
 * and any other id runs default. Several handlers pair with ClickDispatcherA: case 0 gives the
 * dialog its OK result, case 8 opens 21000 without a bundle, and default steps back once rather
 * than twice.
 */
package app.click;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.core.Preconditions;
import app.counter.CounterView;
import app.tellelin.TelleLinResponse;
import app.instrumentation.ClickStreamTracker;
import app.observers2.TelleLinBottomSheet;
import app.observers2.TelleLinViewModel;
import app.profile.ProfileViewModel;
import app.shop.bottomsheet.DateSetListener;
import app.shop.bottomsheet.ProductVariantsBottomSheet;
import app.shop2.ShopTracker;
import kotlin.collections.CollectionsKt;
import downgrade.DowngradeDashboardBinder;
import map.FragmentNavigator;
import insurance2.ProfileMenuAdapter;
import remoteconfig.RemoteConfigs;
import speedtest.SpeedTestViewModel;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeclarationScreen;
import com.alsabex.selfcare.noncircles.ui.velrivel.VelriVelFragment;
import com.alsabex.selfcare.v2.shop.view.EntertainerConfirmDialogFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportResultFragment;

import java.util.Calendar;
import java.util.Date;

// Shared click listener; actionId selects which screen's handler runs on the target.
public final class ClickDispatcherB implements View.OnClickListener
{
  /**
   * Selects the case in onClick. Values outside 0 through 11 run default.
   */
  public final int actionId;
  /**
   * Receiver of the action. It must be an instance of the type the selected case casts to.
   */
  public final Object target;


  public ClickDispatcherB( Object target, int actionId )
  {
    this.actionId = actionId;
    this.target = target;
  }

  @Override
  public final void onClick( final View view )
  {
    switch ( actionId )
    {
      default:
      {
        final SphereActivatePassportResultFragment sphereActivatePassportResultFragment = (SphereActivatePassportResultFragment) this.target;
        Preconditions.checkNotNullParameter( sphereActivatePassportResultFragment, "this$0" );
        sphereActivatePassportResultFragment.requireActivity().onBackPressed();
        break;
      }
      case 11: {
        final SpeedTestFragment speedTestFragment = (SpeedTestFragment)this.target;
        Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
        final SpeedTestViewModel speedTestViewModel = speedTestFragment.getViewModel();
        // State is set to Running before runSpeedTest is called, so observers of the state see the
        // run as started by this same click.
        speedTestViewModel.getState().setValue(SpeedTestViewModel.SpeedTestState.Running.INSTANCE);
        speedTestViewModel.runSpeedTest();
        // Spin the tapped view once as feedback for the restart.
        if (view != null) {
          final ViewPropertyAnimator animator = view.animate();
          if (animator != null) {
            // rotationBy is relative, so each tap turns the view a further 360 degrees from its
            // current angle, over 500 ms.
            final ViewPropertyAnimator rotating = animator.rotationBy(360.0F);
            if (rotating != null) {
              final ViewPropertyAnimator timed = rotating.setDuration(500L);
              if (timed != null) {
                timed.start();
              }
            }
          }
        }
        break;
      }
      case 10: {
        final EntertainerConfirmDialogFragment entertainerConfirmDialogFragment = (EntertainerConfirmDialogFragment)this.target;
        Preconditions.checkNotNullParameter(entertainerConfirmDialogFragment, "this$0");
        // The service is told about the close before the dialog is dismissed. If the fragment
        // holds no dialog, only the service call happens.
        entertainerConfirmDialogFragment.getService().closeDialog();
        final Dialog dialog = entertainerConfirmDialogFragment.getDialog();
        if (dialog != null) {
          dialog.dismiss();
          break;
        }
        break;
      }
      case 9: {
        final ProductVariantsBottomSheet productVariantsBottomSheet = (ProductVariantsBottomSheet)this.target;
        Preconditions.checkNotNullParameter(productVariantsBottomSheet, "this$0");
        final Calendar defaultCalendar = productVariantsBottomSheet.createSingaporeCalendar();
        // MONTH is zero-based,
        // matching what DatePickerDialog expects.
        final int int1 = defaultCalendar.get(Calendar.YEAR);
        final int int2 = defaultCalendar.get(Calendar.MONTH);
        final int int3 = defaultCalendar.get(Calendar.DAY_OF_MONTH);
        final Context context = productVariantsBottomSheet.getContext();
        final DatePickerDialog datePickerDialog2 = new DatePickerDialog(context, R.style.DatePickerDialogStyle, new DateSetListener(productVariantsBottomSheet), int1, int2, int3);
        // Dates before now cannot be picked. This lower bound comes from the device clock via new
        // Date(), not from the Singapore calendar.
        datePickerDialog2.getDatePicker().setMinDate(new Date().getTime());
        // A second calendar is needed because add() changes the calendar it is called on, and the
        // first one already supplied the picker's initial fields.
        final Calendar singaporeCalendar = productVariantsBottomSheet.createSingaporeCalendar();
        final Integer maxDays = productVariantsBottomSheet.selectedItem.getMaxStartDay();
        // The latest pickable date is today plus the selected item's day count in the Singapore
        // calendar; for 7 that is a week ahead. With no day count no latest date is set.
        if (maxDays != null) {
          singaporeCalendar.add(Calendar.DAY_OF_MONTH, maxDays.intValue());
          datePickerDialog2.getDatePicker().setMaxDate(singaporeCalendar.getTimeInMillis());
        }
        final Calendar selectedDate = productVariantsBottomSheet.selectedDate;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The picker therefore opens
        // on the previously selected date instead of the defaults passed to the constructor.
        datePickerDialog2.getDatePicker().updateDate(selectedDate.get(1), selectedDate.get(2), selectedDate.get(5));
        datePickerDialog2.show();
        break;
      }
      case 8: {
        final DowngradeDashboardBinder downgradeDashboardBinder = (DowngradeDashboardBinder) this.target;
        Preconditions.checkNotNullParameter(downgradeDashboardBinder, "this$0");
        // Opens 21000 with false and no bundle. ClickDispatcherA case 6 reaches the same id
        // through createFragment with "x-headless" set.
        downgradeDashboardBinder.getUiController().createPageFragment(21000, false);
        break;
      }
      case 7: {
        final CounterView counterView = (CounterView)this.target;
        Preconditions.checkNotNullParameter(counterView, "this$0");
        // Lowers the index by one, e.g. 3 becomes 2. The buttons are then updated from the value
        // read back, so they reflect whatever setSelectedIndex stored.
        counterView.setSelectedIndex(counterView.getSelectedIndex() - 1);
        counterView.updateButtons(counterView.getSelectedIndex());
        break;
      }
      case 6: {
        final ProfileMenuAdapter profileInfoViewHolder = (ProfileMenuAdapter)this.target;
        Preconditions.checkNotNullParameter(profileInfoViewHolder, "this$0");
        final ProfileViewModel profileViewModel = profileInfoViewHolder.getViewModel();
        String orderUrl;
        // A null order URL from the profile config is replaced by a fixed shop address, so the
        // emitted state always carries a URL.
        if ((orderUrl = profileViewModel.getLocaleStore().profileConfig().getOrderUrl()) == null) {
          orderUrl = "https://shop.example/manage/order";
        }
        // The click is tracked and remote configs are refreshed before the state is emitted. The
        // ids passed to the tracker are fixed strings.
        ClickStreamTracker.track("9c0f1616-94a6-4f81-a031-80e4971b797e", ViewIdentifierType.uuid, null, UserAction.click, CollectionsKt.listOf(new String[]{"b96b7b11-e340-432f-a009-3b7c2431746a"}));
        RemoteConfigs.INSTANCE.refresh();
        // The URL reaches subscribers of the action subject inside a ProfileState.Error whose
        // second value is null. Acting on it is left to those subscribers.
        profileViewModel.getActionSubject().onNext(new ProfileViewModel.ProfileState.Error(orderUrl, null));
        break;
      }
      case 5: {
        VelriVelFragment velriVelFragment = (VelriVelFragment) target;
        Preconditions.checkNotNullParameter(velriVelFragment, "this$0");
        velriVelFragment.requestData();
        break;
      }
      case 4: {
        final InsuranceDeclarationScreen insuranceDeclarationScreen = (InsuranceDeclarationScreen) this.target;
        Preconditions.checkNotNullParameter(insuranceDeclarationScreen, "this$0");
        final FragmentNavigator listener = insuranceDeclarationScreen.getListener();
        if (listener != null) {
          final Bundle bundle = new Bundle();
          // The screen's summary data travels under the "summary_data" key to the fragment created
          // for 2047. Without a listener the click does nothing.
          bundle.putParcelable("summary_data", insuranceDeclarationScreen.getSummaryData());
          listener.createFragment(2047, false, bundle);
          break;
        }
        break;
      }
      case 3: {
        final NCLEventDiscoverFragment nclEventDiscoverFragment = (NCLEventDiscoverFragment)this.target;
        Preconditions.checkNotNullParameter(nclEventDiscoverFragment, "this$0");
        nclEventDiscoverFragment.openFilterScreen();
        break;
      }
      case 2: {
        final TelleLinFragment telleLinFragment2 = (TelleLinFragment)this.target;
        Preconditions.checkNotNullParameter(telleLinFragment2, "this$0");
        // The click is tracked first. Then a new bottom sheet bound to the fragment's view model
        // is shown and handed to the fragment through setBottomSheet.
        ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_3, ViewIdentifierType.telleLin, UserAction.click, null, null, null, null);
        final TelleLinResponse value = telleLinFragment2.getViewModel().planState.getValue();
        final Context context = telleLinFragment2.requireContext();
        Preconditions.checkNotNullMessage(context, "requireContext()");
        final TelleLinViewModel telleLinViewModel = telleLinFragment2.getViewModel();
        final TelleLinBottomSheet card = new TelleLinBottomSheet(context, telleLinViewModel);
        card.show();
        telleLinFragment2.setBottomSheet(card);
        break;
      }
      case 1: {
        ((MovieInfoCardLayout)this.target).getPlayTrailerView().performClick();
        break;
      }
      case 0: {
        final BaseDiscoverDialog baseDiscoverDialog = (BaseDiscoverDialog)this.target;
        Preconditions.checkNotNullParameter(baseDiscoverDialog, "this$0");
        // Sends the OK result, the counterpart of ClickDispatcherA case 0, which delivers result
        // code 0.
        baseDiscoverDialog.sendOkResult();
        break;
      }
    }
  }
}
