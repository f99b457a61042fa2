package app.network.diagnosis

import app.config2.AppConfig
import org.koin.java.KoinJavaComponent

class SpeedTestConfig {

  private val configLazy = KoinJavaComponent.inject(AppConfig::class.java)
  val baseHost = configLazy.value.API_SERVER_PROD_URI.replace("https://", "")
    .replace("/", "")

  val apiVersion = AppConfig.apiVersion

  val timeoutMillis = 1000

  /**
   * While this is null, no progress or failure callbacks are delivered.
   */
  var listener: SpeedTestListener? = null

  interface SpeedTestListener {
    fun onProgress(progress: Long)

    fun onFailure(message: String)
  }
}
