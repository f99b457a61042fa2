/*
 * Routes one View click to one of thirteen screen-specific actions, chosen by the actionId fixed
 * at construction, with target cast to the screen type that case expects. Ids 0 through 11 each
 * have their own case, and every other id falls to the default, which backs out of the passport
 * result screen. Only the callers keep each id paired with the right target type; a mismatched
 * target makes the cast throw ClassCastException when the view is clicked. Both fields are final,
 * so one instance always performs the same action on the same object.
 */
package app.click;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.animation.AppUtils;
import app.core.Preconditions;
import app.instrumentation.ClickStreamTracker;
import app.multisim.MultiSimViewModel;
import app.plan.summary.MMSPlanSummaryData;

import cinema.Movie;

import com.alsabex.commonui.views.PlanSummaryView;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.landing.DiscoverLandingAdapter;
import com.alsabex.selfcare.discover.movies.MovieInfoCardLayout;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment;
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2;
import com.alsabex.selfcare.v2.multisim.view.AddMultiSimFragment;
import com.alsabex.selfcare.v2.multisim.view.MultiSimDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportResultFragment;

import app.insurance.tracking.InsuranceTracker;

import downgrade.DowngradeDashboardBinder;


import map.FragmentNavigator;

import sphere.topup.SphereTopupHost;

import java.util.ArrayList;

// Shared click listener; actionId selects which screen's handler runs on the target.
public final class ClickDispatcherA implements View.OnClickListener
{
  /**
   * Picks the switch case in onClick. It is fixed for the listener's lifetime, so a view needing a
   * different action needs a new instance.
   */
  public final int actionId;
  /**
   * Receiver of the action. Its runtime class must match the type the chosen case casts to.
   */
  public final Object target;


  public ClickDispatcherA( Object target, int actionId )
  {
    this.actionId = actionId;
    this.target = target;
  }

  @Override
  public final void onClick( View view )
  {
    switch( actionId ) {
      case 0: {
        BaseDiscoverDialog baseDiscoverDialog = (BaseDiscoverDialog) target;
        Preconditions.checkNotNullParameter( baseDiscoverDialog, "this$0" );
        // Reports result code 0 with no data to the dialog. ClickDispatcherB case 0 gives the same
        // dialog type its OK result through sendOkResult instead.
        baseDiscoverDialog.deliverResult( 0, null );
        break;
      }

      case 1: {
        final DiscoverLandingAdapter discoverLandingAdapter = (DiscoverLandingAdapter) target;
        Preconditions.checkNotNullParameter( discoverLandingAdapter, "this$0" );
        // Forwards to the adapter's callback, so the landing screen holding that callback decides
        // what "view all" opens.
        discoverLandingAdapter.getCallback().onViewAllClicked();
        break;
      }
      case 2: {
        final MovieInfoCardLayout movieInfoCardLayout = (MovieInfoCardLayout) target;
        Preconditions.checkNotNullParameter( movieInfoCardLayout, "this$0" );
        Movie.MovieDetails movieDetails = movieInfoCardLayout.movieDetails;
        String trailerUrl;
        // movieDetails must have been set before the click. If it is still null,
        // throwUninitialized is called with the field name.
        if ( movieDetails == null ) {
          Preconditions.throwUninitialized( "movieDetails" );
        }
        trailerUrl = movieDetails.getTrailerUrl();
        // A movie without a trailer URL makes the click do nothing. With one, ImageLoader.open is
        // given the layout's context and the URL.
        if ( trailerUrl != null ) {
          final Context context = movieInfoCardLayout.getContext();
          Preconditions.checkNotNullMessage( context, "context" );
          util.ImageLoader.open( context, trailerUrl );
        }
        break;
      }

      case 3: {
        final TelleLinFragment telleLinFragment = (TelleLinFragment) target;
        Preconditions.checkNotNullParameter( telleLinFragment, "this$0" );
        final String string = telleLinFragment.getString( R.string.dream_plan_google_form1 );
        Preconditions.checkNotNullMessage( string, "getString(R.string.dream_plan_google_form1)" );
        // The form link comes from a string resource and is opened only while the fragment has an
        // activity. The click is tracked in both cases.
        if ( telleLinFragment.getActivity() != null ) {
          AppUtils.openWebViewWithOptions( telleLinFragment.getActivity(), string, false, true );
        }
        ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_4, ViewIdentifierType.telleLin, UserAction.click, null, null, null, null);
        break;
      }

      case 4: {
        NCLEventDiscoverFragment nclEventDiscoverFragment;
        nclEventDiscoverFragment = (NCLEventDiscoverFragment) target;
        Preconditions.checkNotNullParameter( nclEventDiscoverFragment, "this$0" );
        FragmentNavigator fragmentNavigator = nclEventDiscoverFragment.getListener();
        // With no listener the click does nothing. Otherwise 10011 is passed to createPageFragment
        // with false.
        if ( fragmentNavigator != null ) {
          fragmentNavigator.createPageFragment( 10011, false );
          break;
        }
        break;
      }

      case 5: {
        OutstandingBillCardViewGraphApiV2 outstandingBillCardViewGraphApiV2 = (OutstandingBillCardViewGraphApiV2) target;
        Preconditions.checkNotNullParameter( outstandingBillCardViewGraphApiV2, "this$0" );
        // Same pattern as case 4, but the navigator comes from getResourceProvider and the call
        // passes 2004 with true.
        FragmentNavigator fragmentNavigator = outstandingBillCardViewGraphApiV2.getResourceProvider();
        if ( fragmentNavigator != null ) {
          fragmentNavigator.createPageFragment( 2004, true );
        }
        break;
      }

      case 6: {
        DowngradeDashboardBinder downgradeDashboardBinder;
        downgradeDashboardBinder = (DowngradeDashboardBinder) target;
        Preconditions.checkNotNullParameter( downgradeDashboardBinder, "this$0" );
        // Unlike ClickDispatcherB case 8, which opens 21000 through createPageFragment with no
        // arguments, this path passes a bundle with "x-headless" set to true to createFragment.
        final Bundle bundle = new Bundle();
        bundle.putBoolean( "x-headless", true );
        FragmentNavigator uiController = downgradeDashboardBinder.getUiController();
        uiController.createFragment( 21000, false, bundle );
        break;
      }

      case 7: {
        final AddMultiSimFragment addMultiSimFragment = (AddMultiSimFragment) target;
        Preconditions.checkNotNullParameter( addMultiSimFragment, "this$0" );
        // The view model is filled from the plan summary view first: slot, item list, title price,
        // loading flag, and thereafter price as title. This happens before the delivery details
        // fragment is shown, so all of it is in place when that screen appears.
        addMultiSimFragment.getViewModel().setSimSlot(addMultiSimFragment.minSimCount);
        MMSPlanSummaryData mmsPlanSummaryData = addMultiSimFragment.getViewModel().getPlanSummaryData();
        PlanSummaryView planSummaryView2;
        PlanSummaryView planSummaryView = addMultiSimFragment.planSummary;
        if ( planSummaryView == null ) {
          Preconditions.throwUninitialized( "planSummary" );
        }
        // If the plan summary view was never set, throwUninitialized is called with "planSummary".
        // The same check repeats before each later read of the field.
        ArrayList<String> arrayList = planSummaryView.getAdapter().items;
        Preconditions.checkNotNullParameter( arrayList,
                                             "<set-?>" );
        mmsPlanSummaryData.setPlanDetailsList(arrayList);
        mmsPlanSummaryData = addMultiSimFragment.getViewModel().getPlanSummaryData();
        planSummaryView2 = addMultiSimFragment.planSummary;
        if ( planSummaryView2 == null ) {
          Preconditions.throwUninitialized( "planSummary" );
        }
        mmsPlanSummaryData.setTitlePrice(planSummaryView2.getPriceTitleText());
        // The loading flag is given hasExistingSims rather than a constant, so its value depends
        // on whether SIMs already exist.
        addMultiSimFragment.getViewModel().setLoading(addMultiSimFragment.hasExistingSims);
        MultiSimViewModel viewModel = addMultiSimFragment.getViewModel();
        planSummaryView2 = addMultiSimFragment.planSummary;
        if ( planSummaryView2 == null ) {
          Preconditions.throwUninitialized( "planSummary" );
        }
        String thereafterPriceText = planSummaryView2.getThereafterPriceText();
        Preconditions.checkNotNullParameter( thereafterPriceText,
                                             "<set-?>" );
        viewModel.setTitle(thereafterPriceText);
        final Bundle bundle = new Bundle();
        // The delivery details fragment gets an empty Bundle and replaces whatever fills
        // content_container in the child fragment manager. Adding the transaction to the back
        // stack under the same tag lets Back return to this screen.
        MultiSimDeliveryDetailsFragment multiSimDeliveryDetailsFragment = new MultiSimDeliveryDetailsFragment();
        multiSimDeliveryDetailsFragment.setArguments( bundle );
        FragmentManager childFragmentManager = addMultiSimFragment.getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(
                R.id.content_container, multiSimDeliveryDetailsFragment, "MultiSimsDeliveryDetailsFragment" );
        transaction.addToBackStack( "MultiSimsDeliveryDetailsFragment" );
        transaction.commit();
        break;
      }

      case 8: {
        final ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) target;
        Preconditions.checkNotNullParameter( reportDiagnosisFragment, "this$0" );
        // Only asks the view model to publish. Whatever the results screen shows is driven from
        // there.
        reportDiagnosisFragment.getViewModel().publishResults();
        break;
      }

      case 9: {
        final SpeedTestFragment speedTestFragment = (SpeedTestFragment) target;
        Preconditions.checkNotNullParameter( speedTestFragment, "this$0" );
        // Pushes 2023 onto the view model's message subject. What that value triggers is decided
        // by the subject's subscribers.
        speedTestFragment.getViewModel().getMessageSubject().onNext( 2023 );
        break;
      }

      case 10: {
        final SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) target;
        SphereTopupHost navParent = sphereTopupStartFragment.listener;
        // If the host listener is unset, throwUninitialized is called with "navParent". The same
        // check repeats when the listener is read again below.
        if ( navParent == null ) {
          Preconditions.throwUninitialized( "navParent" );
        }
        CardType cardType = navParent.getCardType();
        // The confirm event is tracked only when the host has a card type, using the parsed amount
        // and the fixed currency "SGD". submitTopup runs in both cases.
        if ( cardType != null ) {
          navParent = sphereTopupStartFragment.listener;
          if ( navParent == null ) {
            Preconditions.throwUninitialized( "navParent" );
          }
          navParent.getCardEvents().trackTopUpConfirmClicked( cardType,
                           sphereTopupStartFragment.getViewModel().parseAmount(),
                           "SGD" );
        }
        sphereTopupStartFragment.getViewModel().submitTopup();
        break;
      }

      case 11: {
        final SphereEmailVerificationFragment sphereEmailVerificationFragment = (SphereEmailVerificationFragment) target;
        Preconditions.checkNotNullParameter( sphereEmailVerificationFragment, "this$0" );
        // The email verification click is tracked only when the fragment has an insurance product.
        // OTP verification runs regardless.
        if ( sphereEmailVerificationFragment.getHasInsuranceProduct() ) {
          sphereEmailVerificationFragment.getEkycService().trackEmailVerificationClick();
        }
        sphereEmailVerificationFragment.getViewModel().verifyOtp();
        break;
      }

      default: {
        SphereActivatePassportResultFragment sphereActivatePassportResultFragment = (SphereActivatePassportResultFragment) target;
        Preconditions.checkNotNullParameter( sphereActivatePassportResultFragment, "this$0" );
        // Each onBackPressed call is one back step, so this click makes two in a row.
        // ClickDispatcherB's default makes only one.
        sphereActivatePassportResultFragment.requireActivity().onBackPressed();
        sphereActivatePassportResultFragment.requireActivity().onBackPressed();
        break;
      }
    }
  }
}
