package app.logging

/**
 * Tree that discards every log call.
 */
class LogTree : timber.log.Timber.Tree() {
  /**
   * Every argument is ignored, so nothing is written or forwarded, including the throwable.
   */
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
  }
}
