package com.alsabex.selfcare.tellelin

/** Code of a plan reply that succeeded. */
const val STATUS_OK = 0

/** State of a plan the user is subscribed to. */
const val DREAM_PLAN_STATE_SUBSCRIBED = "subscribed"

/** Id of the form that subscribes to every dream plan at once; it needs no eligibility check. */
const val DREAM_PLAN_SUBSCRIBE_ALL_FORM = "dream_plan_subscribe_all"
