package quilt2

import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.io.InputStreamReader
import java.util.concurrent.Callable

/**
 * A quilt page shipped in the app's assets: apiPath "assets/NAME" reads the asset NAME and parses
 * it with the data source's Gson.
 */
class AssetPageSource(private val source: QuiltDataSourceImpl, private val apiPath: String) :
    Callable<ObservableSource<QuiltResponseV2>> {

    override fun call(): ObservableSource<QuiltResponseV2> = Observable.fromCallable {
        InputStreamReader(AmApplication.appContext.assets.open(apiPath.removePrefix("assets/"))).use {
            source.gson.fromJson(it, QuiltResponseV2::class.java)
        }
    }
}
