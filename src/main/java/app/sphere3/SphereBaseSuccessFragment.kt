/*
 * Base success screen inside the arced sphere layout. It binds the layout to a subclass's view
 * model, marks the model as having content, and draws a blue arc with the model's color index. The
 * action button hands control to onContinue.
 */
package app.sphere3

import android.os.Bundle
import android.view.View
import app.adapters.Dismissible
import app.binding.PlanDetailBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment

abstract class SphereBaseSuccessFragment : SphereArcedMVVMFragment(), Dismissible {

    lateinit var binding: PlanDetailBinding

    /**
     * binding is lateinit, so reading it before this method runs throws. Setting the lifecycle
     * owner lets the binding observe LiveData.
     */
    override fun onInitView(child: View, bundle: Bundle?) {
        binding = PlanDetailBinding.bind(child)

        binding.setPlanDetails(getViewModel())
        binding.lifecycleOwner = this
        getViewModel().hasContent.setValue(true)
        setArcColor(SphereArcedMVVMFragment.ArcColor.BLUE)
        setColorIndex(getViewModel().colorIndex)
        setArcEnabled(true)

        binding.actionButton.setOnClickListener { onContinue() }
    }

    override fun getLayoutId() = R.layout.fragment_sphere_base_success

    abstract fun onContinue()

    abstract override fun getViewModel(): SphereBaseViewModel

    companion object {
        const val DEFAULT_MARGIN = 0
    }
}
