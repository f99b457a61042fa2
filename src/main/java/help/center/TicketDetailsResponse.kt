/*
 * Models a ticket-submission reply that Gson fills from JSON: a success flag plus an optional
 * Failure with error details and an optional Result2 carrying the ticket id. The outer class and
 * both nested classes define value equality over every field.
 */
package help.center

import com.google.gson.annotations.SerializedName

 class TicketDetailsResponse {

    /**
     * success starts false, so a reply whose JSON lacks the key reads as unsuccessful.
     */
    @SerializedName("success")
    var success = false

    @SerializedName("failure")
    var failure: Failure? = null

    @SerializedName("result")
    var result: Result2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetailsResponse) return false

        if (success != other.success) return false
        if (result != other.result) return false
        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        // The local result shadows the property, so the property is read as this.result. Dropping
        // the qualifier would hash the Int accumulator instead.
        var result = if (success) 1 else 0
        result = 31 * result + (this.result?.hashCode() ?: 0)
        result = 31 * result + (failure?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketDetailsResponse(success=$success, result=$result, failure=$failure)"
    }


    /**
     * Failure fields are Kotlin non-null types and compare in full, including the incorrect_fields
     * list in order.
     */
    class Failure(

        @field:SerializedName("code")
        var code: Int,

        @field:SerializedName("title")
        var title: String,

        @field:SerializedName("message")
        var message: String,

        @field:SerializedName("description")
        var description: String,

        @field:SerializedName("incorrect_fields")
        var incorrectFields: List<String>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (code != other.code) return false
            if (title != other.title) return false
            if (message != other.message) return false
            if (description != other.description) return false
            if (incorrectFields != other.incorrectFields) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashing starts directly from the numeric code, then folds in each text field and the
            // list with the multiplier 31.
            var result = code
            result = 31 * result + title.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + incorrectFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Failure(code=$code, title=$title, message=$message, description=$description, fields=$incorrectFields)"
        }


    }


    class Result2(

        @field:SerializedName("ticketId")
        var ticketId: String
    ) {

        /**
         * Two results are equal exactly when their ticketId strings match.
         */
        override fun equals(other: Any?): Boolean {
                        if (this === other) return true
            if (other !is Result2) return false

            if (ticketId != other.ticketId) return false

            return true
        }

        override fun hashCode(): Int {
            return ticketId.hashCode()
        }

        override fun toString(): String {
            // The text labels this type as Result with a ticketID key, not by its class name.
            return "Result(ticketID=$ticketId)"
        }

    }
}
