/*
 * Describes a JSON response carrying insurance partners and policies, for Gson to bind: the outer
 * model holds a code, a header and an InsuranceData, which holds lists of Partner and Policy, and
 * each Policy nests a Product, a PolicyHolder and its own Partner. Gson fills the fields by
 * reflection through the @SerializedName keys, so the private setters stop only Kotlin callers
 * from assigning. Every class compares, hashes and prints itself field by field, and each step
 * recurses into the nested objects and lists. Fields with no public getter are read only by these
 * three methods.
 */
package insurance

import com.google.gson.annotations.SerializedName

/**
 * Root of the tree. Gson creates it through the no-argument constructor, so any key missing from
 * the JSON leaves its field null rather than failing.
 */
class InsurancePoliciesAndPartnersModel {
    /**
     * Private with no accessor, so outside this class the value can only be seen through equals,
     * hashCode and toString.
     */
    @SerializedName("code")
    private var code: Int? = null

    /**
     * Null when the response has no "data" key or sends it as JSON null, so callers must handle
     * null before reaching partners or policies.
     */
    @SerializedName("data")
    var data: InsuranceData? = null
        /**
         * Gson writes the backing field directly and ignores this private setter; the setter only
         * keeps other Kotlin code from replacing the value after parsing.
         */
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    /**
     * Kotlin's == on nullable values treats two nulls as equal and otherwise calls equals, so two
     * empty models are equal and the data comparison recurses into InsuranceData.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsurancePoliciesAndPartnersModel) return false
        return code == other.code && header == other.header && data == other.data
    }

    /**
     * Uses the same three fields as equals, which keeps equal objects on equal hashes. Example:
     * code 200 with header and data null gives 200, then 31*200+0=6200, then 31*6200+0=192200.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    /**
     * The interpolation calls toString on data, so the printed text covers the whole nested tree,
     * including every policy and partner.
     */
    override fun toString(): String =
        "InsurancePoliciesAndPartnersModel(code=$code, header=$header, data=$data)"

    /**
     * A nested class, not an inner one, so it holds no reference to the outer model and Gson can
     * build it on its own.
     */
    class InsuranceData {

        @SerializedName("partners")
        var partners: List<Partner>? = null
            private set

        @SerializedName("policies")
        var policies: List<Policy>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InsuranceData) return false
            // List equality compares element by element in order, so two responses with the same
            // partners in a different order are not equal.
            return partners == other.partners && policies == other.policies
        }

        /**
         * Example: partners null and policies null give 0; partners null and policies with hash 7
         * give 31*0+7=7.
         */
        override fun hashCode(): Int {
            var result = partners?.hashCode() ?: 0
            result = 31 * result + (policies?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels itself "Data(" instead of the class name, so logged output shows that prefix.
         */
        override fun toString(): String = "Data(partners=$partners, policies=$policies)"

        /**
         * Holds ten fields; created and updated times stay raw strings with no date parsing here.
         */
        class Partner {

            @SerializedName("created_at")
            private var createdAt: String? = null

            @SerializedName("description")
            var description: String? = null
                private set

            @SerializedName("disclaimer")
            private var disclaimer: String? = null

            /**
             * Three states: true, false, or null when the key is absent. Its hash is 1231 or 1237
             * for the two Boolean values and 0 for null.
             */
            @SerializedName("enable")
            private var enable: Boolean? = null

            @SerializedName("id")
            var id: Int? = null
                private set

            @SerializedName("image_url")
            var imageUrl: String? = null
                private set

            @SerializedName("substitle")
            var substitle: String? = null
                private set

            @SerializedName("title")
            var title: String? = null
                private set

            @SerializedName("updated_at")
            private var updatedAt: String? = null

            @SerializedName("url")
            var url: String? = null
                private set

            /**
             * Compares all ten fields, including the private createdAt, disclaimer, enable and
             * updatedAt, so two partners with the same id but different timestamps are not equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Partner) return false
                return createdAt == other.createdAt &&
                    description == other.description &&
                    disclaimer == other.disclaimer &&
                    enable == other.enable &&
                    id == other.id &&
                    imageUrl == other.imageUrl &&
                    substitle == other.substitle &&
                    title == other.title &&
                    updatedAt == other.updatedAt &&
                    url == other.url
            }

            /**
             * Example: a partner whose only non-null field is id 5 gives 0,0,0,0, then 5, 155,
             * 4805, 148955, 4617605 and finally 143145755. Larger values wrap around silently in
             * Int arithmetic, which hashing allows.
             */
            override fun hashCode(): Int {
                var result = createdAt?.hashCode() ?: 0
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (disclaimer?.hashCode() ?: 0)
                result = 31 * result + (enable?.hashCode() ?: 0)
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (imageUrl?.hashCode() ?: 0)
                result = 31 * result + (substitle?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                result = 31 * result + (url?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "Partner(createdAt=$createdAt, description=$description, disclaimer=$disclaimer, " +
                    "enable=$enable, id=$id, imageUrl=$imageUrl, substitle=$substitle, title=$title, " +
                    "updatedAt=$updatedAt, url=$url)"
        }

        /**
         * Only expireDate, id, product, state, the two state descriptions and partner are readable
         * from outside; the other ten fields only affect equality, hashing and printing.
         */
        class Policy {
            @SerializedName("application_id")
            private var applicationId: String? = null

            @SerializedName("customer_group")
            private var customerGroup: String? = null

            /**
             * Kept as the raw string from the JSON; any date comparison has to parse it first.
             */
            @SerializedName("expire_date")
            var expireDate: String? = null
                private set

            @SerializedName("id")
            var id: Int? = null
                private set

            @SerializedName("imei_number")
            private var imeiNumber: String? = null

            @SerializedName("imei_number_2")
            private var imeiNumber2: String? = null

            @SerializedName("order_ref")
            private var orderRef: String? = null

            /**
             * The nested holder is private, so its data shows up only through this policy's
             * equals, hashCode and toString.
             */
            @SerializedName("policy_holder")
            private var policyHolder: PolicyHolder? = null

            /**
             * Declared with element type Any, so Gson fills it with its generic values: maps for
             * objects, lists for arrays, doubles for numbers, strings and booleans.
             */
            @SerializedName("policy_holder_group")
            private var policyHolderGroup: List<Any>? = null

            /**
             * Only its name and policyId can be read by callers.
             */
            @SerializedName("product")
            var product: Product? = null
                private set

            @SerializedName("purchase_after_date")
            private var purchaseAfterDate: String? = null

            @SerializedName("purchase_date")
            private var purchaseDate: String? = null

            /**
             * A raw string with no set of allowed values enforced here; shortStateDescription and
             * stateDescription below are separate strings and are not derived from it.
             */
            @SerializedName("state")
            var state: String? = null
                private set

            @SerializedName("short_state_description")
            var shortStateDescription: String? = null
                private set

            @SerializedName("state_description")
            var stateDescription: String? = null
                private set

            @SerializedName("type")
            private var type: String? = null

            /**
             * Reuses Partner, so comparing two policies also compares all ten partner fields.
             */
            @SerializedName("partner")
            var partner: Partner? = null
                private set

            /**
             * Compares all seventeen fields in declaration order, and a difference in product,
             * policyHolder or partner is found by recursing into those classes.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Policy) return false
                return applicationId == other.applicationId &&
                    customerGroup == other.customerGroup &&
                    expireDate == other.expireDate &&
                    id == other.id &&
                    imeiNumber == other.imeiNumber &&
                    imeiNumber2 == other.imeiNumber2 &&
                    orderRef == other.orderRef &&
                    policyHolder == other.policyHolder &&
                    policyHolderGroup == other.policyHolderGroup &&
                    product == other.product &&
                    purchaseAfterDate == other.purchaseAfterDate &&
                    purchaseDate == other.purchaseDate &&
                    state == other.state &&
                    shortStateDescription == other.shortStateDescription &&
                    stateDescription == other.stateDescription &&
                    type == other.type &&
                    partner == other.partner
            }

            /**
             * Hashes the same seventeen fields that equals compares. Reordering these lines
             * changes the hash values but not their agreement with equals, as long as no field is
             * added to one method without the other.
             */
            override fun hashCode(): Int {
                var result = applicationId?.hashCode() ?: 0
                result = 31 * result + (customerGroup?.hashCode() ?: 0)
                result = 31 * result + (expireDate?.hashCode() ?: 0)
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (imeiNumber?.hashCode() ?: 0)
                result = 31 * result + (imeiNumber2?.hashCode() ?: 0)
                result = 31 * result + (orderRef?.hashCode() ?: 0)
                result = 31 * result + (policyHolder?.hashCode() ?: 0)
                result = 31 * result + (policyHolderGroup?.hashCode() ?: 0)
                result = 31 * result + (product?.hashCode() ?: 0)
                result = 31 * result + (purchaseAfterDate?.hashCode() ?: 0)
                result = 31 * result + (purchaseDate?.hashCode() ?: 0)
                result = 31 * result + (state?.hashCode() ?: 0)
                result = 31 * result + (shortStateDescription?.hashCode() ?: 0)
                result = 31 * result + (stateDescription?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                result = 31 * result + (partner?.hashCode() ?: 0)
                return result
            }

            /**
             * Prints every field, including the private ones and the whole nested product, holder
             * and partner text.
             */
            override fun toString(): String =
                "Policy(applicationId=$applicationId, customerGroup=$customerGroup, expireDate=$expireDate, " +
                    "id=$id, imeiNumber=$imeiNumber, imeiNumber2=$imeiNumber2, orderRef=$orderRef, " +
                    "policyHolder=$policyHolder, policyHolderGroup=$policyHolderGroup, product=$product, " +
                    "purchaseAfterDate=$purchaseAfterDate, purchaseDate=$purchaseDate, state=$state, " +
                    "shortStateDescription=$shortStateDescription, stateDescription=$stateDescription, " +
                    "type=$type, partner=$partner)"

            /**
             * Twenty fields, of which only name and policyId are readable outside this class.
             */
            class Product {
                @SerializedName("brand")
                private var brand: String? = null

                @SerializedName("code")
                private var code: String? = null

                /**
                 * Typed Any, like zone and zoneId below, so whatever JSON value arrives is kept in
                 * Gson's generic form and compared with that form's equals.
                 */
                @SerializedName("country")
                private var country: Any? = null

                @SerializedName("created_at")
                private var createdAt: String? = null

                @SerializedName("disclaimer")
                private var disclaimer: String? = null

                @SerializedName("duration")
                private var duration: String? = null

                @SerializedName("enable")
                private var enable: Boolean? = null

                @SerializedName("id")
                private var id: Int? = null

                @SerializedName("model")
                private var model: String? = null

                @SerializedName("name")
                var name: String? = null
                    private set

                @SerializedName("policy_id")
                var policyId: Int? = null
                    private set

                @SerializedName("policy_product_type_id")
                private var policyProductTypeId: Int? = null

                /**
                 * An Int, so Gson rejects a fractional number in this key instead of rounding it;
                 * pricePrefix and pricePostfix are separate strings.
                 */
                @SerializedName("price")
                private var price: Int? = null

                @SerializedName("price_postfix")
                private var pricePostfix: String? = null

                @SerializedName("price_prefix")
                private var pricePrefix: String? = null

                @SerializedName("substitle")
                private var substitle: String? = null

                @SerializedName("title")
                private var title: String? = null

                @SerializedName("updated_at")
                private var updatedAt: String? = null

                @SerializedName("zone")
                private var zone: Any? = null

                @SerializedName("zone_id")
                private var zoneId: Any? = null

                /**
                 * Compares all twenty fields, so products that differ only in updatedAt or in an
                 * Any-typed field are not equal.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Product) return false
                    return brand == other.brand &&
                        code == other.code &&
                        country == other.country &&
                        createdAt == other.createdAt &&
                        disclaimer == other.disclaimer &&
                        duration == other.duration &&
                        enable == other.enable &&
                        id == other.id &&
                        model == other.model &&
                        name == other.name &&
                        policyId == other.policyId &&
                        policyProductTypeId == other.policyProductTypeId &&
                        price == other.price &&
                        pricePostfix == other.pricePostfix &&
                        pricePrefix == other.pricePrefix &&
                        substitle == other.substitle &&
                        title == other.title &&
                        updatedAt == other.updatedAt &&
                        zone == other.zone &&
                        zoneId == other.zoneId
                }

                /**
                 * Hashes the same twenty fields in the same order as equals; an Any field
                 * contributes the hashCode of whatever Gson stored in it.
                 */
                override fun hashCode(): Int {
                    var result = brand?.hashCode() ?: 0
                    result = 31 * result + (code?.hashCode() ?: 0)
                    result = 31 * result + (country?.hashCode() ?: 0)
                    result = 31 * result + (createdAt?.hashCode() ?: 0)
                    result = 31 * result + (disclaimer?.hashCode() ?: 0)
                    result = 31 * result + (duration?.hashCode() ?: 0)
                    result = 31 * result + (enable?.hashCode() ?: 0)
                    result = 31 * result + (id?.hashCode() ?: 0)
                    result = 31 * result + (model?.hashCode() ?: 0)
                    result = 31 * result + (name?.hashCode() ?: 0)
                    result = 31 * result + (policyId?.hashCode() ?: 0)
                    result = 31 * result + (policyProductTypeId?.hashCode() ?: 0)
                    result = 31 * result + (price?.hashCode() ?: 0)
                    result = 31 * result + (pricePostfix?.hashCode() ?: 0)
                    result = 31 * result + (pricePrefix?.hashCode() ?: 0)
                    result = 31 * result + (substitle?.hashCode() ?: 0)
                    result = 31 * result + (title?.hashCode() ?: 0)
                    result = 31 * result + (updatedAt?.hashCode() ?: 0)
                    result = 31 * result + (zone?.hashCode() ?: 0)
                    result = 31 * result + (zoneId?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Lists every field of the product, including the Any-typed ones printed through
                 * their own toString.
                 */
                override fun toString(): String =
                    "Product(brand=$brand, code=$code, country=$country, createdAt=$createdAt, " +
                        "disclaimer=$disclaimer, duration=$duration, enable=$enable, id=$id, model=$model, " +
                        "name=$name, policyId=$policyId, policyProductTypeId=$policyProductTypeId, " +
                        "price=$price, pricePostfix=$pricePostfix, pricePrefix=$pricePrefix, " +
                        "substitle=$substitle, title=$title, updatedAt=$updatedAt, zone=$zone, zoneId=$zoneId)"
            }

            /**
             * All twelve fields are private with no accessors, so code outside this class cannot
             * read them; they only feed this class's equals, hashCode and toString.
             */
            class PolicyHolder {
                @SerializedName("contact_mobile")
                private var contactMobile: String? = null

                @SerializedName("created_at")
                private var createdAt: String? = null

                @SerializedName("dob")
                private var dob: String? = null

                @SerializedName("email")
                private var email: String? = null

                @SerializedName("first_name")
                private var firstName: String? = null

                @SerializedName("gender")
                private var gender: String? = null

                @SerializedName("id")
                private var id: Int? = null

                @SerializedName("last_name")
                private var lastName: String? = null

                @SerializedName("nric")
                private var nric: String? = null

                @SerializedName("passport_number")
                private var passportNumber: String? = null

                /**
                 * Typed Int, while the policy's own id and this holder's id are separate Int
                 * fields that nothing here checks against each other.
                 */
                @SerializedName("policy_order_id")
                private var policyOrderId: Int? = null

                @SerializedName("updated_at")
                private var updatedAt: String? = null

                /**
                 * Compares all twelve fields, so two holders count as equal only when every field,
                 * timestamps included, matches.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is PolicyHolder) return false
                    return contactMobile == other.contactMobile &&
                        createdAt == other.createdAt &&
                        dob == other.dob &&
                        email == other.email &&
                        firstName == other.firstName &&
                        gender == other.gender &&
                        id == other.id &&
                        lastName == other.lastName &&
                        nric == other.nric &&
                        passportNumber == other.passportNumber &&
                        policyOrderId == other.policyOrderId &&
                        updatedAt == other.updatedAt
                }

                /**
                 * Same twelve fields as equals; for example, a holder with only id 3 set gives 3
                 * at that step, then 3*31^5=74283363 after the five later null fields.
                 */
                override fun hashCode(): Int {
                    var result = contactMobile?.hashCode() ?: 0
                    result = 31 * result + (createdAt?.hashCode() ?: 0)
                    result = 31 * result + (dob?.hashCode() ?: 0)
                    result = 31 * result + (email?.hashCode() ?: 0)
                    result = 31 * result + (firstName?.hashCode() ?: 0)
                    result = 31 * result + (gender?.hashCode() ?: 0)
                    result = 31 * result + (id?.hashCode() ?: 0)
                    result = 31 * result + (lastName?.hashCode() ?: 0)
                    result = 31 * result + (nric?.hashCode() ?: 0)
                    result = 31 * result + (passportNumber?.hashCode() ?: 0)
                    result = 31 * result + (policyOrderId?.hashCode() ?: 0)
                    result = 31 * result + (updatedAt?.hashCode() ?: 0)
                    return result
                }

                /**
                 * Prints all twelve fields as given, and Policy.toString includes this text.
                 */
                override fun toString(): String =
                    "PolicyHolder(contactMobile=$contactMobile, createdAt=$createdAt, dob=$dob, email=$email, " +
                        "firstName=$firstName, gender=$gender, id=$id, lastName=$lastName, nric=$nric, " +
                        "passportNumber=$passportNumber, policyOrderId=$policyOrderId, updatedAt=$updatedAt)"
            }
        }
    }
}
