/*
 * Builds Koin registrations for the app's view models and a few shop and in-app delegates by
 * running one function over a Module. invoke repeats the same five steps for each class: create a
 * BeanDefinition keyed by the class, attach that class's shared creation object, mark it as a
 * factory, pass it with the module to BeanDefinitionUtils.applyDefinitionOptions, then hand it to
 * DefinitionCollector.register. The class keeps no state apart from the singleton INSTANCE, so it
 * can be passed wherever a (Module) -> Unit is expected. Because every bean is a factory, Koin
 * runs the creation code again on each direct request instead of keeping one object.
 */
package com.alsabex.selfcare.core.di

import ef.bills.BillHistoryViewModel
import ef.bills.BillSummaryViewModel
import app.definition.util.BeanDefinitionUtils
import app.viewmodel3.CardViewModel
import catalog.ShopCatalogViewModel
import com.alsabex.selfcare.help.ChatHelpViewModel
import com.alsabex.selfcare.help.HelpViewModel
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import com.alsabex.selfcare.v2.bonus.view.BonusViewModel
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.OffersViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.QInsuranceViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.WfhViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import dashboard.DashboardViewModel as BonusDashboardViewModel
import definitions.DefinitionCollector
import app.observers2.TelleLinViewModel
import app.shop.entertainer.ShopRepositoryDelegate
import app.shop.entertainer.ShopRepositoryDelegateV2
import app.inapp.QuiltDelegate
import app.viewmodel2.InsuranceSharedViewModel
import app.viewmodel2.InsuranceSummaryViewModel
import app.viewmodel2.InsuranceViewModel
import app.viewmodel2.SphereOrderViewModel
import kotlin.jvm.internal.Lambda
import app.login.LoginViewModel
import app.loyalty.badges.LoyaltyViewModel
import app.loyalty.badges.LoyaltyViewModel2
import app.velrivel.VelriVelViewModel2
import app.ralretor.RalreTorViewModel
import app.orderhistory2.DelegatingViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import app.payment3.PaymentViewModel
import app.popups.UnlimitedDataRollOverViewModel
import app.portin.PortInStatusViewModel
import app.profile.ProfileViewModel
import app.dashboard3.PromoViewModel
import app.quilt.viewmodel.QuiltViewModel
import quilt2.QuiltStatusViewModel
import settings3.SettingsViewModel2
import shop.DashboardViewModel
import shop.ShopViewModel
import speedtest.SpeedTestViewModel
import app.content.mapping.SupportViewModel
import usagelogs.UsageLogsViewModel
import support.zendesk.ZendeskViewModel

/**
 * Registers every view model of the app as a Koin factory definition.
 */
internal class VmModuleDefinition : Lambda<Unit>(1), (Module) -> Unit {

    /**
     * Runs against the given module and returns nothing; all its effects go through
     * BeanDefinitionUtils and DefinitionCollector. The Lambda superclass is built with an arity of
     * one, which matches this single Module parameter. Every block below follows one fixed
     * sequence. To add a class, copy a block and change the type, the variable and the
     * ...Definition object together, because a mismatched definition object would attach another
     * class's creation code to this key.
     */
    override fun invoke(module: Module) {
        // One Kind.Factory value is reused for every bean, so every registration here is a
        // factory. Each time Koin is asked directly for, say, BillsViewModel, it runs the creation
        // code again, and two such requests give two separate objects.
        val kind = Kind.Factory
        // Both leading constructor arguments are null and only the KClass changes, so the class
        // alone tells this bean apart from the others. Registering the same class twice in this
        // method would give two beans with the same key.
        val billsBean = BeanDefinition<BillsViewModel>(null, null, BillsViewModel::class)
        // BillsViewModelDefinition.INSTANCE is one shared object that supplies how a
        // BillsViewModel is built. It is assigned before any helper sees the bean, so the options
        // call and the collector both receive a bean that can already create its instance.
        billsBean.definition = BillsViewModelDefinition.INSTANCE
        // The kind is set after the definition and before applyDefinitionOptions, so the helper
        // and the collector see a factory rather than whatever kind the bean had when it was
        // constructed.
        billsBean.kind = kind
        // Every bean in this method gets the same three literal arguments here, false, false and
        // 1, along with the module, so all beans receive identical options. To change them for one
        // class, edit only that class's call.
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, billsBean)
        // Registration is the last step of each block, after the definition, kind and options are
        // in place, so the collector only receives fully set-up beans, in the order the blocks
        // appear here.
        DefinitionCollector.register(billsBean)
        val profileBean = BeanDefinition<ProfileViewModel>(null, null, ProfileViewModel::class)
        profileBean.definition = ProfileViewModelDefinition.INSTANCE
        profileBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, profileBean)
        DefinitionCollector.register(profileBean)
        // SettingsViewModel here and SettingsViewModel2 further down are different classes with
        // different definition objects, so each gets its own factory and neither replaces the
        // other.
        val settingsBean = BeanDefinition<SettingsViewModel>(null, null, SettingsViewModel::class)
        settingsBean.definition = SettingsViewModelDefinition.INSTANCE
        settingsBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, settingsBean)
        DefinitionCollector.register(settingsBean)
        // This DashboardViewModel comes from the shop package. The one imported under the alias
        // BonusDashboardViewModel is a different class, so the two keys never clash even though
        // their simple names match.
        val dashboardBean = BeanDefinition<DashboardViewModel>(null, null, DashboardViewModel::class)
        dashboardBean.definition = DashboardViewModelDefinition.INSTANCE
        dashboardBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, dashboardBean)
        DefinitionCollector.register(dashboardBean)
        val shopBean = BeanDefinition<ShopViewModel>(null, null, ShopViewModel::class)
        shopBean.definition = ShopViewModelDefinition.INSTANCE
        shopBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, shopBean)
        DefinitionCollector.register(shopBean)
        // Although its name says shared, InsuranceSharedViewModel is registered as a factory like
        // the rest. This registration alone keeps no single instance, so any sharing has to come
        // from where it is requested.
        val insuranceSharedBean = BeanDefinition<InsuranceSharedViewModel>(null, null, InsuranceSharedViewModel::class)
        insuranceSharedBean.definition = InsuranceSharedViewModelDefinition.INSTANCE
        insuranceSharedBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, insuranceSharedBean)
        DefinitionCollector.register(insuranceSharedBean)
        val sphereOrderBean = BeanDefinition<SphereOrderViewModel>(null, null, SphereOrderViewModel::class)
        sphereOrderBean.definition = SphereOrderViewModelDefinition.INSTANCE
        sphereOrderBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, sphereOrderBean)
        DefinitionCollector.register(sphereOrderBean)
        val insuranceSummaryBean = BeanDefinition<InsuranceSummaryViewModel>(null, null, InsuranceSummaryViewModel::class)
        insuranceSummaryBean.definition = InsuranceSummaryViewModelDefinition.INSTANCE
        insuranceSummaryBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, insuranceSummaryBean)
        DefinitionCollector.register(insuranceSummaryBean)
        val insuranceBean = BeanDefinition<InsuranceViewModel>(null, null, InsuranceViewModel::class)
        insuranceBean.definition = InsuranceViewModelDefinition.INSTANCE
        insuranceBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, insuranceBean)
        DefinitionCollector.register(insuranceBean)
        val helpBean = BeanDefinition<HelpViewModel>(null, null, HelpViewModel::class)
        helpBean.definition = HelpViewModelDefinition.INSTANCE
        helpBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, helpBean)
        DefinitionCollector.register(helpBean)
        val emailVerificationBean = BeanDefinition<EmailVerificationViewModel>(null, null, EmailVerificationViewModel::class)
        emailVerificationBean.definition = EmailVerificationViewModelDefinition.INSTANCE
        emailVerificationBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, emailVerificationBean)
        DefinitionCollector.register(emailVerificationBean)
        val zendeskBean = BeanDefinition<ZendeskViewModel>(null, null, ZendeskViewModel::class)
        zendeskBean.definition = ZendeskViewModelDefinition.INSTANCE
        zendeskBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, zendeskBean)
        DefinitionCollector.register(zendeskBean)
        val entertainerBean = BeanDefinition<EntertainerViewModel>(null, null, EntertainerViewModel::class)
        entertainerBean.definition = EntertainerViewModelDefinition.INSTANCE
        entertainerBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, entertainerBean)
        DefinitionCollector.register(entertainerBean)
        val discountAddonBean = BeanDefinition<DiscountAddonViewModel>(null, null, DiscountAddonViewModel::class)
        discountAddonBean.definition = DiscountAddonViewModelDefinition.INSTANCE
        discountAddonBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, discountAddonBean)
        DefinitionCollector.register(discountAddonBean)
        val chatHelpBean = BeanDefinition<ChatHelpViewModel>(null, null, ChatHelpViewModel::class)
        chatHelpBean.definition = ChatHelpViewModelDefinition.INSTANCE
        chatHelpBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, chatHelpBean)
        DefinitionCollector.register(chatHelpBean)
        val referralsBean = BeanDefinition<ReferralsViewModel>(null, null, ReferralsViewModel::class)
        referralsBean.definition = ReferralsViewModelDefinition.INSTANCE
        referralsBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, referralsBean)
        DefinitionCollector.register(referralsBean)
        val settings2Bean = BeanDefinition<SettingsViewModel2>(null, null, SettingsViewModel2::class)
        settings2Bean.definition = SettingsViewModel2Definition.INSTANCE
        settings2Bean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, settings2Bean)
        DefinitionCollector.register(settings2Bean)
        // BillHistoryViewModel and BillSummaryViewModel come from the ef.bills package and are
        // separate from BillsViewModel, registered first. All three are independent factories with
        // their own definition objects.
        val billHistoryBean = BeanDefinition<BillHistoryViewModel>(null, null, BillHistoryViewModel::class)
        billHistoryBean.definition = BillHistoryViewModelDefinition.INSTANCE
        billHistoryBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, billHistoryBean)
        DefinitionCollector.register(billHistoryBean)
        val billSummaryBean = BeanDefinition<BillSummaryViewModel>(null, null, BillSummaryViewModel::class)
        billSummaryBean.definition = BillSummaryViewModelDefinition.INSTANCE
        billSummaryBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, billSummaryBean)
        DefinitionCollector.register(billSummaryBean)
        val bonusBean = BeanDefinition<BonusViewModel>(null, null, BonusViewModel::class)
        bonusBean.definition = BonusViewModelDefinition.INSTANCE
        bonusBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, bonusBean)
        DefinitionCollector.register(bonusBean)
        val circlesInfiniteBean = BeanDefinition<CirclesInfiniteViewModel>(null, null, CirclesInfiniteViewModel::class)
        circlesInfiniteBean.definition = CirclesInfiniteViewModelDefinition.INSTANCE
        circlesInfiniteBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, circlesInfiniteBean)
        DefinitionCollector.register(circlesInfiniteBean)
        val ralreTorBean = BeanDefinition<RalreTorViewModel>(null, null, RalreTorViewModel::class)
        ralreTorBean.definition = RalreTorViewModelDefinition.INSTANCE
        ralreTorBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, ralreTorBean)
        DefinitionCollector.register(ralreTorBean)
        val speedTestBean = BeanDefinition<SpeedTestViewModel>(null, null, SpeedTestViewModel::class)
        speedTestBean.definition = SpeedTestViewModelDefinition.INSTANCE
        speedTestBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, speedTestBean)
        DefinitionCollector.register(speedTestBean)
        val rollOverBean = BeanDefinition<UnlimitedDataRollOverViewModel>(null, null, UnlimitedDataRollOverViewModel::class)
        rollOverBean.definition = UnlimitedDataRollOverViewModelDefinition.INSTANCE
        rollOverBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, rollOverBean)
        DefinitionCollector.register(rollOverBean)
        val telleLinBean = BeanDefinition<TelleLinViewModel>(null, null, TelleLinViewModel::class)
        telleLinBean.definition = TelleLinViewModelDefinition.INSTANCE
        telleLinBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, telleLinBean)
        DefinitionCollector.register(telleLinBean)
        val supportBean = BeanDefinition<SupportViewModel>(null, null, SupportViewModel::class)
        supportBean.definition = SupportViewModelDefinition.INSTANCE
        supportBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, supportBean)
        DefinitionCollector.register(supportBean)
        // The alias BonusDashboardViewModel resolves to dashboard.DashboardViewModel, so this bean
        // is keyed by that class. Callers must request it by that type, because asking for
        // shop.DashboardViewModel returns the bean from the earlier block.
        val bonusDashboardBean = BeanDefinition<BonusDashboardViewModel>(null, null, BonusDashboardViewModel::class)
        bonusDashboardBean.definition = BonusDashboardViewModelDefinition.INSTANCE
        bonusDashboardBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, bonusDashboardBean)
        DefinitionCollector.register(bonusDashboardBean)
        val npsBean = BeanDefinition<NpsViewModel>(null, null, NpsViewModel::class)
        npsBean.definition = NpsViewModelDefinition.INSTANCE
        npsBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, npsBean)
        DefinitionCollector.register(npsBean)
        val loyaltyBean = BeanDefinition<LoyaltyViewModel>(null, null, LoyaltyViewModel::class)
        loyaltyBean.definition = LoyaltyViewModelDefinition.INSTANCE
        loyaltyBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, loyaltyBean)
        DefinitionCollector.register(loyaltyBean)
        // LoyaltyViewModel and LoyaltyViewModel2 share a package but are different classes, each
        // with its own definition object, so both resolve independently.
        val loyalty2Bean = BeanDefinition<LoyaltyViewModel2>(null, null, LoyaltyViewModel2::class)
        loyalty2Bean.definition = LoyaltyViewModel2Definition.INSTANCE
        loyalty2Bean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, loyalty2Bean)
        DefinitionCollector.register(loyalty2Bean)
        val telcoShopBean = BeanDefinition<TelcoShopViewModel>(null, null, TelcoShopViewModel::class)
        telcoShopBean.definition = TelcoShopViewModelDefinition.INSTANCE
        telcoShopBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, telcoShopBean)
        DefinitionCollector.register(telcoShopBean)
        val wfhBean = BeanDefinition<WfhViewModel>(null, null, WfhViewModel::class)
        wfhBean.definition = WfhViewModelDefinition.INSTANCE
        wfhBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, wfhBean)
        DefinitionCollector.register(wfhBean)
        val offersBean = BeanDefinition<OffersViewModel>(null, null, OffersViewModel::class)
        offersBean.definition = OffersViewModelDefinition.INSTANCE
        offersBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, offersBean)
        DefinitionCollector.register(offersBean)
        // QInsuranceViewModel, from the quilt shop package, is keyed separately from the three
        // insurance view models registered earlier, so a request for one never yields another.
        val qInsuranceBean = BeanDefinition<QInsuranceViewModel>(null, null, QInsuranceViewModel::class)
        qInsuranceBean.definition = QInsuranceViewModelDefinition.INSTANCE
        qInsuranceBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, qInsuranceBean)
        DefinitionCollector.register(qInsuranceBean)
        val cardBean = BeanDefinition<CardViewModel>(null, null, CardViewModel::class)
        cardBean.definition = CardViewModelDefinition.INSTANCE
        cardBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, cardBean)
        DefinitionCollector.register(cardBean)
        val onboardingBean = BeanDefinition<OnboardingViewModel>(null, null, OnboardingViewModel::class)
        onboardingBean.definition = OnboardingViewModelDefinition.INSTANCE
        onboardingBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, onboardingBean)
        DefinitionCollector.register(onboardingBean)
        val usageLogsBean = BeanDefinition<UsageLogsViewModel>(null, null, UsageLogsViewModel::class)
        usageLogsBean.definition = UsageLogsViewModelDefinition.INSTANCE
        usageLogsBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, usageLogsBean)
        DefinitionCollector.register(usageLogsBean)
        // VelriVelViewModel2 is the only VelriVel class registered in this method, so it is the
        // type callers must ask for. The variable name drops the suffix, but the key is the class
        // itself.
        val velriVelBean = BeanDefinition<VelriVelViewModel2>(null, null, VelriVelViewModel2::class)
        velriVelBean.definition = VelriVelViewModel2Definition.INSTANCE
        velriVelBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, velriVelBean)
        DefinitionCollector.register(velriVelBean)
        val quiltBean = BeanDefinition<QuiltViewModel>(null, null, QuiltViewModel::class)
        quiltBean.definition = QuiltViewModelDefinition.INSTANCE
        quiltBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, quiltBean)
        DefinitionCollector.register(quiltBean)
        val promoBean = BeanDefinition<PromoViewModel>(null, null, PromoViewModel::class)
        promoBean.definition = PromoViewModelDefinition.INSTANCE
        promoBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, promoBean)
        DefinitionCollector.register(promoBean)
        // QuiltStatusViewModel from the quilt2 package and QuiltViewModel above are separate keys
        // with separate definition objects, so asking for one never returns the other.
        val quiltStatusBean = BeanDefinition<QuiltStatusViewModel>(null, null, QuiltStatusViewModel::class)
        quiltStatusBean.definition = QuiltStatusViewModelDefinition.INSTANCE
        quiltStatusBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, quiltStatusBean)
        DefinitionCollector.register(quiltStatusBean)
        val shopCatalogBean = BeanDefinition<ShopCatalogViewModel>(null, null, ShopCatalogViewModel::class)
        shopCatalogBean.definition = ShopCatalogViewModelDefinition.INSTANCE
        shopCatalogBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, shopCatalogBean)
        DefinitionCollector.register(shopCatalogBean)
        val paymentBean = BeanDefinition<PaymentViewModel>(null, null, PaymentViewModel::class)
        paymentBean.definition = PaymentViewModelDefinition.INSTANCE
        paymentBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, paymentBean)
        DefinitionCollector.register(paymentBean)
        val loginBean = BeanDefinition<LoginViewModel>(null, null, LoginViewModel::class)
        loginBean.definition = LoginViewModelDefinition.INSTANCE
        loginBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, loginBean)
        DefinitionCollector.register(loginBean)
        // DelegatingViewModel is imported from the order history package and, like the others, is
        // keyed only by its class.
        val delegatingBean = BeanDefinition<DelegatingViewModel>(null, null, DelegatingViewModel::class)
        delegatingBean.definition = DelegatingViewModelDefinition.INSTANCE
        delegatingBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, delegatingBean)
        DefinitionCollector.register(delegatingBean)
        // From here the blocks register delegates rather than view models, with the same factory
        // kind and options, so each direct request for ShopRepositoryDelegateV2 builds a new
        // delegate. The V2 and plain ShopRepositoryDelegate are separate classes under separate
        // keys.
        val shopRepositoryDelegateV2Bean = BeanDefinition<ShopRepositoryDelegateV2>(null, null, ShopRepositoryDelegateV2::class)
        shopRepositoryDelegateV2Bean.definition = ShopRepositoryDelegateV2Definition.INSTANCE
        shopRepositoryDelegateV2Bean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, shopRepositoryDelegateV2Bean)
        DefinitionCollector.register(shopRepositoryDelegateV2Bean)
        val shopRepositoryDelegateBean = BeanDefinition<ShopRepositoryDelegate>(null, null, ShopRepositoryDelegate::class)
        shopRepositoryDelegateBean.definition = ShopRepositoryDelegateDefinition.INSTANCE
        shopRepositoryDelegateBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, shopRepositoryDelegateBean)
        DefinitionCollector.register(shopRepositoryDelegateBean)
        // QuiltDelegate follows the same pattern. Since each direct request creates a new
        // instance, any state it holds is not shared through this registration.
        val quiltDelegateBean = BeanDefinition<QuiltDelegate>(null, null, QuiltDelegate::class)
        quiltDelegateBean.definition = QuiltDelegateDefinition.INSTANCE
        quiltDelegateBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, quiltDelegateBean)
        DefinitionCollector.register(quiltDelegateBean)
        // PortInStatusViewModel is the last bean, so a block added after it becomes the last one
        // handed to DefinitionCollector.
        val portInStatusBean = BeanDefinition<PortInStatusViewModel>(null, null, PortInStatusViewModel::class)
        portInStatusBean.definition = PortInStatusViewModelDefinition.INSTANCE
        portInStatusBean.kind = kind
        BeanDefinitionUtils.applyDefinitionOptions(false, false, 1, module, portInStatusBean)
        DefinitionCollector.register(portInStatusBean)
    }

    /**
     * Holds the single instance of this function object. The class has no fields, so one instance
     * serves every module it is applied to.
     */
    companion object {
        @JvmField
        val INSTANCE = VmModuleDefinition()
    }
}
