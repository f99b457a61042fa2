/*
 * Populates a RecyclerView with profile menu rows from the mutable items list, picking a view
 * holder per row by the ProfileMenuEnum ordinal that each ProfileItem reports as its layout id.
 * getItemViewType feeds that number into onCreateViewHolder, which inflates the matching binding,
 * and onBindViewHolder hands the item to that holder, which casts it back to its concrete item
 * type. The inner holders read the outer context and viewModel and attach click listeners built
 * from the adapter itself plus an integer code. Nothing here calls a notify method, so code that
 * edits items must notify the adapter itself.
 */
package insurance2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.AppUtils
import app.animation.loadImage
import app.article.DataClickListener
import app.article.ScreenClickListener
import app.binding.AbstractProfileBinding
import app.binding.BaseSettingsTitleBinding
import app.binding.DualImageTextBinding
import app.binding.IconTextBinding
import app.binding.InsuranceBase
import app.binding.LabelsBinding
import app.binding.SwitchRowBindingBase
import app.click.ClickDispatcherB
import app.movies.ClickDispatcher
import app.profile.ProfileViewModel
import app.ui.BaseViewHolder
import app.ui.observers.ClickHandler
import app.dashboard.observers.ActionClickListener as DashboardActionClickListener
import app.ui.actions.ActionClickListener as UiActionClickListener
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.menu.ProfileMenuEnum
import profilemenu.DirectoryListingItem
import profilemenu.InsuranceItem
import profilemenu.ProfileBillingInfoItem
import profilemenu.ProfileInfoItem
import profilemenu.ProfileItem
import profilemenu.PaymentInfoItem
import profilemenu.PurchaseItem
import profilemenu.SettingsItem

/**
 * Both constructor values are public and shared by the inner holders: context for inflation and
 * strings, viewModel for address text, the listing flag and the avatar callback.
 */
class ProfileMenuAdapter(
    val context: Context,
    val viewModel: ProfileViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Display order is list order; the adapter keeps no copy, so edits show up on the next bind
     * once the adapter is notified.
     */
    val items = mutableListOf<ProfileItem>()

    override fun getItemViewType(position: Int): Int {
        // The returned value must equal one of the ProfileMenuEnum ordinals tested in
        // onCreateViewHolder, or row creation throws.
        return items[position].getLayoutId()
    }

    /**
     * Every holder created below extends BaseViewHolder<ProfileItem>, and each bind casts the item
     * again, so an item whose layout id disagrees with its class fails with ClassCastException at
     * bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<ProfileItem>).bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context rather than parent.context, so rows are themed by
        // the context passed to the constructor.
        val inflater: LayoutInflater = LayoutInflater.from(this.context)
        // Checks run in order; for example, an item reporting PROFILE_INFO.ordinal gets a
        // ProfileInfoViewHolder. Every inflate passes false for attachToParent because
        // RecyclerView attaches the row itself.
        return if (viewType == ProfileMenuEnum.PROFILE_INFO.ordinal) {
            ProfileInfoViewHolder(
                    AbstractProfileBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ProfileMenuEnum.DIRECTORY_LISTING_ITEM.ordinal) {
            DirectoryListingViewHolder(
                    SwitchRowBindingBase.inflate(
                            inflater,
                            parent,
                            false
                    )
            )
        } else if (viewType == ProfileMenuEnum.PURCHASE_ITEM.ordinal) {
            PurchaseItemViewHolder(
                    LabelsBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
            )
        } else if (viewType == ProfileMenuEnum.PAYMENT_INFO.ordinal) {
            PaymentInfoViewHolder(
                    DualImageTextBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
            )
        } else if (viewType == ProfileMenuEnum.BILLING_INFO.ordinal) {
            BillingInfoViewHolder(
                    IconTextBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
            )
        } else if (viewType == ProfileMenuEnum.SETTINGS_ITEM.ordinal) {
            SettingsViewHolder(
                    BaseSettingsTitleBinding.inflate(
                            inflater,
                            parent,
                            false
                    )
            )
        } else if (viewType == ProfileMenuEnum.INSURANCE_ITEM.ordinal) {
            InsuranceViewHolder(
                InsuranceBase.inflate(
                        inflater,
                        parent,
                        false
                )
            )
        } else {
            // Reached when a layout id matches none of the seven ordinals above.
            throw IllegalStateException("Invalid item type")
        }
    }

    /**
     * Fills the personal-details row: text fields, several click targets, three rows whose
     * visibility follows availability flags, and the avatar.
     */
    internal inner class ProfileInfoViewHolder(profileBinding: AbstractProfileBinding) : BaseViewHolder<ProfileItem>(profileBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as ProfileInfoItem) {
                with(binding as AbstractProfileBinding) {
                    // Kept in a local because it both fills the text and decides whether the
                    // nickname row is shown.
                    val nickname = personalDetails.personalData?.nickname
                    this.profileHeaderTitle.text =
                            personalDetails.header
                    this.userName.text = personalDetails.personalData?.name
                    this.phoneNumber.text = personalDetails.personalData?.phone_number
                    this.nickName.text = nickname
                    // A null or empty nickname hides the row; this branch only ever sets GONE.
                    if (nickname.isNullOrEmpty())
                        this.nickNameLayout.visibility = View.GONE
                    this.emailText.text = personalDetails.personalData?.email

                    // Listeners here take the adapter, an integer code and, for some, the bound
                    // item; each bind creates new ones that replace those from a previous bind.
                    this.profileEdit.setOnClickListener(DashboardActionClickListener(
                        this@ProfileMenuAdapter,
                            item,
                            3
                    ))
                    // Reuses one shared instance instead of creating a listener per bind.
                    this.userAvatar.setOnLongClickListener(SpinLongClickListener.instance)

                    this.portInLayout.setOnClickListener(UiActionClickListener(
                            this@ProfileMenuAdapter,
                            8
                    ))
                    // Comparing with true treats a missing personalData or a null flag as
                    // unavailable, hiding the row; the change-number and eSIM rows follow the same
                    // rule.
                    this.portInLayout.visibility =
                            if (personalDetails.personalData?.isPortInAvailable == true) View.VISIBLE else View.GONE

                    this.changeNumberLayout.setOnClickListener(ClickDispatcherB(
                            this@ProfileMenuAdapter,
                            6
                    ))
                    this.changeNumberLayout.visibility =
                            if (personalDetails.personalData?.isChangeNumberAvailable == true) View.VISIBLE else View.GONE
                    this.esimLayout.setOnClickListener(ClickDispatcher(
                            this@ProfileMenuAdapter,
                            item,
                            2
                    ))
                    // esim and its eligible flag may each be null; either case counts as not
                    // eligible.
                    this.esimLayout.visibility =
                            if (personalDetails.personalData?.esim?.eligible == true) View.VISIBLE else View.GONE

                    // With no picture URL, the avatar view keeps whatever image it already showed.
                    personalDetails.personalData?.app_picture?.let { url ->
                        AppUtils.setAvatar(this.userAvatar, url).also {
                            // Runs after setAvatar returns, once for each bind that has a URL, so
                            // the view model is notified on every rebind, not only when the
                            // picture changes.
                            viewModel.onAvatarUpdated()
                        }
                    }
                }
            }
        }
    }

    internal inner class DirectoryListingViewHolder(switchBinding: SwitchRowBindingBase) : BaseViewHolder<ProfileItem>(switchBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            // The click listener receives this holder along with the adapter, whereas the other
            // rows pass the item or nothing.
            with(item as DirectoryListingItem) {
                // Store the listing flag in the view model, then reflect the stored value on the switch
                viewModel.hasNotifications.set(this.listingEnabled)
                // get() is nullable, so a null stored value leaves the switch in its previous
                // checked state.
                viewModel.hasNotifications.get()?.let {
                    (binding as SwitchRowBindingBase).rowSwitch.isChecked = it
                }
                (binding as SwitchRowBindingBase).rowFrame.setOnClickListener(DispatchClickListener(
                        this@ProfileMenuAdapter,
                        this@DirectoryListingViewHolder,
                        0
                ))
            }

        }
    }


    /**
     * Unlike its siblings, this holder is public; it fills three labels from purchase and makes
     * the title label the click target.
     */
    inner class PurchaseItemViewHolder(purchasebinding: LabelsBinding) : BaseViewHolder<ProfileItem>(purchasebinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as PurchaseItem) {
                with(binding as LabelsBinding) {
                    actionView.text = purchase.header
                    subtitleView.text = purchase.title
                    // button is optional; without one, the title text is set to null.
                    titleView.text = purchase.button?.title
                    titleView.setOnClickListener(DataClickListener(
                        this@ProfileMenuAdapter,
                        item,
                        3
                    ))
                }
            }
        }
    }


    /**
     * Shows the card number under a title, loads the card icon, and makes the trailing icon the
     * click target.
     */
    internal inner class PaymentInfoViewHolder(paymentBinding: DualImageTextBinding) : BaseViewHolder<ProfileItem>(paymentBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as PaymentInfoItem) {
                with(binding as DualImageTextBinding) {
                    this.subtitle.text = paymentInfo.title
                    this.title.text = paymentInfo.paymentData?.cardNumber
                    this.trailingIcon.setOnClickListener(ClickHandler(
                            this@ProfileMenuAdapter,
                            8
                    ))

                    // icon_url is null when paymentData is missing; the drawable resource is
                    // handed to loadImage alongside it.
                    loadImage(
                            this.icon,
                            paymentInfo.paymentData?.icon_url,
                            R.drawable.src_change_cc_layered
                    )
                }
            }
        }
    }

    /**
     * The address line is produced by viewModel.getAddress, so its formatting lives in the view
     * model, not here.
     */
    internal inner class BillingInfoViewHolder(billingBinding: IconTextBinding) : BaseViewHolder<ProfileItem>(billingBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as ProfileBillingInfoItem) {
                with(binding as IconTextBinding) {
                    this.primaryText.text = billingAddress.header
                    this.secondaryText.text = viewModel.getAddress(billingAddress)
                    this.icon.setOnClickListener(ScreenClickListener(
                            this@ProfileMenuAdapter,
                            6
                    ))
                }
            }
        }
    }

    internal inner class SettingsViewHolder(settingsBinding: BaseSettingsTitleBinding) : BaseViewHolder<ProfileItem>(settingsBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as SettingsItem) {
                with(binding as BaseSettingsTitleBinding) {
                    // sectionIndex is used as a string resource id, so it must name a real string
                    // resource or getString throws Resources.NotFoundException.
                    settingsTitle.text = context.getString(sectionIndex)
                    with(this.root) {
                        // The whole row, the binding root, is the click target, with the item and
                        // code 0.
                        this.setOnClickListener(ActionClickListener(
                                this@ProfileMenuAdapter,
                                item,
                                0
                        ))
                    }
                }
            }
        }
    }


    /**
     * Fills the insurance card header and two nested vertical lists, partners and policies, each
     * with its own layout manager and adapter.
     */
    internal inner class InsuranceViewHolder(insuranceBinding: InsuranceBase) : BaseViewHolder<ProfileItem>(insuranceBinding) {
        override fun bind(item: ProfileItem, position: Int) {
            with(item as InsuranceItem) {
                with(binding as InsuranceBase) {
                    insuranceTitle.text = insurance.header
                    // If data is null, neither nested list is touched; each list is also skipped
                    // on its own when its field is null, keeping any adapter set earlier.
                    insurance.data?.let { partners ->
                        partners.partners?.let { list ->
                            with(root.findViewById<RecyclerView>(R.id.insurance_partner_list)) {
                                // findViewById returns null when the inflated layout has no view
                                // with that id; the list is then skipped.
                                if (this != null) {
                                    // The layout manager gets the application context, while the
                                    // adapter below gets the adapter's own context.
                                    this@ProfileMenuAdapter.context.applicationContext.let {
                                        layoutManager =
                                                LinearLayoutManager(
                                                        it,
                                                        LinearLayoutManager.VERTICAL,
                                                        false
                                                )
                                    }
                                    // A new adapter and layout manager are created on every bind,
                                    // replacing any left on a recycled row.
                                    adapter =
                                            InsurancePartnerAdapter(
                                                    this@ProfileMenuAdapter.context,
                                                    list,
                                                    viewModel
                                            )
                                }
                            }
                        }

                        // Same steps as the partner list, using InsurancePolicyAdapter for
                        // policies.
                        partners.policies?.let { list ->
                            with(root.findViewById<RecyclerView>(R.id.insurance_policies_list)) {
                                if (this != null) {
                                    this@ProfileMenuAdapter.context.applicationContext.let {
                                        layoutManager =
                                                LinearLayoutManager(
                                                        it,
                                                        LinearLayoutManager.VERTICAL,
                                                        false
                                                )
                                    }
                                    adapter =
                                            InsurancePolicyAdapter(
                                                    this@ProfileMenuAdapter.context,
                                                    list,
                                                    viewModel
                                            )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
