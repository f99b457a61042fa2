/*
 * Models what a dashboard card does when tapped: a Type tag plus optional payloads for a deep
 * link, an image share, a screen redirection, two popup slots and an overlay. Every class here is
 * Parcelable, so an action can travel inside a Parcel between Android components. The outer
 * writeToParcel writes the type name, then for each payload a presence int followed by that
 * payload's own fields. The Parcel constructor reads back in exactly that order, so any change to
 * one side must be mirrored in the other, or later fields will be read out of place.
 */
package com.alsabex.selfcare.ui.dashboard.base.data

import android.os.Parcel
import android.os.Parcelable
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction

/**
 * Type defaults to NONE and every payload defaults to null, so CardAction() is an action that
 * carries nothing. popupInfo and popup share the PopupInfo type but are parcelled as separate
 * slots, each with its own presence flag.
 */
data class CardAction(val type: Type = Type.NONE,
                      val deepLinkInfo: DeepLinkInfo? = null,
                      val shareOnIG: ShareOnIG? = null,
                      val redirectionLinkInfo: RedirectionLinkInfo? = null,
                      val popupInfo: PopupInfo? = null,
                      val popup: PopupInfo? = null,
                      val overlayData: OverlayData? = null
) : Parcelable {

    data class PopupInfo(val id: String?,
                         val title: String?,
                         val subtitle: String?,
                         val description: String?,
                         val price: String?,
                         val image_url: String?,
                         val popup_description: String?,
                         val popup_subtitle: String?,
                         val popup_title: String?,
                         val button: BaseAction.Button?,
                         val type: String?,
                         val enabled: Boolean) : Parcelable {

        /**
         * Reads the twelve values in the same order writeToParcel writes them. The button comes
         * back through Java serialization and is cast to BaseAction.Button, so the cast fails if
         * the stream holds some other object. The enabled flag is true for any nonzero int.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BaseAction.Button?,
                parcel.readString(),
                parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(description)
            parcel.writeString(price)
            parcel.writeString(image_url)
            parcel.writeString(popup_description)
            parcel.writeString(popup_subtitle)
            parcel.writeString(popup_title)
            // A null button is written as a null Serializable and reads back as null, so no
            // separate presence flag is needed here.
            parcel.writeSerializable(button)
            parcel.writeString(type)
            // Booleans are stored as ints, 1 for true and 0 for false, and decoded with != 0 in
            // the constructor.
            parcel.writeInt(if (enabled) 1 else 0)
        }

        /**
         * Returns 0 because none of these classes holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the creator through the static CREATOR field, which this companion object
         * named CREATOR supplies.
         */
        companion object CREATOR : Parcelable.Creator<PopupInfo> {
            override fun createFromParcel(parcel: Parcel): PopupInfo {
                return PopupInfo(parcel)
            }

            override fun newArray(size: Int): Array<PopupInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RedirectionLinkInfo(val screenItemId: Int) : Parcelable {
        /**
         * Reads back the single int that writeToParcel writes.
         */
        constructor(parcel: Parcel) : this(parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(screenItemId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RedirectionLinkInfo> {
            override fun createFromParcel(parcel: Parcel): RedirectionLinkInfo {
                return RedirectionLinkInfo(parcel)
            }

            override fun newArray(size: Int): Array<RedirectionLinkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DeepLinkInfo(val link: String) : Parcelable {
        /**
         * Reads back the one string written by writeToParcel.
         */
        constructor(parcel: Parcel) : this(parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeepLinkInfo> {
            override fun createFromParcel(parcel: Parcel): DeepLinkInfo {
                return DeepLinkInfo(parcel)
            }

            override fun newArray(size: Int): Array<DeepLinkInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ShareOnIG(val imageUrl: String?,
                         val format: String?) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(format)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ShareOnIG> {
            override fun createFromParcel(parcel: Parcel): ShareOnIG {
                return ShareOnIG(parcel)
            }

            override fun newArray(size: Int): Array<ShareOnIG?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both strings and the flag are read and written in the order imageUrl, deepLink, dismissible;
     * the flag uses the same 1/0 encoding as PopupInfo.enabled.
     */
    data class OverlayData(val imageUrl: String, val deepLink: String, val dismissible: Boolean) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(deepLink)
            parcel.writeInt(if (dismissible) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OverlayData> {
            override fun createFromParcel(parcel: Parcel): OverlayData {
                return OverlayData(parcel)
            }

            override fun newArray(size: Int): Array<OverlayData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the type by name, then each payload behind its presence int. Type.valueOf throws
     * IllegalArgumentException if the stored name matches no constant. The six payloads come in a
     * fixed order: deep link, share, redirection, popupInfo, popup, overlay.
     */
    constructor(parcel: Parcel) : this(
            Type.valueOf(parcel.readString()),
            if (parcel.readInt() != 0) DeepLinkInfo(parcel) else null,
            if (parcel.readInt() != 0) ShareOnIG(parcel) else null,
            if (parcel.readInt() != 0) RedirectionLinkInfo(parcel) else null,
            if (parcel.readInt() != 0) PopupInfo(parcel) else null,
            if (parcel.readInt() != 0) PopupInfo(parcel) else null,
            if (parcel.readInt() != 0) OverlayData(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Storing the name rather than the ordinal means reordering the constants keeps old
        // parcels readable, but renaming a constant does not. For example, an action carrying only
        // an overlay writes "OVERLAY", five 0 flags, then 1, imageUrl, deepLink and the
        // dismissible int.
        parcel.writeString(type.name)
        // Each payload is written as 0 when absent, or 1 followed by its fields. The constructor
        // relies on this flag to decide whether to read the payload.
        if (deepLinkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deepLinkInfo.writeToParcel(parcel, flags)
        }

        if (shareOnIG == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shareOnIG.writeToParcel(parcel, flags)
        }

        if (redirectionLinkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirectionLinkInfo.writeToParcel(parcel, flags)
        }

        if (popupInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popupInfo.writeToParcel(parcel, flags)
        }

        // The second PopupInfo slot follows popupInfo; swapping these two blocks would swap the
        // two popups when they are read back.
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }

        if (overlayData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overlayData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Constants are parcelled by name, so renaming one affects any parcel written with the old
     * name.
     */
    enum class Type {
        DEEP_LINK,
        POPUP,
        WEB_VIEW,
        OVERLAY,
        REDIRECTION,
        NONE,
        SHARE_ON_IG
    }

    companion object CREATOR : Parcelable.Creator<CardAction> {
        override fun createFromParcel(parcel: Parcel): CardAction {
            return CardAction(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the Parcelable contract lets
         * Android fill in.
         */
        override fun newArray(size: Int): Array<CardAction?> {
            return arrayOfNulls(size)
        }
    }
}
