/*
 * Dispatches androidx lifecycle Observer callbacks to one of twelve screen-specific handlers,
 * chosen by the id fixed at construction, and casts the stored target to the type that handler
 * expects. Branch 0 carries most of the logic: it turns a dashboard Result into an error dialog, a
 * rebuilt or updated stack of card views, offline-alert and survey updates, and then copies
 * referral share fields onto the fragment. Every other branch maps one emitted value onto a single
 * screen, through visibility toggles, dialogs, adapters, a poll list with progress and scrolling,
 * referral setters or a forwarded callback. The branches share no state with each other, and every
 * read and write goes through the target object.
 */
package app.dashboard.observers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.TicketHistoryAdapter;
import app.addons.AddonsData;
import app.analytics2.IActionTypeController;
import app.billing.analytics.BillsAnalytics;
import app.binding.ContactFormBinding;
import app.binding.PasscodeBinding;
import app.api2.UserSettings;
import dashboard.ActionCardData;
import app.contact.model.ContactViewable;
import app.core.CardDataMappers;
import app.core.Preconditions;
import app.core.FenroVikMapper;
import app.core.TypeComparator;
import app.shop.addons.AddonsCardView;
import app.banner.BannerCardsData;
import app.banner.BannerCardItem;
import app.dashboard.card2.BaseCardData;
import dashboard.card.BaseCardView;
import dashboard.bills.BillsCardData;
import bills2.BillsCardView;
import app.boost.BoostCardData;
import app.boost.BoostCardView;
import app.glide.ImageRequestManager;
import app.observers3.DashboardCardsHolder;
import app.observers3.CardCallback;
import app.observers3.CardItem;
import app.dashboard.cards.ChangePlanCardData;
import app.dashboard.cards.ChangePlanCardView;
import app.ui.click2.DashboardErrorData;
import app.ui.click2.DashboardErrorDialog;
import app.grace.GraceTipData;
import app.grace.GraceTipView;
import app.payment2.PayNowCurrentCard;
import app.dashboard.card.PayNowCardView;
import app.chat.PayNowOutstandingCard;
import app.bills.card.PayNowOutstandingCardView;
import app.chat.PayNowCardModel;
import app.dashboard.PayNowPendingCardView;
import valrarix.ReferralShareCardView;
import app.dashboard.cards2.PackageRenewalCardData;
import app.dashboard.cards2.PackageRenewalCardView;
import app.dashboard.cards2.PlanRenewalCardData;
import app.dashboard.cards2.PlanRenewalCardView;
import app.rewards.RewardsCardData;
import loyalty.card.LoyaltyCardView;
import app.fenrovik.FenroVikData;
import app.fenrovik.FenroVikView;
import app.functions.ActionCallback;
import unsigned.UnitValue;
import logging.Logger;
import mapping.BoostResponseMapper;
import app.mapping.AddonsMapper;
import app.common.CommonHelpers;
import sharemapper.ReferralShareCardMapper;
import map.FragmentNavigator;
import dashboard.card.BaseCardDataModel;
import app.callback2.SphereActionListener;
import app.callbacks7.DashboardViewModel;
import app.referral2.ReferralTracker;
import referral.ReferralDetails;
import referral2.ValraRixCallback;
import referral3.SocialShareSheet;
import roaming.RoamingData;
import app.shop2.ShopTracker;
import app.survey.SurveyEvents;
import app.animation.DialogHelper;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import app.view.listeners.ProgressSetRunnable;
import help.faq.TicketChatHistory;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.model.common.actions.Zendesk;
import com.alsabex.selfcare.dashboard.telco.repo.Result;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BannerItem;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BillButton;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.BillDashboard;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ChangePlan;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.CreditCapBill;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.CreditCapBillSummary;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.MetaData;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.OutstandingBill;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.OutstandingBillSummary;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PackageValidity;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PendingBill;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.PlusOptions;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.Survey;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TopCards;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.TopCardsSummary;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.grace.GraceCard;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal.PlanRenewal;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ValraRix;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.referral.ReferralShareCard;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.dashboard.telco.view.cards.CardType;
import com.alsabex.selfcare.dashboard.telco.view.cards.banner.IntlBannerCardView;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.VelriVelFragment;
import com.alsabex.selfcare.noncircles.ui.velrivel.view.PollProgressHeader;
import com.alsabex.selfcare.noncircles.ui.velrivel.view.PollProgressView;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventBookConfirmationFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.bonus.quanovex.PollType;
import com.alsabex.selfcare.ui.dashboard.base.data.BaseCardTextField;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.alsabex.selfcare.ui.dashboard.referral.data.ReferralShareCardDataModel;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.fragment.ZendeskTicketChatHistoryFragment;
import com.alsabex.selfcare.v2.badges.model.RewardDashboard;
import com.alsabex.selfcare.v2.badges.model.RewardsSummary;
import com.alsabex.selfcare.v2.ecosystem.pg.view.PGView;
import com.alsabex.selfcare.v2.ecosystem.pg.view.adapters.QuanoVexRecyclerViewAdapter;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDetailsFragment;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import retrofit2.Response;

/**
 * One class backs many observers, so the pairing of id and target is the only contract. The
 * constructor accepts any combination, and a target of the wrong runtime type fails with
 * ClassCastException only when the first value arrives and the selected branch casts it.
 */
public final class DispatchingObserver implements Observer {
  /**
   * Selects the branch: 0 dashboard results, 1 error-layout visibility, 2 event booking state, 3
   * resend-bill result code, 4 outstanding total text, 5 ticket chat history, 6 poll list, 7
   * details reload, 8 referral summary, 9 forwarded UI state, 10 loading indicator. Any other
   * value, negative ones included, falls to the usage logs button branch.
   */
  public final int id;
  /**
   * The object the selected branch works on: a fragment or view in most branches and an
   * ActionCallback in branch 9. It is held for the observer's whole lifetime, so the observer
   * keeps it reachable for as long as the observer itself is referenced.
   */
  public final Object target;

  /**
   * Stores both values without validation. No work happens until onChanged runs, so a mismatched
   * id and target cannot be detected here.
   */
  public DispatchingObserver(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  /**
   * Runs the branch selected by id once for each emitted value. The expected type of value also
   * depends on id, and each branch casts it without an instanceof check, so a source emitting the
   * wrong type fails at the cast. Every branch returns at its end, so no case falls through into
   * the next one.
   */
  @Override
  public final void onChanged(Object value) {
      // Used only by branch 1, whose ternary picks View.GONE for false and this value for true.
      int visible = View.VISIBLE;
      // Scratch variable for branch 6. It is reset to null after each poll, so a poll without a
      // layout is judged as having a null type instead of inheriting the type of the poll before
      // it.
      PollType pollType = null;
      switch (this.id) {
          case 0:
              {
                  // Branch 0 observes dashboard Results. A null Result changes nothing at all. For
                  // any non-null one the refresh spinner is stopped, the status is handled, and
                  // after the status switch the referral share fields are rewritten whatever the
                  // status was.
                  IntlDashboardFragment fragment = (IntlDashboardFragment) this.target;
                  Result result = (Result) value;
                  Preconditions.checkParameterIsNotNull(fragment, "this$0");
                  if (result != null) {
                      // The spinner is stopped for every status, ERROR and FAILURE included, so a
                      // pull-to-refresh never stays spinning once a result arrives. Reading the
                      // field before it is set throws through throwUninitializedProperty; the
                      // throw null after it guarantees execution cannot go on with a null
                      // container.
                      SwipeRefreshLayout swipeContainer = fragment.swipeContainer;
                      if (swipeContainer == null) {
                          Preconditions.throwUninitializedProperty("swipeContainer");
                          throw null;
                      }
                      if (swipeContainer.isRefreshing()) {
                          swipeContainer.setRefreshing(false);
                      }
                      Result.Status status = result.getStatus();
                      // Stays empty unless the referral share button carries a link. It is written
                      // to fragment.paymentCode after the status switch for every status, so a
                      // result without that link clears any earlier value to the empty string.
                      String mediaUrl = "";
                      switch (status) {
                          case SUCCESS:
                              {
                                  // SUCCESS runs up to three phases in order: error-dialog
                                  // handling, card construction and rendering, then offline-alert
                                  // and survey work. A response that carries errorData ends the
                                  // SUCCESS case after the first phase, so the cards from the
                                  // previous update stay on screen unchanged; the break only
                                  // leaves the status switch, so the referral fields below are
                                  // still written.
                                  DashboardResponse response = (DashboardResponse) result.getData();
                                  if (response != null) {
                                      ErrorData errorData = response.getErrorData();
                                      if (errorData != null) {
                                          // The error code is read again from the result data.
                                          // When that read yields null, errorCode stays null and
                                          // the dialog bundle below simply gets no "code" entry.
                                          DashboardResponse codeResponse = (DashboardResponse) result.getData();
                                          Number errorCode;
                                          if (codeResponse != null) {
                                              errorCode = codeResponse.getErrorCode();
                                          } else {
                                              errorCode = null;
                                          }
                                          // The mapped data's card action type decides between the
                                          // two paths below: OVERLAY shows a new dialog, and any
                                          // other type only dismisses a dialog that is currently
                                          // showing.
                                          DashboardErrorData dialogData = new CommonHelpers().mapError(errorData);
                                          androidx.fragment.app.DialogFragment shownDialog = fragment.errorDialog;
                                          Dialog dialog;
                                          boolean showing;
                                          // Counts as showing only when a dialog fragment is
                                          // stored and its Dialog exists and is visible. A stored
                                          // fragment whose Dialog has not been created yet, or has
                                          // been torn down, is treated as not showing, so a new
                                          // overlay may replace it.
                                          if (shownDialog != null && (dialog = shownDialog.getDialog()) != null) {
                                              showing = dialog.isShowing();
                                          } else {
                                              showing = false;
                                          }
                                          // At most one overlay is shown at a time: while one is
                                          // visible, the new error is dropped and the visible
                                          // dialog keeps its old data and code.
                                          if (dialogData.getCardAction().getType() == CardAction.Type.OVERLAY) {
                                              if (showing) {
                                                  break;
                                              }
                                              // The dialog reads its arguments from these keys,
                                              // "dialog_data_key" for the mapped data and "code"
                                              // for the numeric error. Arguments must be set
                                              // before the fragment is added, which is why the
                                              // bundle is attached right after construction.
                                              Bundle bundle = new Bundle();
                                              bundle.putParcelable("dialog_data_key", dialogData);
                                              if (errorCode != null) {
                                                  bundle.putInt("code", errorCode.intValue());
                                              }
                                              (fragment.errorDialog = new DashboardErrorDialog()).setArguments(bundle);
                                              if (fragment.isActivityAlive()) {
                                                  DashboardErrorDialog errorDialog = fragment.errorDialog;
                                                  if (errorDialog != null) {
                                                      FragmentActivity activity = fragment.getActivity();
                                                      if (activity != null) {
                                                          FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                                          if (supportFragmentManager != null) {
                                                              // The dialog is added through a plain transaction
                                                              // under the tag "DashboardErrorDialog".
                                                              // FragmentTransaction.commit schedules the work
                                                              // rather than running it at once, so the Dialog is
                                                              // only created on a later main-thread pass.
                                                              androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                                              transaction.add(errorDialog, "DashboardErrorDialog");
                                                              transaction.commit();
                                                          }
                                                      }
                                                  }
                                              }
                                              break;
                                          }
                                          // Non-overlay errors never open a dialog; they only
                                          // close one that is visible, and the SUCCESS case ends
                                          // here.
                                          if (showing) {
                                              androidx.fragment.app.DialogFragment visibleDialog = fragment.errorDialog;
                                              if (visibleDialog != null) {
                                                  visibleDialog.dismiss();
                                              }
                                          }
                                          break;
                                      }
                                  }
                                  // Reached only when the response has no errorData. A dialog
                                  // opened with code -44001 is dismissed once a response without
                                  // that code arrives. Example: the dialog holds -44001 and the
                                  // new response carries error code 0, so it is dismissed; a new
                                  // response that again carries -44001 keeps it open. A dialog
                                  // with any other code is left alone here.
                                  DashboardErrorDialog currentDialog = fragment.errorDialog;
                                  if (currentDialog != null && fragment.isActivityAlive()) {
                                      DashboardResponse latest = (DashboardResponse) result.getData();
                                      if (!(latest != null && latest.getErrorCode() == -44001)) {
                                          Integer dialogCode = currentDialog.getErrorCode();
                                          if (dialogCode != null && dialogCode.intValue() == -44001) {
                                              currentDialog.dismiss();
                                          }
                                      }
                                  }
                                  // Card phase. Every card kind is built from the response whether
                                  // or not that section is present; a missing section yields a
                                  // card with null or empty fields, and its isVisible result later
                                  // decides whether a view is created for it.
                                  DashboardResponse dashboard = (DashboardResponse) result.getData();
                                  if (dashboard != null) {
                                      DashboardCardsHolder holder = fragment.cardHolderManager;
                                      if (holder == null) {
                                          Preconditions.throwUninitializedProperty("cardHolderManager");
                                          throw null;
                                      }
                                      // Captured before any rebuild. When the container was empty
                                      // before this update, the entrance animation at the end of
                                      // this phase plays; later updates that reuse or rebuild a
                                      // non-empty container do not animate.
                                      boolean hadCards = holder.getCardContainer().getChildCount() > 0;
                                      // Reads the same field as holder above; holder serves only
                                      // for the child count, manager for everything after it.
                                      DashboardCardsHolder manager = fragment.cardHolderManager;
                                      if (manager == null) {
                                          Preconditions.throwUninitializedProperty("cardHolderManager");
                                          throw null;
                                      }
                                      // Throws NullPointerException when the mapper set is
                                      // missing, before any card is built.
                                      CardDataMappers mappers = fragment.cardMappers;
                                      Objects.requireNonNull(mappers);
                                      ArrayList cards = new ArrayList<>();
                                      // The package renewal card receives header, purchase info
                                      // and validity info, each null when the response has no
                                      // package validity or no summary. The three lookups repeat
                                      // the same null-safe chain, one per field.
                                      PackageValidity validity = dashboard.getPackageValidity();
                                      PackageValidity.Summary validitySummary;
                                      PackageValidity.Header header;
                                      if (validity != null && (validitySummary = validity.getSummary()) != null) {
                                          header = validitySummary.getHeader();
                                      } else {
                                          header = null;
                                      }
                                      PackageValidity validity1 = dashboard.getPackageValidity();
                                      PackageValidity.Summary validitySummary1;
                                      PackageValidity.PurchaseInfo purchaseInfo;
                                      if (validity1 != null && (validitySummary1 = validity1.getSummary()) != null) {
                                          purchaseInfo = validitySummary1.getPurchaseInfo();
                                      } else {
                                          purchaseInfo = null;
                                      }
                                      PackageValidity validity2 = dashboard.getPackageValidity();
                                      PackageValidity.Summary validitySummary2;
                                      PackageValidity.ValidityInfo validityInfo;
                                      if (validity2 != null && (validitySummary2 = validity2.getSummary()) != null) {
                                          validityInfo = validitySummary2.getValidityInfo();
                                      } else {
                                          validityInfo = null;
                                      }
                                      cards.add(new PackageRenewalCardData(header, purchaseInfo, validityInfo));
                                      // The base plan section goes through the plan mapper and is
                                      // wrapped so it can be told apart from other BaseCardData
                                      // types in the switch below.
                                      BaseCardData basePlan = mappers.planMapper.map(dashboard.getBase());
                                      cards.add(new BaseCardDataModel(basePlan));
                                      cards.add(new BoostResponseMapper().mapBoostResponse(dashboard));
                                      // The plus options card is added only when that section
                                      // exists, unlike the plus addon card further down, which is
                                      // mapped and added in every update.
                                      PlusOptions plusOptions = dashboard.getPlusOptions();
                                      if (plusOptions != null) {
                                          cards.add(new AddonsMapper().map(plusOptions));
                                      }
                                      // Banners come from top cards, then their summary, then its
                                      // banner list; any missing link gives an empty banner card,
                                      // and the banner card is added either way. Only items with a
                                      // non-empty background image URL are kept. Example: three
                                      // items whose URLs are empty, null and non-empty give a card
                                      // with one item.
                                      ArrayList<BannerCardItem> bannerItems = new ArrayList<>();
                                      TopCards topCards = dashboard.getTopCards();
                                      TopCardsSummary topSummary;
                                      List<BannerItem> banners;
                                      BannerCardsData bannerData;
                                      if (topCards != null && (topSummary = topCards.getTopCardsSummary()) != null
                                              && (banners = topSummary.getBanners()) != null) {
                                          for (BannerItem item : banners) {
                                              String itemId = item.getId();
                                              String imageUrl = item.getBackgroundImgUrl();
                                              String itemTitle = item.getHeading();
                                              String subtitle = item.getFullscreenImageUrl();
                                              String description = item.getMessage();
                                              String buttonText = item.getBtnText();
                                              String trackingName = item.getDeepLink();
                                              Action itemAction = item.getAction();
                                              if (imageUrl != null && imageUrl.length() > 0) {
                                                  // Field mapping into the banner item: heading as
                                                  // title, background URL as image, fullscreen image
                                                  // URL as the third argument, message, button text,
                                                  // deep link as tracking name, id and action, with -1
                                                  // as the last argument.
                                                  bannerItems.add(new BannerCardItem(itemTitle, imageUrl, subtitle, description, buttonText, trackingName, itemId, itemAction, -1));
                                              }
                                          }
                                          bannerData = new BannerCardsData(bannerItems);
                                      } else {
                                          bannerData = new BannerCardsData(bannerItems);
                                      }
                                      cards.add(bannerData);
                                      // Without a bills section a placeholder card is built from
                                      // an empty text field and an empty action, so the bills slot
                                      // still gets data to pass to its view.
                                      BillDashboard billDashboard = dashboard.getBills();
                                      BillsCardData billsData;
                                      if (billDashboard != null) {
                                          billsData = billDashboard.toDashboardCard();
                                      } else {
                                          BaseCardTextField field = new BaseCardTextField();
                                          CardAction emptyAction = new CardAction();
                                          ActionCardData content = new ActionCardData(field, emptyAction);
                                          billsData = new BillsCardData(content, null);
                                      }
                                      cards.add(billsData);
                                      // The roaming model from the response is built into
                                      // RoamingData and wrapped as the FenroVik card; the mapper
                                      // is created fresh for each update.
                                      RoamingData roamingData = new FenroVikMapper(0).buildFenroVik(dashboard.getRoamingModel());
                                      cards.add(new FenroVikData(roamingData));
                                      cards.add(new ReferralShareCardMapper().map(dashboard));
                                      // Each credit cap text field falls back to the empty string
                                      // when the section, its summary or the field itself is
                                      // missing; only the action falls back to null. The button
                                      // title is passed twice, as the third and the last
                                      // constructor argument.
                                      CreditCapBill creditCapBill = dashboard.getCreditCapBill();
                                      CreditCapBillSummary creditSummary;
                                      String creditAmount;
                                      if (creditCapBill == null || (creditSummary = creditCapBill.getCreditCapBillSummary()) == null || (creditAmount = creditSummary.getBill()) == null) {
                                          creditAmount = "";
                                      }
                                      CreditCapBill creditCapBill1 = dashboard.getCreditCapBill();
                                      CreditCapBillSummary creditSummary1;
                                      String creditTitle;
                                      if (creditCapBill1 == null || (creditSummary1 = creditCapBill1.getCreditCapBillSummary()) == null
                                              || (creditTitle = creditSummary1.getTitle()) == null) {
                                          creditTitle = "";
                                      }
                                      CreditCapBill creditCapBill2 = dashboard.getCreditCapBill();
                                      CreditCapBillSummary creditSummary2;
                                      BillButton creditButton;
                                      String creditButtonTitle;
                                      if (creditCapBill2 == null || (creditSummary2 = creditCapBill2.getCreditCapBillSummary()) == null
                                              || (creditButton = creditSummary2.getButton()) == null
                                              || (creditButtonTitle = creditButton.getTitle()) == null) {
                                          creditButtonTitle = "";
                                      }
                                      CreditCapBill creditCapBill3 = dashboard.getCreditCapBill();
                                      CreditCapBillSummary creditSummary3;
                                      String creditDescription;
                                      if (creditCapBill3 == null || (creditSummary3 = creditCapBill3.getCreditCapBillSummary()) == null
                                              || (creditDescription = creditSummary3.getMessage()) == null) {
                                          creditDescription = "";
                                      }
                                      CreditCapBill creditCapBill4 = dashboard.getCreditCapBill();
                                      CreditCapBillSummary creditSummary4;
                                      Action creditAction;
                                      if (creditCapBill4 != null && (creditSummary4 = creditCapBill4.getCreditCapBillSummary()) != null) {
                                          creditAction = creditSummary4.getAction();
                                      } else {
                                          creditAction = null;
                                      }
                                      cards.add(new PayNowCurrentCard(creditAmount, creditTitle, creditButtonTitle, creditDescription, creditAction, creditButtonTitle));
                                      // The outstanding bill summary is looked up once and reused.
                                      // Amount, due date and message fall back to the empty
                                      // string, while the button title is left null when the
                                      // button or summary is missing.
                                      OutstandingBill outstandingBill = dashboard.getOutstandingBill();
                                      OutstandingBillSummary outstandingSummary;
                                      if (outstandingBill != null) {
                                          outstandingSummary = outstandingBill.getOutstandingBillSummary();
                                      } else {
                                          outstandingSummary = null;
                                      }
                                      String outstandingAmount;
                                      if (outstandingSummary == null || (outstandingAmount = outstandingSummary.getBill()) == null) {
                                          outstandingAmount = "";
                                      }
                                      String outstandingDueDate;
                                      if (outstandingSummary == null || (outstandingDueDate = outstandingSummary.getDueDate()) == null) {
                                          outstandingDueDate = "";
                                      }
                                      String outstandingDescription;
                                      if (outstandingSummary == null || (outstandingDescription = outstandingSummary.getMessage()) == null) {
                                          outstandingDescription = "";
                                      }
                                      BillButton outstandingButton;
                                      String outstandingButtonTitle;
                                      if (outstandingSummary != null && (outstandingButton = outstandingSummary.getButton()) != null) {
                                          outstandingButtonTitle = outstandingButton.getTitle();
                                      } else {
                                          outstandingButtonTitle = null;
                                      }
                                      // The constructor order differs from the order of
                                      // extraction: amount, message, due date, then button title.
                                      cards.add(new PayNowOutstandingCard(outstandingAmount, outstandingDescription, outstandingDueDate, outstandingButtonTitle));
                                      // Each pending bill text walks its own chain from the
                                      // pending bill through summary to details or payment
                                      // options, and falls back to the empty string at the first
                                      // missing link. Example: a pending bill with a summary but
                                      // no payment options gives a details title and amount, plus
                                      // empty CVS, credit card and add-card titles.
                                      PendingBill pendingBill = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary;
                                      PendingBill.BillDetails details;
                                      String detailsTitle;
                                      if (pendingBill == null || (pendingSummary = pendingBill.getSummary()) == null
                                              || (details = pendingSummary.getBillDetails()) == null
                                              || (detailsTitle = details.getTitle()) == null) {
                                          detailsTitle = "";
                                      }
                                      PendingBill pendingBill1 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary1;
                                      PendingBill.BillDetails details1;
                                      String detailsAmount;
                                      if (pendingBill1 == null || (pendingSummary1 = pendingBill1.getSummary()) == null
                                              || (details1 = pendingSummary1.getBillDetails()) == null || (detailsAmount = details1.getAmount()) == null) {
                                          detailsAmount = "";
                                      }
                                      PendingBill pendingBill2 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary2;
                                      PendingBill.PaymentOptions paymentOptions;
                                      PendingBill.Cvs cvs;
                                      String cvsTitle;
                                      if (pendingBill2 == null || (pendingSummary2 = pendingBill2.getSummary()) == null
                                              || (paymentOptions = pendingSummary2.getPaymentOptions()) == null || (cvs = paymentOptions.getCvs()) == null
                                              || (cvsTitle = cvs.getTitle()) == null) {
                                          cvsTitle = "";
                                      }
                                      PendingBill pendingBill3 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary3;
                                      PendingBill.PaymentOptions paymentOptions1;
                                      PendingBill.CreditCard creditCard;
                                      String creditCardTitle;
                                      if (pendingBill3 == null || (pendingSummary3 = pendingBill3.getSummary()) == null
                                              || (paymentOptions1 = pendingSummary3.getPaymentOptions()) == null || (creditCard = paymentOptions1.getCreditCard()) == null
                                              || (creditCardTitle = creditCard.getTitle()) == null) {
                                          creditCardTitle = "";
                                      }
                                      PendingBill pendingBill4 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary4;
                                      PendingBill.PaymentOptions paymentOptions2;
                                      PendingBill.AddCreditCard addCreditCard;
                                      String addCardTitle;
                                      if (pendingBill4 == null || (pendingSummary4 = pendingBill4.getSummary()) == null
                                              || (paymentOptions2 = pendingSummary4.getPaymentOptions()) == null || (addCreditCard = paymentOptions2.getAddcreditCard()) == null
                                              || (addCardTitle = addCreditCard.getTitle()) == null) {
                                          addCardTitle = "";
                                      }
                                      PendingBill pendingBill5 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary5;
                                      String pendingNote;
                                      if (pendingBill5 == null || (pendingSummary5 = pendingBill5.getSummary()) == null
                                              || (pendingNote = pendingSummary5.getMessage()) == null) {
                                          pendingNote = "";
                                      }
                                      PendingBill pendingBill6 = dashboard.getPendingBill();
                                      PendingBill.Summary pendingSummary6;
                                      PendingBill.Summary.HelpButton helpButton;
                                      Action helpAction;
                                      Action.Data helpData;
                                      Zendesk zendesk;
                                      long zendeskFormId;
                                      // The help button's form id is read through a six-step
                                      // chain: summary, help button, action, data, form object,
                                      // id. Any missing link gives 0L, which the pending card
                                      // receives as its form id.
                                      if (pendingBill6 != null && (pendingSummary6 = pendingBill6.getSummary()) != null
                                              && (helpButton = pendingSummary6.getHelpButton()) != null && (helpAction = helpButton.getAction()) != null
                                              && (helpData = helpAction.getData()) != null && (zendesk = helpData.getZendesk()) != null) {
                                          zendeskFormId = zendesk.getIdAsLong();
                                      } else {
                                          zendeskFormId = 0L;
                                      }
                                      cards.add(new PayNowCardModel(detailsTitle, detailsAmount, cvsTitle, creditCardTitle, addCardTitle, zendeskFormId, pendingNote));
                                      // The rewards summary may be null, and the card is still
                                      // added; its visibility then depends on what RewardsCardData
                                      // reports.
                                      RewardDashboard rewardDashboard = dashboard.getRewards();
                                      RewardsSummary rewardsSummary = rewardDashboard != null ? rewardDashboard.getSummary() : null;
                                      cards.add(new RewardsCardData(rewardsSummary));
                                      // Added in every update, even when the response has no plus
                                      // addon. With plus options present the list therefore holds
                                      // two cards built by AddonsMapper.
                                      cards.add(new AddonsMapper().map(dashboard.getPlusAddon()));
                                      PlanRenewal renewal = dashboard.getPlanRenewal();
                                      cards.add(new PlanRenewalCardData(renewal));
                                      GraceCard graceCard = dashboard.getGraceCard();
                                      cards.add(new GraceTipData(graceCard));
                                      ChangePlan changePlan = dashboard.getChangePlan();
                                      cards.add(new ChangePlanCardData(changePlan));
                                      // The screen order comes from TypeComparator, not from the
                                      // order of insertion above. Collections.sort is stable, so
                                      // cards the comparator treats as equal keep that insertion
                                      // order. The list always holds more than one card here, so
                                      // the sort always runs.
                                      TypeComparator comparator = new TypeComparator<>();
                                      if (cards.size() > 1) {
                                          Collections.sort(cards, comparator);
                                      }
                                      // A different card count means the layout is rebuilt from scratch
                                      if (manager.getCardContainer().getChildCount() != cards.size()) {
                                          // The count compared above includes every built card,
                                          // visible or not: 15 cards, or 16 when plus options
                                          // exist, against the number of views now in the
                                          // container. On a mismatch every slot is cleared along
                                          // with the views, so the loop below creates each view
                                          // anew; on a match, existing views are kept and only
                                          // receive new data.
                                          manager.intlBannerCard = null;
                                          manager.valraRixController = null;
                                          manager.rewardsCardController = null;
                                          manager.usageCardController = null;
                                          manager.planCardController = null;
                                          manager.offersCardController = null;
                                          manager.promotionCardController = null;
                                          manager.upgradeCardController = null;
                                          manager.fenroVikController = null;
                                          manager.notificationCardController = null;
                                          manager.supportCardController = null;
                                          manager.paymentCardController = null;
                                          manager.tileCardController = null;
                                          manager.shopCardController = null;
                                          manager.billsCardController = null;
                                          manager.getCardContainer().removeAllViews();
                                      }
                                      // Each card goes through two steps. First, if it is visible,
                                      // its slot on the manager is empty and its class matches its
                                      // type, a view is created, stored in that slot and added.
                                      // Second, whatever its visibility, the slot's view receives
                                      // the card through onCardSelected. If two cards share a
                                      // type, only the first visible one creates the view and both
                                      // are then passed to it in sorted order.
                                      for (CardItem card : (ArrayList<CardItem>) cards) {
                                          ViewGroup container = manager.getCardContainer();
                                          Preconditions.checkExpressionValueIsNotNull(card, "card");
                                          // An invisible card creates no view, but when a view for
                                          // its type already exists from an earlier update it is
                                          // still updated in the second step below.
                                          if (card.isVisible()) {
                                              CardType cardType = card.getType();
                                              switch (cardType) {
                                                  case REFERRAL_CARD:
                                                      // The slot written by each case must be the same
                                                      // field the second switch reads for that type; for
                                                      // example REFERRAL_CARD writes and reads
                                                      // paymentCardController. The instanceof check means
                                                      // a card whose type and class disagree creates
                                                      // nothing.
                                                      if (manager.paymentCardController == null && card instanceof ReferralShareCardDataModel) {
                                                          Context context = manager.getContext();
                                                          ReferralTracker referralController = manager.getReferralInstrumentation();
                                                          ValraRixCallback shareHelper = manager.getValraRixCallback();
                                                          ReferralShareCardDataModel model = (ReferralShareCardDataModel) card;
                                                          container.addView(manager.paymentCardController = new ReferralShareCardView(context, referralController, shareHelper, model));
                                                      }
                                                      break;
                                                  case BANNER:
                                                      // The banner view is given the banner data, the
                                                      // context and the manager's dashboard callback.
                                                      if (manager.intlBannerCard == null && card instanceof BannerCardsData) {
                                                          BannerCardsData data = (BannerCardsData) card;
                                                          Context context = manager.getContext();
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          container.addView(manager.intlBannerCard = new IntlBannerCardView(data, context, listener));
                                                      }
                                                      break;
                                                  case BOOST:
                                                      // The boost view needs five collaborators besides
                                                      // its data: settings, the dashboard view model, shop
                                                      // tracking, and user settings fetched through the
                                                      // application controller and account API chain at
                                                      // creation time.
                                                      if (manager.upgradeCardController == null && card instanceof BoostCardData) {
                                                          Context context = manager.getContext();
                                                          BoostCardData data = (BoostCardData) card;
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          DashboardViewModel purchaseFlow = manager.getApiViewModel();
                                                          ShopTracker storeRepository = manager.getShopInstrumentation();
                                                          UserSettings boostRepository = manager.getApplicationController().getAccountApi().getFeatureProvider();
                                                          container.addView(manager.upgradeCardController = new BoostCardView(context, data, tracker, purchaseFlow, storeRepository, boostRepository));
                                                      }
                                                      break;
                                                  case LOYALTY:
                                                      // The loyalty view is stored in valraRixController,
                                                      // which the second switch reads for LOYALTY.
                                                      if (manager.valraRixController == null && card instanceof RewardsCardData) {
                                                          Context context = manager.getContext();
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          RewardsCardData data = (RewardsCardData) card;
                                                          container.addView(manager.valraRixController = new LoyaltyCardView(context, listener, data));
                                                      }
                                                      break;
                                                  case BASE:
                                                      // The base plan view is stored in
                                                      // rewardsCardController and receives the card, the
                                                      // instrumentation listener, the dashboard callback,
                                                      // settings and the dashboard view model.
                                                      if (manager.rewardsCardController == null && card instanceof BaseCardDataModel) {
                                                          Context context = manager.getContext();
                                                          SphereActionListener planNavigator = manager.getDashboardInstrumentation();
                                                          BaseCardDataModel data = (BaseCardDataModel) card;
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          DashboardViewModel purchaseFlow = manager.getApiViewModel();
                                                          container.addView(manager.rewardsCardController = new BaseCardView(context, planNavigator, data, listener, tracker, purchaseFlow));
                                                      }
                                                      break;
                                                  case ADDON:
                                                      // Only the first visible AddonsData card creates the
                                                      // addon view; a second addon card in the same update
                                                      // only updates it.
                                                      if (manager.usageCardController == null && card instanceof AddonsData) {
                                                          Context context = manager.getContext();
                                                          ShopTracker storeRepository = manager.getShopInstrumentation();
                                                          AddonsData data = (AddonsData) card;
                                                          DashboardViewModel purchaseFlow = manager.getApiViewModel();
                                                          container.addView(manager.usageCardController = new AddonsCardView(context, storeRepository, data, purchaseFlow));
                                                      }
                                                      break;
                                                  case BILLS:
                                                      // The bills view is stored in planCardController and
                                                      // receives bills analytics, the dashboard callback
                                                      // and the manager's image request manager.
                                                      if (manager.planCardController == null && card instanceof BillsCardData) {
                                                          Context context = manager.getContext();
                                                          BillsAnalytics billsRepository = manager.getBillsInstrumentation();
                                                          BillsCardData data = (BillsCardData) card;
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          ImageRequestManager billsAnalytics = manager.getAnalytics();
                                                          container.addView(manager.planCardController = new BillsCardView(context, billsRepository, data, listener, billsAnalytics));
                                                      }
                                                      break;
                                                  case ROAMING:
                                                      // The roaming view is stored in offersCardController
                                                      // and receives the dashboard callback and settings.
                                                      if (manager.offersCardController == null && card instanceof FenroVikData) {
                                                          Context context = manager.getContext();
                                                          FenroVikData data = (FenroVikData) card;
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          container.addView(manager.offersCardController = new FenroVikView(context, data, listener, tracker));
                                                      }
                                                      break;
                                                  case PACKAGE_RENEWAL:
                                                      // The package renewal view is stored in
                                                      // promotionCardController and receives only the
                                                      // dashboard callback besides its data.
                                                      if (manager.promotionCardController == null && card instanceof PackageRenewalCardData) {
                                                          Context context = manager.getContext();
                                                          PackageRenewalCardData data = (PackageRenewalCardData) card;
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          container.addView(manager.promotionCardController = new PackageRenewalCardView(context, data, listener));
                                                      }
                                                      break;
                                                  case PAY_NOW_CURRENT:
                                                      // The current pay-now view is stored in
                                                      // fenroVikController and receives the dashboard
                                                      // callback and settings.
                                                      if (manager.fenroVikController == null && card instanceof PayNowCurrentCard) {
                                                          Context context = manager.getContext();
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          PayNowCurrentCard data = (PayNowCurrentCard) card;
                                                          container.addView(manager.fenroVikController = new PayNowCardView(context, listener, tracker, data));
                                                      }
                                                      break;
                                                  case PAY_NOW_OUTSTANDING:
                                                      // The outstanding pay-now view is stored in
                                                      // notificationCardController.
                                                      if (manager.notificationCardController == null && card instanceof PayNowOutstandingCard) {
                                                          Context context = manager.getContext();
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          PayNowOutstandingCard data = (PayNowOutstandingCard) card;
                                                          container.addView(manager.notificationCardController = new PayNowOutstandingCardView(context, listener, data));
                                                      }
                                                      break;
                                                  case PAY_NOW_PENDING:
                                                      // The pending pay-now view is stored in
                                                      // supportCardController.
                                                      if (manager.supportCardController == null && card instanceof PayNowCardModel) {
                                                          Context context = manager.getContext();
                                                          DashboardCardsHolder.DashboardCallback listener = manager.getCallback();
                                                          PayNowCardModel data = (PayNowCardModel) card;
                                                          container.addView(manager.supportCardController = new PayNowPendingCardView(context, listener, data));
                                                      }
                                                      break;
                                                  case PLAN_RENEWAL:
                                                      // The plan renewal view is stored in
                                                      // tileCardController and receives settings but no
                                                      // dashboard callback.
                                                      if (manager.tileCardController == null && card instanceof PlanRenewalCardData) {
                                                          Context context = manager.getContext();
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          PlanRenewalCardData data = (PlanRenewalCardData) card;
                                                          container.addView(manager.tileCardController = new PlanRenewalCardView(context, tracker, data));
                                                      }
                                                      break;
                                                  case GRACE_TIP:
                                                      // Unlike every other card, the grace tip view is
                                                      // inserted at index 0, so it sits at the top of the
                                                      // container whatever position the sort gave its
                                                      // card.
                                                      if (manager.shopCardController == null && card instanceof GraceTipData) {
                                                          Context context = manager.getContext();
                                                          GraceTipData data = (GraceTipData) card;
                                                          container.addView(manager.shopCardController = new GraceTipView(context, data), 0);
                                                      }
                                                      break;
                                                  case CHANGE_PLAN:
                                                      // The change plan view is stored in
                                                      // billsCardController and receives settings and the
                                                      // instrumentation listener.
                                                      if (manager.billsCardController == null && card instanceof ChangePlanCardData) {
                                                          Context context = manager.getContext();
                                                          ChangePlanCardData data = (ChangePlanCardData) card;
                                                          IActionTypeController tracker = manager.getAppSettings();
                                                          SphereActionListener planNavigator = manager.getDashboardInstrumentation();
                                                          container.addView(manager.billsCardController = new ChangePlanCardView(context, data, tracker, planNavigator));
                                                      }
                                                      break;
                                                  default:
                                                      break;
                                              }
                                          }
                                          // Second switch: finds the view for this card's type
                                          // whether or not the card is visible. It reads the same
                                          // slot field the first switch writes for each type.
                                          CardType cardType = card.getType();
                                          CardCallback cardView;
                                          switch (cardType) {
                                              case REFERRAL_CARD:
                                                  cardView = manager.paymentCardController;
                                                  break;
                                              case BANNER:
                                                  cardView = manager.intlBannerCard;
                                                  break;
                                              case BOOST:
                                                  cardView = manager.upgradeCardController;
                                                  break;
                                              case LOYALTY:
                                                  cardView = manager.valraRixController;
                                                  break;
                                              case BASE:
                                                  cardView = manager.rewardsCardController;
                                                  break;
                                              case ADDON:
                                                  cardView = manager.usageCardController;
                                                  break;
                                              case BILLS:
                                                  cardView = manager.planCardController;
                                                  break;
                                              case ROAMING:
                                                  cardView = manager.offersCardController;
                                                  break;
                                              case PACKAGE_RENEWAL:
                                                  cardView = manager.promotionCardController;
                                                  break;
                                              case PAY_NOW_CURRENT:
                                                  cardView = manager.fenroVikController;
                                                  break;
                                              case PAY_NOW_OUTSTANDING:
                                                  cardView = manager.notificationCardController;
                                                  break;
                                              case PAY_NOW_PENDING:
                                                  cardView = manager.supportCardController;
                                                  break;
                                              case PLAN_RENEWAL:
                                                  cardView = manager.tileCardController;
                                                  break;
                                              case GRACE_TIP:
                                                  cardView = manager.shopCardController;
                                                  break;
                                              case CHANGE_PLAN:
                                                  cardView = manager.billsCardController;
                                                  break;
                                              default:
                                                  // The first switch ignores unknown types, but this
                                                  // one throws for any type outside the fourteen
                                                  // listed, even when the card is invisible, which
                                                  // aborts the rest of the loop and the animation
                                                  // step.
                                                  throw new NoWhenBranchMatchedException();
                                          }
                                          // A slot stays null when no visible card of that type
                                          // has created a view since the last rebuild; such cards
                                          // are skipped.
                                          if (cardView != null) {
                                              cardView.onCardSelected(card);
                                          }
                                      }
                                      // Plays the rise-up layout animation only when the container
                                      // had no views before this update, that is on first
                                      // population after it was empty.
                                      if (!hadCards) {
                                          ViewGroup cardsContainer = fragment.cardsContainer;
                                          if (cardsContainer == null) {
                                              Preconditions.throwUninitializedProperty("cardsContainer");
                                              throw null;
                                          }
                                          cardsContainer.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(cardsContainer.getContext(),
                                                  R.anim.layout_animation_rise_up));
                                          cardsContainer.scheduleLayoutAnimation();
                                      }
                                  }
                                  // Cached responses leave the no-connection alert as it was and
                                  // skip the survey check; only a fresh response hides the alert.
                                  DashboardResponse freshResponse = (DashboardResponse) result.getData();
                                  if (freshResponse != null && !freshResponse.isCached()) {
                                      ViewGroup cacheIndicator = fragment.noConnectionAlert;
                                      if (cacheIndicator != null) {
                                          cacheIndicator.setVisibility(View.GONE);
                                      }
                                      DashboardResponse surveyResponse = (DashboardResponse) result.getData();
                                      // A survey is published only when remote config enables
                                      // surveys, a minimum session count is configured, the
                                      // session count has reached it, the response metadata
                                      // carries a survey id and the activity is alive. A null
                                      // minimum becomes -1, which turns the survey off.
                                      int sessionCount = fragment.getSessionManager().getSessionCount();
                                      Integer minSessions = fragment.getRemoteConfig().getSurveyConfig().getMinSessions();
                                      int minimum;
                                      if (minSessions != null) {
                                          minimum = minSessions;
                                      } else {
                                          minimum = -1;
                                      }
                                      // Example: minimum 3 with 2 sessions publishes nothing; with
                                      // 3 or more sessions the survey id is published. Nothing
                                      // here records that it was published, so each fresh response
                                      // that meets the conditions publishes again.
                                      if (fragment.getRemoteConfig().isSurveyEnabled() && minimum != -1 && sessionCount >= minimum && surveyResponse != null) {
                                          MetaData metaData = surveyResponse.getMetaData();
                                          if (metaData != null) {
                                              Survey survey = metaData.getSurvey();
                                              if (survey != null) {
                                                  String surveyId = survey.getId();
                                                  if (surveyId != null && fragment.isActivityAlive()) {
                                                      SurveyEvents.INSTANCE.publish(surveyId);
                                                  }
                                              }
                                          }
                                      }
                                  }
                                  break;
                              }
                          case ERROR:
                              {
                                  // Unless the error is a ClassCastException, a new main-looper
                                  // Handler and a new retry runnable replace the stored ones. For
                                  // a ClassCastException the stored runnable from an earlier
                                  // error, if any, is posted instead; with none stored nothing is
                                  // scheduled.
                                  if (!(result.getThrowable() instanceof ClassCastException)) {
                                      Looper mainLooper = Looper.getMainLooper();
                                      fragment.handler = new Handler(mainLooper);
                                      fragment.pendingRunnable = new ResultErrorRunnable(result, fragment, 0);
                                  }
                                  Runnable retryRunnable = fragment.pendingRunnable;
                                  if (retryRunnable != null) {
                                      Handler retryHandler = fragment.handler;
                                      if (retryHandler != null) {
                                          // The retry runs 3000 ms later on the main looper
                                          // through the fragment's handler.
                                          retryHandler.postDelayed(retryRunnable, 3000L);
                                      }
                                  }
                                  break;
                              }
                          case FAILURE:
                              {
                                  // FAILURE: with an HTTP response, 401 is only logged, 403 opens
                                  // the error dialog with code 403 and no response body, and any
                                  // other code opens it with the code and the response. Example:
                                  // code 500 calls showResponseErrorDialog(500, response).
                                  Response response = result.getResponse();
                                  UnitValue handled;
                                  if (response != null) {
                                      int code = response.code();
                                      if (code != 401) {
                                          if (code != 403) {
                                              fragment.showResponseErrorDialog(code, response);
                                          } else {
                                              fragment.showResponseErrorDialog(403, null);
                                          }
                                      } else {
                                          String message = "Suppressing error code: " + code;
                                          Object[] args = new Object[0];
                                          Logger.tree.warn(message, args);
                                      }
                                      // handled only records that a response existed; it carries
                                      // no result of the dialog calls.
                                      handled = UnitValue.INSTANCE;
                                  } else {
                                      handled = null;
                                  }
                                  // Without a response the dialog opens with code -1 and no
                                  // response.
                                  if (handled == null) {
                                      fragment.showResponseErrorDialog(-1, null);
                                  }
                                  break;
                              }
                          default:
                              break;
                      }
                      // Referral phase, reached for every non-null Result whatever its status,
                      // including an errorData response that ended SUCCESS early. Each field is
                      // read from the result data through its own null-safe chain, so a result
                      // without data resets every referral field on the fragment.
                      StringBuilder builder = new StringBuilder();
                      DashboardResponse textResponse = (DashboardResponse) result.getData();
                      ReferralShareCard shareCard;
                      ReferralShareCard.Summary shareSummary;
                      String shareText;
                      if (textResponse != null && (shareCard = textResponse.getReferralShareModel()) != null && (shareSummary = shareCard.getSummary()) != null) {
                          shareText = shareSummary.getReferralText();
                      } else {
                          shareText = null;
                      }
                      // The link is the share text, one space, then the share link. Example: text
                      // "Join now" and link "L" give "Join now L".
                      StringBuilder textBuilder = builder.append(shareText).append(' ');
                      DashboardResponse linkResponse = (DashboardResponse) result.getData();
                      ReferralShareCard shareCard1;
                      ReferralShareCard.Summary shareSummary1;
                      String shareLink;
                      if (linkResponse != null && (shareCard1 = linkResponse.getReferralShareModel()) != null && (shareSummary1 = shareCard1.getSummary()) != null) {
                          shareLink = shareSummary1.getReferralLink();
                      } else {
                          shareLink = null;
                      }
                      fragment.referralLink = textBuilder.append(shareLink).toString();
                      DashboardResponse codeResponse = (DashboardResponse) result.getData();
                      ReferralShareCard shareCard2;
                      ReferralShareCard.Summary shareSummary2;
                      String referralCode;
                      if (codeResponse != null && (shareCard2 = codeResponse.getReferralShareModel()) != null && (shareSummary2 = shareCard2.getSummary()) != null) {
                          referralCode = shareSummary2.getReferralCode();
                      } else {
                          referralCode = null;
                      }
                      // The referral code from the summary goes to pendingTitle, null when any
                      // part of the chain is missing.
                      fragment.pendingTitle = referralCode;
                      DashboardResponse mediaResponse = (DashboardResponse) result.getData();
                      if (mediaResponse != null) {
                          ReferralShareCard shareCard3 = mediaResponse.getReferralShareModel();
                          if (shareCard3 != null) {
                              ReferralShareCard.Summary shareSummary3 = shareCard3.getSummary();
                              if (shareSummary3 != null) {
                                  ValraRix.ShareButton button = shareSummary3.getReferralshareBtn();
                                  if (button != null) {
                                      Action action = button.getAction();
                                      if (action != null) {
                                          Action.Data data = action.getData();
                                          if (data != null) {
                                              Action.ShareOnIG shareOnIG = data.getShareOnIG();
                                              if (shareOnIG != null) {
                                                  String url = shareOnIG.getLink();
                                                  if (url != null) {
                                                      mediaUrl = url;
                                                  }
                                              }
                                          }
                                      }
                                  }
                              }
                          }
                      }
                      // The share button's link goes to paymentCode, the empty string when any
                      // link of the chain is missing.
                      fragment.paymentCode = mediaUrl;
                      DashboardResponse ratioResponse = (DashboardResponse) result.getData();
                      ReferralShareCard shareCard4;
                      ReferralShareCard.Summary shareSummary4;
                      ValraRix.ShareButton ratioButton;
                      Action ratioAction;
                      Action.Data ratioData;
                      Action.ShareOnIG ratioShareOnIG;
                      Double ratio;
                      double ratioValue;
                      // The share button's top alignment percent goes to outstandingAmount; a
                      // missing value anywhere along the chain gives 0.0.
                      if (ratioResponse != null && (shareCard4 = ratioResponse.getReferralShareModel()) != null && (shareSummary4 = shareCard4.getSummary()) != null
                              && (ratioButton = shareSummary4.getReferralshareBtn()) != null && (ratioAction = ratioButton.getAction()) != null
                              && (ratioData = ratioAction.getData()) != null && (ratioShareOnIG = ratioData.getShareOnIG()) != null && (ratio = ratioShareOnIG.getText_top_alignment_percent()) != null) {
                          ratioValue = ratio;
                      } else {
                          ratioValue = 0.0;
                      }
                      fragment.outstandingAmount = ratioValue;
                      DashboardResponse captionResponse = (DashboardResponse) result.getData();
                      ReferralShareCard shareCard5;
                      ReferralShareCard.Summary shareSummary5;
                      ValraRix.ShareButton captionButton;
                      Action captionAction;
                      Action.Data captionData;
                      Action.ShareOnIG captionShareOnIG;
                      String caption;
                      if (captionResponse != null && (shareCard5 = captionResponse.getReferralShareModel()) != null && (shareSummary5 = shareCard5.getSummary()) != null
                              && (captionButton = shareSummary5.getReferralshareBtn()) != null && (captionAction = captionButton.getAction()) != null
                              && (captionData = captionAction.getData()) != null && (captionShareOnIG = captionData.getShareOnIG()) != null) {
                          // The share button's message text colour goes to referralCode, null when
                          // the chain breaks before the share object.
                          caption = captionShareOnIG.getMessage_text_color();
                      } else {
                          caption = null;
                      }
                      fragment.referralCode = caption;
                  }
                  return;
              }
          case 1:
              {
                  // Branch 1 toggles the error layout: true shows it and false hides it with
                  // View.GONE. An uninitialised layout throws before the value is used, and a null
                  // value cannot get through, since at the latest booleanValue throws
                  // NullPointerException.
                  VelriVelFragment velriVelFragment = (VelriVelFragment) this.target;
                  Boolean show = (Boolean) value;
                  Preconditions.checkParameterIsNotNull(velriVelFragment, "this$0");
                  View errorLayout = velriVelFragment.errorLayout;
                  if (errorLayout == null) {
                      Preconditions.throwUninitializedProperty("errorLayout");
                      throw null;
                  }
                  Preconditions.checkExpressionValueIsNotNull(show, "show");
                  errorLayout.setVisibility(!show.booleanValue() ? View.GONE : visible);
                  return;
              }
          // Branch 2 hands the confirmation state straight to the fragment's handleViewState; all
          // handling, including any null handling, happens there.
          case 2:
              ((EventBookConfirmationFragment) this.target).handleViewState(
                      (EventBookConfirmationViewModel.ConfirmationState) value);
              return;
          case 3:
              {
                  // Branch 3 shows a dialog after a resend-bill request: code 0 gives the success
                  // message and any other non-null code the failure message, both under the same
                  // title. A null code shows nothing. requireActivity throws IllegalStateException
                  // when the fragment is not attached.
                  Fragment intlBillFragment = (IntlBillFragment) this.target;
                  Number resultCode = (Integer) value;
                  Preconditions.checkParameterIsNotNull(intlBillFragment, "this$0");
                  if (resultCode != null) {
                      if (resultCode.intValue() == 0) {
                          DialogHelper.buildDialogFromResIds(intlBillFragment.requireActivity(), R.string.resnd_bill_dialog_title,
                                  R.string.resend_bill_success_message).show();
                      } else {
                          DialogHelper.buildDialogFromResIds(intlBillFragment.requireActivity(), R.string.resnd_bill_dialog_title,
                                  R.string.resend_bill_failed_message).show();
                      }
                  }
                  return;
              }
          case 4:
              {
                  // Branch 4 writes the total cost into the dialog's total cost TextView.
                  Fragment outstandingBillDialogFragment = (OutstandingBillDialogFragment) this.target;
                  String totalCost = (String) value;
                  Preconditions.checkParameterIsNotNull(outstandingBillDialogFragment, "this$0");
                  // The fragment has no view before its view is created or after it is destroyed;
                  // then, or when the id is not in the layout, the value is dropped without an
                  // error.
                  View view = outstandingBillDialogFragment.getView();
                  TextView textView;
                  if (view != null) {
                      textView = (TextView) view.findViewById(R.id.dialog_total_cost);
                  } else {
                      textView = null;
                  }
                  if (textView != null) {
                      textView.setText(totalCost);
                  }
                  return;
              }
          case 5:
              {
                  // Branch 5 shows ticket chat history. A null history changes nothing, so the
                  // progress bar stays visible.
                  ZendeskTicketChatHistoryFragment chatFragment = (ZendeskTicketChatHistoryFragment) this.target;
                  TicketChatHistory ticketChatHistory = (TicketChatHistory) value;
                  Preconditions.checkParameterIsNotNull(chatFragment, "this$0");
                  if (ticketChatHistory != null) {
                      ProgressBar progressBar = chatFragment.progressBar;
                      if (progressBar == null) {
                          Preconditions.throwUninitializedProperty("progressBar");
                          throw null;
                      }
                      progressBar.setVisibility(View.GONE);
                      // Once history arrives the progress bar is hidden and the ticket id label
                      // shown; the label, unlike the other views here, is used without an
                      // initialisation check.
                      chatFragment.tvTicketID.setVisibility(View.VISIBLE);
                      List<TicketChatHistory.Comment> comments = ticketChatHistory.getComments();
                      FragmentNavigator navigator = chatFragment.listener;
                      if (navigator == null) {
                          Preconditions.throwUninitializedProperty("mContainer");
                          throw null;
                      }
                      Context context = chatFragment.getContext();
                      // A new adapter is built on every emission from the comment list, the
                      // navigator and the fragment context, replacing the previous adapter.
                      TicketHistoryAdapter ticketHistoryAdapter = new TicketHistoryAdapter(comments, navigator, context);
                      RecyclerView recyclerView = chatFragment.chatRecyclerView;
                      if (recyclerView == null) {
                          Preconditions.throwUninitializedProperty("rvTicketChatHistory");
                          throw null;
                      }
                      // The adapter is set before the layout manager; both come from the same
                      // emission, so the list is laid out with the current comments.
                      recyclerView.setAdapter(ticketHistoryAdapter);
                      RecyclerView recyclerView2 = chatFragment.chatRecyclerView;
                      if (recyclerView2 == null) {
                          Preconditions.throwUninitializedProperty("rvTicketChatHistory");
                          throw null;
                      }
                      Context layoutContext = chatFragment.getContext();
                      recyclerView2.setLayoutManager(new LinearLayoutManager(layoutContext));
                  }
                  return;
              }
          case 6:
              {
                  // Branch 6 processes the poll list in four steps: count voted choices and store
                  // the count, refill the adapter with supported polls, update the progress header
                  // from GRID and HYPE polls, then scroll to the first unanswered poll.
                  PGView pgView = (PGView) this.target;
                  Iterable polls = (List) value;
                  Preconditions.checkParameterIsNotNull(pgView, "this$0");
                  Preconditions.checkExpressionValueIsNotNull(polls, "it");
                  // Polls whose choice list is null are left out of the vote count.
                  ArrayList withChoices = new ArrayList<>();
                  for (Object item : polls) {
                      if (((Poll) item).getChoices() != null) {
                          withChoices.add(item);
                      }
                  }
                  // Collects every voted choice across all polls; a choice counts only when its
                  // result exists and isVoted is exactly Boolean.TRUE, so a null isVoted counts as
                  // not voted.
                  ArrayList votedChoices = new ArrayList<>();
                  for (Poll poll : (ArrayList<Poll>) withChoices) {
                      Iterable choices = poll.getChoices();
                      Iterable voted;
                      if (choices != null) {
                          ArrayList votedList = new ArrayList<>();
                          voted = votedList;
                          for (Object choice : choices) {
                              Poll.Choice.Result choiceResult = ((Poll.Choice) choice).getResultValue();
                              if (choiceResult != null ? Preconditions.areEqual(choiceResult.isVoted(), Boolean.TRUE) : false) {
                                  votedList.add(choice);
                              }
                          }
                      } else {
                          voted = EmptyList.INSTANCE;
                      }
                      CollectionsKt.addAll(votedChoices, voted);
                  }
                  // Example: poll A has two choices with one voted and poll C has three with one
                  // voted, so the count is 2 and that value is both logged and stored.
                  long voteCount = votedChoices.size();
                  Object[] args = {voteCount};
                  Logger.tree.debug("Voted count: %d", args);
                  // Stored under "polling_game_vote_count" before the scroll check below reads the
                  // same key, so that check sees the count from this emission.
                  pgView.getPreferenceHelper().putLong("polling_game_vote_count", voteCount);
                  QuanoVexRecyclerViewAdapter pollAdapter = pgView.pollAdapter;
                  if (pollAdapter == null) {
                      Preconditions.throwUninitializedProperty("pollAdapter");
                      throw null;
                  }
                  // The adapter's list is emptied and then refilled, and notifyDataSetChanged
                  // redraws every row rather than animating individual changes.
                  pollAdapter.getPolls().clear();
                  List adapterPolls = pollAdapter.getPolls();
                  ArrayList supportedPolls = new ArrayList<>();
                  for (Object item : polls) {
                      Poll.Layout layout = ((Poll) item).getLayout();
                      if (layout != null) {
                          pollType = layout.getType();
                      }
                      // A poll is dropped only when its layout type is UNSUPPORTED; a poll without
                      // a layout has a null type and is kept.
                      if (pollType != PollType.UNSUPPORTED) {
                          supportedPolls.add(item);
                      }
                      pollType = null;
                  }
                  adapterPolls.addAll(supportedPolls);
                  pollAdapter.notifyDataSetChanged();
                  PollProgressHeader ppvHeader = pgView.ppvHeader;
                  if (ppvHeader == null) {
                      Preconditions.throwUninitializedProperty("ppvHeader");
                      throw null;
                  }
                  // gridPolls collects polls whose layout type is GRID or HYPE; a poll without a
                  // layout is not included.
                  ArrayList gridPolls = new ArrayList<>();
                  for (Object item : polls) {
                      Poll poll = (Poll) item;
                      PollType gridType = PollType.GRID;
                      Poll.Layout layout = poll.getLayout();
                      boolean counted;
                      if (gridType != (layout != null ? layout.getType() : null)) {
                          PollType hypeType = PollType.HYPE;
                          Poll.Layout layout2 = poll.getLayout();
                          counted = hypeType == (layout2 != null ? layout2.getType() : null);
                      } else {
                          counted = true;
                      }
                      if (counted) {
                          gridPolls.add(item);
                      }
                  }
                  // The same voted-choice count as above, limited to GRID and HYPE polls. Example:
                  // a GRID poll with one voted choice and a HYPE poll without choices give a total
                  // of 1 and a progress of 2.
                  ArrayList gridWithChoices = new ArrayList<>();
                  for (Object item : gridPolls) {
                      if (((Poll) item).getChoices() != null) {
                          gridWithChoices.add(item);
                      }
                  }
                  ArrayList gridVotedChoices = new ArrayList<>();
                  for (Poll poll : (ArrayList<Poll>) gridWithChoices) {
                      Iterable choices = poll.getChoices();
                      Iterable voted;
                      if (choices != null) {
                          ArrayList votedList = new ArrayList<>();
                          voted = votedList;
                          for (Object choice : choices) {
                              Poll.Choice.Result choiceResult = ((Poll.Choice) choice).getResultValue();
                              if (choiceResult != null ? Preconditions.areEqual(choiceResult.isVoted(), Boolean.TRUE) : false) {
                                  votedList.add(choice);
                              }
                          }
                      } else {
                          voted = EmptyList.INSTANCE;
                      }
                      CollectionsKt.addAll(gridVotedChoices, voted);
                  }
                  ppvHeader.setTotal(gridVotedChoices.size());
                  // Progress is set to the number of GRID and HYPE polls only when it differs from
                  // the current value; the progress view update is then posted to the view's
                  // message queue, so it runs on a later main-thread pass.
                  if (ppvHeader.getProgress() != gridPolls.size()) {
                      ppvHeader.setProgress(gridPolls.size());
                      PollProgressView progressView = ppvHeader.getProgressView();
                      int size = gridPolls.size();
                      Objects.requireNonNull(progressView);
                      progressView.post(new ProgressSetRunnable(progressView, size));
                  }
                  // Called on every emission, whether or not the progress value changed.
                  ppvHeader.updateProgress();
                  QuanoVexRecyclerViewAdapter pollAdapter2 = pgView.pollAdapter;
                  if (pollAdapter2 == null) {
                      Preconditions.throwUninitializedProperty("pollAdapter");
                      throw null;
                  }
                  // Position of the first poll whose first choice has no result yet, or -1
                  Iterator<Poll> iterator = pollAdapter2.getPolls().iterator();
                  // Polls whose choices are null are skipped but still advance the position.
                  // Example: an answered poll, a poll without choices and an open poll give
                  // position 2. When no poll is open the position becomes -1.
                  int firstOpenPosition = 0;
                  while (true) {
                      if (!iterator.hasNext()) {
                          firstOpenPosition = -1;
                          break;
                      }
                      Poll poll = iterator.next();
                      if (poll.getChoices() != null
                              && poll.getChoices().get(0).getResultValue() == null) {
                          break;
                      }
                      firstOpenPosition++;
                  }
                  // The scroll runs when an open poll exists, when the onboarding flag is stored
                  // as false, or when the stored vote count is non-zero. Only with no open poll,
                  // onboarding still visible (the default is true) and zero votes is the scroll
                  // skipped; otherwise -1 is passed through as the position.
                  if (firstOpenPosition != -1 || !pgView.getPreferenceHelper().getPreferences().getBoolean("is_onboarding_polling_game_visible", true)
                          || pgView.getPreferenceHelper().getPreferences().getLong("polling_game_vote_count", 0L) != 0L) {
                      pgView.scrollToPositionDelayed(firstOpenPosition, 0L);
                  }
                  return;
              }
          case 7:
              {
                  // Branch 7 asks the fragment to request child details again on every emission.
                  PriveRiaDetailsFragment priveRiaDetailsFragment = (PriveRiaDetailsFragment) this.target;
                  Pair pair = (Pair) value;
                  Preconditions.checkParameterIsNotNull(priveRiaDetailsFragment, "this$0");
                  priveRiaDetailsFragment.requestChildDetails();
                  return;
              }
          case 8:
              {
                  // Branch 8 copies a referral summary onto the fragment. A null summary throws
                  // NullPointerException at the first getter.
                  ReferralsFragment referralsFragment = (ReferralsFragment) this.target;
                  ReferralDetails.ReferralCodeSummary referralSummary = (ReferralDetails.ReferralCodeSummary) value;
                  Preconditions.checkParameterIsNotNull(referralsFragment, "this$0");
                  // Mapping by setter: referral text to setFirstName, referral code to
                  // setUserEmail, referral link to setLastName.
                  referralsFragment.setFirstName(referralSummary.getReferralText());
                  referralsFragment.setUserEmail(referralSummary.getReferralCode());
                  referralsFragment.setLastName(referralSummary.getReferralLink());
                  ValraRix.ShareButton urlButton = referralSummary.getShareBtn();
                  Action urlAction;
                  Action.Data urlData;
                  Action.ShareOnIG urlShareOnIG;
                  String igMediaUrl;
                  // The share button's link goes to setUserMobile, the empty string when any link
                  // of the chain is missing.
                  if (urlButton == null || (urlAction = urlButton.getAction()) == null || (urlData = urlAction.getData()) == null || (urlShareOnIG = urlData.getShareOnIG()) == null
                          || (igMediaUrl = urlShareOnIG.getLink()) == null) {
                      igMediaUrl = "";
                  }
                  referralsFragment.setUserMobile(igMediaUrl);
                  ValraRix.ShareButton ratioButton = referralSummary.getShareBtn();
                  Action ratioAction;
                  Action.Data ratioData;
                  Action.ShareOnIG ratioShareOnIG;
                  Double ratio;
                  double ratioValue;
                  // The top alignment percent goes to setDefaultAmount, 0.0 when missing; the
                  // message text colour goes to setReferralCode, null when missing.
                  if (ratioButton != null && (ratioAction = ratioButton.getAction()) != null && (ratioData = ratioAction.getData()) != null
                          && (ratioShareOnIG = ratioData.getShareOnIG()) != null && (ratio = ratioShareOnIG.getText_top_alignment_percent()) != null) {
                      ratioValue = ratio;
                  } else {
                      ratioValue = 0.0;
                  }
                  referralsFragment.setDefaultAmount(ratioValue);
                  ValraRix.ShareButton captionButton = referralSummary.getShareBtn();
                  Action captionAction;
                  Action.Data captionData;
                  Action.ShareOnIG captionShareOnIG;
                  String caption;
                  if (captionButton != null && (captionAction = captionButton.getAction()) != null && (captionData = captionAction.getData()) != null
                          && (captionShareOnIG = captionData.getShareOnIG()) != null) {
                      caption = captionShareOnIG.getMessage_text_color();
                  } else {
                      caption = null;
                  }
                  referralsFragment.setReferralCode(caption);
                  // When the fragment has a bottom sheet, it receives an empty contact created
                  // through the contact CREATOR; with no sheet nothing happens.
                  SocialShareSheet shareSheet = referralsFragment.getBottomSheet();
                  if (shareSheet != null) {
                      shareSheet.select(ContactViewable.CREATOR.createEmpty());
                  }
                  return;
              }
          case 9:
              {
                  // Branch 9 forwards the top-up UI state unchanged to the stored callback; the
                  // target here is the callback itself rather than a fragment.
                  ActionCallback actionCallback = (ActionCallback) this.target;
                  SphereTopupViewModel.UiState uiState = (SphereTopupViewModel.UiState) value;
                  Preconditions.checkParameterIsNotNull(actionCallback, "$tmp0");
                  actionCallback.invoke(uiState);
                  return;
              }
          case 10:
              {
                  // Branch 10 shows or hides the binding's progress bar to follow the loading
                  // flag; an uninitialised binding throws before the value is used.
                  SphereEmailConfirmationFragment sphereEmailConfirmationFragment = (SphereEmailConfirmationFragment) this.target;
                  Boolean loading = (Boolean) value;
                  Preconditions.checkParameterIsNotNull(sphereEmailConfirmationFragment, "this$0");
                  PasscodeBinding passcodeBinding = sphereEmailConfirmationFragment.binding;
                  if (passcodeBinding == null) {
                      Preconditions.throwUninitializedProperty("binding");
                      throw null;
                  }
                  ProgressBar pbLoading = passcodeBinding.progressBar;
                  Preconditions.checkExpressionValueIsNotNull(pbLoading, "binding.pbLoading");
                  Preconditions.checkExpressionValueIsNotNull(loading, "it");
                  app.animation.ViewUtilsKt.setVisible(pbLoading, loading);
                  return;
              }
          default:
              {
                  // Default branch, reached for ids 11 and above and for negative ids: enables or
                  // disables the primary button of the usage logs form to match the emitted flag.
                  // A null flag cannot be passed on, because unboxing it for setEnabled throws
                  // NullPointerException.
                  UsageLogsFragment usageLogsFragment = (UsageLogsFragment) this.target;
                  Boolean enabled = (Boolean) value;
                  Preconditions.checkParameterIsNotNull(usageLogsFragment, "this$0");
                  ContactFormBinding contactFormBinding = usageLogsFragment.binding;
                  if (contactFormBinding == null) {
                      Preconditions.throwUninitializedProperty("binding");
                      throw null;
                  }
                  Button primaryButton = contactFormBinding.primaryButton;
                  Preconditions.checkExpressionValueIsNotNull(enabled, "it");
                  primaryButton.setEnabled(enabled);
                  return;
              }
      }
  }
}
