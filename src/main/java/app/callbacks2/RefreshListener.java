package app.callbacks2;

/**
 * A host activity that handles the credit card warning screen's continue for Circles Switch users
 * by refreshing its screens itself.
 */
public interface RefreshListener {
    void onRefresh2();
}
