package app.logging

/**
 * Tree that discards every log call.
 */
class LogTree : y10.a_2.b_2() {
  /**
   * Every argument is ignored, so nothing is written or forwarded, including the throwable.
   */
  override fun h(priority: Int, tag: String?, message: String, t: Throwable?) {
  }
}
