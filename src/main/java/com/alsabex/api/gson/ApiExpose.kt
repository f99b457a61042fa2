package com.alsabex.api.gson

/**
 * Marks a field that belongs in the JSON although it sits outside the data class constructor.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiExpose
