package app.help2

import com.alsabex.selfcare.help.HelpViewModel
import com.alsabex.selfcare.model.HelpSectionItems
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.Callable

/**
 * Emits the sections the help screen last showed, so they appear at once while fresh ones load;
 * nothing when none were loaded yet.
 */
class CachedHelpLoader(private val viewModel: HelpViewModel) : Callable<ObservableSource<List<HelpSectionItems>>> {
    override fun call(): ObservableSource<List<HelpSectionItems>> {
        val cached = viewModel.sectionsLiveData.value
        return if (cached.isNullOrEmpty()) Observable.empty() else Observable.just(cached)
    }
}
