/*
 * Shows one bonus card, built from the model in the fragment's arguments, inside a list that
 * cannot be refreshed. onCreateView inflates the base layout into a HomeViewHolder, attaches a
 * BonusLoader to its list view and gives the list a BonusListAdapter. The loader is a
 * SectionManager that, each time it reports the list view attached, adds or removes the card under
 * one fixed item key. Without a context, neither the loader nor the adapter is created.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bonus.BonusCardView
import app.home2.HomeViewHolder
import app.home2.ItemAdapter
import app.home2.SectionManager
import com.alsabex.selfcare.data.model.BonusScreenDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import images.ImageLoader

class ActiveBonusesFragment : BaseFragment() {

    private var mLoader: BonusLoader? = null
    lateinit var mItemHolder: HomeViewHolder

    companion object {
        /** Read by the Java listeners only to load this class. */
        const val DEFAULT_VALUE = 0

        /**
         * A null bundle leaves the fragment with no arguments, and onCreateView then has no model
         * to read.
         */
        fun newInstance(bundle: Bundle?): ActiveBonusesFragment {
            val fragment = ActiveBonusesFragment()
            bundle?.run {
                fragment.setArguments(this)
            }
            return fragment
        }
    }

    override fun getStartupMessage(): String {
        return "Active Bonuses"
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?,bundle: Bundle?): View? {
        val arguments = getArguments()

        // The arguments must hold a BonusScreenDataModel under this key, because the cast is to a
        // non-null type and throws when the arguments or the entry are absent.
        val model = arguments?.getSerializable("BONUS_SCREEN_DATA_MODEL") as BonusScreenDataModel

        mItemHolder = HomeViewHolder(layoutInflater.inflate(R.layout.fragment_base_layout, viewGroup, false), ImageLoader.with(this))
        mItemHolder.addListHeaderFooter(layoutInflater)
        mItemHolder.refreshLayout.isEnabled = false
        mItemHolder.resetScrollState()

        // When the fragment has no context, mLoader stays null and the list gets no adapter, so
        // the screen shows only the header and footer.
        getContext()?.run {
            mLoader = BonusLoader(this, model)
            mLoader?.attachToListView(mItemHolder.listView)
            mItemHolder.listView.adapter =  BonusListAdapter(this)
        }

        return mItemHolder.rootView
    }

    override fun getScreenName(): String {
        return "ActiveBonusesFrag"
    }

    inner class BonusLoader internal constructor(val context: Context, val model: BonusScreenDataModel) : SectionManager(context) {

        /**
         * The key under which the card is stored, checked and removed. All three calls in
         * onListViewAttached must use the same value.
         */
        private val loadItems = 100

        // Adds the bonus card when it is missing, removes it otherwise
        override fun onListViewAttached() {
            // Attaches alternate: the first adds the card, the second removes it and the third
            // adds it again.
            if (!hasItem(loadItems)) {
                addItem(loadItems, BonusCardView(this.context, model),true)
            } else {
                removeItem(loadItems)
            }
        }
    }

    /**
     * Adds nothing to ItemAdapter and is only the list's adapter type.
     */
    inner class BonusListAdapter(context: Context) : ItemAdapter(context)

    /**
     * getString needs the fragment to be attached to a context.
     */
    override fun getToolbarTitle(): String = getString(R.string.active_bonus_title)
}
