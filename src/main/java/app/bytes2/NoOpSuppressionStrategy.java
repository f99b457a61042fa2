package app.bytes2;

import com.google.gson.internal.j_2;

/**
 * Strategy that drops suppressed throwables entirely.
 */
public final class NoOpSuppressionStrategy extends j_2 {
    @Override // com.google.gson.internal.j_2
    public final void R(Throwable caught, Throwable suppressed) {
    }
}
