/*
 * Shows a bottom sheet for buying one of a product's variants, with an optional start-date picker.
 * The constructor binds the first variant and, when that variant has a change-date button, shows
 * the current Singapore date. Picking another unit in the counter replaces selectedItem and
 * rebinds the sheet. selectedDate is a single Calendar that the date picker and showDate both
 * change in place. The counter subscription lives in disposables and is disposed when the sheet is
 * dismissed.
 */
package app.shop.bottomsheet

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import app.analytics.ShopAnalytics
import app.binding.ProductUnitBinding
import app.shop2.ShopTracker
import com.alsabex.api.model.shop.ProductVariantsItem
import com.alsabex.commonui.views.LoadingTextView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.ProductUnitCounterView
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ProductVariantsBottomSheet(
    context: Context,
    viewModel: TelcoShopViewModel,
    productVariants: List<ProductVariantsItem>?,
    shopInstrumentation: ShopTracker
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {


    @JvmField var viewModel: TelcoShopViewModel? = null
    @JvmField var shopInstrumentation: ShopTracker? = null
    @JvmField var selectedItem: ProductVariantsItem
    /**
     * Created in the Asia/Singapore zone, and showDate compares and formats in that same zone.
     */
    @JvmField var selectedDate: Calendar? = null
    private  val disposables: CompositeDisposable
    private val analytics: ShopAnalytics
    private val binding = ProductUnitBinding.inflate(layoutInflater, null, false)

    fun createSingaporeCalendar(): Calendar {
        return Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore"))
    }


    init{
        this.viewModel = viewModel
        this.shopInstrumentation = shopInstrumentation
        // The !! throws for a null list and first() throws for an empty one, so at least one
        // variant is required.
        selectedItem = productVariants!!.first()
        selectedDate = createSingaporeCalendar()
        disposables = CompositeDisposable()
        analytics = ShopAnalytics()
        setContentView(binding.root)

        if (productVariants.isNotEmpty()) {
            bindItem(selectedItem)
            if (selectedItem.changeDateButton != null) {
                showDate(selectedDate!!)
            }
            binding.iconView.setOnClickListener { dismiss() }
            binding.cardView.setOnClickListener {
                // lets the user pick another start date for the selected variant
                val calendar = selectedDate!!
                // Months are 0-based in both the picker and Calendar, so they pass through
                // unchanged.
                DatePickerDialog(this.context, { _, year, month, dayOfMonth ->
                    calendar.timeInMillis = System.currentTimeMillis()
                    // set keeps the time of day taken from the current instant just before. Today
                    // therefore shows the present time, while showDate clears the hour and minute
                    // for any other day.
                    calendar.set(year, month, dayOfMonth)
                    showDate(calendar)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
            val purchaseView: LoadingTextView = binding.loadingPrice
            purchaseView.setOnClickListener {
                // Disabling the view first stops a second tap from being handled while the sheet
                // closes.
                purchaseView.isEnabled = false
                dismiss()
            }
            if (productVariants.size > 1) {
                binding.unitCounter.setList(productVariants)
                    // The selection stream is filtered to ProductVariantsItem, so other event
                    // types on it are ignored.
                    disposables += ProductUnitCounterView.UnitSelectionEvents.selections.ofType(
                        ProductVariantsItem::class.java).subscribe { item ->
                            selectedItem = item
                            bindItem(item)
                        }
                } else {
                    binding.unitCounter.setVisibility(View.GONE)
                }
        }

    }

    fun showDate(selectedDate: Calendar) {
        var date = selectedDate.time
        var text: String
        val today = createSingaporeCalendar()
        // The date counts as today when year and day of year match now in Singapore. For example,
        // today shows the current time such as 03:45 PM, and any other day shows 12:00 AM.
        if (selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            selectedDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            // date is today
            text = SimpleDateFormat("hh:mm aa", Locale.ENGLISH).apply { timeZone = selectedDate.timeZone }.format(date)
        } else {
            // Only hour and minute are cleared; seconds and milliseconds are kept. The reset
            // Calendar is then stored back as selectedDate.
            selectedDate.set(Calendar.HOUR_OF_DAY,0)
            selectedDate.set(Calendar.MINUTE,0)
            this.selectedDate = selectedDate
            date = selectedDate.time
            text = SimpleDateFormat("hh:mm aa", Locale.ENGLISH).apply { timeZone = selectedDate.timeZone }.format(date)
        }
        binding.usageValue.text = text

        val simpleDateFormat2 = SimpleDateFormat("EEE dd MMM", Locale.ENGLISH).apply { timeZone = selectedDate.timeZone }

        binding.detailsText.text = simpleDateFormat2.format(date)

        val cal = Calendar.getInstance(selectedDate.timeZone)
        cal.time = date
        // Adding 6 days gives the last day of a seven-day span; Calendar rolls the month over, so
        // a start on the 28th of a 30-day month ends on the 4th of the next.
        cal.add(Calendar.DAY_OF_MONTH, 6)
        val nextWeek = cal.time

        binding.validityView.text = simpleDateFormat2.format(nextWeek);
         // In the constructor this runs after bindItem, so it shows detailsLayout even if bindItem
         // hid it.
         binding.detailsLayout.visibility = View.VISIBLE
    }

    fun bindItem(variantsItem: ProductVariantsItem) {
        // An event is logged on every bind, so each variant switch sends another one; a null id is
        // sent as an empty string.
        analytics.trackRoamingPopup(
            mapOf(Pair("identifier", variantsItem.id.orEmpty()), Pair("identifierType", "boost")
            ))
        binding.remainingLabel.text = variantsItem.popupTitle
        binding.priceView.text = variantsItem.popupDescription
        binding.remainingValue.text = variantsItem.price
        binding.usageLabel.text = variantsItem.popupSubtitle
        binding.nameView.text = variantsItem.changeDateButton?.getTitle()
        binding.loadingPrice.text = variantsItem.popupButton?.getTitle()
        // The footer is shown only for a non-empty value; it is hidden again if a later
        // variant has none.
        if (variantsItem.popupFooter?.isNotEmpty() == true){
            binding.priceUnitView.text = variantsItem.popupFooter
            binding.priceUnitView.visibility = View.VISIBLE
        } else {
            binding.priceUnitView.visibility = View.GONE
        }
        // A value of 0 or less hides the date controls, and a null maxStartDay leaves them as they
        // were.
        variantsItem.maxStartDay?.let {
            if (it.toInt() > 0) {
                setButtonsVisibility(View.VISIBLE)
            }else setButtonsVisibility(View.GONE)
        }
    }

    private fun setButtonsVisibility(
        visibility: Int
    ) {
        binding.cardView.visibility = visibility
        binding.footerLayout.visibility = visibility
        binding.detailsLayout.visibility = visibility
        binding.footerText.visibility = visibility
        binding.statusText.visibility = visibility
    }

    override fun dismiss() {
        // Disposing before the dialog closes stops the counter selection stream from rebinding a
        // dismissed sheet.
        disposables.dispose()
        super.dismiss()
    }

    companion object {
        @JvmField val bottomSheetId = 0
    }
}
