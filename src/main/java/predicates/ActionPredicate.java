package predicates;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import settings.RoamingResponse;

/**
 * Passes a roaming response that carries a roaming status section, so the roaming info toggle is
 * offered only with the roaming section of the settings list.
 */
public final class ActionPredicate implements Predicate {
    public static final ActionPredicate INSTANCE = new ActionPredicate();

    @Override
    public final boolean test(Object o) {
        RoamingResponse roaming = (RoamingResponse) o;
        Intrinsics.checkNotNullParameter(roaming, "it");
        return roaming.getRoamingStatus() != null;
    }
}
