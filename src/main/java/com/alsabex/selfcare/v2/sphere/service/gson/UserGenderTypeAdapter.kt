/*
 * Maps User.Gender to and from its string key. Anything other than the male and female keys,
 * including null or absent values, is read as EMPTY with no logging or reporting.
 */
package com.alsabex.selfcare.v2.sphere.service.gson

import com.alsabex.selfcare.v2.sphere.service.model.User
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UserGenderTypeAdapter : TypeAdapter<User.Gender>() {

    override fun read(_in: JsonReader): User.Gender {
        return if (_in.hasNext() && _in.peek() != JsonToken.NULL) {
            when (_in.nextString()) {
                User.Gender.MALE.key -> User.Gender.MALE
                User.Gender.FEMALE.key -> User.Gender.FEMALE
                else -> User.Gender.EMPTY
            }
        } else {
            // A JSON null is consumed so the reader moves past it before returning.
            if (_in.hasNext() && _in.peek() == JsonToken.NULL) _in.nextNull()
            User.Gender.EMPTY
        }
    }

    override fun write(out: JsonWriter, value: User.Gender?) {
        out.value(value?.key)
    }
}
