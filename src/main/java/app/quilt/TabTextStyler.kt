package app.quilt

import app.measurement.AppUtils
import com.google.android.material.tabs.TabLayout

// Shows the tab text in bold while the tab is selected
class TabTextStyler : TabLayout.d_2 {
    /**
     * Selected tab: wraps its current text in bold markup.
     */
    override fun b(tab: TabLayout.g_2) {
        tab.a(AppUtils.fromHtmlText("<b>" + tab.b + "</b>"))
    }

    /**
     * Unselected tab: re-renders the text without the bold tags.
     */
    override fun c(tab: TabLayout.g_2) {
        tab.a(AppUtils.fromHtmlText(tab.b.toString()))
    }

    override fun a(tab: TabLayout.g_2) {}
}
