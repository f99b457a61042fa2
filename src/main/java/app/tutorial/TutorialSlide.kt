/*
 * Describes one tutorial slide, with its colour, texts, animation URL and a keyed set of buttons,
 * and flattens it into an Android Parcel and back. The buttons form a sealed hierarchy whose
 * members each parcel themselves. The slide writes them with writeParcelable, which records the
 * concrete class, so readParcelable can pick the matching CREATOR when reading. createFromParcel
 * must read the fields in exactly the order writeToParcel writes them.
 */
package app.tutorial

import android.os.Parcel
import android.os.Parcelable

data class TutorialSlide(
        var color: Int,
        var title: String,
        var msg: String,
        var lottieUrl: String,
        var buttons: Map<String, SlideButton>,
        var parentIsPageWidget: Boolean
) : Parcelable {
    /**
     * Each text-carrying subclass writes only its message, which equals text because both come
     * from the same constructor argument; text itself is not parcelled separately.
     */
    sealed class SlideButton(val text: String) : Parcelable {
        class TextButton(_msg: String) : SlideButton(_msg) {
            val message: String = _msg
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(message)
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TextButton> = object : Parcelable.Creator<TextButton> {
                    override fun createFromParcel(source: Parcel?): TextButton = TextButton(source!!.readString()!!)
                    override fun newArray(size: Int): Array<TextButton?> = arrayOfNulls(size)
                }
            }
        }

        class LinkButton(_msg: String) : SlideButton(_msg) {
            val message: String = _msg
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(message)
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<LinkButton> = object : Parcelable.Creator<LinkButton> {
                    override fun createFromParcel(source: Parcel?): LinkButton = LinkButton(source!!.readString()!!)
                    override fun newArray(size: Int): Array<LinkButton?> = arrayOfNulls(size)
                }
            }
        }

        class ActionButton(_msg: String) : SlideButton(_msg) {
            val message: String = _msg
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(message)
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ActionButton> = object : Parcelable.Creator<ActionButton> {
                    override fun createFromParcel(source: Parcel?): ActionButton = ActionButton(source!!.readString()!!)
                    override fun newArray(size: Int): Array<ActionButton?> = arrayOfNulls(size)
                }
            }
        }

        object SkipButton : SlideButton("") {
            override fun describeContents(): Int = 0
            // a singleton carries no state; only a marker value is written
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
            @JvmField
            val CREATOR: Parcelable.Creator<SkipButton> = object : Parcelable.Creator<SkipButton> {
                // Consumes the marker int so the parcel position stays in step, then returns the
                // one shared instance instead of a new object.
                override fun createFromParcel(source: Parcel) = SkipButton.also { source.readInt() }
                override fun newArray(size: Int): Array<SkipButton?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(color)
            writeString(title)
            writeString(msg)
            writeString(lottieUrl)

            // The count comes first so the reader knows how many key and button pairs follow; for
            // two buttons the layout is 2, key1, button1, key2, button2.
            writeInt(buttons.size)
            buttons.forEach {
                writeString(it.key)
                // writeParcelable records the button's class name before its contents, which lets
                // readParcelable rebuild the right subclass without a separate type tag.
                writeParcelable(it.value, flags)
            }

            writeInt(if (parentIsPageWidget) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialSlide> = object : Parcelable.Creator<TutorialSlide> {
            override fun createFromParcel(source: Parcel): TutorialSlide {
                val color = source.readInt()
                val title = source.readString()!!
                val msg = source.readString()!!
                val lottieUrl = source.readString()!!

                val numButtons = source.readInt()
                // A LinkedHashMap keeps the pairs in the order they are read, which is the order
                // they were written; numButtons serves only as the initial capacity.
                val buttons = LinkedHashMap<String, SlideButton>(numButtons).apply {
                    repeat(numButtons, {
                        val key = source.readString()!!
                        // The TutorialSlide class loader is passed so the nested button classes
                        // named in the parcel can be resolved; !! throws if a null button is read.
                        val slideBtn = source.readParcelable<SlideButton>(TutorialSlide::class.java!!.classLoader)!!
                        this[key] = slideBtn
                    })
                }

                // Any nonzero int reads as true, matching the 1 or 0 written for the flag.
                val parentIsPageWidget = source.readInt() != 0

                return TutorialSlide(color, title, msg, lottieUrl, buttons, parentIsPageWidget)
            }
            override fun newArray(size: Int): Array<TutorialSlide?> = arrayOfNulls(size)
        }
    }
}
