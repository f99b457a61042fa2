/*
 * Shows a quilt screen built from a WidgetList passed in the fragment arguments. onCreateView
 * sorts its widgets into a list section for the RecyclerView and a bottom sticky section, and
 * onViewCreated binds each section that was found and then tracks an impression. The host activity
 * supplies the IActionTypeController both sections use, so onAttach must run before binding.
 */
package app.quilt.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.IActionTypeController
import app.component.BottomStickyComponent
import app.component.ComponentBase
import app.component.ListComponent
import app.ixnolia.adapter.BalanceItemAdapter
import app.widget2.WidgetList
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView

class QuiltFragment:Fragment(){
    lateinit var actionTypeController: IActionTypeController
    private var quiltResponse:WidgetList?=null
    private var headerSection: ComponentBase?=null
    private var bottomSection: ComponentBase?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement IActionTypeController.
        actionTypeController = (context as IActionTypeController)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments or no entry under this key, both sections stay null and nothing is
        // bound or tracked.
        quiltResponse = arguments?.getParcelable("quilt_response")

        //Segregation by component type
        quiltResponse?.widgets?.forEach { widget->
            when(widget){
                is BottomStickyComponent ->{
                    // Widgets of the same kind overwrite each other, so only the last
                    // BottomStickyComponent or ListComponent is kept; other widget types are
                    // ignored.
                    bottomSection = widget
                }

                is ListComponent ->{
                    headerSection = widget
                }
            }
        }

        return inflater.inflate(R.layout.fragment_quilt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(headerSection!=null){
            val recyclerView = this.view?.findViewById<RecyclerView>(R.id.main_container)
            val adapter = BalanceItemAdapter(actionTypeController)
            recyclerView?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            recyclerView?.adapter = adapter
            // A section without components gives an empty list.
            adapter.items = headerSection?.components?: listOf()
            adapter.notifyDataSetChanged()
        }

        if(bottomSection!=null){
            // The sticky area is shown only when the bottom section has components; the non-null
            // cast below throws if R.id.bottom_sticky is not found.
            bottomSection?.components?.let { components ->
                this.view?.findViewById<View>(R.id.bottom_sticky_stub)?.visibility = View.VISIBLE
                val quiltBottomStickyView = this.view?.findViewById<QuiltBottomStickyView>(R.id.bottom_sticky) as QuiltBottomStickyView
                quiltBottomStickyView.bind(components,actionTypeController)
            }
        }

        quiltResponse?.let { ClevertapUtils.trackImpression(it) }
    }

}
