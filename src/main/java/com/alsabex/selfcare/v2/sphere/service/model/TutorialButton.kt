/*
 * Describes a tutorial button: a title plus an optional action object whose type says what the
 * button does, decoded by Gson from "title" and "action.type". getAction unwraps the nested value
 * and gives null when either the action object or its type is missing. TutorialButton and its
 * nested ActionType each write a 0 or 1 flag before every nullable part, so the matching creator
 * knows whether to read it. The outer creator reads its own flag and then hands the rest of the
 * parcel to ActionType.CREATOR.
 */
package com.alsabex.selfcare.v2.sphere.service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TutorialButton(
    @SerializedName("title")
    val title: String,

    @SerializedName("action")
    private val actionType: ActionType?,
) : Parcelable {

    fun getAction(): TutorialButton.Action? { return actionType?.type }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TutorialButton) return false

        if (title != other.title) return false
        if (actionType != other.actionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (actionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TutorialButton(title=$title, actionType=$actionType)"
    }

    /**
     * Writes the title, then the flag, then the action's own bytes only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (actionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionType.writeToParcel(dest, flags)
        }
    }


    enum class Action(val key: String) {
        NEXT("next"),
        QUIT("quit"),
        UNKNOWN(""),
    }

    data class ActionType(
        @SerializedName("type")
        val type: Action?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionType) return false

            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            return type?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionType(type=$type)"
        }

        /**
         * Only the enum name is written, so reading relies on valueOf finding a constant with that
         * exact name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
        }

        class ActionTypeCreator : Parcelable.Creator<ActionType> {
            /**
             * Reads the flag first; a 0 yields an ActionType whose type is null rather than a null
             * ActionType.
             */
            override fun createFromParcel(parcel: Parcel): ActionType {
                return ActionType(
                    type = if (parcel.readInt() == 0) null else Action.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<ActionType?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = ActionTypeCreator()
        }
    }

    class TutorialButtonCreator : Parcelable.Creator<TutorialButton> {
        /**
         * The outer flag is consumed here, so ActionType.CREATOR starts at its own inner flag,
         * matching the order writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): TutorialButton {
            return TutorialButton(
                title = parcel.readString()!!,
                actionType = if (parcel.readInt() == 0) null else ActionType.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TutorialButton?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = TutorialButtonCreator()
    }
}
