/*
 * Wires the promo-code dependencies into Koin: each PromotionApi is created from the Retrofit
 * qualified "base" and passed to PromoCodeViewModel.
 */
package com.alsabex.selfcare.v2.promocodes.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.promo.PromoCodeViewModel
import app.promo.api.PromotionApi
import retrofit2.Retrofit

val promoCodesModule = module {
  viewModel {
    PromoCodeViewModel(
        get<PromotionApi>()
    )
  }
  factory { get<Retrofit>(named("base")).create(PromotionApi::class.java) }
}
