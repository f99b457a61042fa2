/*
 * View model that forwards every QuiltDataSource member to the wrapped delegate. On a Refresh
 * event it loads the "5g-dashboard" page. A Success result is sent through sendResult, while any
 * other result or any error goes to postError.
 */
package quilt.viewmodel

import app.viewmodel.UiStateViewModel
import io.reactivex.functions.Consumer
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class QuiltDelegateViewModel(private val quiltDelegate: QuiltDataSource) : UiStateViewModel(),QuiltDataSource by quiltDelegate {
	override fun onCleared() {
		quiltDelegate.onCleared()
	}
	/**
	 * Any event other than Event2.Refresh, including null, is ignored.
	 */
	override fun execute(event: Any?) {

		when(event){
			is Event2.Refresh -> {
				disposables.add(quiltDelegate.fetchPageBasic("5g-dashboard", networkOnly = false).subscribe(onSuccess(), onError()))
			}
		}

	}


	/** A loaded page becomes a Result2.Success; a maintenance result is posted as an error. */
	private fun onSuccess() = Consumer<QuiltDataSource.QuiltResult> {
		if (it is QuiltDataSource.QuiltResult.Success) sendResult(Result2.Success(it.response))
		else postError(Throwable(it.toString()))
	}

	private fun onError() = Consumer<Throwable> { postError(it) }

	sealed class Result2 {
		class Success(val quiltResponse: QuiltResponse) : Result2()
	}

	sealed class Event2 {
		object Refresh : Event2()

	}
}
