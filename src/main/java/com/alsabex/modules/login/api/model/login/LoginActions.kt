package com.alsabex.modules.login.api.model.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Encapsulates actions and the message returned by the server.
 *
 * @constructor Creates a LoginActions instance.
 *
 * @param actions a reference to List of [Action] instance.
 * @param message a nullable String representing a message returned by the server.
 */
data class LoginActions(
    @SerializedName("actions") var actions: List<Action>,
    @SerializedName("message") var message: String?
) {
    /**
     * A model class representing actions returned from the server.
     *
     * @constructor Creates an Action instance.
     *
     * @param actionType a reference to [ActionType] instance.
     * @param metadata a reference to [Metadata] instance.
     */
    data class Action(
        @SerializedName("action") @JsonAdapter(ActionType.Adapter::class) val actionType: ActionType,
        @SerializedName("metadata") val metadata: Metadata?

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The enum name, not its key, is written; createFromParcel reads it back with valueOf.
            out.writeString(actionType.name)
            // The 0/1 flag tells the reader whether Metadata follows; the order string, flag,
            // metadata must match createFromParcel.
            if (metadata == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                metadata.writeToParcel(out, flags)
            }
        }

        override fun toString(): String {
            return "Action(actionType=$actionType, metadata=$metadata)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = ActionCreator()
        }

        internal class ActionCreator : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                // The non-null assertion relies on writeToParcel always writing a name; valueOf
                // throws if the name no longer exists.
                val actionType: ActionType = ActionType.valueOf(parcel.readString()!!)
                var metadata: Metadata? = null
                // Metadata is read only after a non-zero flag, mirroring writeToParcel so later
                // fields stay aligned.
                if (parcel.readInt() != 0) {
                    metadata = Metadata.CREATOR.createFromParcel(parcel)
                }
                return Action(actionType, metadata)
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A model class for a metadata which represents a description for the action.
         *
         * @constructor Creates a [Metadata] instance.
         *
         * @property message a nullable String representing the metadata message returned by the server.
         */
        data class Metadata(@SerializedName("message") val message: String?) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Only message is written; a null message round-trips as null through readString.
                out.writeString(message)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Metadata> = MetadataCreator()
            }

            /**
             * This Class represents the behavior for unmarshalling metadata parcel.
             */
            class MetadataCreator : Parcelable.Creator<Metadata> {
                override fun createFromParcel(parcel: Parcel): Metadata {
                    // Reads exactly the one string written by writeToParcel, so Action can read
                    // its fields inline after the flag.
                    return Metadata(parcel.readString())
                }

                override fun newArray(size: Int): Array<Metadata?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
