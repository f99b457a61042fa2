/*
 * Shows one queued tooltip request; callback is run or passed on so the manager can advance.
 */
package ui.tooltip;

public interface TooltipDisplayer {
    void show(TooltipRequest request, Runnable callback);


}
