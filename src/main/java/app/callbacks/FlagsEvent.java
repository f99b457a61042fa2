/*
 * Captures an ApiResult, a string and three booleans and forwards them in the same order to
 * AccountView.onConfirmDialog.
 */
package app.callbacks;

import app.account.callbacks.AccountView;
import app.api.providers.HandlerMap;
import transport.error.ApiResult;

public final class FlagsEvent implements HandlerMap.KeyCallback {
    public final ApiResult account;
    public final String code;
    public final boolean expanded;
    public final boolean selected;
    public final boolean enabled;

    public FlagsEvent(ApiResult apiretrofiterror, String s2, boolean z2, boolean z3, boolean z4) {
        account = apiretrofiterror;
        code = s2;
        expanded = z2;
        selected = z3;
        enabled = z4;
    }

    @Override
    public final void onKey(Object obj) {
        AccountView view = (AccountView)obj;
        ApiResult apiretrofiterror = account;
        String s2 = code;
        boolean z2 = expanded;
        boolean z3 = selected;
        boolean z4 = enabled;
        // The three booleans are positional: expanded, selected and enabled fill the call's third,
        // fourth and fifth arguments, so reordering them swaps flags without any compile error.
        view.onConfirmDialog(apiretrofiterror, s2, z2, z3, z4);
    }
}
