/*
 * Snapshot of a user's profile: name parts, address, email, card details, plan, dates, account
 * status, the service instance number and several feature-specific sub-models. Most fields are
 * final and set in the constructor. The nickname changes only through setNickName, and
 * lockdownModel is a public field that any code can reassign. accountFlags starts as an empty
 * HashMap on every instance and is filled after construction. Because get on that map returns null
 * for a missing name, unboxing the result straight to a boolean throws NullPointerException.
 * getFullName builds a display name from the first and last names.
 */
package com.alsabex.api.model.account;

import android.text.TextUtils;

import com.alsabex.api.model.circlesswitch.CirclesSwitchModel;
import com.alsabex.api.model.circleszero.CirclesZeroModel;
import com.alsabex.api.model.circleszero.RoamingIDDModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Class is used to store the user's personal information
 * Including name, address, email and payment information
 */
public class UserProfileModel implements Serializable {

    private static final long serialVersionUID = 1536813242L;

    private final String mFirstName;
    private final String mMiddleName;
    private final String mLastName;
    private final AddressModel mAddress;
    private final EmailModel mEmail;
    private final CreditCardInfo mCreditCardInfo;
    private final String mPlanName;
    private final Date mTerminationDate;
    private final CirclesSwitchModel mCirclesSwitchModel;
    private final BoostRewards mBoostRewards;
    private final CirclesZeroModel mCirclesZeroModel;
    private final AccountAccessibilityModel mAccountAccessibilityModel;
    private final RoamingIDDModel mRoamingIDDModel;
    private final String mAccountStatus;
    private final GameBannerModel mGameBannerModel;
    private final GoldenCircleModel mGoldenCircleModel;
    private final String customerIdentification;
    private final String dob;
    private final Date suspensionEndDate;
    /**
     * This field is public and not final, so code outside the class can replace it after
     * construction.
     */
    public LockdownModel lockdownModel;
    /**
     * No setter exists for this field; its value comes from the constructor's mobile argument.
     */
    private String serviceInstanceNumber;
    private String mAvatarId;
    private String mNickName;
    private boolean showPortIn;
    private PriceModel roamingCapAmount;
    /** The account's switches that the profile names (UserProfileParser.ACCOUNT_FLAGS), by name. */
    public final java.util.Map<String, Boolean> accountFlags = new java.util.HashMap<>();

    /**
     * The argument order differs from the field order: emailModel comes before addressModel, and
     * mobile becomes serviceInstanceNumber. The middle name is stored but no getter returns it.
     * The nickname is not set here, so it stays null until setNickName is called.
     */
    public UserProfileModel(String firstName, String middleName, String lastName,
                            EmailModel emailModel, AddressModel addressModel,
                            CreditCardInfo ccInfo, LockdownModel lockdownModel, boolean showPortIn, PriceModel roamingCapAmount,
                            String mobile, String planName, Date terminationDate,
                            CirclesSwitchModel switchModel, BoostRewards boostRewards,
                            Date suspensionEndDate, CirclesZeroModel circlesZeroModel,
                            AccountAccessibilityModel accountAccessibility,
                            RoamingIDDModel roamingIDDModel, String accountStatus, GameBannerModel gameBannerModel,
                            GoldenCircleModel goldenCircleModel, String customerIdentification,
                            String dob, String avatarId) {
        mFirstName = firstName;
        mMiddleName = middleName;
        mLastName = lastName;
        mAddress = addressModel;
        mEmail = emailModel;
        this.lockdownModel = lockdownModel;
        mCreditCardInfo = ccInfo;
        this.showPortIn = showPortIn;
        this.roamingCapAmount = roamingCapAmount;
        serviceInstanceNumber = mobile;
        mPlanName = planName;
        mTerminationDate = terminationDate;
        mCirclesSwitchModel = switchModel;
        mBoostRewards = boostRewards;
        this.suspensionEndDate = suspensionEndDate;
        mCirclesZeroModel = circlesZeroModel;
        mAccountAccessibilityModel = accountAccessibility;
        mRoamingIDDModel = roamingIDDModel;
        mAccountStatus = accountStatus;
        mGameBannerModel = gameBannerModel;
        mGoldenCircleModel = goldenCircleModel;
        this.customerIdentification = customerIdentification;
        this.dob = dob;
        mAvatarId = avatarId;
    }

    public AddressModel getAddress() {
        return mAddress;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public BoostRewards getBoostRewards() {
        return mBoostRewards;
    }

    public CirclesSwitchModel getCirclesSwitchModel() {
        return mCirclesSwitchModel;
    }

    public CreditCardInfo getCreditCardInfo() {
        return mCreditCardInfo;
    }

    public String getCustomerIdentification() {
        return customerIdentification;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, but a string of spaces counts as a name.
     * ("Ann", "Lee") gives "Ann Lee", ("Ann", "") gives "Ann", (null, "Lee") gives "Lee", and two
     * empty names give "". The middle name is never included, and the result is never null.
     */
    public String getFullName() {
        String firstName = mFirstName;
        String lastName = mLastName;
        if (!TextUtils.isEmpty(firstName)) {
            if (!TextUtils.isEmpty(lastName)) {
                return firstName + " " + lastName;
            } else {
                return firstName;
            }
        } else if (!TextUtils.isEmpty(lastName)) {
            return lastName;
        } else {
            return "";
        }
    }

    public String getDob() {
        return dob;
    }

    public EmailModel getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public GoldenCircleModel getGoldenCircleModel() {
        return mGoldenCircleModel;
    }

    public String getLastName() {
        return mLastName;
    }

    /**
     * Returns null until setNickName has been called, because the constructor leaves the nickname
     * unset.
     */
    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getPlanName() {
        return mPlanName;
    }

    /**
     * Returns whatever object the constructor received, which may be null.
     */
    public PriceModel getRoamingCapAmount() {
        return roamingCapAmount;
    }

    public String getServiceInstanceNumber() {
        return serviceInstanceNumber;
    }

    public Date getTerminationDate() {
        return mTerminationDate;
    }

    public String getAccountStatus() {
        return mAccountStatus;
    }

    public boolean isShowPortIn() {
        return showPortIn;
    }
}
