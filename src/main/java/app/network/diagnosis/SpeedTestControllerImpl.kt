/*
 * Runs speed tests through one shared SpeedTester and routes its callbacks into view models. In
 * the diagnosis flow a latency probe runs first on its own thread, and the download test starts
 * from its listener whether the probe succeeds or fails. The screen flow starts the download test
 * directly and stops it by flipping the tester's flags.
 */
package app.network.diagnosis

import app.callbacks5.TaskRunnable
import app.ralretor.RalreTorViewModel
import app.download.SpeedTester
import com.alsabex.selfcare.id.R
import app.solsatro.SpeedTestInstrumentationData

class SpeedTestControllerImpl: SpeedTestController {

  private val speedTester = SpeedTester()

  override fun startSpeedTest(viewModel: RalreTorViewModel) {
    val pingConfig = SpeedTestConfig()
    pingConfig.listener = object : SpeedTestConfig.SpeedTestListener {
      override fun onProgress(progress: Long) {
        viewModel.latency.postValue(progress)
        speedTester.start2(SpeedTestProgressAdapter(viewModel))
      }

      override fun onFailure(message: String) {
        speedTester.start2(SpeedTestProgressAdapter(viewModel))
      }
    }

    Thread(
      TaskRunnable(pingConfig, 8)
    ).start()
  }

  override fun startSpeedTestUi(viewModel: speedtest.SpeedTestViewModel) {
    speedTester.start2(SpeedTestUiListener(viewModel))
  }

  override fun stopSpeedTest(viewModel: speedtest.SpeedTestViewModel) {
    speedTester.running = false
    speedTester.cancelled = true
    speedTester.progressTimer?.cancelTimer()
    viewModel.progress.postValue(0f)
  }

  class SpeedTestUiListener(private val viewModel: speedtest.SpeedTestViewModel) : SpeedTester.DownloadCallback {
    override fun onProgress(value: Float) {
      // Once the state is Stopped, late progress is dropped so it does not overwrite that state.
      if (viewModel.state.value is speedtest.SpeedTestViewModel.SpeedTestState.Stopped) {
        return
      }
      viewModel.state.postValue(
        speedtest.SpeedTestViewModel.SpeedTestState.Progress(
          value
        )
      )
      viewModel.resultSubject.onNext(
        SpeedTestInstrumentationData(
          value,
          viewModel.speedTestLocation
        )
      )
    }

    override fun onStart() {
    }

    override fun onUpdate(value: Float, speed: Float, location: String) {
      // The screen's progress value tracks the current speed, not the value argument.
      viewModel.progress.postValue(speed)
    }

    override fun onError(value: Float, message: String) {
      viewModel.state.postValue(
        speedtest.SpeedTestViewModel.SpeedTestState.Error(
          R.string.network_speed_test_unknown_error
        )
      )
      // Moves the screen to step index 4 alongside the error state.
      viewModel.stepIndex.postValue(4)
    }
  }
}
