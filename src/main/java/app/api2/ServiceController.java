/*
 * Sets a mode, attaches a TooltipRequest, and starts or stops.
 */
package app.api2;

import ui.tooltip.TooltipRequest;

public interface ServiceController {

    void setMode(int mode);

    void attach(TooltipRequest request);

    void start();

    void stop();

}
