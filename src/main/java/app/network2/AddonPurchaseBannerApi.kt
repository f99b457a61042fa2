/*
 * Retrofit endpoint that fetches the addon purchase referral banner as one localized v4 JSON
 * response.
 */
package app.network2

import io.reactivex.Single
import app.promo3.PromotionBanner
import retrofit2.http.GET
import retrofit2.http.Headers

interface AddonPurchaseBannerApi {
    @GET("raas/components/banner/addon-purchase-referral")
    @Headers("VLI-Version: v4", "VLI-Localize: true", "Content-Type: application/json")
    fun getAddonPurchaseBanner(): Single<PromotionBanner?>?
}
