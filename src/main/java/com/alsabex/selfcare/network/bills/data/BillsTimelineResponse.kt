/*
 * Maps the JSON body of a bills timeline reply onto Kotlin types through Gson's @SerializedName
 * keys. There is one nullable property per timeline section and a nested data class for each
 * section's shape. Sections share small pieces such as Action, Currency, Button and BillButton, so
 * one shape can appear under several keys. Nothing here validates the sections or orders them;
 * callers read whichever properties are non-null. Only Bill carries parcel logic, and its Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.alsabex.selfcare.network.bills.data

import android.os.Parcel
import android.os.Parcelable
import app.model2.Currency
import billing.CurrentBill
import com.alsabex.api.model.common.Action
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every top-level property is a nullable val that defaults to null, so a section missing from the
 * JSON reads as null. Callers must null-check each section before showing it.
 */
class BillsTimelineResponse {


    /**
     * The status code and error sit in the same object as the content sections, so one reply can
     * carry both a status and timeline data; nothing in this class decides which one takes
     * precedence.
     */
    @SerializedName("code")
    val code: String? = null

    @SerializedName("error")
    val error: ErrorDetail? = null

    @SerializedName("banner")
    val banner: Banner?= null

    @SerializedName("creditcap_bill")
    val creditCapBill: CreditCapBill?= null

    @SerializedName("email")
    val email: Email?= null

    @SerializedName("outstanding_bill")
    val outstandingBill: OutstandingBill?= null

    @SerializedName("past_bills")
    val pastBills: PastBills? = null

    @SerializedName("payment_method")
    val paymentMethod: PaymentMethod? = null

    @SerializedName("instant_charges")
    val instantCharges: InstantCharges? = null

    @SerializedName("adjustment")
    val adjustment: Adjustment?= null

    @SerializedName("upcoming_bill")
    val upcomingBill: UpcomingBill? = null

    @SerializedName("suspension")
    val suspension: Suspension? = null

    @SerializedName("current_bill")
    val currentBill: CurrentBill? = null

    @SerializedName("pending_bill")
    val pendingBill: PendingBill? = null

    @SerializedName("first_bill_infographic")
    val firstBillInfographic: FirstBillInfo? = null

    @SerializedName("usage_logs")
    val usageLogs: UsageLogs? = null

    @SerializedName("au_services_status")
    val auServicesStatus: AuServicesStatus? = null

    /** The pay-now section, shown as the timeline's pay-now item. */
    @SerializedName("pay_now")
    val payNow: PayNow? = null


    /**
     * ErrorDetail declares no fields, so whatever the error object contains is dropped when it is
     * read. Only whether error is null or non-null survives deserialization.
     */
    class ErrorDetail()

    /**
     * Button pairs a title with an Action and is used by Banner. A tap handler gets its target
     * from action, and action may be null.
     */
    data class Button(
        @SerializedName("action")
        val action: Action?,
        @SerializedName("title")
        val title: String?
    )

    data class PayNow(
        @SerializedName("action")
        val action: Action?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("label")
        val label: Label?
    )

    data class Label(
        @SerializedName("text")
        val text: String?
    )

    data class Banner(
        @SerializedName("button")
        val button: Button?,
        @SerializedName("title")
        val title: String?
    )

    /**
     * BillButton holds only a title. For CreditCapBill and OutstandingBill, the Action sits on the
     * enclosing bill object next to the button, not on the button itself.
     */
    data class BillButton(
        @SerializedName("title")
        val title: String?
    )

    data class CreditCapBill(
        @SerializedName("action")
        val action: Action?,
        @SerializedName("bill")
        val bill: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("button")
        val button: BillButton?
    )

    data class Email(
        @SerializedName("header")
        val header: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("action")
        val action: Action?
    )

    data class OutstandingBill(
        @SerializedName("bill")
        val bill: String?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("action")
        val action: Action?,
        @SerializedName("button")
        val button: BillButton?
    )

    /**
     * A PastBills with a null list and one with an empty list are distinct states here; code that
     * iterates must treat null as no bills.
     */
    data class PastBills(
        @SerializedName("header")
        val header: String?,
        @SerializedName("list")
        val list: List<Bill>?
    )

    /**
     * Bill is the only type here that is Parcelable, so it is the one item in this response that
     * can be put into a Bundle or Intent directly.
     */
    data class Bill(
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("subtitle_suffix")
        val subtitleSuffix: String?,
        @SerializedName("total")
        val total: Currency?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("billId")
        val billId: String?
    ) : Parcelable {
        // Reads mirror the writes one for one. For example, a Bill with a null total is parcelled
        // as subtitle, subtitleSuffix, int 0, time, title, type, billId. The readInt then returns
        // 0, total becomes null, and the next readString picks up time. With a total present,
        // Currency consumes its own fields before time is read.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // a leading 0/1 marks whether a total follows
            if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        // The write order is the wire format: all seven fields in declaration order, with the flag
        // placed just before total. Any added field must go at the same position here and in the
        // Parcel constructor, or every later field is read shifted.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subtitle)
            parcel.writeString(subtitleSuffix)
            // Parcel has no null marker for a nested object written this way, so an int flag
            // precedes it: 0 means absent, 1 means a Currency follows. The reader checks only for
            // 0, so any non-zero flag is read as present.
            if (total == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The total is written inline rather than with writeParcelable, so no class name
                // is stored and the reader must call Currency.CREATOR directly.
                total.writeToParcel(parcel, flags)
            }
            parcel.writeString(time)
            parcel.writeString(title)
            parcel.writeString(type)
            parcel.writeString(billId)
        }

        // Returns 0 because no field holds a file descriptor. The nested Currency is written
        // inline, so its own describeContents is not consulted.
        override fun describeContents(): Int {
            return 0
        }

        // Naming the companion CREATOR exposes it as the static field the Android Parcelable
        // machinery looks up by reflection; renaming it breaks unparcelling of Bill.
        companion object CREATOR : Parcelable.Creator<Bill> {
            override fun createFromParcel(parcel: Parcel): Bill {
                return Bill(parcel)
            }

            override fun newArray(size: Int): Array<Bill?> {
                // Entries stay null until the framework fills them, which is why the element type
                // is Bill?.
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * btnTitle maps action_button_title and, unlike the other fields of PaymentMethod, is declared
     * as a non-null String.
     */
    data class PaymentMethod(
        @SerializedName("header")
        val header: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("auto_debit")
        val autoDebit: AutoDebit?,
        @SerializedName("action_button_title")
        val btnTitle: String
        )


    /**
     * enabled is a var, so it can be toggled after parsing. Because it is a data class constructor
     * property, changing it also changes equals and hashCode, which matters if an AutoDebit is
     * held in a hash-based collection.
     */
    data class AutoDebit(
        @SerializedName("enabled")
        var enabled: Boolean?,
        @SerializedName("title")
        val title: String?
    )

    /**
     * The JSON key list is exposed as details. The section-level paid amount is stored separately
     * from each entry's paid amount, and nothing here checks that the entries add up to it.
     */
    data class InstantCharges(
        @SerializedName("list")
        val details: List<InstantChargesDetail>?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("paid")
        val paid: Currency?
    )
    data class InstantChargesDetail(
        @SerializedName("date")
        val date: String?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("paid")
        val paid: Currency?
    )

    data class Adjustment(
        @SerializedName("header")
        val header: String?,
        @SerializedName("total")
        val total: Currency?
    )

    /**
     * meta carries only a color string for the row; its format is whatever the server sends and is
     * not parsed here.
     */
    data class UpComingDetail(
        @SerializedName("label")
        val label: String?,
        @SerializedName("amount")
        val amount: Currency?,
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("action")
        val action: Action?

    )

    /**
     * title has a default of null, so code building a FirstBillInfo by hand may omit it; imageUrl
     * and header must still be passed, even as null.
     */
    data class FirstBillInfo(
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("title")
        val title: String? = null
    )

    /**
     * Unlike most types in this response, both fields of UsageLogs are declared non-null Strings
     * and have no defaults.
     */
    data class UsageLogs (
        @SerializedName("header")
        val header: String,
        @SerializedName("title")
        val title: String
    )

    /**
     * details, disclaimer and expandedState together describe an expandable list. total is the
     * section amount, kept separately from the per-row amounts in details.
     */
    data class UpcomingBill(
        @SerializedName("list")
        val details: List<UpComingDetail>?,
        @SerializedName("disclaimer")
        val disclaimer: Disclaimer?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("total")
        val total: Currency?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("expanded_state")
        val expandedState: ExpandedState?,
        @SerializedName("message")
        val message: String? = null
    ) {
        // Disclaimer is nested inside UpcomingBill, so it is referenced as
        // UpcomingBill.Disclaimer.
        data class Disclaimer(
            @SerializedName("action")
            val action: Action?,
            @SerializedName("title")
            val title: String?
        )
    }

    data class Suspension(
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("title")
        val title: String?
    )

    /**
     * isExpanded is a nullable Boolean, so a missing key is distinct from false. expand and
     * collapse hold text for the two toggle states.
     */
    data class ExpandedState(
        @SerializedName("is_expanded")
        val isExpanded: Boolean?,
        @SerializedName("collapse")
        val collapse: String?,
        @SerializedName("expand")
        val expand: String?
    )

    data class Meta(
        @SerializedName("color")
        val color: String?
    )

    /**
     * Every PendingBill parameter defaults to null, so it can be built with no arguments; any
     * subset of help, details and payment options may be present.
     */
    data class PendingBill(
        @SerializedName("help_button")
        val helpButton: HelpButton? = null,
        @SerializedName("header")
        val header: String? = null,
        @SerializedName("bill_details")
        val billDetails: BillDetails? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("payment_options")
        val paymentOptions: PaymentOptions? = null
    )

    /**
     * The three payment choices are independent nullable fields, so any number of them, including
     * none, may be offered at once.
     */
    data class PaymentOptions(
        @SerializedName("cvs")
        val cvs: Cvs? = null,
        @SerializedName("credit_card")
        val creditCard: CreditCard? = null,
        @SerializedName("add_credit_card")
        val addCreditCard: AddCreditCard? = null
    )

    data class HelpButton(
        @SerializedName("action")
        val action: Action? = null
    )

    data class Cvs(
        @SerializedName("action")
        val action: Action? = null,
        @SerializedName("title")
        val title: String? = null
    )

    /**
     * CreditCard and AddCreditCard implement Serializable, so they can be passed through a Bundle
     * with putSerializable, whereas Bill uses Parcelable.
     */
    data class CreditCard(
        @SerializedName("title")
        val title: String? = null
    ):Serializable

    data class AddCreditCard(
        @SerializedName("title")
        val title: String? = null
    ):Serializable

    /**
     * amount is kept as a raw String beside total, which is a Currency; the two are not reconciled
     * here.
     */
    data class BillDetails(
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("total")
        val total: Currency?
    )

    /**
     * isOn is a nullable Boolean, giving three states: on, off, and unknown when the key is
     * absent. LearnMore is nested and carries its own title and Action, separate from the
     * section's action.
     */
    data class AuServicesStatus(
        @SerializedName("header")
        val header: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("is_on")
        val isOn: Boolean?,
        @SerializedName("learn_more")
        val learnMore: LearnMore?,
        @SerializedName("action")
        val action: Action?
    ) {
        data class LearnMore(
            @SerializedName("title")
            val title: String?,
            @SerializedName("action")
            val action: Action?
        )
    }
}
