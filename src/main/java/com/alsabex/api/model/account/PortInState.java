package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * State of a port-in request and the choices the form offers (donor networks, start dates).
 * isDocsSelected and isPostPaid are set by the form, not by the back end.
 */
public class PortInState implements Serializable {
    public String status;
    public String portingNumber;
    public DonorNetwork currentDonorNetwork;
    public Date startDate;
    public final String reason;
    public final List<DonorNetwork> donorNetworkList;
    public final List<Date> startDates;
    public final String countryCode;
    public final String authFormUrl;
    public final boolean isScheduled;
    public final Date availableActivationDate;
    public boolean isDocsSelected;
    public boolean isPostPaid;

    public PortInState(String status, String portingNumber, DonorNetwork currentDonorNetwork, Date startDate,
                       String reason, List<DonorNetwork> donorNetworkList, List<Date> startDates, String countryCode,
                       String authFormUrl, boolean isScheduled, Date availableActivationDate) {
        this.status = status;
        this.portingNumber = portingNumber;
        this.currentDonorNetwork = currentDonorNetwork;
        this.startDate = startDate;
        this.reason = reason;
        this.donorNetworkList = donorNetworkList;
        this.startDates = startDates;
        this.countryCode = countryCode;
        this.authFormUrl = authFormUrl;
        this.isScheduled = isScheduled;
        this.availableActivationDate = availableActivationDate;
    }

    /**
     * The name of the network at index, or the hint when the index is outside the list.
     */
    public static String getSelection(List<DonorNetwork> networks, int index, String hint) {
        return networks != null && index >= 0 && index < networks.size() ? networks.get(index).name : hint;
    }

    /**
     * The network name written on the ownership form; the hint when none is chosen.
     */
    public static String getNetworkName(List<DonorNetwork> networks, int index, String hint) {
        return getSelection(networks, index, hint);
    }

    /**
     * A network the number can be ported from.
     */
    public static class DonorNetwork implements Serializable {
        public final String code;
        public final String name;

        public DonorNetwork(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }
}
