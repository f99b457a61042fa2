package ui.tooltip;

/**
 * Hears what happens to a tooltip. Every method has an empty default, so a caller overrides only
 * what it needs. The dismissal is told through onDismissed, which passes it on to onDismiss and
 * then onClose, the names some callers use for the same event.
 */
public interface TooltipCallback {
    default void onTooltipShown() {
    }

    default void onConfirm() {
    }

    default void onDismissed() {
        onDismiss();
    }

    default void onDismiss() {
        onClose();
    }

    default void onClose() {
    }
}
