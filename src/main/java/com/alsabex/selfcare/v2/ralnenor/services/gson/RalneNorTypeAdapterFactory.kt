/*
 * Hands Gson the strict DetailsStateTypeAdapter for the Status type and returns null for every
 * other type, so Gson falls back to its other adapters.
 */
package com.alsabex.selfcare.v2.ralnenor.services.gson

import android.content.Context
import com.alsabex.selfcare.v2.ralnenor.services.model.RalneNorDetails.Status
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class RalneNorTypeAdapterFactory(
    context: Context
) : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == Status::class.java) {
            DetailsStateTypeAdapter() as TypeAdapter<T>
        } else null
    }
}
