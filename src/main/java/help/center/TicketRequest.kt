/*
 * Builds the JSON body for creating a support ticket: a Customer with contact and identity fields
 * and a Meta with subject, description, attachments, inquiry type and tags. Gson writes each field
 * under its SerializedName key. The internal constructor lets only code in the same module create
 * requests, and all three classes compare by value over every field.
 */
package help.center

import com.google.gson.annotations.SerializedName

class TicketRequest internal constructor(
    @field:SerializedName(value = "customer") val customer: Customer,
    @field:SerializedName(value = "meta") val meta: Meta
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketRequest) return false

        // Equality delegates to the Customer and Meta equals methods, so it is field by field down
        // through both nested objects.
        if (customer != other.customer) return false
        if (meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = customer.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        return "TicketRequest(customer=$customer, meta=$meta)"
    }


    /**
     * inquiryType is the only nullable Meta field. With its default settings, Gson leaves a null
     * value out of the JSON instead of writing null.
     */
    class Meta(
        @field:SerializedName(value = "subject") val subject: String,
        @field:SerializedName(value = "description") val description: String,
        @field:SerializedName(value = "attachments") val attachments: List<String>,
        @field:SerializedName(value ="inquiry_type") val inquiryType: String?,
        @field:SerializedName(value = "tags") val tags: List<String>
    ) {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Meta) return false

            if (subject != other.subject) return false
            if (description != other.description) return false
            // attachments and tags compare as ordered lists, so reordering either one makes two
            // Meta values unequal.
            if (attachments != other.attachments) return false
            if (inquiryType != other.inquiryType) return false
            if (tags != other.tags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = subject.hashCode()
            result = 31 * result + (description.hashCode())
            result = 31 * result + attachments.hashCode()
            result = 31 * result + (inquiryType?.hashCode() ?: 0)
            result = 31 * result + tags.hashCode()
            return result
        }

        override fun toString(): String {
            return "Meta(subject=$subject, description=$description, attachments=$attachments, inquiryType=$inquiryType, tags=$tags)"
        }

    }

    /**
     * email is private, so outside code cannot read it. Gson still writes it because it serializes
     * fields reflectively, and equals and hashCode still use it.
     */
    class Customer( @field:SerializedName(value = "name") val name: String,
                    @field:SerializedName(value = "email")private val email: String,
                    @field:SerializedName(value = "alternative_email") val altEmail: String,
                    @field:SerializedName(value = "phone_number") val number: String,
                    @field:SerializedName(value = "dob") val dateOfBirth: String,
                    @field:SerializedName(value = "nric") val nric: String?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Customer) return false

            if (name != other.name) return false
            if (email != other.email) return false
            if (altEmail != other.altEmail) return false
            if (number != other.number) return false
            if (dateOfBirth != other.dateOfBirth) return false
            if (nric != other.nric) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + altEmail.hashCode()
            result = 31 * result + number.hashCode()
            result = 31 * result + dateOfBirth.hashCode()
            // A null nric contributes 0 to the hash, matching how equals treats two null values as
            // equal.
            result = 31 * result + (nric?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The text prints nric under the label identification rather than under its JSON key.
            return "Customer(name=$name, email=$email, altEmail=$altEmail, number=$number, dateOfBirth=$dateOfBirth, identification=$nric)"
        }


    }

}
