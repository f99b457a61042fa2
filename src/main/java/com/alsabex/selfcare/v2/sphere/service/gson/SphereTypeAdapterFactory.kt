/*
 * Hooks the package's custom adapters into Gson. For a requested type whose raw class is one of
 * the listed model types, create returns a new adapter; for any other type it returns null, so
 * Gson tries its next factory. The Context is kept only to build ImageSelectorTypeAdapter, which
 * needs the screen density.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import android.content.Context

import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import com.alsabex.selfcare.v2.sphere.service.model.Passport
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import com.alsabex.selfcare.v2.sphere.service.model.Topup
import com.alsabex.selfcare.v2.sphere.service.model.Transaction
import com.alsabex.selfcare.v2.sphere.service.model.TutorialButton
import com.alsabex.selfcare.v2.sphere.service.model.User
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import model.ImageItem

class SphereTypeAdapterFactory(private val context: Context) : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The unchecked cast holds because each branch returns an adapter for exactly the class
        // tested in that branch.
        @Suppress("UNCHECKED_CAST")
        return when (type.rawType) {
            Dashboard.Status::class.java -> AccntStatusTypeAdapter()
            Card.Type::class.java -> CardTypeTypeAdapter()
            Card.Status::class.java -> CardStatusTypeAdapter()
            ImageItem::class.java -> {
                // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
                // otherwise use for ImageItem; gson.getAdapter would return this factory's adapter
                // again and recurse.
                val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<ImageItem>
                ImageSelectorTypeAdapter(context, delegate)
            }
            Transaction.Type::class.java -> TransactionTypeTypeAdapter()
            Transaction.Status::class.java -> TransactionStatusTypeAdapter()
            Topup.Status::class.java -> TopupStatusTypeAdapter()
            User.Gender::class.java -> UserGenderTypeAdapter()
            Passport.Status::class.java -> PassportStatusTypeAdapter()
            SphereOrder.Status::class.java -> OrderStatusTypeAdapter()
            TutorialButton.Action::class.java -> TutorialButtonActionTypeAdapter()
            else -> null
        } as TypeAdapter<T>?
    }
}
