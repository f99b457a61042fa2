/*
 * Shows a payment card, with its image, holder name, formatted number, expiry, CVV, virtual badge
 * and status. It is fed in one of two exclusive ways: per-field setters (XML attributes or data
 * binding) or a whole Card via setCard. bindType records which way is in use. Attribute setup
 * leaves it at ATTRIBUTES, most setters move it to DATA_BINDING, and setCard moves it to CARD.
 * Switching between DATA_BINDING and CARD afterwards throws IllegalStateException. Both paths
 * share formatCardNumber for the number text.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.service.model.Card
import app.glide.ImageRequestManager

class SphereCardView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    private var bindType = BindType.ATTRIBUTES

    private val cardImageView: ImageView
    private val userNameView: TextView
    private val cardNumberView: TextView
    private val expiryView: TextView
    private val cvvView: TextView
    private val cvvLabelView: TextView
    private val virtualTypeView: TextView
    private val statusView: TextView

    init {

        inflate(context, R.layout.sphere_card_view, this)

        cardImageView = findViewById(R.id.sphereCardImage)
        userNameView = findViewById(R.id.sphereCardUserName)
        cardNumberView = findViewById(R.id.sphereCardNumber)
        expiryView = findViewById(R.id.sphereCardExpiry)
        cvvView = findViewById(R.id.sphereCardCVV)
        cvvLabelView = findViewById(R.id.sphereCardCVVLabel)
        virtualTypeView = findViewById(R.id.sphereCardVirtualType)
        statusView = findViewById(R.id.sphereCardStatus)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SphereCardView).run {
                setCardImageUrl(getString(2))
                setCardName(getString(3))
                setCardNumber(getString(4))
                setCardExpiry(getString(1))
                setCardCVV(getString(0))
                setCardShowCVV(getBoolean(5, false))
                setCardVirtualType(getBoolean(6, false))
                recycle()
            }
            // The setters called above moved bindType to DATA_BINDING, and resetting it here keeps
            // an attribute-configured view free to receive setCard later.
            bindType = BindType.ATTRIBUTES
        }

    }

    /**
     * Called by every setter except the two CVV ones. It fails once setCard has bound the view,
     * and otherwise marks the view as data-bound.
     */
    fun beginDataBinding() {
        if (bindType == BindType.CARD) {
            throw IllegalStateException("View already binding via CARD")
        } else {
            bindType = BindType.DATA_BINDING
        }
    }

    fun setCardImageUrl(imageUrl: String?) {
        beginDataBinding()
        if (!isInEditMode) {
            (Glide.with(this) as ImageRequestManager)
                .load(imageUrl)
                .placeholder(R.drawable.ph_sphere_card)
                .dontAnimate()
                .into(cardImageView)
        }
    }

    fun setCardName(cardName: String?) {
        beginDataBinding()
        userNameView.text = cardName
    }

    fun setCardNumber(number: String?) {
        beginDataBinding()
        // A null number leaves the previous text in place, whereas the name and expiry setters
        // clear theirs.
        number?.let {
            cardNumberView.text = formatCardNumber(it)
        }
    }

    fun setCardExpiry(expiry: String?) {
        beginDataBinding()
        expiryView.text = expiry
    }

    fun setCardCVV(cvv: String?) {
        // Null or empty values are ignored. Neither CVV setter touches bindType, so these two also
        // work on a view bound via setCard.
        if (!cvv.isNullOrEmpty()) {
            cvvView.text = cvv
        }
    }

    fun setCardShowCVV(showCVV: Boolean?) {
        cvvView.visibility = if (showCVV == true) View.VISIBLE else View.GONE
        cvvLabelView.visibility = if (showCVV == true) View.VISIBLE else View.GONE
    }

    fun setCardVirtualType(cardType: Boolean?) {
        beginDataBinding()
        virtualTypeView.visibility = if (cardType == true) View.VISIBLE else View.GONE
    }

    fun setCard(card: Card?) {

        // The mode changes before the null check, so a null card still leaves the view in CARD
        // mode when check throws.
        bindType = when (bindType) {
            BindType.ATTRIBUTES -> {
                BindType.CARD
            }
            BindType.CARD -> {
                BindType.CARD
            }
            BindType.DATA_BINDING -> {
                throw IllegalStateException("View already binding via DATA BINDING")
            }
        }

        check(card != null)

        (Glide.with(this) as ImageRequestManager)
            .load(card.image?.url)
            .placeholder(R.drawable.ph_sphere_card)
            .dontAnimate()
            .into(cardImageView)

        userNameView.text = card.name
        cardNumberView.text = formatCardNumber(card.number ?: "")
        expiryView.text = card.expiry

        virtualTypeView.visibility = if (card.type == Card.Type.VIRTUAL) View.VISIBLE else View.GONE
        // Any status other than ACTIVE shows the status line. Only LOCKED and DELETED set a text:
        // LOCKED leaves the line enabled and DELETED disables it. Any other non-active status
        // shows the line empty.
        statusView.visibility = if (card.status != Card.Status.ACTIVE) View.VISIBLE else View.GONE

        when (card.status) {
            Card.Status.LOCKED -> {
                statusView.text = statusView.context.getString(R.string.sphere_card_locked)
                statusView.isEnabled = true
            }
            Card.Status.DELETED -> {
                statusView.text = statusView.context.getString(R.string.sphere_card_suspended)
                statusView.isEnabled = false
            }
            else -> {
                statusView.text = null
                statusView.isEnabled = true
            }
        }

        val cardCVV = card.cvvDetails?.cvv
        // For example, CVV "123" becomes "1 2 3 " and then "1 2 3" after trim. Without a CVV the
        // hide string is shown, and the CVV view becomes clickable.
        val cvv = if (cardCVV != null) {
            // Put a space between the digits
            cardCVV.toCharArray().joinToString("") { "$it " }.trim()
        } else {
            resources.getText(R.string.sphere_card_cvv_hide)
        }
        cvvView.text = cvv
        cvvView.isClickable = cardCVV == null
    }

    /**
     * Non-digits are stripped first. Exactly 4 digits go into the physical-card mask string, and
     * 16 digits are split into groups of four, so "1234-5678-9012-3456" becomes "1234 5678 9012
     * 3456". Any other length, such as 15 digits, is returned as the bare digits.
     */
    fun formatCardNumber(text: String): String {
        val strippedText = text.replace("\\D".toRegex(), "")
        return when (strippedText.length) {
            4 -> {
                resources.getString(R.string.sphere_card_number_physical_mask, strippedText)
            }
            16 -> {
                val stringBuffer = StringBuilder()
                for (i in 0 until 16 step 4) {
                    if (i != 0) {
                        stringBuffer.append(" ")
                    }

                    stringBuffer.append(strippedText.substring(i, i + 4))
                }
                stringBuffer.toString()
            }
            else -> strippedText
        }
    }

    enum class BindType {
        ATTRIBUTES, CARD, DATA_BINDING
    }
}
