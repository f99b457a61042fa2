/*
 * Wraps a single PortInState, set once by the constructor and read back through its getter.
 */
package com.alsabex.selfcare.data.model;

import com.alsabex.api.model.account.PortInState;

public class PortInStatusModel extends BaseDataModel {

    private PortInState portInState;

    public PortInStatusModel(PortInState portInState) {
        this.portInState = portInState;
    }

    public PortInState getPortInState() {
        return portInState;
    }
}
