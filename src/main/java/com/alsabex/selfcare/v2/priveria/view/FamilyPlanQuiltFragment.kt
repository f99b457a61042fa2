package com.alsabex.selfcare.v2.priveria.view

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler2.MultiTypeAdapter
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import io.reactivex.disposables.CompositeDisposable

/**
 * A family plan screen: its quilt page in one list under the family plan toolbar, with a listener
 * on the back stack while the view exists. Card actions are subscribed into [actionDisposables].
 */
abstract class FamilyPlanQuiltFragment : MVVMBaseFragmentV2() {

    protected lateinit var adapter: MultiTypeAdapter
    protected val actionDisposables = CompositeDisposable()
    protected abstract val backStackListener: FragmentManager.OnBackStackChangedListener

    override fun getContentLayoutId(): Int = R.layout.fragment_family_plan_quilt

    /** Sets up the toolbar, shows the page through [cardAdapter] and starts listening to the back stack. */
    protected fun showQuiltPage(root: View, cardAdapter: MultiTypeAdapter) {
        setToolbarVisible(true)
        setupToolbarBackClick()
        setToolbarBackIcon()
        setToolbarTitle(getString(R.string.family_plan_header_title))
        adapter = cardAdapter
        root.findViewById<RecyclerView>(R.id.rvFamilyPlan).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        actionDisposables.clear()
        super.onDestroyView()
    }
}
