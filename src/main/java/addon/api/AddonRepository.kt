/*
 * Runs the add-on purchase request on the IO scheduler and delivers its result on the Android main
 * thread.
 */
package addon.api

import app.animation.SingleRetryTransformer
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import app.purchase.BuyCirclesInfiniteResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Repository for add-on purchases
 */

class AddonRepository(val circlesInfinteApi: AddonApi) {

    fun purchaseAddon(request: PurchaseAddonApiRequest):Single<BuyCirclesInfiniteResponse>{
        // The transformer is composed after observeOn, so the emissions it receives are already on
        // the main thread.
        return circlesInfinteApi.purchaseAddon(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(SingleRetryTransformer(0L))

    }

}
