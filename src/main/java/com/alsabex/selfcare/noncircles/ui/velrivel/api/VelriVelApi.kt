/*
 * Declares the Retrofit endpoints that fetch page layouts and, in the companion, a Gson adapter
 * factory that turns polymorphic JSON into component and tile subclasses. getPage hands back the
 * raw Response body for the caller to check and parse, while the other calls return a parsed
 * WidgetList, whose nested TileComponent, ComponentBase and LoyaltyProgress.Status values depend
 * on this factory being registered with the Gson instance doing the parsing. Every call sends
 * fixed header values, and some add query values.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.api

import app.widget2.WidgetList
import app.component.ComponentBase
import app.component.BorderedListComponent
import app.component.CarouselComponent
import app.component.PageComponent
import app.component.ListComponent
import app.component.BottomStickyComponent
import app.component.TileBottomHorizontalStickyComponent
import app.component.PageNavigationBarComponent
import app.tile2.TileComponent
import app.tile2.TileDisclaimerComponent
import app.tile2.TileActionIconRightComponent
import app.tile2.TileBottomStickyComponent
import app.tile2.TileButtonComponent
import app.tile2.TileButtonFooterComponent
import app.tile2.TileButtonTextComponent
import app.tile2.TileDropdownComponent
import app.tile2.TileElevatedCardDetailListComponent
import app.tile2.TileElevatedCardImageComponent
import app.tile2.TileHeaderCenterComponent
import app.tile2.TileHorizontalComponent
import app.tile2.TileHorizontalTitleSubtitleComponent
import app.tile2.TileHtmlTextComponent
import app.tile2.TileSecondaryButtonComponent
import app.tile2.IconGridTile
import app.tile2.CheckboxTile
import app.tile2.ImageRadioExpandableTile
import app.tile2.ImageTile
import app.tile2.OneLinerTile
import app.tile2.PromoCodeTile
import app.tile2.TextFieldTile
import app.tile2.TextTile
import app.tile2.TutorialCard
import app.tile2.VerticalTitleSubtitleTile
import io.reactivex.Observable
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress
import com.alsabex.selfcare.repo.network.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * API to get Velrivel data
 */
interface VelriVelApi {
    /**
     * Gson asks each registered factory for every type it meets; returning null for other types
     * lets the remaining factories, including Gson's reflective one, handle them.
     */
    companion object : TypeAdapterFactory {
        /**
         * The cast holds because each branch builds an adapter for exactly the raw type requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Matching is by exact raw type, so a request for a concrete subclass such as
            // ImageTile falls to the else branch and gets no type-field dispatch. A new
            // RuntimeTypeAdapterFactory is built on every call; Gson caches the adapter it returns
            // per type token.
            return when (type.rawType) {
                TileComponent::class.java -> {
                    // The JSON field "type" selects the subclass: an object with "type":
                    // "tile-text" is read as TextTile. The labels and classes registered here are
                    // each distinct.
                    RuntimeTypeAdapterFactory<TileComponent>(TileComponent::class.java, "type").apply {
                        registerSubtype(LoyaltyProgress::class.java, "tile-progress-tracker")
                        registerSubtype(TutorialCard::class.java, "tutorial-card-animated")
                        registerSubtype(TileDisclaimerComponent::class.java, "tile-disclaimer")
                        registerSubtype(ImageRadioExpandableTile::class.java, "tile-image-radio-expandable")
                        registerSubtype(CheckboxTile::class.java, "tile-image-text-checkboxed")
                        registerSubtype(TileButtonFooterComponent::class.java, "tile-button-footer-deeplinked")
                        registerSubtype(TileHorizontalComponent::class.java, "tile-horizontal")
                        registerSubtype(VerticalTitleSubtitleTile::class.java, "tile-vertical-title-subtitle")
                        registerSubtype(TileHorizontalTitleSubtitleComponent::class.java, "tile-horizontal-title-subtitle")
                        registerSubtype(OneLinerTile::class.java, "tile-one-liner")
                        registerSubtype(PromoCodeTile::class.java, "tile-promo-code")
                        registerSubtype(ImageTile::class.java, "tile-image")
                        registerSubtype(TileElevatedCardImageComponent::class.java, "tile-elevated-card-image")
                        registerSubtype(TileElevatedCardDetailListComponent::class.java, "tile-elevated-card-detail-list")
                        registerSubtype(TileButtonTextComponent::class.java, "tile-button-text")
                        registerSubtype(TileActionIconRightComponent::class.java, "tile-action-icon-right")
                        registerSubtype(TileButtonComponent::class.java, "tile-button")
                        registerSubtype(TileBottomStickyComponent::class.java, "tile-bottom-sticky")
                        registerSubtype(TileHeaderCenterComponent::class.java, "tile-header-center")
                        registerSubtype(TextFieldTile::class.java, "tile-text-field")
                        registerSubtype(TileDropdownComponent::class.java, "tile-dropdown")
                        registerSubtype(TextTile::class.java, "tile-text")
                        registerSubtype(TileHtmlTextComponent::class.java, "tile-html-text")
                        registerSubtype(IconGridTile::class.java, "tile-icon-grid")
                        registerSubtype(TileSecondaryButtonComponent::class.java, "tile-button-secondary")
                    }.create(gson, type)
                }
                ComponentBase::class.java -> {
                    // Container components use the same "type" field with their own labels;
                    // "carousel" here is a ComponentBase label, separate from the "carousel"
                    // string in WidgetType.
                    RuntimeTypeAdapterFactory<ComponentBase>(ComponentBase::class.java, "type").apply {
                        registerSubtype(BorderedListComponent::class.java, "bordered-list")
                        registerSubtype(CarouselComponent::class.java, "carousel")
                        registerSubtype(PageComponent::class.java, "page")
                        registerSubtype(ListComponent::class.java, "list")
                        registerSubtype(BottomStickyComponent::class.java, "bottom-sticky")
                        registerSubtype(TileBottomHorizontalStickyComponent::class.java, "tile-bottom-horizontal-sticky")
                        registerSubtype(PageNavigationBarComponent::class.java, "page-navigation-bar")
                    }.create(gson, type)
                }
                LoyaltyProgress.Status::class.java -> {
                    // Status is read with its own adapter from newTypeAdpter rather than by a
                    // type-field lookup.
                    LoyaltyProgress.Status.newTypeAdpter()
                }
                else -> null
            } as TypeAdapter<T>?
        }
    }

    /**
     * Get a page by its name
     */
    @Headers("VLI-Version: v1","VLI-Prefix: /api")
    @GET("quilt/page/{page}")
    fun getPage(@Path("page") page: String): Observable<Response<ResponseBody>>

    /**
     * The path is fixed, unlike getPage, and the body is parsed straight into a WidgetList; with
     * an RxJava call adapter a non-2xx status then arrives as an error rather than as a Response.
     */
    @Headers("VLI-Version: v1","VLI-Prefix: /api", "Quilt_App_Version: true")
    @GET("quilt/page/app-loyalty-v2")
    fun getAppLoyalty(): Observable<WidgetList>

    /**
     * Both query values are inserted as given because encoded is true, so any escaping is left to
     * the caller; a raw space or ampersand would reach the URL unescaped.
     */
    @Headers("VLI-Version: v1","VLI-Prefix: /api", "Quilt_Localize: true")
    @GET("quilt/page/order-summary-details")
    fun getOrderSummaryDetails(
        @Query(value = "items", encoded = true) planIds: String,
        @Query(value = "promocode", encoded = true) promoCode: String
    ): Observable<WidgetList>

    @Headers("VLI-Version: v1","VLI-Prefix: /api")
    @GET("quilt/page/app-onboarding")
    fun getAppOnboarding(): Observable<WidgetList>

    /**
     * Each map entry becomes one query parameter, escaped by Retrofit since encoded is not set; an
     * empty map sends none.
     */
    @Headers("VLI-Version: v1","VLI-Prefix: /api", "Quilt_Localize: true")
    @GET("quilt/page/plan-renewal")
    fun getPlanRenewal(@QueryMap params: Map<String, String>): Observable<WidgetList>
}
