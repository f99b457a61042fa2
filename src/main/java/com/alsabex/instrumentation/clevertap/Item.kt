/*
 * Lists the items instrumentation can name, each constant holding a string resource id.
 * getLocalizedName resolves that id with Context.getString on every call, so the text comes from
 * the current resources and locale, not from the constant name. Constants are grouped by area
 * under heading comments, and several hold resources whose names differ from their own, so trace a
 * label back through its resource id.
 */
package com.alsabex.instrumentation.clevertap

import android.content.Context

import com.alsabex.selfcare.id.R

/**
 * Define an enum here as per item name as required
 */
enum class Item(private val resValue: Int) {
    // Ins
    InsRoot(R.string.ct_what_ins_root),
    InsLearnMore(R.string.ct_what_ins_learn_more),
    InsRootNext(R.string.ct_what_ins_root_next),
    InsDevInfo(R.string.ct_what_ins_dev_info),
    InsDevInfoNext(R.string.ct_what_ins_dev_info_next),

    // Sistic
    SisticConfirmPay(R.string.ct_what_sistic_confirm_pay),

    // Bills
    BillsICExpand(R.string.ct_what_bills_ic_expand),
    BillsClickFromDashboard(R.string.ct_what_bills_click_from_dashboard),
    BillsChangeCC(R.string.ct_what_bills_change_cc),
    /**
     * The resource name orders the words differently: ct_what_bills_cancel_change_cc.
     */
    BillsChangeCCCancel(R.string.ct_what_bills_cancel_change_cc),
    BillsChangeEmail(R.string.ct_what_bills_change_email),
    BillsSendEmail(R.string.ct_what_bills_send_email),
    BillsViewPdf(R.string.ct_what_bills_view_pdf),

    // VAS
    VasBoostClick(R.string.ct_what_vas_boost_click),
    VasBoostBuy(R.string.ct_what_vas_boost_buy),
    /**
     * The resource abbreviates this as ao: ct_what_vas_ao_sub, and ct_what_vas_ao_unsub for the
     * next constant.
     */
    VasAddonSub(R.string.ct_what_vas_ao_sub),
    VasAddonUnsub(R.string.ct_what_vas_ao_unsub),
    VasProductClose(R.string.ct_what_vas_product_close),
    /**
     * Here revamp leads the resource name, ct_what_revamp_vas_addon_seemore, unlike the constant.
     */
    VasRevampAddonSeeMore(R.string.ct_what_revamp_vas_addon_seemore),

    // Settings
    SettingsAutoboostOff(R.string.ct_what_settings_autoboost_off),
    SettingsAutoboostOn(R.string.ct_what_settings_autoboost_on),

    // Voucher
    VoucherGotoWeb(R.string.ct_what_voucher_goto_web),
    VoucherMarkUsed(R.string.ct_what_voucher_mark_used),

    // Cancel Term
    CancelTermination(R.string.ct_what_cancel_termination),
    CTermCancel(R.string.ct_what_cancel_term),
    CTermPerk(R.string.ct_what_cancel_term_perk),

    // Pchurn
    PChurnCancel(R.string.ct_what_pchurn_cancel),
    PChurnPerk(R.string.ct_what_pchurn_perk),

    //referral
    Referral(R.string.ct_what_referral),
    /**
     * The resource is ct_what_referral_rewards, without the click suffix.
     */
    ReferralRewardsClick(R.string.ct_what_referral_rewards),
    ReferralShareTwAu(R.string.ct_what_referral_share_twau),
    ReferralShareSg(R.string.ct_what_referral_share_sg),

    // Shop
    ShopOffers(R.string.ct_what_shop_offers),
    ShopOffersProduct(R.string.ct_what_shop_offers_product),
    ShopPurchasePopup(R.string.ct_what_shop_purchase_popup),
    ShopConfirmPurchase(R.string.ct_what_shop_confirm_purchase),
    ShopConfirmPurchasePopup(R.string.ct_what_shop_confirm_purchase_popup),
    ShopPayGClose(R.string.ct_what_shop_payg_close),
    ShopPayGSettings(R.string.ct_what_shop_payg_settings),
    ShopPhone(R.string.ct_what_shop_phone),

    //toolbar
    ToolbarHelp(R.string.ct_what_toolbar_help),
    ToolbarNotifs(R.string.ct_what_toolbar_notifs),

    // Discover Tab
    DiscoverMelviMex(R.string.ct_what_discover_daily_pack),
    DiscoverMelviMexUnlock(R.string.ct_what_discover_daily_pack_unlock),
    DiscoverMelviMexOpen(R.string.ct_what_discover_daily_pack_open),
    DiscoverMelviMexSeeAll(R.string.ct_what_discover_daily_pack_see_all),
    DiscoverMelviMexGiveaway(R.string.ct_what_discover_daily_pack_giveaway),
    DiscoverMelviMexClick(R.string.ct_what_discover_daily_pack_click),
    DiscoverTabMovies(R.string.ct_what_discover_tab_movies),
    DiscoverTabEvents(R.string.ct_what_discover_tab_events),
    DiscoverTabToday(R.string.ct_what_discover_tab_today),
    DiscoverMovieDetails(R.string.ct_what_discover_movie_details),
    DiscoverEvents(R.string.ct_what_discover_events),
    DiscoverEventsSaved(R.string.ct_what_discover_events_saved),
    /**
     * These help entries sit under the Discover Tab heading but hold ct_what_help_ resources.
     */
    HelpTelco(R.string.ct_what_help_telco),
    HelpDynamicFaq(R.string.ct_what_help_dynamic_faq),
    HelpArticleClick(R.string.ct_what_help_article_click),
    HelpCategoryClick(R.string.ct_what_help_category_click),
    HelpSectionClick(R.string.ct_what_help_section_click),
    HelpContactUs(R.string.ct_what_help_contact_us),
    HelpNeedMore(R.string.ct_what_help_need_more),
    /**
     * The resource spells this as one word: ct_what_help_livechat.
     */
    HelpLiveChat(R.string.ct_what_help_livechat),
    HelpVoicemail(R.string.ct_what_help_voicemail),
    HelpEmail(R.string.ct_what_help_email),

    // Search
    SearchClick(R.string.ct_what_search_click),
    /**
     * SearchSubmit holds ct_what_search_enter, not a submit resource.
     */
    SearchSubmit(R.string.ct_what_search_enter),
    SearchResult(R.string.ct_what_search_result),
    /**
     * SearchCantFind holds a help resource, ct_what_help_cannot_find, despite its Search prefix.
     */
    SearchCantFind(R.string.ct_what_help_cannot_find),

    // Dashboard
    DashboardNonTelco(R.string.ct_what_dashboard_nontelco),
    DashboardTelco(R.string.ct_what_dashboard_telco),
    /**
     * RevampDashboardTelco has its own resource, so its label can differ from DashboardTelco's.
     */
    RevampDashboardTelco(R.string.ct_what_revamp_dashboard_telco),
    DashboardMyPlanExpand(R.string.ct_what_dashboard_my_plan_expand),
    RevampPlanDetails(R.string.ct_what_revamp_plan_details),
    DashboardBaseIButton(R.string.ct_what_dashboard_base_i_button),

    // Profile
    Profile(R.string.ct_what_profile_telco),
    ProfileBuyDevice(R.string.ct_what_profile_buy_device),
    ProfileEditNickname(R.string.ct_what_profile_edit_nickname),
    ProfileEditEmail(R.string.ct_what_profile_edit_email),

    // Polling Game
    PollingGame(R.string.ct_what_polling_game),
    PollingGameVote(R.string.ct_what_polling_game_vote),
    /**
     * Sharing a result and sharing a question are separate constants with separate resources.
     */
    PollingGameShareRes(R.string.ct_what_polling_game_share_res),
    PollingGameShareQues(R.string.ct_what_polling_game_share_ques),

    // Article
    DiscoverArticle(R.string.ct_what_discover_article),
    DiscoverArticleClick(R.string.ct_what_discover_article_click),
    DiscoverArticleLike(R.string.ct_what_discover_article_like),
    DiscoverArticleRemind(R.string.ct_what_discover_article_remind),
    DiscoverArticleShare(R.string.ct_what_discover_article_share),
    DiscoverArticlePurchase(R.string.ct_what_discover_article_purchase),

    // Discover Explore
    DiscoverSearchHome(R.string.ct_what_discover_search_home),
    DiscoverExplore(R.string.ct_what_discover_explore),
    DiscoverCategoryMovies(R.string.ct_what_discover_category_movies),
    /**
     * This holds ct_what_discover_category_melvimex, unlike DiscoverMelviMex, which holds a
     * daily_pack resource.
     */
    DiscoverCategoryMelviMex(R.string.ct_what_discover_category_melvimex),

    // Generic
    Banner(R.string.ct_what_banner),
    Tile(R.string.ct_what_tile),

    /**
     * Button shares its simple name with android.widget.Button, so import it qualified or aliased
     * when both are used in one file.
     */
    Button(R.string.ct_what_button),
    TextField(R.string.ct_what_text_field),
    Text(R.string.ct_what_text),
    Icon(R.string.ct_what_icon),
    Close(R.string.ct_what_close),
    ButtonPrimary(R.string.ct_what_button_primary),
    ButtonSecondary(R.string.ct_what_button_secondary),
    ButtonTertiary(R.string.ct_what_button_tertiary),
    Customize(R.string.ct_what_customize),

    // Secondary Line
    RalneNor(R.string.ct_what_secondary_sim),
    RalneNorDelivery(R.string.ct_what_secondary_sim_delivery),
    RalneNorDeliveryZipCode(R.string.ct_what_secondary_sim_delivery_zip_code),
    RalneNorDeliveryTimeSlotSection(R.string.ct_what_secondary_sim_delivery_timeslot_section),
    RalneNorDeliveryTimeSlotSelected(R.string.ct_what_secondary_sim_delivery_timeslot_selected),
    RalneNorDeliveryOrderNow(R.string.ct_what_secondary_sim_delivery_order_now),
    /**
     * The resource drops the Popup part: ct_what_secondary_sim_delivery_confirm.
     */
    RalneNorDeliveryConfirmPopup(R.string.ct_what_secondary_sim_delivery_confirm),

    // Dynamic labels
    RalneNorLabelDeviceName(R.string.ct_what_secondary_sim_label_name),
    RalneNorLabelDeviceType(R.string.ct_what_secondary_sim_label_type),


    //Shop offers
    ShopOfferPrimaryBtn(R.string.ct_what_shop_offer_primary_btn),
    ShopOfferSecondaryBtn(R.string.ct_what_shop_offer_secondary_btn),
    ShopOfferTertiaryBtn(R.string.ct_what_shop_offer_tertiary_btn),

    //AppRate
    AppRating(R.string.ct_what_app_rating_dialog),
    AppRatingDismiss(R.string.ct_what_app_rating_dialog_dismiss),
    AppRatingSubmitRating(R.string.ct_what_app_rating_dialog_rating),
    AppRatingGiveFeedback(R.string.ct_what_app_rating_dialog_feedback),
    /**
     * AppRatingPopup holds ct_what_app_rating_pop_up, outside the dialog naming used above.
     */
    AppRatingPopup(R.string.ct_what_app_rating_pop_up),


    PortInScreen(R.string.ct_what_port_in_screen),

    Quests(R.string.ct_what_quests),
    /**
     * The resource orders the words as ct_what_quests_rewards_direct_popup.
     */
    QuestsDirectRewardPopup(R.string.ct_what_quests_rewards_direct_popup),
    QuestsNonDirectRewardPopup(R.string.ct_what_quests_non_direct_rewards_popup),
    QuestsChallengeDescPopup(R.string.ct_what_quests_challenge_desc_popup),

    // Family Plan
    PriveRiaPurchase(R.string.ct_what_family_plan_purchase),
    PriveRiaDeliveryInfo(R.string.ct_what_family_plan_delivery_info),
    PriveRiaSummary(R.string.ct_what_family_plan_summary),
    PriveRiaTrackMyOrder(R.string.ct_what_family_plan_track_my_order),
    PriveRiaOrderConfirmationPopUp(R.string.ct_what_family_plan_order_confirmation_popup)
    /**
     * The semicolon ends the constant list; Kotlin requires it because the enum declares a member
     * below.
     */
    ;

    /**
     * Resolved on each call through the given Context, so the result follows that Context's
     * current configuration.
     */
    fun getLocalizedName(context: Context): String = context.getString(resValue)
}
