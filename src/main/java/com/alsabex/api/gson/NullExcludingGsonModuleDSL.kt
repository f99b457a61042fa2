package com.alsabex.api.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Keeps Kotlin property delegates (fields named `...$delegate`, such as lazy values) out of JSON;
 * every other field and class is serialized as usual.
 */
class NullExcludingGsonModuleDSL : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.name.endsWith("\$delegate")

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
