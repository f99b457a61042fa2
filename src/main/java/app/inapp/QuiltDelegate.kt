/*
 * Wraps another QuiltDataSource inside a view model and forwards each data-source call to it
 * unchanged: actions, page fetches, status posting, status codes and local prefs. Clearing this
 * view model also clears the wrapped source. Result2 models the outcome of a page load, and
 * ViewState is the base type for view states.
 */
package app.inapp

import com.alsabex.api.model.common.Action
import app.config2.AppConfig
import quilt.FeatureFlagStore
import io.reactivex.Observable
import quilt2.QuiltDataSource
import quilt.response.QuiltResponse
import app.viewmodel.UiStateViewModel

class QuiltDelegate(quiltDelegate: QuiltDataSource, inAppConfig: AppConfig) :
  UiStateViewModel(), QuiltDataSource {

  val delegate: QuiltDataSource = quiltDelegate

  /**
   * Clearing the wrapped source here ties its release to this view model's lifecycle.
   */
  override fun onCleared() {
    delegate.onCleared()
  }

  override fun getActions(): Observable<Action> = delegate.getActions()

  override fun fetchPage(
    apiPath: String,
    fetchBody: Boolean,
    headersMap: Map<String, String>,
    paramsMap: Map<String, String>
  ): Observable<QuiltDataSource.QuiltResult> = delegate.fetchPage(apiPath, fetchBody, headersMap, paramsMap)

  override fun fetchPageBasic(
    apiPath: String,
    fetchBody: Boolean
  ): Observable<QuiltDataSource.QuiltResult> {
    return delegate.fetchPageBasic(apiPath, fetchBody)
  }

  override fun sendAction(action: Action?) {
    delegate.sendAction(action)
  }

  override fun postStatus(status: Int) {
    delegate.postStatus(status)
  }

  override fun getLocalPrefs(): FeatureFlagStore = delegate.getLocalPrefs()

  override fun getStatusCodes(): Observable<Int> {
    return delegate.getStatusCodes()
  }

  override fun execute(data: Any?) {
    val state = data as ViewState
  }

  /**
   * Empty carries nothing, and only Success exposes its response, as a plain Java field.
   */
  sealed class Result2 {
    object Empty : Result2()
    class Failure(response: QuiltResponse) : Result2()
    class Success(@JvmField val response: QuiltResponse) : Result2()
  }

  abstract class ViewState
}
