package com.alsabex.selfcare.v2.speedtest.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import speedtest.SpeedTestViewModel
import map.FragmentNavigator
import app.binding.LottieDialogBinding
import speedtest.SpeedTestViewModel.SpeedTestState

/**
 * Network speed test screen: the button runs the test, the download figure follows its progress,
 * and the result bucket's description is shown when it completes.
 */
class SpeedTestFragment : BaseFragment() {

    val viewModel: SpeedTestViewModel by viewModel()

    /** The app settings; the speed test result is reported with the user's phone number. */
    @JvmField val injected: Lazy<app.prefs.AppConfig> = inject()

    private lateinit var downloadText: TextView
    private lateinit var errorText: TextView
    lateinit var resultText: TextView
    private lateinit var startButton: Button

    /** The speed test dialog views the state observers update. */
    lateinit var binding: LottieDialogBinding

    /** The host, when it is a FragmentNavigator; the run-diagnosis step opens its page there. */
    var listener: FragmentNavigator? = null

    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): SpeedTestFragment =
            SpeedTestFragment().apply { arguments = bundle }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_speed_test, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        downloadText = view.findViewById(R.id.download)
        errorText = view.findViewById(R.id.tvError)
        resultText = view.findViewById(R.id.test_result_description)
        startButton = view.findViewById(R.id.speed_test)
        view.findViewById<TextView>(R.id.download_title).setText(R.string.network_speed_test_download_speed_title)
        startButton.setText(R.string.speed_test_run_test)
        startButton.setOnClickListener { startSpeedTest() }
        viewModel.state.observe(viewLifecycleOwner, Observer { render(it) })
        // A second state observer: the animation, and its end listener that completes the test.
        binding = androidx.databinding.DataBindingUtil.bind(view)!!
        viewModel.state.observe(viewLifecycleOwner, app.observers3.ObserverDispatcher(this, 10))
    }

    /** Tracks a click on this screen, the string resource naming the view. */
    fun trackClick(resId: Int) {
        ClickStreamTracker.trackResource(resId, ViewIdentifierType.uuid, UserAction.click)
    }

    /**
     * Shares a picture of the screen (the test result as shown) to Instagram; nothing happens
     * before the view exists or when the picture cannot be stored.
     */
    fun shareToInstagram() {
        val root = view ?: return
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        app.animation.ImageUtils.getUriFromBitmap2(requireContext(), bitmap, "speed_test_result")?.let {
            util.ImageLoader.shareToInstagram(requireContext(), it)
        }
    }

    fun startSpeedTest() {
        viewModel.runSpeedTest()
    }

    private fun render(state: SpeedTestState?) {
        errorText.visibility = if (state is SpeedTestState.Error) View.VISIBLE else View.GONE
        startButton.isEnabled = state !is SpeedTestState.Running && state !is SpeedTestState.Progress
        when (state) {
            is SpeedTestState.Progress -> downloadText.text = String.format("%.1f", state.progress)
            is SpeedTestState.Completed -> {
                downloadText.text = String.format("%.1f", state.averageSpeed)
                resultText.text = resources.getStringArray(state.speedTier.arrayResId).firstOrNull() ?: ""
                resultText.setTextColor(resources.getColor(state.speedTier.colorResId, null))
            }
            is SpeedTestState.Error -> errorText.setText(state.messageRes)
            else -> Unit
        }
    }

    override fun getScreenName(): String = "SpeedTestFragment"

    override fun getStartupMessage(): String = "SpeedTestFragment"
}
