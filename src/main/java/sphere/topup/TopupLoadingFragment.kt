/*
 * Loading screen for a top-up that shows an animated GIF and, once its view exists, records a
 * pending-top-up view event through its parent host. The host is resolved in onAttach and the
 * image view in onCreateView, and both must be set before onViewCreated runs.
 */
package sphere.topup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import images.ImageLoader
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

class TopupLoadingFragment : BaseFragment() {

    private lateinit var host: SphereTopupHost
    private lateinit var loadingImage: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireParentFragment throws IllegalStateException when there is no parent fragment, and
        // the cast throws if the parent doesn't implement SphereTopupHost.
        host = requireParentFragment() as SphereTopupHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sphere_topup_loading, container, false).apply {
            loadingImage = findViewById(R.id.loadingImage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ImageLoader.with(this).asGif().load(R.raw.gif_acct_creating).into(loadingImage)

        // The event is tracked only when the host knows the card type; a null type skips tracking.
        host.getCardType()?.let {
            host.getCardEvents().trackTopUpPendingViewed(it)
        }
    }

    override fun getScreenName() = "SphTopupLoading"
    override fun getStartupMessage() = "SphTopupLoading"
}
