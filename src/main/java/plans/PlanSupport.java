package plans;

/**
 * Holds the marker that plan-carrying event callbacks implement.
 */
public final class PlanSupport {
    private PlanSupport() {
    }

    /** Marks a callback whose payload is a plan. */
    public interface PlanMarker {
    }
}
