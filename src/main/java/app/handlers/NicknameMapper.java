/*
 * Maps any profile response to the nickname captured at construction, so a profile update stream
 * emits that saved nickname.
 */
package app.handlers;

import app.core.Preconditions;
import app.rx.MapFunction;

import profile2.BaseProfileResponse;

public final class NicknameMapper implements MapFunction {
    public final String nickname;

    public NicknameMapper(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public final Object apply(Object value) {
        // BaseProfileResponse it -> String nickname
        String nickname = this.nickname;
        BaseProfileResponse it = (BaseProfileResponse) value;
        // The response is checked but never read, so its contents do not affect the result.
        Preconditions.checkNotNullParameter(nickname, "$nickname");
        Preconditions.checkNotNullParameter(it, "it");
        return nickname;
    }
}
