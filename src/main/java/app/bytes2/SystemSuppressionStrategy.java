package app.bytes2;

import com.google.gson.internal.j_2;

/**
 * Attaches the suppressed throwable using the platform's own suppression list.
 */
public final class SystemSuppressionStrategy extends j_2 {
    @Override // com.google.gson.internal.j_2
    public final void R(Throwable caught, Throwable suppressed) {
        caught.addSuppressed(suppressed);
    }
}
