/*
 * Contract for starting a diagnosis speed test, and starting or stopping one driving the
 * speed-test screen.
 */
package app.network.diagnosis

import app.ralretor.RalreTorViewModel

interface SpeedTestController {

  fun startSpeedTest(viewModel: RalreTorViewModel)

  fun startSpeedTestUi(viewModel: speedtest.SpeedTestViewModel)

  fun stopSpeedTest(viewModel: speedtest.SpeedTestViewModel)

}
