package lists;

/**
 * Holds the marker that list-carrying event callbacks implement.
 */
public final class ListSupport {
    private ListSupport() {
    }

    /** Marks a callback whose payload is a list. */
    public interface ListMarker {
    }
}
