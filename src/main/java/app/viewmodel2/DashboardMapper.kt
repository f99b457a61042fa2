package app.viewmodel2

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Small view helpers shared by the dashboard cards and lists.
 */
object DashboardMapper {

    /** Runs the request on the io scheduler and hands the result to the main thread. */
    @JvmField
    val transformer: SingleTransformer<Any?, Any?> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun setTextColorRes(context: Context, colorRes: Int, view: TextView) {
        view.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    @JvmStatic
    fun applyTextColor(context: Context, colorRes: Int, view: TextView) = setTextColorRes(context, colorRes, view)

    @JvmStatic
    fun setTextColor(context: Context, colorRes: Int, view: TextView) = setTextColorRes(context, colorRes, view)

    /**
     * Height of a list that shows [count] rows of [rowsHeight] in total, with a divider between
     * rows (one fewer divider than rows, per [dividersLess]).
     */
    @JvmStatic
    fun calculateHeight(count: Int, dividersLess: Int, dividerHeight: Int, rowsHeight: Int): Int {
        return rowsHeight + dividerHeight * maxOf(0, count - dividersLess)
    }
}
