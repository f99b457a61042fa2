/*
 * Gson factory that makes the abstract Reward type deserializable by picking a concrete subclass
 * from each object's "type" field. Gson asks it for every type it needs; it answers only for
 * Reward and declines everything else.
 */
package com.alsabex.selfcare.v2.badges.model

import app.rewards2.DirectReward
import app.rewards2.Reward
import app.rewards2.VariableReward
import com.alsabex.selfcare.repo.network.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class RewardsSvcTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Compares the raw type exactly, so a request for DirectReward or VariableReward itself
        // gets no adapter from this factory.
        if (type.rawType == Reward::class.java) {
            // The "type" field selects the concrete reward subtype
            val adapterFactory: RuntimeTypeAdapterFactory<*> = RuntimeTypeAdapterFactory<Reward>(Reward::class.java, "type")
                .registerSubtype(DirectReward::class.java, "DIRECT")
                .registerSubtype(VariableReward::class.java, "SPIN")

            // The cast is unchecked, but it holds because this branch runs only when T is Reward.
            return adapterFactory.create(gson, type) as TypeAdapter<T>
        }
        // Returning null tells Gson to try its other factories for this type.
        return null
    }
}
