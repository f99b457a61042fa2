package com.alsabex.selfcare.discover.gson

import com.alsabex.selfcare.repo.network.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import app.melvimex.EventContainer
import app.melvimex.MovieContainer
import app.melvimex.ComponentContainer

/**
 * Lets Gson read a polymorphic ComponentContainer list by the "type" field; other types fall through to
 * Gson's default handling.
 */
class DiscoverTypeAdaptorFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == ComponentContainer::class.java) {
            // "event" maps to EventContainer and "movie" to MovieContainer; the factory is only
            // built when ComponentContainer itself is requested.
            return RuntimeTypeAdapterFactory<ComponentContainer>(ComponentContainer::class.java, "type").apply {
                registerSubtype(EventContainer::class.java, "event")
                registerSubtype(MovieContainer::class.java, "movie")
            }.create(gson, type)
        }
        // Null tells Gson this factory does not handle the type.
        return null
    }
}
