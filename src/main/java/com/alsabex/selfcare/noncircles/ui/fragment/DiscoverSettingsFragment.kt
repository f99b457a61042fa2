/*
 * Builds a settings screen with two vertical lists, profile and others, each holding one row made
 * of an icon, a title and an action. onCreateView inflates the layout and stores both
 * RecyclerViews before handing the root to createView, and onViewCreated then fills them, so the
 * two lists must be set in that order. Each row is a DiscoverSetting whose callback is a
 * ProfileItemAction or a ShareAppAction built around this fragment. The adapter turns a tap on a
 * row into a MovieDialogClickListener built from that row's item and 1.
 */
package com.alsabex.selfcare.noncircles.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseActivityResultFragment
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.id.R
import map.FragmentNavigator

class DiscoverSettingsFragment : BaseActivityResultFragment() {

    /**
     * Stays null when the host context does not implement FragmentNavigator, because the safe cast
     * in onAttach yields null instead of throwing.
     */
    internal var listener: FragmentNavigator? = null
    /**
     * Set in onCreateView. Reading either list before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileList: RecyclerView
    private lateinit var othersList: RecyclerView

    companion object {

        private const val DEFAULT_VALUE = 0

        fun newInstance(): DiscoverSettingsFragment {
            return DiscoverSettingsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.ncl_fragment_discover_setting, container, false)
        profileList = root.findViewById(R.id.ncl_fragment_discover_setting_profile_list)
        othersList = root.findViewById(R.id.ncl_fragment_discover_setting_others_list)
        // Both lists are looked up on root before it goes to createView, so they are set by the
        // time onViewCreated uses them.
        return createView(inflater, root, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Profile
        profileList.adapter = SettingsAdapter(ArrayList<DiscoverSetting>().apply {
            // The profile list holds exactly this one row.
            add(DiscoverSetting(
                    R.drawable.ic_bookmark_wht_sml,
                    getString(R.string.ncl_discover_screen_settings_liked),
                    ProfileItemAction(this@DiscoverSettingsFragment)))
        })
        // Draws divider lines between the rows, oriented for a vertical list.
        profileList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        // Others
        othersList.adapter = SettingsAdapter(ArrayList<DiscoverSetting>().apply {
            // The others list likewise holds one row, for sharing.
            add(DiscoverSetting(
                    R.drawable.ic_discover_setting_share,
                    getString(R.string.ncl_discover_screen_settings_share),
                    ShareAppAction(this@DiscoverSettingsFragment)))
        })
        othersList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.ncl_discover_screen_settings)
    }

    override fun getScreenName(): String {
        return "NCLDiscoverSettingsFrag"
    }

    override fun getStartupMessage(): String {
        return "Non Circles - Settings"
    }

    // Adapter
    internal class SettingsAdapter(private val items: List<DiscoverSetting>) : RecyclerView.Adapter<SettingViewHolder>() {

        /**
         * Count follows the list given at construction. Each list in this fragment passes one
         * item, so this returns 1.
         */
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            val item = items[position]
            // The icon is set as the view's background, not its image source.
            holder.icon.setBackgroundResource(item.settingIconId)
            holder.title.text = item.settingName
            // A new listener is attached on every bind and replaces the one left from an earlier
            // position. A recycled row therefore always acts on the item it currently shows.
            holder.container.setOnClickListener(MovieDialogClickListener(item, 1))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ncl_fragment_discover_setting_item, parent, false)
            return SettingViewHolder(view)
        }

    }

    /**
     * The three child views are looked up once, when the holder is created, and not on each bind.
     */
    internal class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = itemView.findViewById(R.id.ncl_fragment_discover_setting_item_container)
        val icon: ImageView = itemView.findViewById(R.id.ncl_fragment_discover_setting_item_icon)
        val title: TextView = itemView.findViewById(R.id.ncl_fragment_discover_setting_item_title)
    }

    // POJO
    data class DiscoverSetting(val settingIconId: Int, val settingName: String, val callback: () -> Unit)

}
