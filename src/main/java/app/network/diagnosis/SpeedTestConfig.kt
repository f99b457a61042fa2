/*
 * Settings for the probe that SpeedTestControllerImpl passes to TaskRunnable: host and port from
 * AppConfig, a fixed timeout and a listener set by the caller.
 */
package app.network.diagnosis

import app.config2.AppConfig
import org.koin.java.KoinJavaComponent

class SpeedTestConfig {

  private val configLazy = KoinJavaComponent.inject<AppConfig>(AppConfig::class.java)
  @JvmField val host = configLazy.value.baseUrl.replace("https://", "")
    .replace("/", "")

  @JvmField val port = AppConfig.keyId

  @JvmField val timeout = 1000

  @JvmField var listener: SpeedTestListener? = null

  interface SpeedTestListener {
    fun onProgress(progress: Long)

    fun onFailure(message: String)
  }
}
