package app.quilt

import app.measurement.AppUtils
import com.google.android.material.tabs.TabLayout

// Shows the tab text in bold while the tab is selected
class TabTextStyler : TabLayout.OnTabSelectedListener {
    /**
     * Selected tab: wraps its current text in bold markup.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.setText(AppUtils.fromHtmlText("<b>" + tab.text + "</b>"))
    }

    /**
     * Unselected tab: re-renders the text without the bold tags.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.setText(AppUtils.fromHtmlText(tab.text.toString()))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
