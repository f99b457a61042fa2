/*
 * Serves as an RxJava mapping that discards its profile-response input and returns the email
 * captured at construction, after null-checking both the email and the input.
 */
package app.mapping2;

import io.reactivex.functions.Function;

import app.core.Preconditions;
import profile2.BaseProfileResponse;

public final class ConstantEmailFunction implements Function {
    public final String emailAddress;


    @Override 
    public final java.lang.Object apply(java.lang.Object obj) {
        Preconditions.checkNotNullParameter(this.emailAddress, "$emailAddress");
        String str = this.emailAddress;
        Preconditions.checkNotNullParameter((BaseProfileResponse) obj, "it");
        return str;
    }

    public ConstantEmailFunction(String str) {
        this.emailAddress = str;
    }
}
