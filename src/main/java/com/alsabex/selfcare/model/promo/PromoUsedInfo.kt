/*
 * Another Serializable class without fields; instances hold no state.
 */
package com.alsabex.selfcare.model.promo

import java.io.Serializable

class PromoUsedInfo : Serializable
