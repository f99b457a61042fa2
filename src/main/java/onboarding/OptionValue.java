package onboarding;

/**
 * The value of a JSON-typed settings option such as identity_info: whether the identity may be
 * used for verification, and the first and last letters of the identity number (null when the
 * server sends none).
 */
public class OptionValue {
    public final boolean identityInfo;
    public final String firstLetter;
    public final String lastLetter;

    public OptionValue(boolean identityInfo, String firstLetter, String lastLetter) {
        this.identityInfo = identityInfo;
        this.firstLetter = firstLetter;
        this.lastLetter = lastLetter;
    }

    /** Whether the identity may be used for verification (the option's validForVerification). */
    public boolean getStatus() {
        return identityInfo;
    }
}
