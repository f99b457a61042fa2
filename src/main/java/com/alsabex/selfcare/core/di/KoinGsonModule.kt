/*
 * Builds the app's single Gson instance in a Koin module created at start, so it is constructed
 * eagerly when Koin starts rather than on first use. The builder pulls named type adapter
 * factories and the exclusion strategy from Koin, so every name it asks for must be bound or
 * resolution fails at startup. The local primitives factory supplies adapters for Instant and
 * GradientDrawable.
 */
package com.alsabex.selfcare.core.di

import android.graphics.drawable.GradientDrawable
import com.alsabex.api.adapter.WidgetComponentAdapter
import com.alsabex.api.gson.NullExcludingCollectionTypeAdapterFactory
import com.alsabex.api.gson.NullExcludingGsonModuleDSL
import com.alsabex.selfcare.core.gson.GradientDrawableTypeAdapter
import com.alsabex.selfcare.core.gson.JavaInstantTypeAdapter
import com.alsabex.selfcare.discover.gson.DiscoverTypeAdaptorFactory
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import com.alsabex.selfcare.v2.badges.model.RewardsSvcTypeAdapterFactory
import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.time.Instant

val gsonModule = module(createdAtStart = true) {

    // Exclusion strategy applied to both serialization and deserialization.
    single<ExclusionStrategy> { NullExcludingGsonModuleDSL() }

    single {
        return@single GsonBuilder()
            .registerTypeAdapterFactory(NullExcludingCollectionTypeAdapterFactory())
            .registerTypeAdapterFactory(get(named("primitives")))
            .registerTypeAdapterFactory(get(named("sph")))
            .registerTypeAdapterFactory(get(named("SCDRY_SIM")))
            .registerTypeAdapterFactory(DiscoverTypeAdaptorFactory())
            .registerTypeAdapterFactory(RewardsSvcTypeAdapterFactory())
            .registerTypeAdapterFactory(VelriVelApi.Companion)
            .registerTypeAdapterFactory(WidgetComponentAdapter())
            .setExclusionStrategies(get<ExclusionStrategy>())
            .setLenient()
            .serializeSpecialFloatingPointValues()
            .create()
    }

    // Adapters for Instant and GradientDrawable.
    factory<TypeAdapterFactory>(
        named("primitives")
    ) {
        return@factory object: TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
                val rawType = type.rawType
                // Matching is on the exact class, so a subclass of GradientDrawable gets null, and
                // null tells Gson to try its next factory.
                return when(rawType) {
                    Instant::class.java -> {
                        JavaInstantTypeAdapter() as TypeAdapter<T>
                    }
                    GradientDrawable::class.java -> {
                        GradientDrawableTypeAdapter() as TypeAdapter<T>
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }
}
