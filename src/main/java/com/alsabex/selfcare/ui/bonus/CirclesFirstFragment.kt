/*
 * Golden Circle screen: it loads three API results together and shows a header, addons and perks
 * in one RecyclerView. onCreateView wires the list and registers this fragment as BaseFragment's
 * loading callback. onViewCreated and onDialogAction both call hideContent. In onLoadingHide the
 * three requests are zipped into a Triple, delivered on the main thread to ResultHandler, with
 * failures going to RoamingMapper. ItemAdapter maps positions to header, addon and perk rows.
 */
package com.alsabex.selfcare.ui.bonus

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.api.model.account.PriceModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse
import com.alsabex.selfcare.ui.fragment.BaseFragment
import network.IoSingleTransformer
import app.http.request.ApiParsers.formatDateWithZone
import app.callbacks6.ResultHandler
import app.dashboard.observers.ActionClickListener
import app.mapping2.AccountService
import app.mapping2.ListMapper
import app.mapping2.ResponseFilterMapper
import observers.RoamingMapper
import org.koin.android.ext.android.inject
import app.prefs.UserPreferences
import retry.Retries
import util.ApiResponseTransformer
import java.util.Date

class CirclesFirstFragment : BaseFragment(), BaseFragment.LoadingCallback {

    private val viewModel: AccountService by inject()
    lateinit var circlesFirstFragmentList: RecyclerView
    lateinit var purchaseButton: Button

    override fun getScreenName(): String
        = TAG

    override fun getToolbarTitle(): String
        = "Golden Circle"

    override fun getStartupMessage(): String?
        = "CirclesFirstFragment"

    /**
     * Zip emits only after all three singles succeed; if any one fails, the whole result goes to
     * the error consumer instead. The plan and addon results are typed as Any in the Triple.
     */
    override fun onLoadingHide() {
        // The first source is retried up to 3 times; the other two run on the same scheduler
        io.reactivex.Single.zip(
            Retries.withRetry(3L,
                viewModel.accountApi.getGoldenCircleDetails()
            ),
        viewModel.accountApi.getPlanDetails().compose(ApiResponseTransformer).map(ResponseFilterMapper.JSON_FIELD_MAPPER).subscribeOn(
            io.reactivex.schedulers.Schedulers.io()),
        viewModel.accountApi.getGeneralAddons().compose(IoSingleTransformer.INSTANCE).map(ListMapper.PLAN).subscribeOn(
            io.reactivex.schedulers.Schedulers.io())) { balance: GoldenCircleDetailsGetResponse, details: Any, plans: Any -> Triple(balance, details, plans) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ResultHandler(this, 6),
                RoamingMapper(this,2))
    }

    /**
     * A null model returns the "not available" string. Otherwise the chosen value is rounded with
     * Math.round and the per-year suffix is appended. For example, prefix "$" and value 49.5 give
     * "$50" plus the per-year text.
     */
    fun formatPrice(model: PriceModel?, discounted: Boolean): String {
        if (model == null) {
            return getString(R.string.not_available)
        }
        val priceValue = if (discounted) model.discountedValue else model.value
        var formattedPrice =
            (if (priceValue.compareTo(0.0) < 0) "-" else "") + model.prefix + Math.round(priceValue)
        formattedPrice += getString(R.string.per_year)
        return formattedPrice
    }

    /**
     * Drives the header row: a null expiry or blank details hides that line, and the member flag
     * switches the banner layout.
     */
    data class HeaderDetails(
    val bannerTitle: String,
    val bannerExpiry: Date?,
    val details: String?,
    val isGoldenCirclesUser: Boolean)

    /**
     * Ordinals serve as view type ints in both getItemViewType and onCreateViewHolder, so the two
     * always agree.
     */
    private enum class ViewTypes {
        ADDON,
        PERKS,
        HEADER
    }

    inner class ItemAdapter(
    private val header: HeaderDetails,
    private val addons: List<GoldenCircleDetailsGetResponse.AffectedAddon>,
    private val perks: List<GoldenCircleDetailsGetResponse.Perk>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One header row plus every addon and perk; for example, 2 addons and 3 perks give 6 rows.
         */
        override fun getItemCount(): Int {
            return 1 + addons.size + perks.size
        }

        /**
         * Position 0 is the header, positions 1..addons.size are addons, and the rest are perks.
         * With 2 addons, position 3 maps to perks[0]. Out-of-range positions return null.
         */
        fun getItem(position: Int): Any? {
            if (position == 0) {
                return header
            } else if (position > 0 && position < 1 + addons.size) {
                return addons.get(position - 1)
            } else if (addons.size + 1 <= position && position < 1 + addons.size + perks.size) {
                return perks.get(position - addons.size - 1)
            }
            return null
        }

        /**
         * Perks are not Strings, so they reach the else branch; null items also map to PERKS.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when (item) {
                is GoldenCircleDetailsGetResponse.AffectedAddon -> ViewTypes.ADDON.ordinal
                is String -> ViewTypes.PERKS.ordinal
                is HeaderDetails -> ViewTypes.HEADER.ordinal
                else -> ViewTypes.PERKS.ordinal
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Any unknown view type falls back to the perk layout.
            if (viewType == ViewTypes.HEADER.ordinal) {
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.circles_first_fragment_header_listitem, parent, false)
                )
            } else if (viewType == ViewTypes.ADDON.ordinal) {
                return AddonViewHolder(

                    LayoutInflater.from(parent.context).inflate(R.layout.circles_first_fragment_addon_listitem, parent, false)
                )
            } else if (viewType == ViewTypes.PERKS.ordinal) {
                return PerkViewHolder(

                    LayoutInflater.from(parent.context).inflate(R.layout.circles_first_fragment_perks_listitem, parent, false)
                )
            } else {
                return PerkViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.circles_first_fragment_perks_listitem, parent, false)
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class selects the binding branch. The as? casts skip binding when the
            // item at the position is not of the expected type.
            if (holder is AddonViewHolder) {
                val addon =
                    getItem(position) as? GoldenCircleDetailsGetResponse.AffectedAddon
                if (addon != null) {
                    holder.titleView.text = addon.getTitle()
                    holder.descriptionView.text = addon.getDescription()
                    // Only addons with a deeplink get a click listener.
                    if (addon.getDeeplink() != null) holder.itemView.setOnClickListener(
                        ActionClickListener(this@CirclesFirstFragment, addon,2)
                    )
                    // The icon follows the global preference flag, not the header's
                    // isGoldenCirclesUser value.
                    if (UserPreferences.getInstance().isGoldenCircleUser()) {
                        holder.nextIcon.setImageResource(R.drawable.ic_next_gray)
                    } else {
                        holder.nextIcon.setImageResource(R.drawable.ic_check_green)
                    }
                }
            } else if (holder is PerkViewHolder) {
                val perk = getItem(position) as? GoldenCircleDetailsGetResponse.Perk
                if (perk != null) {
                    holder.titleView.text = perk.getTitle()
                    holder.descriptionView.text = perk.getDescription()
                }
            } else if (holder is HeaderViewHolder) {
                val header = getItem(position) as? HeaderDetails
                if (header != null) {
                    holder.bannerTitleView.text = header.bannerTitle
                    // A present expiry is formatted as "Active until dd MMM yyyy". A null expiry
                    // hides the view and sets empty text; after that, only the member branch below
                    // makes it visible again.
                    holder.bannerExpiryView.text = header.bannerExpiry?.let {
                        "Active until " + formatDateWithZone(
                            header.bannerExpiry,
                            false,
                            "dd MMM yyyy"
                        )
                    } ?: run {
                        holder.bannerExpiryView.visibility = View.GONE
                        ""
                    }

                    holder.detailsView.visibility =
                        if (header.details.isNullOrBlank()) View.GONE else View.VISIBLE
                    holder.detailsView.text = header.details
                    // Members get a centered banner with the "currently" and member texts shown;
                    // non-members get the banner aligned to start with both texts hidden.
                    if (header.isGoldenCirclesUser) {
                        holder.bannerContainer.gravity = Gravity.CENTER_HORIZONTAL
                        holder.currentlyText.visibility = View.VISIBLE
                        holder.memberText.visibility = View.VISIBLE
                        holder.bannerExpiryView.visibility = View.VISIBLE
                    } else {
                        holder.bannerContainer.gravity = Gravity.START
                        holder.currentlyText.visibility = View.GONE
                        holder.memberText.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Views are looked up once per holder; the !! throws if the inflated layout lacks an id.
         */
        inner class PerkViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val titleView: TextView =
                itemView.findViewById<TextView>(R.id.circles_first_fragment_perks_listitem_title)!!
            val descriptionView: TextView =
                itemView.findViewById<TextView>(R.id.circles_first_fragment_perks_listitem_description)!!
        }

        inner class AddonViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val titleView: TextView
            val descriptionView: TextView
            val nextIcon: ImageView

            init {
                titleView =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_addon_listitem_title)!!
                descriptionView =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_addon_listitem_description)!!
                nextIcon = itemView.findViewById<ImageView>(R.id.circles_first_fragment_addon_listitem_next)!!
            }
        }

        inner class HeaderViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val bannerTitleView: TextView
            val bannerExpiryView: TextView
            val detailsView: TextView
            val bannerContainer: RelativeLayout
            val currentlyText: TextView
            val memberText: TextView

            init {
                bannerTitleView =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_header_listitem_banner_title)!!
                bannerExpiryView =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_header_listitem_banner_expiry)!!
                detailsView =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_header_listitem_details)!!
                bannerContainer = itemView.findViewById<RelativeLayout>(R.id.goldencircle_relative_center)!!
                currentlyText =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_header_listitem_banner_currently_text)!!
                memberText =
                    itemView.findViewById<TextView>(R.id.circles_first_fragment_header_listitem_member_text)!!
            }
        }
    }

    companion object {
        val TAG = CirclesFirstFragment::class.java.name

        /**
         * The bundle parameter is not read; the fragment is always created with null arguments.
         */
        fun newInstance(bundle: Bundle?): CirclesFirstFragment {
            val fragment = CirclesFirstFragment()
            fragment.arguments = null
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.circles_first_fragment,
            container,
            false
        )

        circlesFirstFragmentList = rootView.findViewById(R.id.circles_first_fragment_list)
        purchaseButton = rootView.findViewById(R.id.circles_first_fragment_purchase)
        // LinearLayoutManager defaults to vertical, which matches the vertical divider added next.
        circlesFirstFragmentList.setLayoutManager(LinearLayoutManager(context))
        circlesFirstFragmentList.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        // The fragment returns what createView builds around rootView, with this fragment passed
        // as the loading callback.
        return createView(inflater, rootView, container, true, this)
    }

    /**
     * Run by FragmentDialogListener when the purchase dialog's action is taken: the screen's data
     * is loaded again.
     */
    fun onDialogAction() {
        hideContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the same call as onDialogAction, each time the view is created.
        hideContent()
    }
}
