/*
 * Records suppression through Throwable.addSuppressed, which rejects self-suppression and a null
 * suppressed throwable.
 */
package app.bytes2;


public final class SystemSuppressionStrategy extends SuppressionStrategy {
    @Override // app.bytes2.SuppressionStrategy
    public final void R(Throwable caught, Throwable suppressed) {
        caught.addSuppressed(suppressed);
    }
}
