/*
 * Holds one transaction as Gson decodes it from JSON keys such as "time" and "ref_no" (or
 * "refNo"), and carries it between Android components through a Parcel. The stored UTC Instant
 * becomes a ZonedDateTime on each read for formatting. getRateDisplay builds an exchange-rate line
 * from the two currencies inside amount. writeToParcel and TransactionCreator must write and read
 * the seven fields in the same order, and two instances are equal when their ids match, whatever
 * their other fields hold.
 */
package com.alsabex.selfcare.v2.sphere.service.model

import android.os.Parcel
import android.os.Parcelable
import app.model2.Balance
import app.model2.Currency
import app.model2.Merchant
import com.alsabex.selfcare.v2.sphere.service.mapper.CurrencyMappers
import com.google.gson.annotations.SerializedName
import java.math.MathContext
import java.time.Instant
import java.time.ZonedDateTime
import time.DateTimeFormatUtils
import time.DateTimeUtils
import time.toSystemZonedDateTime

data class Transaction(
    @SerializedName("id")
    val id: String,

    @field:SerializedName("time")
    private val timeUTC: Instant,

    @SerializedName("status")
    val status: Status,

    @SerializedName("type")
    val type: Type,

    @SerializedName("merchant")
    val merchant: Merchant,

    @SerializedName("amount")
    val amount: Balance,

    @SerializedName(value = "ref_no", alternate = ["refNo"])
    val refNo: String,
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = TransactionCreator()
    }

    /**
     * Recomputed from timeUTC on every access; nothing is cached.
     */
    val timeUTCZoned: ZonedDateTime
        get() = toSystemZonedDateTime(timeUTC)

    fun formatTime(pattern: String): String {
        return DateTimeFormatUtils.formatPattern(timeUTCZoned, pattern)
    }

    fun getRateDisplay(): String {
        // Gives an empty string when the amount uses one currency. Otherwise the rate is the
        // display value divided by the card value, so a card value of 10 and a display value of 27
        // give a quotient of 2.7, formatted and appended after "1 <card code> = ".
        return if (amount.isDifferentCurrency) {
            val formatter = CurrencyMappers.MoneyMapper()
            buildString {
                append("1 ")
                append(amount.cardCurrency.isoCode)
                append(" = ")
                // MathContext.DECIMAL128 rounds the quotient to 34 significant digits, so a
                // repeating result such as 1/3 does not make divide throw.
                append(
                    Currency(
                        amount.displayCurrency.isoCode,
                        amount.displayCurrency.value
                            .divide(amount.cardCurrency.value, MathContext.DECIMAL128),
                        ""
                    ).let {
                        formatter.apply(it)
                    }
                )
            }
        } else {
            ""
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        other as Transaction
        // Equality and hashCode use only id, so two transactions with the same id but a different
        // status or amount count as one entry in sets and maps.
        return this.id == other.id
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Field order here must match createFromParcel exactly. Enums are written as their name and
     * the timestamp as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(timeUTC)
        dest.writeString(status.name)
        dest.writeString(type.name)
        merchant.writeToParcel(dest, flags)
        amount.writeToParcel(dest, flags)
        dest.writeString(refNo)
    }

    enum class Status(val key: String) {
        SUCCESS("success"),
        FAILED("failed"),
        REFUNDED("refunded"),
        PENDING("pending"),
    }

    enum class Type(val key: String) {
        CREDIT("credit"),
        DEBIT("debit"),
        REFUND("refund"),
        UNKNOWN("")
    }

    class TransactionCreator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Enum names are resolved with valueOf, so a name that no longer matches a constant
            // makes reading throw IllegalArgumentException.
            return Transaction(
                id = parcel.readString()!!,
                timeUTC = parcel.readSerializable() as Instant,
                status = Status.valueOf(parcel.readString()!!),
                type = Type.valueOf(parcel.readString()!!),
                merchant = Merchant.CREATOR.createFromParcel(parcel)!!,
                amount = Balance.CREATOR.createFromParcel(parcel),
                refNo = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
