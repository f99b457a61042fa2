package transformers

import com.alsabex.selfcare.v2.sphere.service.model.Topup
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Polls a topup of [viewModel]'s user until it settles: the request is made up to 10 times, 3
 * seconds apart, and stops early once the topup is COMPLETED or FAILED. Only the last status is
 * passed on, on the main thread; a topup still pending after the 10th request is passed on as
 * pending.
 */
class TopupTransformer(private val viewModel: SphereTopupViewModel) : ObservableTransformer<Topup, Topup> {

    override fun apply(upstream: Observable<Topup>): ObservableSource<Topup> =
        upstream
            .repeatWhen { completions -> completions.delay(3, TimeUnit.SECONDS).take(9) }
            .takeUntil { it.status == Topup.Status.COMPLETED || it.status == Topup.Status.FAILED }
            .takeLast(1)
            .observeOn(AndroidSchedulers.mainThread())
}
