/*
 * Gson model pairing a SIM sequence number with its integer discount.
 */
package app.plan.summary

import com.google.gson.annotations.SerializedName

data class  DiscountedPrice (

  @SerializedName("simSeq") var simSeq : Int,
  @SerializedName("discount") var discount : Int
)
