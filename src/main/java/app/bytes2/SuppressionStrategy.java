package app.bytes2;

/**
 * How a suppressed throwable is recorded against the one that was caught.
 */
public abstract class SuppressionStrategy {
    public abstract void R(Throwable caught, Throwable suppressed);
}
