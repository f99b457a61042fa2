/*
 * Maps R.layout ids to the binding classes built for them. A static table turns each known
 * R.layout id into a dense local id from 1 to 173. getDataBinder reads that local id, checks that
 * the root view's tag is "layout/<name>_0" for the same layout, and constructs the matching
 * binding from the component and view. Local ids run in blocks of 50: the first two blocks are
 * switched on inline, the last two in createBindingGroup2 and createBindingGroup3. getLayoutId
 * goes the other way, from such a tag back to an R.layout id.
 */
package com.alsabex.selfcare;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

import binding.EmailSetBinding;
import binding.AvailPromoItemBinding;
import binding.DynamicFaqsBinding;
import binding.DataBalanceStepBinding;
import binding.KycTimingsListBinding;
import binding.PendingCardBillsLayoutBinding;
import binding.ActivatePhysicalCardBinding;
import app.binding.PaymentPlanBinding;
import app.binding.OnboardingIntroBinding;
import app.binding.SupportCardBinding;
import app.binding.RoamingBinding;
import app.binding.ActivateSimBinding;
import app.binding.InsurancePoliciesBinding;
import app.binding.HelpActivityBinding;
import app.binding.SingleContainerBinding;
import app.binding.OrderConfirmationBinding;
import app.binding.BillHistoryBinding;
import app.binding.PinSendBinding;
import app.binding.InternetConnectivityBinding;
import app.binding.CategoryItemBinding;
import app.binding.BiometricActivationBinding;
import app.binding.EnterPinBinding;
import app.binding.PaymentBannerBinding;
import app.binding.HelpTopicBinding;
import app.binding.RoamingSubscriptionBinding;
import app.binding.ProfileDetailsBinding;
import app.binding.UsageLogsBinding;
import app.binding.ConfirmActionBinding;
import app.binding.SupportDescriptionBinding;
import app.binding.PaymentMethodBinding;
import app.binding.MessageGuidelinesBinding;
import app.binding.RecyclerListBinding;
import app.binding.InfoHeaderBinding;
import app.binding.PlanSubscriptionBinding;
import app.binding.LoadingErrorBinding;
import app.binding.BillHistoryItemBinding;
import app.binding.CardDescriptionBinding;
import app.binding.SubscriptionBannerBinding;
import app.binding.PaymentCardBinding;
import app.binding.ValueItemBinding;
import app.binding.NestedArticleBinding;
import app.binding.VoucherListBinding;
import app.binding.SentEmailBinding;
import app.binding.InstantChargesLayoutBinding;
import app.binding.TextOnlyItemBinding;
import app.binding.SpeedTestBinding;
import app.binding.SectionItemBinding;
import app.binding.PinSuccessBinding;
import app.binding.CountdownBinding;
import app.binding.EmailToggleBinding;
import app.binding.BillsTimelineBinding;
import app.binding.ArrowRowBinding;
import app.binding.SingleTextBinding;
import app.binding.SettingsTitleBinding;
import app.binding.ItemIndexedTextBinding;
import app.binding.ProfileHeaderBinding;
import app.binding.BillingLeadersBinding;
import app.binding.SingleLabelBinding;
import app.binding.RalreTorBinding;
import app.binding.NavIconCardBinding;
import app.binding.OrderDetailBinding;
import app.binding.ActivationSuccessBinding;
import app.binding.EmailCardBinding;
import app.binding.ProfileListBinding;
import app.binding.SecurityOptionsBinding;
import app.binding.SingleTextBindingImpl;
import app.binding.TotalsBindingImpl;
import app.binding.PromoCodeBindingImpl;
import app.binding.OnboardingBindingImpl;
import app.binding.UpcomingBillBindingImpl;
import app.binding.LeaderboardBindingImpl;
import app.binding.ResetPinBindingImpl;
import app.binding.BonusListBindingImpl;
import app.binding.TabbedPagerBindingImpl;
import app.binding.SubBillBinding;
import app.binding.RegistrationFormBinding;
import app.binding.BillSummaryEmailBinding;
import app.binding.IntlListHeaderViewBindingImpl;
import app.binding.AvatarCardBinding;
import app.binding.LayoutBonusGameBindingImpl;
import app.binding.LayoutInstantChargesItemBindingImpl;
import app.binding.TickItemBinding;
import app.binding.DialogBinding;
import app.binding.UpcomingBillBinding;
import app.binding.RecyclerDataBinding;
import app.binding.PaymentTopupBinding;
import app.binding.LayoutBonusHeaderBindingImpl;
import app.binding.InsuranceDeviceCardBinding;
import app.binding.PromoCardBinding;
import app.binding.FaqContactUsItemBindingImpl;
import app.binding.RecyclerViewBinding;
import app.binding.PayNowCardBinding;
import app.binding.DividerBinding;
import app.binding.CountryItemBinding;
import app.binding.InsuranceDeviceBinding;
import app.binding.OrderListBinding;
import app.binding.DataListBinding;
import app.binding.PaymentMessageBinding;
import app.binding.CampaignListBinding;
import app.binding.PlanBannerBinding;
import app.binding.VoucherItemBinding;
import app.binding.TopUpCardBinding;
import app.binding.IntlCurrentBillsItemDetailBindingImpl;
import app.binding.AutoDebitPaymentBinding;
import app.binding.FeatureItemBinding;
import app.binding.InsuranceDeviceItemBinding;
import app.binding.PlanPriceDetailsBinding;
import app.binding.ArticleDetailBinding;
import app.binding.OtpBinding;
import app.binding.FeatureIntroBinding;
import app.binding.TransactionsListBinding;
import app.binding.HelpChatBinding;
import app.binding.SignInBinding;
import app.binding.DiagnosticSurveyBinding;
import app.binding.SettingsButtonBinding;
import app.binding.PaymentFooterBinding;
import app.binding.IntlResetSettingsCardBindingImpl;
import app.binding.TitleRowBindingImpl;
import app.binding.PromoApplyBindingImpl;
import app.binding.NetworkStatusBinding;
import app.binding.ReferralBroadcastBinding;
import app.binding.PollChoiceBinding;
import app.binding.FragmentSphereUnlockCardSuccessBindingImpl;
import app.binding.SwitchBinding;
import app.binding.FaqItemBinding;
import app.binding.ResetNetworkBinding;
import app.binding.LayoutRoamingActivationBindingImpl;
import app.binding.TitleFrameBinding;
import app.binding.FragmentSubscribeInfiniteDialogBindingImpl;
import app.binding.CurrentBillBinding;
import app.binding.IntlSettingsAboutCardBindingImpl;
import app.binding.PlanRenewalBinding;
import app.binding.HelpSearchBinding;
import app.binding.FaqBinding;
import app.binding.PinVerificationBinding;
import app.binding.TransactionItemBinding;
import app.binding.LabelBinding;
import app.binding.TextCardBinding;
import app.binding.LayoutRoamingFooterBindingImpl;
import app.binding.ErrorStateBinding;
import app.binding.UsagePeriodBinding;
import app.binding.ArrowSubtitleBinding;
import app.binding.SubscribeBinding;
import app.binding.LayoutPlanSummaryBannerBindingImpl;
import app.binding.ErrorConsentBinding;
import app.binding.FragmentShopSubscriptionsBindingImpl;
import app.binding.EmailVerificationBindingImpl;
import app.binding.MessageCardBindingImpl;
import app.binding.DeliveryInfoBindingImpl;
import app.binding.RalreTorBindingImpl;
import app.binding.CheckableValueBindingImpl;
import app.binding.ErrorStateBindingImpl;
import app.binding.ContactUsBindingImpl;
import app.binding.FrameContainerBindingImpl;
import app.binding.VoucherDetailBindingImpl;
import app.binding.SupportCardViewBindingImpl;
import app.binding.SubscribeBoostBinding;
import app.binding.BillingEmailBinding;
import app.binding.FragmentSpeedTestBindingImpl;
import app.binding.AddOnTileBinding;
import app.binding.SupportFaqBinding;
import app.binding.CompletionBinding;
import app.binding.TextBinding;
import app.binding.ErrorLoadingBinding;
import app.binding.AccountBlockedBinding;
import app.binding.FragmentSphereManageAccountBindingImpl;
import app.binding.WebViewContainerBinding;
import app.binding.NavArrowItemBinding;
import app.binding.MarketingPreferenceBinding;
import app.binding.AddOnListBinding;
import app.binding.LayoutProfileDirectoryItemBindingImpl;
import app.binding.DiscountAddonDialogBinding;
import app.binding.ProductDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every method reads the static table, which is filled once when the
 * class loads, and no method here writes to it afterwards. Binding lookups therefore depend only
 * on their arguments and that table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0. A local id of 0 could not be told apart from the 0 that
   * SparseIntArray.get returns for a missing key, which getDataBinder treats as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYFAQLIST = 1;

  /**
   * Each constant needs a value of its own. The switches below use these constants as case labels,
   * and two constants with the same value would be duplicate labels, which does not compile.
   */
  private static final int LAYOUT_BILLSUSAGELOGSITEM = 2;

  private static final int LAYOUT_BOTTOMSHEETTELCOSHOP = 3;

  private static final int LAYOUT_CCOFFLINEROAMINGHELPPLATFORMLISTITEM = 4;

  private static final int LAYOUT_DIALOGNPS = 5;

  private static final int LAYOUT_DIALOGTWOBUTTONSIMAGE = 6;

  private static final int LAYOUT_FAQCONTACTUSITEM = 7;

  private static final int LAYOUT_FRAGMENTARTICLE = 8;

  private static final int LAYOUT_FRAGMENTBASEMVVM = 9;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 10;

  private static final int LAYOUT_FRAGMENTCONSENTWEBVIEW = 11;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 12;

  private static final int LAYOUT_FRAGMENTDISCOUNTADDONDIALOG = 13;

  private static final int LAYOUT_FRAGMENTEMAILSET = 14;

  private static final int LAYOUT_FRAGMENTINSURANCEORDERCONFIRMATION = 15;

  private static final int LAYOUT_FRAGMENTINSURANCEORDERDETAILS = 16;

  private static final int LAYOUT_FRAGMENTLAYOUTVOUCHERLIST = 17;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 18;

  private static final int LAYOUT_FRAGMENTLEADERSLIST = 19;

  private static final int LAYOUT_FRAGMENTMANAGESUBSCRIPTIONS = 20;

  private static final int LAYOUT_FRAGMENTORDERHISTORY = 21;

  private static final int LAYOUT_FRAGMENTOTPEMAIL = 22;

  private static final int LAYOUT_FRAGMENTREFERRALCONTACTBROADCAST = 23;

  private static final int LAYOUT_FRAGMENTSECTIONS = 24;

  private static final int LAYOUT_FRAGMENTSHOPSUBSCRIPTIONS = 25;

  private static final int LAYOUT_FRAGMENTSPEEDTEST = 26;

  private static final int LAYOUT_FRAGMENTSPHEREACCOUNTBLOCKED = 27;

  private static final int LAYOUT_FRAGMENTSPHEREACTIVATEPHYSICALCARD = 28;

  private static final int LAYOUT_FRAGMENTSPHEREACTIVEBIOMETRIC = 29;

  private static final int LAYOUT_FRAGMENTSPHEREBASELOADING = 30;

  private static final int LAYOUT_FRAGMENTSPHEREBASESUCCESS = 31;

  private static final int LAYOUT_FRAGMENTSPHERECARDCONFIRMATION = 32;

  private static final int LAYOUT_FRAGMENTSPHERECARDORDERV2 = 33;

  private static final int LAYOUT_FRAGMENTSPHERECOUNTRIES = 34;

  private static final int LAYOUT_FRAGMENTSPHEREDASHBOARD = 35;

  private static final int LAYOUT_FRAGMENTSPHEREDASHBOARDINTRO = 36;

  private static final int LAYOUT_FRAGMENTSPHEREDELETEACCOUNTCONFIRM = 37;

  private static final int LAYOUT_FRAGMENTSPHEREEMAILCONFIRMATION = 38;

  private static final int LAYOUT_FRAGMENTSPHEREEMAILVERIFICATION = 39;

  private static final int LAYOUT_FRAGMENTSPHEREMAIN = 40;

  private static final int LAYOUT_FRAGMENTSPHEREMANAGEACCOUNT = 41;

  private static final int LAYOUT_FRAGMENTSPHEREORDERCONFIRMATION = 42;

  private static final int LAYOUT_FRAGMENTSPHEREPINBASE = 43;

  private static final int LAYOUT_FRAGMENTSPHEREPINRESETCONFIRM = 44;

  private static final int LAYOUT_FRAGMENTSPHEREPINRESETLINKSENT = 45;

  private static final int LAYOUT_FRAGMENTSPHEREPINRESETLOCK = 46;

  private static final int LAYOUT_FRAGMENTSPHERESUCCESSACTIVATION = 47;

  private static final int LAYOUT_FRAGMENTSPHERETEMPACCOUNTBLOCKED = 48;

  private static final int LAYOUT_FRAGMENTSPHERETOPUP = 49;

  /**
   * Local id 50 is the last id of the first block, since (50 - 1) / 50 = 0. Its case therefore has
   * to sit in the first switch of getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTSPHERETOPUPSTATUS = 50;

  /**
   * Local id 51 opens the second block, since (51 - 1) / 50 = 1. In the second switch its case
   * comes after the case for 52, which is harmless because a switch matches by value.
   */
  private static final int LAYOUT_FRAGMENTSPHERETRANSACTIONS = 51;

  private static final int LAYOUT_FRAGMENTSPHEREUNLOCKCARDSUCCESS = 52;

  private static final int LAYOUT_FRAGMENTSUBSCRIBEINFINITEDIALOG = 53;

  private static final int LAYOUT_FRAGMENTUSAGELOGS = 54;

  private static final int LAYOUT_FRAGMENTVOUCHERDETAIL = 55;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 56;

  private static final int LAYOUT_INSURANCEUNKNOWNHOME = 57;

  private static final int LAYOUT_INTLBILLBANNERITEM = 58;

  private static final int LAYOUT_INTLBILLHISTORYITEM = 59;

  private static final int LAYOUT_INTLBILLSAUSERVICEITEM = 60;

  private static final int LAYOUT_INTLBILLSEMAILITEM = 61;

  private static final int LAYOUT_INTLBILLSHEADERITEM = 62;

  private static final int LAYOUT_INTLBILLSPAYNOWITEM = 63;

  /**
   * This is the worked example for the block arithmetic: local id 64 gives (64 - 1) / 50 = 1, so
   * this layout is matched in the second inline switch.
   */
  private static final int LAYOUT_INTLCURRENTBILLSITEMDETAIL = 64;

  private static final int LAYOUT_INTLCURRENTBILLSITEMFOOTER = 65;

  private static final int LAYOUT_INTLCURRENTBILLSITEMHEADER = 66;

  private static final int LAYOUT_INTLDEBUGSETTINGSCARD = 67;

  private static final int LAYOUT_INTLHELPFEATUREDITEM = 68;

  private static final int LAYOUT_INTLHELPPORTINSTATUSITEM = 69;

  private static final int LAYOUT_INTLHELPSETTINGSITEM = 70;

  private static final int LAYOUT_INTLHELPSHOWTOPICS = 71;

  private static final int LAYOUT_INTLHELPTICKETS = 72;

  private static final int LAYOUT_INTLLAYOUTBILLFRAGMENT = 73;

  private static final int LAYOUT_INTLLAYOUTPROFILE = 74;

  private static final int LAYOUT_INTLLISTHEADERVIEW = 75;

  private static final int LAYOUT_INTLMENULISTEMPTY = 76;

  private static final int LAYOUT_INTLPAYMENTCARDITEM = 77;

  private static final int LAYOUT_INTLRESETSETTINGSCARD = 78;

  private static final int LAYOUT_INTLSETTINGSABOUTCARD = 79;

  private static final int LAYOUT_INTLSETTINGSANALYTICSCARD = 80;

  private static final int LAYOUT_INTLSETTINGSBOOSTCARD = 81;

  private static final int LAYOUT_INTLSETTINGSMARKETINGCARD = 82;

  private static final int LAYOUT_INTLSETTINGSPARENTALCONTROLCARD = 83;

  private static final int LAYOUT_INTLSETTINGSROAMINGCARD = 84;

  private static final int LAYOUT_INTLSETTINGSROAMINGINFOTOGGLECARD = 85;

  private static final int LAYOUT_INTLSETTINGSROAMINGRATESCARD = 86;

  private static final int LAYOUT_INTLSETTINGSSECURITYCARD = 87;

  private static final int LAYOUT_ITEMLEADERLIST = 88;

  private static final int LAYOUT_ITEMSPHERECOUNTRY = 89;

  private static final int LAYOUT_ITEMSPHEREINTROFEATURE = 90;

  private static final int LAYOUT_ITEMSPHEREMNGACCTSIMPLE = 91;

  private static final int LAYOUT_ITEMSPHEREMNGACCTSWITCHED = 92;

  private static final int LAYOUT_ITEMSPHERENETWORKSTATE = 93;

  private static final int LAYOUT_ITEMSPHERETRANSACTION = 94;

  private static final int LAYOUT_LAYOUTACCOUNTSUSPENSION = 95;

  private static final int LAYOUT_LAYOUTADDONLISTITEM = 96;

  private static final int LAYOUT_LAYOUTADDONRENEWAL = 97;

  private static final int LAYOUT_LAYOUTAVAILPROMOITEM = 98;

  private static final int LAYOUT_LAYOUTBILLHISTORY = 99;

  /**
   * Local id 100 closes the second block, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LAYOUTBILLHISTORYLIST = 100;

  /**
   * Local id 101 opens the third block, since (101 - 1) / 50 = 2. Its case lives in
   * createBindingGroup2, not in getDataBinder itself.
   */
  private static final int LAYOUT_LAYOUTBILLINSTANTCHARGES = 101;

  private static final int LAYOUT_LAYOUTBILLSVIEWMORE = 102;

  private static final int LAYOUT_LAYOUTBONUSFRAGMENT = 103;

  private static final int LAYOUT_LAYOUTBONUSGAME = 104;

  private static final int LAYOUT_LAYOUTBONUSHEADER = 105;

  private static final int LAYOUT_LAYOUTCAMPAIGNEVENT = 106;

  private static final int LAYOUT_LAYOUTCHATHELP = 107;

  private static final int LAYOUT_LAYOUTCHATHELPFAQITEM = 108;

  private static final int LAYOUT_LAYOUTDELIVERYREASON = 109;

  private static final int LAYOUT_LAYOUTDELIVERYTIMESLOT = 110;

  private static final int LAYOUT_LAYOUTDYNAMICFAQITEM = 111;

  private static final int LAYOUT_LAYOUTDYNAMICFAQS = 112;

  private static final int LAYOUT_LAYOUTEMAILSIGNIN = 113;

  private static final int LAYOUT_LAYOUTEMAILVERIFICATION = 114;

  private static final int LAYOUT_LAYOUTFIRSTBILLINFO = 115;

  private static final int LAYOUT_LAYOUTHEADER = 116;

  private static final int LAYOUT_LAYOUTHEADERPLAN = 117;

  private static final int LAYOUT_LAYOUTHELPSEARCHITEM = 118;

  private static final int LAYOUT_LAYOUTINSTANTCHARGESITEM = 119;

  private static final int LAYOUT_LAYOUTINSURANCEPARTNER = 120;

  private static final int LAYOUT_LAYOUTINSURANCEPOLICY = 121;

  private static final int LAYOUT_LAYOUTLOGINSIGNUPV2 = 122;

  private static final int LAYOUT_LAYOUTMANUALDIAGNOSIS = 123;

  private static final int LAYOUT_LAYOUTNCLPROMOTERSITEM = 124;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSIS = 125;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISCOMPLETIONSTEP = 126;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISDATABALANCESTEP = 127;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISINTERNETCONNECTIVITYSTEP = 128;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISPLANSUBSCRIPTIONSTEP = 129;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISSPEEDTESTSTEP = 130;

  private static final int LAYOUT_LAYOUTNETWORKDIAGNOSISSTART = 131;

  private static final int LAYOUT_LAYOUTPLANAPPLIEDPROMO = 132;

  private static final int LAYOUT_LAYOUTPLANINFOITEM = 133;

  private static final int LAYOUT_LAYOUTPLANORDER = 134;

  private static final int LAYOUT_LAYOUTPLANPAYMENTSUMMARY = 135;

  private static final int LAYOUT_LAYOUTPLANPROMO = 136;

  private static final int LAYOUT_LAYOUTPLANRENEWALFRAGMENT = 137;

  private static final int LAYOUT_LAYOUTPLANSUMMARYBANNER = 138;

  private static final int LAYOUT_LAYOUTPROFILEBILLINGITEM = 139;

  private static final int LAYOUT_LAYOUTPROFILEDIRECTORYITEM = 140;

  private static final int LAYOUT_LAYOUTPROFILEINSURANCE = 141;

  private static final int LAYOUT_LAYOUTPROFILEITEM = 142;

  private static final int LAYOUT_LAYOUTPROFILEPAYMENTITEM = 143;

  private static final int LAYOUT_LAYOUTPROFILESETTINGS = 144;

  private static final int LAYOUT_LAYOUTPROMOCODESLIST = 145;

  private static final int LAYOUT_LAYOUTPROMOLIST = 146;

  private static final int LAYOUT_LAYOUTPURCHASEDEVICE = 147;

  private static final int LAYOUT_LAYOUTRENEWALPLAN = 148;

  private static final int LAYOUT_LAYOUTREPORTDIAGNOSIS = 149;

  /**
   * Local id 150 gives (150 - 1) / 50 = 2. It is the last id createBindingGroup2 handles.
   */
  private static final int LAYOUT_LAYOUTROAMINGACTIVATION = 150;

  /**
   * Local id 151 gives (151 - 1) / 50 = 3. It is the first id handed to createBindingGroup3.
   */
  private static final int LAYOUT_LAYOUTROAMINGFOOTER = 151;

  private static final int LAYOUT_LAYOUTROMAINGITEM = 152;

  private static final int LAYOUT_LAYOUTSETTINGSHEADER = 153;

  private static final int LAYOUT_LAYOUTSPHEREKYCTIMINGSLIST = 154;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONFEEDBACK = 155;

  private static final int LAYOUT_LAYOUTTILEHORIZONTALBUTTONFOOTER = 156;

  private static final int LAYOUT_LAYOUTTILEHORIZONTALTITLE = 157;

  private static final int LAYOUT_LAYOUTTILEONELINER = 158;

  private static final int LAYOUT_LAYOUTUPCOMINGBILLAMOUNT = 159;

  private static final int LAYOUT_LAYOUTUPCOMINGBILLS = 160;

  private static final int LAYOUT_LAYOUTUSEDPROMOITEM = 161;

  private static final int LAYOUT_LAYOUTVOUCHERLISTITEM = 162;

  private static final int LAYOUT_LISTBUTTONFOOTERVIEW = 163;

  private static final int LAYOUT_LISTITEMCOUNTRYHEADER = 164;

  private static final int LAYOUT_NETWORKERRORMVVMLAYOUT = 165;

  private static final int LAYOUT_NETWORKERRORMVVMLAYOUTV2 = 166;

  private static final int LAYOUT_PENDINGCARDBILLSLAYOUT = 167;

  private static final int LAYOUT_ROWCATEGORIESLISTLAYOUT = 168;

  private static final int LAYOUT_ROWCONTACTUSLISTLAYOUT = 169;

  private static final int LAYOUT_ROWNESTEDARTICLESLAYOUT = 170;

  private static final int LAYOUT_ROWSECTIONSFOOTERLISTLAYOUT = 171;

  private static final int LAYOUT_ROWSECTIONSLISTLAYOUT = 172;

  /**
   * This is the highest local id, and (173 - 1) / 50 = 3. New ids up to 200 would still fall in
   * block 3. Id 201 would give block 4, and getDataBinder has no branch for block 4, so it would
   * return null.
   */
  private static final int LAYOUT_SUBSCRIPTIONBILLFRAGMENT = 173;

  /**
   * Keys are R.layout ids and values are local ids. The initial capacity of 173 equals the number
   * of puts in the static block, so the array does not have to grow while it is filled.
   * getLayoutId and both getDataBinder overloads read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(173);

  static {
    // Each put ties one layout resource to its local id. A layout left out here makes
    // getDataBinder return null for it even if a case exists below, and makes getLayoutId return 0
    // for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_list, LAYOUT_ACTIVITYFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bills_usage_logs_item, LAYOUT_BILLSUSAGELOGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_telco_shop, LAYOUT_BOTTOMSHEETTELCOSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_offline_roaming_help_platform_list_item, LAYOUT_CCOFFLINEROAMINGHELPPLATFORMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nps, LAYOUT_DIALOGNPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_buttons_image, LAYOUT_DIALOGTWOBUTTONSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_contact_us_item, LAYOUT_FAQCONTACTUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_mvvm, LAYOUT_FRAGMENTBASEMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent_webview, LAYOUT_FRAGMENTCONSENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_addon_dialog, LAYOUT_FRAGMENTDISCOUNTADDONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_set, LAYOUT_FRAGMENTEMAILSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_order_confirmation, LAYOUT_FRAGMENTINSURANCEORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_order_details, LAYOUT_FRAGMENTINSURANCEORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_voucher_list, LAYOUT_FRAGMENTLAYOUTVOUCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaders_list, LAYOUT_FRAGMENTLEADERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_subscriptions, LAYOUT_FRAGMENTMANAGESUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_history, LAYOUT_FRAGMENTORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_email, LAYOUT_FRAGMENTOTPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_contact_broadcast, LAYOUT_FRAGMENTREFERRALCONTACTBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sections, LAYOUT_FRAGMENTSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_subscriptions, LAYOUT_FRAGMENTSHOPSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_test, LAYOUT_FRAGMENTSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_account_blocked, LAYOUT_FRAGMENTSPHEREACCOUNTBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_activate_physical_card, LAYOUT_FRAGMENTSPHEREACTIVATEPHYSICALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_active_biometric, LAYOUT_FRAGMENTSPHEREACTIVEBIOMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_base_loading, LAYOUT_FRAGMENTSPHEREBASELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_base_success, LAYOUT_FRAGMENTSPHEREBASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_card_confirmation, LAYOUT_FRAGMENTSPHERECARDCONFIRMATION);
    // The "_v2" is part of the resource name here. Its tag is therefore
    // "layout/fragment_sphere_card_order_v2_0", and getLayoutId strips only the trailing "_0" from
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_card_order_v2, LAYOUT_FRAGMENTSPHERECARDORDERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_countries, LAYOUT_FRAGMENTSPHERECOUNTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_dashboard, LAYOUT_FRAGMENTSPHEREDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_dashboard_intro, LAYOUT_FRAGMENTSPHEREDASHBOARDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_delete_account_confirm, LAYOUT_FRAGMENTSPHEREDELETEACCOUNTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_email_confirmation, LAYOUT_FRAGMENTSPHEREEMAILCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_email_verification, LAYOUT_FRAGMENTSPHEREEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_main, LAYOUT_FRAGMENTSPHEREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_manage_account, LAYOUT_FRAGMENTSPHEREMANAGEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_order_confirmation, LAYOUT_FRAGMENTSPHEREORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_pin_base, LAYOUT_FRAGMENTSPHEREPINBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_pin_reset_confirm, LAYOUT_FRAGMENTSPHEREPINRESETCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_pin_reset_link_sent, LAYOUT_FRAGMENTSPHEREPINRESETLINKSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_pin_reset_lock, LAYOUT_FRAGMENTSPHEREPINRESETLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_success_activation, LAYOUT_FRAGMENTSPHERESUCCESSACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_temp_account_blocked, LAYOUT_FRAGMENTSPHERETEMPACCOUNTBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_topup, LAYOUT_FRAGMENTSPHERETOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_topup_status, LAYOUT_FRAGMENTSPHERETOPUPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_transactions, LAYOUT_FRAGMENTSPHERETRANSACTIONS);
    // The puts follow local id order, with 52 after 51. Only the ids matter, not the order of the
    // puts, because each put is keyed by its own R.layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sphere_unlock_card_success, LAYOUT_FRAGMENTSPHEREUNLOCKCARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscribe_infinite_dialog, LAYOUT_FRAGMENTSUBSCRIBEINFINITEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usage_logs, LAYOUT_FRAGMENTUSAGELOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_detail, LAYOUT_FRAGMENTVOUCHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insurance_unknown_home, LAYOUT_INSURANCEUNKNOWNHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bill_banner_item, LAYOUT_INTLBILLBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bill_history_item, LAYOUT_INTLBILLHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bills_au_service_item, LAYOUT_INTLBILLSAUSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bills_email_item, LAYOUT_INTLBILLSEMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bills_header_item, LAYOUT_INTLBILLSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_bills_pay_now_item, LAYOUT_INTLBILLSPAYNOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_current_bills_item_detail, LAYOUT_INTLCURRENTBILLSITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_current_bills_item_footer, LAYOUT_INTLCURRENTBILLSITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_current_bills_item_header, LAYOUT_INTLCURRENTBILLSITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_debug_settings_card, LAYOUT_INTLDEBUGSETTINGSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_help_featured_item, LAYOUT_INTLHELPFEATUREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_help_portin_status_item, LAYOUT_INTLHELPPORTINSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_help_settings_item, LAYOUT_INTLHELPSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_help_show_topics, LAYOUT_INTLHELPSHOWTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_help_tickets, LAYOUT_INTLHELPTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_layout_bill_fragment, LAYOUT_INTLLAYOUTBILLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_layout_profile, LAYOUT_INTLLAYOUTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_list_header_view, LAYOUT_INTLLISTHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_menu_list_empty, LAYOUT_INTLMENULISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_payment_card_item, LAYOUT_INTLPAYMENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_reset_settings_card, LAYOUT_INTLRESETSETTINGSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_about_card, LAYOUT_INTLSETTINGSABOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_analytics_card, LAYOUT_INTLSETTINGSANALYTICSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_boost_card, LAYOUT_INTLSETTINGSBOOSTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_marketing_card, LAYOUT_INTLSETTINGSMARKETINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_parental_control_card, LAYOUT_INTLSETTINGSPARENTALCONTROLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_roaming_card, LAYOUT_INTLSETTINGSROAMINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_roaming_info_toggle_card, LAYOUT_INTLSETTINGSROAMINGINFOTOGGLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_roaming_rates_card, LAYOUT_INTLSETTINGSROAMINGRATESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_settings_security_card, LAYOUT_INTLSETTINGSSECURITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leader_list, LAYOUT_ITEMLEADERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_country, LAYOUT_ITEMSPHERECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_intro_feature, LAYOUT_ITEMSPHEREINTROFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_mngacct_simple, LAYOUT_ITEMSPHEREMNGACCTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_mngacct_switched, LAYOUT_ITEMSPHEREMNGACCTSWITCHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_network_state, LAYOUT_ITEMSPHERENETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sphere_transaction, LAYOUT_ITEMSPHERETRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_suspension, LAYOUT_LAYOUTACCOUNTSUSPENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_on_list_item, LAYOUT_LAYOUTADDONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_on_renewal, LAYOUT_LAYOUTADDONRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_avail_promo_item, LAYOUT_LAYOUTAVAILPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_history, LAYOUT_LAYOUTBILLHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_history_list, LAYOUT_LAYOUTBILLHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bill_instant_charges, LAYOUT_LAYOUTBILLINSTANTCHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bills_view_more, LAYOUT_LAYOUTBILLSVIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bonus_fragment, LAYOUT_LAYOUTBONUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bonus_game, LAYOUT_LAYOUTBONUSGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bonus_header, LAYOUT_LAYOUTBONUSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_campaign_event, LAYOUT_LAYOUTCAMPAIGNEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_help, LAYOUT_LAYOUTCHATHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_help_faq_item, LAYOUT_LAYOUTCHATHELPFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_reason, LAYOUT_LAYOUTDELIVERYREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_time_slot, LAYOUT_LAYOUTDELIVERYTIMESLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dynamic_faq_item, LAYOUT_LAYOUTDYNAMICFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dynamic_faqs, LAYOUT_LAYOUTDYNAMICFAQS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_email_sign_in, LAYOUT_LAYOUTEMAILSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_email_verification, LAYOUT_LAYOUTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_first_bill_info, LAYOUT_LAYOUTFIRSTBILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_plan, LAYOUT_LAYOUTHEADERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_search_item, LAYOUT_LAYOUTHELPSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instant_charges_item, LAYOUT_LAYOUTINSTANTCHARGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_insurance_partner, LAYOUT_LAYOUTINSURANCEPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_insurance_policy, LAYOUT_LAYOUTINSURANCEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_sign_up_v2, LAYOUT_LAYOUTLOGINSIGNUPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_manual_diagnosis, LAYOUT_LAYOUTMANUALDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ncl_promoters_item, LAYOUT_LAYOUTNCLPROMOTERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis, LAYOUT_LAYOUTNETWORKDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_completion_step, LAYOUT_LAYOUTNETWORKDIAGNOSISCOMPLETIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_data_balance_step, LAYOUT_LAYOUTNETWORKDIAGNOSISDATABALANCESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_internet_connectivity_step, LAYOUT_LAYOUTNETWORKDIAGNOSISINTERNETCONNECTIVITYSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_plan_subscription_step, LAYOUT_LAYOUTNETWORKDIAGNOSISPLANSUBSCRIPTIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_speed_test_step, LAYOUT_LAYOUTNETWORKDIAGNOSISSPEEDTESTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_diagnosis_start, LAYOUT_LAYOUTNETWORKDIAGNOSISSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_applied_promo, LAYOUT_LAYOUTPLANAPPLIEDPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_info_item, LAYOUT_LAYOUTPLANINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_order, LAYOUT_LAYOUTPLANORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_payment_summary, LAYOUT_LAYOUTPLANPAYMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_promo, LAYOUT_LAYOUTPLANPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_renewal_fragment, LAYOUT_LAYOUTPLANRENEWALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plan_summary_banner, LAYOUT_LAYOUTPLANSUMMARYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_billing_item, LAYOUT_LAYOUTPROFILEBILLINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_directory_item, LAYOUT_LAYOUTPROFILEDIRECTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_insurance, LAYOUT_LAYOUTPROFILEINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_item, LAYOUT_LAYOUTPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_payment_item, LAYOUT_LAYOUTPROFILEPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_settings, LAYOUT_LAYOUTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promo_codes_list, LAYOUT_LAYOUTPROMOCODESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promo_list, LAYOUT_LAYOUTPROMOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_purchase_device, LAYOUT_LAYOUTPURCHASEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_renewal_plan, LAYOUT_LAYOUTRENEWALPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_report_diagnosis, LAYOUT_LAYOUTREPORTDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_roaming_activation, LAYOUT_LAYOUTROAMINGACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_roaming_footer, LAYOUT_LAYOUTROAMINGFOOTER);
    // The resource name is spelled "romaing". The tag literal in its case uses the same spelling,
    // so both places must change together if the layout is renamed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_romaing_item, LAYOUT_LAYOUTROMAINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_settings_header, LAYOUT_LAYOUTSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sphere_kyc_timings_list, LAYOUT_LAYOUTSPHEREKYCTIMINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscription_feedback, LAYOUT_LAYOUTSUBSCRIPTIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tile_horizontal_button_footer, LAYOUT_LAYOUTTILEHORIZONTALBUTTONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tile_horizontal_title, LAYOUT_LAYOUTTILEHORIZONTALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tile_one_liner, LAYOUT_LAYOUTTILEONELINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_up_coming_bill_amount, LAYOUT_LAYOUTUPCOMINGBILLAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_up_coming_bills, LAYOUT_LAYOUTUPCOMINGBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_used_promo_item, LAYOUT_LAYOUTUSEDPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voucher_list_item, LAYOUT_LAYOUTVOUCHERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_button_footer_view, LAYOUT_LISTBUTTONFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_country_header, LAYOUT_LISTITEMCOUNTRYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_error_mvvm_layout, LAYOUT_NETWORKERRORMVVMLAYOUT);
    // This name has no underscore before "v2", so its expected tag is
    // "layout/network_error_mvvm_layoutv2_0". That string differs from the tag of
    // network_error_mvvm_layout only by the "v2".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.network_error_mvvm_layoutv2, LAYOUT_NETWORKERRORMVVMLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_card_bills_layout, LAYOUT_PENDINGCARDBILLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_categories_list_layout, LAYOUT_ROWCATEGORIESLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contact_us_list_layout, LAYOUT_ROWCONTACTUSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_nested_articles_layout, LAYOUT_ROWNESTEDARTICLESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sections_footer_list_layout, LAYOUT_ROWSECTIONSFOOTERLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sections_list_layout, LAYOUT_ROWSECTIONSLISTLAYOUT);
    // This is the 173rd put, matching both the table capacity and the highest local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_bill_fragment, LAYOUT_SUBSCRIPTIONBILLFRAGMENT);
  }

  /**
   * Returns a new list on each call, holding exactly one mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the base adapters mapper from the androidx data binding library. The library's
    // merged mapper also consults each mapper returned here, so ids this class does not cover can
    // be resolved by that one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a root tag such as "layout/fragment_web_view_0" back into its R.layout id, or 0 when the
   * tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 instead of throwing. Together the two string checks guarantee a length
    // of at least nine ("layout/_0"), so the substring below never has an end before its start.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Cuts off the 7-character "layout/" prefix and the 2-character "_0" suffix, then reads the
      // R.layout field with that name. For example, "layout/fragment_web_view_0" becomes
      // "fragment_web_view". getInt(null) works here because R.layout fields are static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // An R.layout field that exists but has no entry in the table still yields 0. The result is
      // non-zero only for layouts that have a case in getDataBinder.
      return INTERNAL_LAYOUT_ID_LOOKUP.indexOfKey(layoutId) >= 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Both NoSuchFieldException (no field of that name) and IllegalAccessException arrive here.
      // The caller gets the same 0 it would get for a malformed tag.
      return 0;
    }
  }

  /**
   * The name of a bindable property id; only _all is known by name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every id other than _all yields null, so this mapper gives no name for any other property
    // id.
    return localId == com.alsabex.selfcare.id.BR._all ? "_all" : null;
  }

  /**
   * Resolves a binding in three steps. It turns layoutId into a local id, requires the root view
   * to have a non-null tag, then picks block (localId - 1) / 50 and the case for that local id.
   * Each case compares the tag with its exact "layout/<name>_0" string, then either constructs the
   * binding or throws IllegalArgumentException. An unknown layoutId returns null without touching
   * the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any R.layout id that is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id belongs to this mapper. The tag is read inside this branch, so a
    // layout this mapper does not know never requires the view to be tagged.
    if(localizedLayoutId > 0) {
      // The tag is read once here. The inline switches and the two helper methods all receive this
      // same value.
      final Object tag = view.getTag();
      // A null tag stops every layout before dispatch. It raises RuntimeException, unlike the
      // IllegalArgumentException raised when the tag belongs to another layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 ids; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Block 0 covers local ids 1 to 50. Each of those ids has a case in this switch.
      if(methodIndex == 0) {
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYFAQLIST: {
            // The String literal is compared with the tag as an Object. A tag that is not a String
            // is never equal, so it falls through to the exception, whose message shows the tag's
            // toString.
            if ("layout/activity_faq_list_0".equals(tag)) {
              // The component and view are passed on unchanged. Each call constructs a new
              // binding, and nothing is cached here.
              return new HelpActivityBinding(component, view);
            }
            // Reached when the view is tagged but the tag names another layout or ends in
            // something other than "_0". The message includes the received tag for diagnosis.
            throw new IllegalArgumentException("The tag for activity_faq_list is invalid. Received: " + tag);
          }
          case  LAYOUT_BILLSUSAGELOGSITEM: {
            if ("layout/bills_usage_logs_item_0".equals(tag)) {
              return new UsageLogsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bills_usage_logs_item is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETTELCOSHOP: {
            if ("layout/bottom_sheet_telco_shop_0".equals(tag)) {
              return new ProductDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_telco_shop is invalid. Received: " + tag);
          }
          case  LAYOUT_CCOFFLINEROAMINGHELPPLATFORMLISTITEM: {
            if ("layout/cc_offline_roaming_help_platform_list_item_0".equals(tag)) {
              return new ItemIndexedTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for cc_offline_roaming_help_platform_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGNPS: {
            if ("layout/dialog_nps_0".equals(tag)) {
              // The binding class for each layout is chosen only by its case. Swapping the class
              // for dialog_nps means changing this construction and nothing else in the file.
              return new OnboardingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_nps is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGTWOBUTTONSIMAGE: {
            if ("layout/dialog_two_buttons_image_0".equals(tag)) {
              return new DialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_two_buttons_image is invalid. Received: " + tag);
          }
          case  LAYOUT_FAQCONTACTUSITEM: {
            if ("layout/faq_contact_us_item_0".equals(tag)) {
              return new FaqContactUsItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for faq_contact_us_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTARTICLE: {
            if ("layout/fragment_article_0".equals(tag)) {
              return new ArticleDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBASEMVVM: {
            if ("layout/fragment_base_mvvm_0".equals(tag)) {
              // Local id 9 gives (9 - 1) / 50 = 0, so this case is one of the ids handled directly
              // in the first switch.
              return new NetworkStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_base_mvvm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCATEGORIES: {
            if ("layout/fragment_categories_0".equals(tag)) {
              return new HelpSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONSENTWEBVIEW: {
            if ("layout/fragment_consent_webview_0".equals(tag)) {
              return new ErrorConsentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_consent_webview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCONTACTUS: {
            if ("layout/fragment_contact_us_0".equals(tag)) {
              return new ContactUsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDISCOUNTADDONDIALOG: {
            if ("layout/fragment_discount_addon_dialog_0".equals(tag)) {
              return new DiscountAddonDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_discount_addon_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEMAILSET: {
            if ("layout/fragment_email_set_0".equals(tag)) {
              return new EmailSetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_email_set is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINSURANCEORDERCONFIRMATION: {
            if ("layout/fragment_insurance_order_confirmation_0".equals(tag)) {
              return new OrderConfirmationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insurance_order_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINSURANCEORDERDETAILS: {
            if ("layout/fragment_insurance_order_details_0".equals(tag)) {
              return new PaymentMethodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_insurance_order_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLAYOUTVOUCHERLIST: {
            if ("layout/fragment_layout_voucher_list_0".equals(tag)) {
              return new VoucherListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_layout_voucher_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLEADERBOARD: {
            if ("layout/fragment_leaderboard_0".equals(tag)) {
              return new BillingLeadersBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLEADERSLIST: {
            if ("layout/fragment_leaders_list_0".equals(tag)) {
              return new LeaderboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_leaders_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMANAGESUBSCRIPTIONS: {
            if ("layout/fragment_manage_subscriptions_0".equals(tag)) {
              // The tag must match exactly, including case and the "_0" suffix.
              // "layout/fragment_manage_subscriptions" without the suffix throws here instead of
              // binding.
              return new RecyclerDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_manage_subscriptions is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTORDERHISTORY: {
            if ("layout/fragment_order_history_0".equals(tag)) {
              return new DataListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_history is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTOTPEMAIL: {
            if ("layout/fragment_otp_email_0".equals(tag)) {
              return new OtpBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_otp_email is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREFERRALCONTACTBROADCAST: {
            if ("layout/fragment_referral_contact_broadcast_0".equals(tag)) {
              return new ReferralBroadcastBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_referral_contact_broadcast is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSECTIONS: {
            if ("layout/fragment_sections_0".equals(tag)) {
              return new FaqBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sections is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHOPSUBSCRIPTIONS: {
            if ("layout/fragment_shop_subscriptions_0".equals(tag)) {
              // Local id 25 is the midpoint of block 0. Its case order among the others has no
              // effect on matching.
              return new FragmentShopSubscriptionsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_shop_subscriptions is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPEEDTEST: {
            if ("layout/fragment_speed_test_0".equals(tag)) {
              return new FragmentSpeedTestBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_speed_test is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREACCOUNTBLOCKED: {
            if ("layout/fragment_sphere_account_blocked_0".equals(tag)) {
              return new AccountBlockedBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_account_blocked is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREACTIVATEPHYSICALCARD: {
            if ("layout/fragment_sphere_activate_physical_card_0".equals(tag)) {
              return new ActivatePhysicalCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_activate_physical_card is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREACTIVEBIOMETRIC: {
            if ("layout/fragment_sphere_active_biometric_0".equals(tag)) {
              return new BiometricActivationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_active_biometric is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREBASELOADING: {
            if ("layout/fragment_sphere_base_loading_0".equals(tag)) {
              return new LoadingErrorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_base_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREBASESUCCESS: {
            if ("layout/fragment_sphere_base_success_0".equals(tag)) {
              return new PinSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_base_success is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERECARDCONFIRMATION: {
            if ("layout/fragment_sphere_card_confirmation_0".equals(tag)) {
              return new OrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_card_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERECARDORDERV2: {
            if ("layout/fragment_sphere_card_order_v2_0".equals(tag)) {
              // The "_v2" belongs to the layout name. Only the final "_0" is the suffix this tag
              // format adds.
              return new RegistrationFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_card_order_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERECOUNTRIES: {
            if ("layout/fragment_sphere_countries_0".equals(tag)) {
              return new RecyclerViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_countries is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREDASHBOARD: {
            if ("layout/fragment_sphere_dashboard_0".equals(tag)) {
              return new TopUpCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREDASHBOARDINTRO: {
            if ("layout/fragment_sphere_dashboard_intro_0".equals(tag)) {
              return new FeatureIntroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_dashboard_intro is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREDELETEACCOUNTCONFIRM: {
            if ("layout/fragment_sphere_delete_account_confirm_0".equals(tag)) {
              return new PollChoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_delete_account_confirm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREEMAILCONFIRMATION: {
            if ("layout/fragment_sphere_email_confirmation_0".equals(tag)) {
              return new PinVerificationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_email_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREEMAILVERIFICATION: {
            if ("layout/fragment_sphere_email_verification_0".equals(tag)) {
              return new EmailVerificationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_email_verification is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREMAIN: {
            if ("layout/fragment_sphere_main_0".equals(tag)) {
              return new FrameContainerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_main is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREMANAGEACCOUNT: {
            if ("layout/fragment_sphere_manage_account_0".equals(tag)) {
              // Local id 41 gives (41 - 1) / 50 = 0, so it stays in the first switch.
              return new FragmentSphereManageAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_manage_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREORDERCONFIRMATION: {
            if ("layout/fragment_sphere_order_confirmation_0".equals(tag)) {
              return new PaymentPlanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_order_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREPINBASE: {
            if ("layout/fragment_sphere_pin_base_0".equals(tag)) {
              return new EnterPinBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_pin_base is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREPINRESETCONFIRM: {
            if ("layout/fragment_sphere_pin_reset_confirm_0".equals(tag)) {
              return new MessageGuidelinesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_pin_reset_confirm is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREPINRESETLINKSENT: {
            if ("layout/fragment_sphere_pin_reset_link_sent_0".equals(tag)) {
              return new SentEmailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_pin_reset_link_sent is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHEREPINRESETLOCK: {
            if ("layout/fragment_sphere_pin_reset_lock_0".equals(tag)) {
              return new CountdownBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_pin_reset_lock is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERESUCCESSACTIVATION: {
            if ("layout/fragment_sphere_success_activation_0".equals(tag)) {
              return new ActivationSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_success_activation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERETEMPACCOUNTBLOCKED: {
            if ("layout/fragment_sphere_temp_account_blocked_0".equals(tag)) {
              return new ResetPinBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_temp_account_blocked is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERETOPUP: {
            if ("layout/fragment_sphere_topup_0".equals(tag)) {
              return new PaymentTopupBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_topup is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSPHERETOPUPSTATUS: {
            if ("layout/fragment_sphere_topup_status_0".equals(tag)) {
              // Local id 50 is the last case of block 0. Id 51 and above go to the second switch.
              return new PaymentMessageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_topup_status is invalid. Received: " + tag);
          }
        }
        // Reached only for a local id from 1 to 50 with no case above. Every id in that range has
        // a case, so lookups through the table do not reach this return.
        return null;
      }
      // Block 1 covers local ids 51 to 100, each with a case in the switch below.
      if(methodIndex == 1) {
        switch(localizedLayoutId) {
          // The case for 52 is listed before the case for 51. A switch matches by value, so the
          // order of its cases has no effect.
          case  LAYOUT_FRAGMENTSPHEREUNLOCKCARDSUCCESS: {
            if ("layout/fragment_sphere_unlock_card_success_0".equals(tag)) {
              return new FragmentSphereUnlockCardSuccessBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_unlock_card_success is invalid. Received: " + tag);
          }
          // Local id 51 gives (51 - 1) / 50 = 1, which is why this case is here and not in the
          // first switch.
          case  LAYOUT_FRAGMENTSPHERETRANSACTIONS: {
            if ("layout/fragment_sphere_transactions_0".equals(tag)) {
              return new TransactionsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sphere_transactions is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUBSCRIBEINFINITEDIALOG: {
            if ("layout/fragment_subscribe_infinite_dialog_0".equals(tag)) {
              return new FragmentSubscribeInfiniteDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscribe_infinite_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTUSAGELOGS: {
            if ("layout/fragment_usage_logs_0".equals(tag)) {
              return new UsagePeriodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_usage_logs is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVOUCHERDETAIL: {
            if ("layout/fragment_voucher_detail_0".equals(tag)) {
              return new VoucherDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_voucher_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWEBVIEW: {
            if ("layout/fragment_web_view_0".equals(tag)) {
              // Local id 56. A tag of "layout/fragment_web_view_0" is also the input that
              // getLayoutId turns back into this layout's R.layout id.
              return new WebViewContainerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
          }
          case  LAYOUT_INSURANCEUNKNOWNHOME: {
            if ("layout/insurance_unknown_home_0".equals(tag)) {
              return new OnboardingIntroBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for insurance_unknown_home is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLBANNERITEM: {
            if ("layout/intl_bill_banner_item_0".equals(tag)) {
              return new PaymentBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bill_banner_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLHISTORYITEM: {
            if ("layout/intl_bill_history_item_0".equals(tag)) {
              return new BillHistoryItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bill_history_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLSAUSERVICEITEM: {
            if ("layout/intl_bills_au_service_item_0".equals(tag)) {
              return new EmailToggleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bills_au_service_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLSEMAILITEM: {
            if ("layout/intl_bills_email_item_0".equals(tag)) {
              return new EmailCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bills_email_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLSHEADERITEM: {
            if ("layout/intl_bills_header_item_0".equals(tag)) {
              return new BillSummaryEmailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bills_header_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLBILLSPAYNOWITEM: {
            if ("layout/intl_bills_pay_now_item_0".equals(tag)) {
              return new PayNowCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_bills_pay_now_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLCURRENTBILLSITEMDETAIL: {
            if ("layout/intl_current_bills_item_detail_0".equals(tag)) {
              // Local id 64, the worked example of the block arithmetic, gives (64 - 1) / 50 = 1.
              return new IntlCurrentBillsItemDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_current_bills_item_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLCURRENTBILLSITEMFOOTER: {
            if ("layout/intl_current_bills_item_footer_0".equals(tag)) {
              return new PaymentFooterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_current_bills_item_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLCURRENTBILLSITEMHEADER: {
            if ("layout/intl_current_bills_item_header_0".equals(tag)) {
              return new CurrentBillBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_current_bills_item_header is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLDEBUGSETTINGSCARD: {
            if ("layout/intl_debug_settings_card_0".equals(tag)) {
              return new ArrowSubtitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_debug_settings_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLHELPFEATUREDITEM: {
            if ("layout/intl_help_featured_item_0".equals(tag)) {
              return new SupportCardViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_help_featured_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLHELPPORTINSTATUSITEM: {
            if ("layout/intl_help_portin_status_item_0".equals(tag)) {
              return new NavArrowItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_help_portin_status_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLHELPSETTINGSITEM: {
            if ("layout/intl_help_settings_item_0".equals(tag)) {
              return new SupportCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_help_settings_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLHELPSHOWTOPICS: {
            if ("layout/intl_help_show_topics_0".equals(tag)) {
              return new HelpTopicBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_help_show_topics is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLHELPTICKETS: {
            if ("layout/intl_help_tickets_0".equals(tag)) {
              return new CardDescriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_help_tickets is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLLAYOUTBILLFRAGMENT: {
            if ("layout/intl_layout_bill_fragment_0".equals(tag)) {
              return new BillsTimelineBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_layout_bill_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLLAYOUTPROFILE: {
            if ("layout/intl_layout_profile_0".equals(tag)) {
              return new ProfileListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_layout_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLLISTHEADERVIEW: {
            if ("layout/intl_list_header_view_0".equals(tag)) {
              return new IntlListHeaderViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_list_header_view is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLMENULISTEMPTY: {
            if ("layout/intl_menu_list_empty_0".equals(tag)) {
              return new DividerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_menu_list_empty is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLPAYMENTCARDITEM: {
            if ("layout/intl_payment_card_item_0".equals(tag)) {
              return new AutoDebitPaymentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_payment_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLRESETSETTINGSCARD: {
            if ("layout/intl_reset_settings_card_0".equals(tag)) {
              return new IntlResetSettingsCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_reset_settings_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSABOUTCARD: {
            if ("layout/intl_settings_about_card_0".equals(tag)) {
              return new IntlSettingsAboutCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_about_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSANALYTICSCARD: {
            if ("layout/intl_settings_analytics_card_0".equals(tag)) {
              return new SubscribeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_analytics_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSBOOSTCARD: {
            if ("layout/intl_settings_boost_card_0".equals(tag)) {
              return new SubscribeBoostBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_boost_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSMARKETINGCARD: {
            if ("layout/intl_settings_marketing_card_0".equals(tag)) {
              return new MarketingPreferenceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_marketing_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSPARENTALCONTROLCARD: {
            if ("layout/intl_settings_parental_control_card_0".equals(tag)) {
              // Each case checks only the tag of its own layout. A view inflated from another
              // layout but passed in with this layoutId throws here instead of being bound.
              return new RoamingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_parental_control_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSROAMINGCARD: {
            if ("layout/intl_settings_roaming_card_0".equals(tag)) {
              return new RoamingSubscriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_roaming_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSROAMINGINFOTOGGLECARD: {
            if ("layout/intl_settings_roaming_info_toggle_card_0".equals(tag)) {
              return new SubscriptionBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_roaming_info_toggle_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSROAMINGRATESCARD: {
            if ("layout/intl_settings_roaming_rates_card_0".equals(tag)) {
              return new ArrowRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_roaming_rates_card is invalid. Received: " + tag);
          }
          case  LAYOUT_INTLSETTINGSSECURITYCARD: {
            if ("layout/intl_settings_security_card_0".equals(tag)) {
              return new SecurityOptionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for intl_settings_security_card is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLEADERLIST: {
            if ("layout/item_leader_list_0".equals(tag)) {
              return new AvatarCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_leader_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHERECOUNTRY: {
            if ("layout/item_sphere_country_0".equals(tag)) {
              return new CountryItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_country is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHEREINTROFEATURE: {
            if ("layout/item_sphere_intro_feature_0".equals(tag)) {
              return new FeatureItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_intro_feature is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHEREMNGACCTSIMPLE: {
            if ("layout/item_sphere_mngacct_simple_0".equals(tag)) {
              return new TitleRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_mngacct_simple is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHEREMNGACCTSWITCHED: {
            if ("layout/item_sphere_mngacct_switched_0".equals(tag)) {
              // Local id 92 gives (92 - 1) / 50 = 1, still in the second inline switch.
              return new SwitchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_mngacct_switched is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHERENETWORKSTATE: {
            if ("layout/item_sphere_network_state_0".equals(tag)) {
              return new ErrorLoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_network_state is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSPHERETRANSACTION: {
            if ("layout/item_sphere_transaction_0".equals(tag)) {
              return new TransactionItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sphere_transaction is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTACCOUNTSUSPENSION: {
            if ("layout/layout_account_suspension_0".equals(tag)) {
              return new MessageCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_account_suspension is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTADDONLISTITEM: {
            if ("layout/layout_add_on_list_item_0".equals(tag)) {
              return new AddOnTileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_add_on_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTADDONRENEWAL: {
            if ("layout/layout_add_on_renewal_0".equals(tag)) {
              return new AddOnListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_add_on_renewal is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTAVAILPROMOITEM: {
            if ("layout/layout_avail_promo_item_0".equals(tag)) {
              return new AvailPromoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_avail_promo_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBILLHISTORY: {
            if ("layout/layout_bill_history_0".equals(tag)) {
              return new BillHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_bill_history is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTBILLHISTORYLIST: {
            if ("layout/layout_bill_history_list_0".equals(tag)) {
              // Local id 100 is the last case handled inline. Every higher id goes to a helper
              // method.
              return new RecyclerListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_bill_history_list is invalid. Received: " + tag);
          }
        }
        // Reached only for a local id from 51 to 100 with no case above. Every id in that range
        // has a case, so table lookups do not reach this return.
        return null;
      }
      // Block 2 (local ids 101 to 150) is handled in its own method. The tag passed along has
      // already been checked to be non-null.
      if(methodIndex == 2) {
        // Returns whatever createBindingGroup2 returns: a new binding, or the
        // IllegalArgumentException it throws for a wrong tag.
        return createBindingGroup2(component, view, localizedLayoutId, tag);
      }
      // Block 3 covers local ids 151 to 173. Since (173 - 1) / 50 = 3, this is the largest block
      // index the table can produce.
      if(methodIndex == 3) {
        return createBindingGroup3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId. In that case the view's tag is never read.
    return null;
  }

  /**
   * Handles layouts given as several root views. Null or empty views give null. For a known layout
   * the first view must have a tag, or RuntimeException is thrown. No layout here has a multi-root
   * case, so even a known layout with a tagged first view returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same table lookup as the single-view overload. A layoutId that is not in the
    // table gives 0, and the views are left untouched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that gets past the checks above, known layouts included.
    return null;
  }

  /**
   * Handles block 2 (local ids 101 to 150) for getDataBinder, which has already required a
   * non-null tag. Called directly with an id outside 101 to 150, it returns null. With a matching
   * id and a null tag, it throws IllegalArgumentException, because equals between a literal and
   * null is false.
   */
  public final ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the local id, never on the R.layout id. Passing an R.layout id here would match
    // no case, or the wrong one.
    switch (localizedLayoutId) {
      case  LAYOUT_LAYOUTBILLINSTANTCHARGES: {
        if ("layout/layout_bill_instant_charges_0".equals(tag)) {
          // Local id 101 gives (101 - 1) / 50 = 2, the first id of this block.
          return new InstantChargesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bill_instant_charges is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBILLSVIEWMORE: {
        if ("layout/layout_bills_view_more_0".equals(tag)) {
          return new SingleLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bills_view_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBONUSFRAGMENT: {
        if ("layout/layout_bonus_fragment_0".equals(tag)) {
          return new BonusListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bonus_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBONUSGAME: {
        if ("layout/layout_bonus_game_0".equals(tag)) {
          // The error message names the layout the case expects. The received tag, which may name
          // a different layout, is appended after it.
          return new LayoutBonusGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bonus_game is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBONUSHEADER: {
        if ("layout/layout_bonus_header_0".equals(tag)) {
          return new LayoutBonusHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bonus_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCAMPAIGNEVENT: {
        if ("layout/layout_campaign_event_0".equals(tag)) {
          return new CampaignListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_campaign_event is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHATHELP: {
        if ("layout/layout_chat_help_0".equals(tag)) {
          return new HelpChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_help is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHATHELPFAQITEM: {
        if ("layout/layout_chat_help_faq_item_0".equals(tag)) {
          return new FaqItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_help_faq_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDELIVERYREASON: {
        if ("layout/layout_delivery_reason_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delivery_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDELIVERYTIMESLOT: {
        if ("layout/layout_delivery_time_slot_0".equals(tag)) {
          return new DeliveryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delivery_time_slot is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYNAMICFAQITEM: {
        if ("layout/layout_dynamic_faq_item_0".equals(tag)) {
          return new SupportFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_faq_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYNAMICFAQS: {
        if ("layout/layout_dynamic_faqs_0".equals(tag)) {
          return new DynamicFaqsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_faqs is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMAILSIGNIN: {
        if ("layout/layout_email_sign_in_0".equals(tag)) {
          return new ActivateSimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_email_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMAILVERIFICATION: {
        if ("layout/layout_email_verification_0".equals(tag)) {
          return new PinSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_email_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFIRSTBILLINFO: {
        if ("layout/layout_first_bill_info_0".equals(tag)) {
          return new InfoHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_first_bill_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEADER: {
        if ("layout/layout_header_0".equals(tag)) {
          return new TextOnlyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEADERPLAN: {
        if ("layout/layout_header_plan_0".equals(tag)) {
          // layout_header_plan is bound by SingleTextBinding, while layout_help_search_item below
          // is bound by SingleTextBindingImpl. These are two distinct imported classes, each tied
          // to its own layout.
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHELPSEARCHITEM: {
        if ("layout/layout_help_search_item_0".equals(tag)) {
          // Together with the case above, this shows that similar class names in this file do not
          // imply a shared layout. Only the tag string decides which binding is constructed.
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSTANTCHARGESITEM: {
        if ("layout/layout_instant_charges_item_0".equals(tag)) {
          return new LayoutInstantChargesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_instant_charges_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSURANCEPARTNER: {
        if ("layout/layout_insurance_partner_0".equals(tag)) {
          return new InsuranceDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_insurance_partner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSURANCEPOLICY: {
        if ("layout/layout_insurance_policy_0".equals(tag)) {
          return new InsuranceDeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_insurance_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOGINSIGNUPV2: {
        if ("layout/layout_login_sign_up_v2_0".equals(tag)) {
          return new SignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_sign_up_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMANUALDIAGNOSIS: {
        if ("layout/layout_manual_diagnosis_0".equals(tag)) {
          return new ResetNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_manual_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNCLPROMOTERSITEM: {
        if ("layout/layout_ncl_promoters_item_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ncl_promoters_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSIS: {
        if ("layout/layout_network_diagnosis_0".equals(tag)) {
          // layout_network_diagnosis is bound by RalreTorBindingImpl.
          // layout_network_diagnosis_start below is bound by RalreTorBinding, a separate imported
          // class.
          return new RalreTorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISCOMPLETIONSTEP: {
        if ("layout/layout_network_diagnosis_completion_step_0".equals(tag)) {
          return new CompletionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_completion_step is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISDATABALANCESTEP: {
        if ("layout/layout_network_diagnosis_data_balance_step_0".equals(tag)) {
          return new DataBalanceStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_data_balance_step is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISINTERNETCONNECTIVITYSTEP: {
        if ("layout/layout_network_diagnosis_internet_connectivity_step_0".equals(tag)) {
          // The longest tag in this block. It is still matched as one exact string, with "_0" at
          // the end.
          return new InternetConnectivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_internet_connectivity_step is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISPLANSUBSCRIPTIONSTEP: {
        if ("layout/layout_network_diagnosis_plan_subscription_step_0".equals(tag)) {
          return new PlanSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_plan_subscription_step is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISSPEEDTESTSTEP: {
        if ("layout/layout_network_diagnosis_speed_test_step_0".equals(tag)) {
          return new SpeedTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_speed_test_step is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNETWORKDIAGNOSISSTART: {
        if ("layout/layout_network_diagnosis_start_0".equals(tag)) {
          // Uses the non-Impl class named like the one bound for layout_network_diagnosis above.
          // Each layout keeps its own constructor call.
          return new RalreTorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_diagnosis_start is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANAPPLIEDPROMO: {
        if ("layout/layout_plan_applied_promo_0".equals(tag)) {
          return new TotalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_applied_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANINFOITEM: {
        if ("layout/layout_plan_info_item_0".equals(tag)) {
          return new TickItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANORDER: {
        if ("layout/layout_plan_order_0".equals(tag)) {
          return new OrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANPAYMENTSUMMARY: {
        if ("layout/layout_plan_payment_summary_0".equals(tag)) {
          return new PlanPriceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_payment_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANPROMO: {
        if ("layout/layout_plan_promo_0".equals(tag)) {
          return new PromoApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANRENEWALFRAGMENT: {
        if ("layout/layout_plan_renewal_fragment_0".equals(tag)) {
          return new PlanRenewalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_renewal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANSUMMARYBANNER: {
        if ("layout/layout_plan_summary_banner_0".equals(tag)) {
          // Local id 138 gives (138 - 1) / 50 = 2, so it stays in this method.
          return new LayoutPlanSummaryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_summary_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEBILLINGITEM: {
        if ("layout/layout_profile_billing_item_0".equals(tag)) {
          return new BillingEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_billing_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEDIRECTORYITEM: {
        if ("layout/layout_profile_directory_item_0".equals(tag)) {
          return new LayoutProfileDirectoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_directory_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEINSURANCE: {
        if ("layout/layout_profile_insurance_0".equals(tag)) {
          return new InsurancePoliciesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEITEM: {
        if ("layout/layout_profile_item_0".equals(tag)) {
          return new ProfileDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEPAYMENTITEM: {
        if ("layout/layout_profile_payment_item_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILESETTINGS: {
        if ("layout/layout_profile_settings_0".equals(tag)) {
          return new SettingsTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOCODESLIST: {
        if ("layout/layout_promo_codes_list_0".equals(tag)) {
          return new PromoCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promo_codes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROMOLIST: {
        if ("layout/layout_promo_list_0".equals(tag)) {
          return new TabbedPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_promo_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPURCHASEDEVICE: {
        if ("layout/layout_purchase_device_0".equals(tag)) {
          return new InsuranceDeviceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_purchase_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRENEWALPLAN: {
        if ("layout/layout_renewal_plan_0".equals(tag)) {
          return new PlanBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_renewal_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREPORTDIAGNOSIS: {
        if ("layout/layout_report_diagnosis_0".equals(tag)) {
          return new DiagnosticSurveyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROAMINGACTIVATION: {
        if ("layout/layout_roaming_activation_0".equals(tag)) {
          // Local id 150 is the last case here. The next id, 151, goes to createBindingGroup3.
          return new LayoutRoamingActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_roaming_activation is invalid. Received: " + tag);
      }
    }
    // Reached when localizedLayoutId is outside 101 to 150. From getDataBinder, every id in that
    // range has a case above.
    return null;
  }

  /**
   * Handles block 3 (local ids 151 to 173) and follows the same contract as createBindingGroup2.
   * The tag arrives checked for null, a wrong tag throws IllegalArgumentException, and an id
   * outside 151 to 173 returns null.
   */
  public final ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // This block has 23 cases, fewer than 50, because the table ends at 173. New layouts with
    // local ids up to 200 would still belong here.
    switch (localizedLayoutId) {
      case  LAYOUT_LAYOUTROAMINGFOOTER: {
        if ("layout/layout_roaming_footer_0".equals(tag)) {
          // Local id 151 gives (151 - 1) / 50 = 3, the first id of this block.
          return new LayoutRoamingFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_roaming_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROMAINGITEM: {
        // The literal keeps the resource's own spelling, "romaing". A tag spelled "roaming" would
        // throw here.
        if ("layout/layout_romaing_item_0".equals(tag)) {
          return new CheckableValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_romaing_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGSHEADER: {
        if ("layout/layout_settings_header_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSPHEREKYCTIMINGSLIST: {
        if ("layout/layout_sphere_kyc_timings_list_0".equals(tag)) {
          return new KycTimingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sphere_kyc_timings_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTIONFEEDBACK: {
        if ("layout/layout_subscription_feedback_0".equals(tag)) {
          return new SingleContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTILEHORIZONTALBUTTONFOOTER: {
        if ("layout/layout_tile_horizontal_button_footer_0".equals(tag)) {
          return new ConfirmActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tile_horizontal_button_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTILEHORIZONTALTITLE: {
        if ("layout/layout_tile_horizontal_title_0".equals(tag)) {
          return new ValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tile_horizontal_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTILEONELINER: {
        if ("layout/layout_tile_one_liner_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tile_one_liner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPCOMINGBILLAMOUNT: {
        if ("layout/layout_up_coming_bill_amount_0".equals(tag)) {
          // layout_up_coming_bill_amount is bound by UpcomingBillBindingImpl, while
          // layout_up_coming_bills below is bound by UpcomingBillBinding. These are two separate
          // classes.
          return new UpcomingBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_up_coming_bill_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPCOMINGBILLS: {
        if ("layout/layout_up_coming_bills_0".equals(tag)) {
          return new UpcomingBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_up_coming_bills is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSEDPROMOITEM: {
        if ("layout/layout_used_promo_item_0".equals(tag)) {
          return new PromoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_used_promo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVOUCHERLISTITEM: {
        if ("layout/layout_voucher_list_item_0".equals(tag)) {
          return new VoucherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_voucher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBUTTONFOOTERVIEW: {
        if ("layout/list_button_footer_view_0".equals(tag)) {
          return new SettingsButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_button_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOUNTRYHEADER: {
        if ("layout/list_item_country_header_0".equals(tag)) {
          return new TitleFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_country_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKERRORMVVMLAYOUT: {
        if ("layout/network_error_mvvm_layout_0".equals(tag)) {
          // network_error_mvvm_layout gets ErrorStateBinding. Its "v2" layout below gets
          // ErrorStateBindingImpl, and the two tags differ only by "v2".
          return new ErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_error_mvvm_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKERRORMVVMLAYOUTV2: {
        if ("layout/network_error_mvvm_layoutv2_0".equals(tag)) {
          // The tag here ends "layoutv2_0", with no underscore before v2, matching the resource
          // name.
          return new ErrorStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_error_mvvm_layoutv2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGCARDBILLSLAYOUT: {
        if ("layout/pending_card_bills_layout_0".equals(tag)) {
          return new PendingCardBillsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pending_card_bills_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCATEGORIESLISTLAYOUT: {
        if ("layout/row_categories_list_layout_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_categories_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCONTACTUSLISTLAYOUT: {
        if ("layout/row_contact_us_list_layout_0".equals(tag)) {
          return new SupportDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_contact_us_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWNESTEDARTICLESLAYOUT: {
        if ("layout/row_nested_articles_layout_0".equals(tag)) {
          return new NestedArticleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_nested_articles_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONSFOOTERLISTLAYOUT: {
        if ("layout/row_sections_footer_list_layout_0".equals(tag)) {
          return new SectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sections_footer_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSECTIONSLISTLAYOUT: {
        if ("layout/row_sections_list_layout_0".equals(tag)) {
          return new NavIconCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sections_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONBILLFRAGMENT: {
        if ("layout/subscription_bill_fragment_0".equals(tag)) {
          // Local id 173 is the last case in the file, and (173 - 1) / 50 = 3.
          return new SubBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for subscription_bill_fragment is invalid. Received: " + tag);
      }
    }
    // Reached when localizedLayoutId is outside 151 to 173. From getDataBinder, every id in that
    // range has a case above.
    return null;
  }
}
