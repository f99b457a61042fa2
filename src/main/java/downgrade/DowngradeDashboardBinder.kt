/*
 * Builds a dashboard card for a downgrade/terminate summary. The binder holds the context and
 * navigator. Its inner card stores the message and two buttons in the binder's lateinit fields
 * during addContentView, and bindData fills them from a DashboardResponse. addContentView must run
 * before bindData, because reading an unset lateinit field throws
 * UninitializedPropertyAccessException.
 */
package downgrade

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse
import com.alsabex.selfcare.data.model.BaseDataModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import map.FragmentNavigator

class DowngradeDashboardBinder constructor(
  private val context: Context,
  val uiController: FragmentNavigator,
  component: ComponentCallbacks) {

  /**
   * The layout id also serves as the card's view type through getViewType.
   */
  private val layoutId = R.layout.item_blacklist_dashboard

  /**
   * These fields live on the outer binder, not on the card, so a second card built from the same
   * binder overwrites them.
   */
  lateinit var tvMessage: TextView
  lateinit var btnReinstate: Button
  lateinit var btnTerminate: Button

  inner class DowngradeDashboardItem : BaseCardView(context) {
    override fun getTitle(): String = context.getString(R.string.lbl_update_acct_status)

    override fun addContentView(view: View) {
      tvMessage = view.findViewById(R.id.tvMessage)
      btnReinstate = view.findViewById(R.id.btnReinstate)
      btnTerminate = view.findViewById(R.id.btnTerminate)
    }

    override fun getViewType(): Int {
      return layoutId
    }

    override fun hasAction(): Boolean {
      return false
    }

    override fun bindData(data: BaseDataModel?) {
      // Null data, any type other than DashboardResponse, or a missing downgradeTerminate or
      // summary returns early. In those cases the views keep their old content and no listeners
      // are attached.
      val dashboardData = data as? DashboardResponse ?: return
      val downgradeTerminate = dashboardData.downgradeTerminate ?: return

      val downgradeTerminateDashboard = downgradeTerminate.summary ?: return
      holder.titleView.text = downgradeTerminateDashboard.header.title
      tvMessage.text = downgradeTerminateDashboard.message
      // Button texts are set only for exactly two buttons, the first for reinstate and the second
      // for terminate. With 0, 1 or 3 buttons the texts stay unchanged, but the listeners below
      // are still attached.
      if (downgradeTerminateDashboard.buttons.size == 2) {
        btnReinstate.text = downgradeTerminateDashboard.buttons[0].title
        btnTerminate.text = downgradeTerminateDashboard.buttons[1].title
      }
      // Reinstate opens page 21000; terminate runs it headless, which asks to confirm first.
      btnReinstate.setOnClickListener(app.click.ClickDispatcherB(this@DowngradeDashboardBinder, 8))
      // Each bindData call replaces the listeners on both buttons. Both dispatchers receive the
      // outer binder, not this card.
      btnTerminate.setOnClickListener(app.click.ClickDispatcherA(this@DowngradeDashboardBinder, 6))
    }
  }
}
