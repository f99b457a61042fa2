/*
 * Base for event booking screens that share a header (image, title, venue, back button) and push
 * further booking screens into the help root container. Subclasses must call bindHeader with their
 * inflated header view before using the four view fields, which stay uninitialised until then.
 * FragmentChangeListener puts the next screen on top of this one through the activity's fragment
 * manager.
 */
package app.callbacks5

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.MultiActionClickListener
import app.glide.ImageRequestManager
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.bumptech.glide.Glide

abstract class EventHeaderFragment : BaseFragment() {
    lateinit var eventImage: ImageView
    lateinit var eventTitle: TextView
    lateinit var eventVenue: TextView
    lateinit var backButtonImage: ImageView

    /** Moves the booking flow on to its next screen, shown over this one. */
    val fragmentChangeListener = FragmentChangeListener()

    inner class FragmentChangeListener {
        fun onReplaceFragment(fragment: androidx.fragment.app.Fragment, isBackStackEnable: Boolean) {
            // Passes no data and no fade.
            onReplaceFragment(fragment, null, isBackStackEnable, false)
        }

        /**
         * The data goes to the new screen as its "data" argument, beside the arguments of this
         * screen; with isAnimationEnable the screens fade into each other.
         */
        fun onReplaceFragment(fragment: androidx.fragment.app.Fragment, data: android.os.Parcelable?, isBackStackEnable: Boolean, isAnimationEnable: Boolean) {
            // Arguments already on the new screen are kept as they are. Only when it has none does
            // it get a copy of this screen's arguments, or an empty bundle. A non-null data is
            // added in both cases.
            fragment.arguments = (fragment.arguments ?: android.os.Bundle(arguments ?: android.os.Bundle())).apply {
                if (data != null) putParcelable("data", data)
            }
            // When detached from an activity, the arguments are still set but no transaction
            // happens.
            val manager = activity?.supportFragmentManager ?: return
            val tag = fragment.javaClass.simpleName
            manager.beginTransaction().apply {
                if (isAnimationEnable) setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                // Uses add rather than replace, so this screen stays underneath the new one.
                add(R.id.help_root_container, fragment, tag)
                // The simple class name is both the fragment tag and the back stack name; popping
                // that entry removes the added screen.
                if (isBackStackEnable) addToBackStack(tag)
            }.commit()
        }
    }

    fun bindHeader(headerImageUrl: String?, title: String?, venue: String?, headerView: View) {
        eventImage = headerView.findViewById(R.id.eventImage)
        eventTitle = headerView.findViewById(R.id.eventTitle)
        eventVenue = headerView.findViewById(R.id.eventVenue)
        backButtonImage = headerView.findViewById(R.id.backButtonImage)

        (Glide.with(eventImage) as ImageRequestManager)
            .load(headerImageUrl)
            .placeholder(R.drawable.ic_event_placeholder)
            .into(eventImage)

        eventTitle.text = title
        eventVenue.text = venue

        // Back clicks go to MultiActionClickListener with this fragment and 1.
        backButtonImage.setOnClickListener(MultiActionClickListener(this, 1))
    }
}
