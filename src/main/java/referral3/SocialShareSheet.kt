/*
 * Keeps a bottom sheet of share targets tied to one contact. setupBottomSheet must run first: it
 * attaches the behavior, hides the sheet and adds one row per SocialItem. select then stores the
 * contact and opens the sheet, and tapping a row reports that target with the contact. Hiding the
 * sheet clears the contact, so taps after a dismiss do nothing.
 */
package referral3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alsabex.selfcare.id.R
import app.contact.model.ContactViewable
import com.alsabex.selfcare.ui.referrals.SocialItem
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SocialShareSheet(val listener: SocialSheetListener) {
    @JvmField var behavior : BottomSheetBehavior<View>? = null
    @JvmField var sheetView: View? = null
    var selectedItem : ContactViewable? = null

    interface SocialSheetListener {
        fun onItemSelected(item : SocialItem, contact : ContactViewable)
    }

    fun select(item : ContactViewable) {
        selectedItem = item
        // Skips expanding when the sheet is already expanded. Expansion is posted to the sheet
        // view so it runs after the runnable queued by setupBottomSheet; if setup never ran,
        // sheetView is null and nothing opens.
        if (!(behavior != null
                        && behavior!!.state == BottomSheetBehavior.STATE_EXPANDED)) {
            // Expand the social sheet
            sheetView?.post { behavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    /** Hides the sheet; the hidden state clears the selected contact. */
    fun dismiss() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setupBottomSheet(bottomSheet : View, layoutInflater : LayoutInflater) {
        // Compares by identity, so calling again with the same view only logs a warning and adds
        // no duplicate rows.
        if (sheetView !== bottomSheet) {
            sheetView = bottomSheet
            // The behavior is looked up inside a post, so it happens after the view is attached;
            // BottomSheetBehavior.from throws if the view's layout params are not
            // CoordinatorLayout's.
            bottomSheet.post {
                behavior = BottomSheetBehavior.from(bottomSheet)

                behavior?.isHideable = true
                behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            selectedItem = null
                        }
                    }
                })

                // One row per share target; a tap shares with the contact picked by select().
                val holder = bottomSheet.findViewById<ViewGroup>(R.id.refer_bottom_social_item_holder)
                for (si in SocialItem.values()) {
                    val row = layoutInflater.inflate(R.layout.contact_botton_social_item, holder, false)
                    row.findViewById<ImageView>(R.id.contact_bottom_social_item_image).setImageResource(si.imgId)
                    row.findViewById<TextView>(R.id.contact_bottom_social_item_txt).setText(si.nameResId)
                    row.setOnClickListener { selectedItem?.let { listener.onItemSelected(si, it) } }
                    holder.addView(row)
                }
            }
        } else {
            timber.log.Timber.w("Bottom sheet was initialized already")
        }
    }

}
