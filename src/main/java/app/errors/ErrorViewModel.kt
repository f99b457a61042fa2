package app.errors

import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

/**
 * A screen view model whose stream failures are handed to [onError], which logs them, passes them
 * on through errorSubject and shows the empty error or the banner.
 */
abstract class ErrorViewModel<T> : BaseViewModel<T>()
