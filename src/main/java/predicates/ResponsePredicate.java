package predicates;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import settings.RoamingResponse;
import settings.RoamingStatus;

/**
 * Passes a roaming response whose spending alert section is present with a non-empty type, the
 * section that SettingsMapper.ROAMING_ALERT turns into a settings item.
 */
public final class ResponsePredicate implements Predicate {
    public static final ResponsePredicate INSTANCE = new ResponsePredicate();

    @Override
    public final boolean test(Object o) {
        RoamingResponse roaming = (RoamingResponse) o;
        Intrinsics.checkNotNullParameter(roaming, "it");
        RoamingStatus alert = roaming.getSpendingAlert();
        String type = alert != null ? alert.getType() : null;
        return type != null && type.length() != 0;
    }
}
