/*
 * A suppression strategy that ignores the suppressed throwable entirely.
 */
package app.bytes2;


public final class NoOpSuppressionStrategy extends SuppressionStrategy {
    @Override // app.bytes2.SuppressionStrategy
    public final void R(Throwable caught, Throwable suppressed) {
    }
}
