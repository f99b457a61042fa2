/*
 * Describes a dashboard component by its type and optional button actions, filled by Gson through
 * the @SerializedName keys and carried across Android parcels. Writing and reading must follow one
 * order: the type, then a list marker, and for a present list a count followed by each ActionItem.
 * An ActionItem's parcel form is just its BaseButton's title and serialized BaseAction. BaseButton
 * also maps that action to a CardAction.
 */
package app.melvimex

import android.os.Parcel
import android.os.Parcelable
import app.core.CardActionMapper
import app.telco.ParcelListWriter
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.base.BaseAction
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a subclass calling ComponentContainer() gets type "unknown"
 * and null actions.
 */
open class ComponentContainer(
    @SerializedName("type")
    private val type: String = "unknown",
    @SerializedName("actions")
    val actions: List<ActionItem>? = null
) : Parcelable {

    /**
     * The !! throws on a null type string. A zero marker yields null actions; otherwise a count
     * of, say, 2 reads two ActionItems in a row.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString()!!,
        actions = if (parcel.readInt() == 0) null
        else {
            val size = parcel.readInt()
            val actions = ArrayList<ActionItem>(size)
            for (index in 0 until size) {
                actions.add(ActionItem.CREATOR.createFromParcel(parcel))
            }
            actions
        }
    )

    data class ActionItem(@SerializedName("button") val baseButton: BaseButton) : Parcelable {
        constructor(parcel: Parcel) : this(
            baseButton = BaseButton.CREATOR.createFromParcel(parcel)
        )

        // Adds nothing of its own, so an ActionItem parcels exactly as its BaseButton does.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            baseButton.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class BaseButton(
            @SerializedName("title") val title: String,
            @SerializedName("action") private val action: BaseAction
        ) : Parcelable {
            /**
             * The cast throws if the serialized value is not a BaseAction.
             */
            constructor(parcel: Parcel) : this(
                title = parcel.readString()!!,
                action = parcel.readSerializable() as BaseAction
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeSerializable(action)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Builds a new mapper on each call.
             */
            fun toCardAction(): CardAction {
                return CardActionMapper().toCardAction(action)
            }

            companion object CREATOR : Parcelable.Creator<BaseButton> {
                override fun createFromParcel(parcel: Parcel): BaseButton {
                    return BaseButton(parcel)
                }

                override fun newArray(size: Int): Array<BaseButton?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<ActionItem> {
            override fun createFromParcel(parcel: Parcel): ActionItem {
                return ActionItem(parcel)
            }

            override fun newArray(size: Int): Array<ActionItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if (actions == null) {
            dest.writeInt(0)
        } else {
            // Items go out through their own writeToParcel rather than writeParcelable, because
            // the reader calls ActionItem's creator directly and expects no class name before each
            // item.
            for (action in ParcelListWriter.writeSizedIterator(dest, 1, actions)) {
                (action as ActionItem).writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComponentContainer> {
        override fun createFromParcel(parcel: Parcel): ComponentContainer {
            return ComponentContainer(parcel)
        }

        override fun newArray(size: Int): Array<ComponentContainer?> {
            return arrayOfNulls(size)
        }
    }
}
