/*
 * Forwards download-test callbacks to RalreTorViewModel: each speed update goes to downloadSpeed,
 * and both onProgress and onError end the test through finishSpeedTest, so completion and failure
 * lead to the same step.
 */
package app.network.diagnosis

import app.ralretor.RalreTorViewModel
import app.download.SpeedTester

class SpeedTestProgressAdapter(private val viewModel: RalreTorViewModel) :
    SpeedTester.DownloadCallback {

    override fun onProgress(value: Float) {
        viewModel.finishSpeedTest()
    }

    override fun onStart() {
    }

    override fun onUpdate(value: Float, speed: Float, location: String) {
        viewModel.downloadSpeed.postValue(speed)
    }

    override fun onError(value: Float, message: String) {
        viewModel.finishSpeedTest()
    }
}
