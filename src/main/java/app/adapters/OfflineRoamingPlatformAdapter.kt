/*
 * Lists offline roaming help by platform. Each row shows the platform name above its own nested
 * RecyclerView of numbered guide steps from GuideItemAdapter. OfflineRoamingPlatformHelp holds one
 * platform's name and its GuideItems.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R

class OfflineRoamingPlatformAdapter(
    private val platforms:List<OfflineRoamingPlatformHelp>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = platforms.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PlatformViewHolder.
        val platformViewHolder = holder as PlatformViewHolder
        val item = platforms[position]
        platformViewHolder.run {
            platformName.setText(item.platform)
            // Each bind makes a new GuideItemAdapter and layout manager. A recycled row then shows
            // the steps of its new position, not those of the previous one.
            guideList.adapter = GuideItemAdapter(item.list)
            guideList.layoutManager = LinearLayoutManager(guideList.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cc_offline_roaming_help_list_item, parent, false)
        return PlatformViewHolder(view)
    }

    /**
     * Looks up the platform name and the nested list once per created row, so binding does not
     * search the view tree again.
     */
    inner class PlatformViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val platformName: TextView = itemView.findViewById(R.id.platform) as TextView
        val guideList:RecyclerView = itemView.findViewById(R.id.list) as RecyclerView
    }

    data class OfflineRoamingPlatformHelp(val platform:String, val list: List<GuideItem>) {
        /**
         * Title and description are CharSequence so they can carry spans. GuideItemAdapter makes
         * the title's links clickable.
         */
        data class GuideItem(val title: CharSequence, val description: CharSequence)
    }
}
