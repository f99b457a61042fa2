/*
 * A mutable set of roaming rates for one location: a preferred rate list, plus separate rate
 * containers for data, voice and SMS. All fields are public and are assigned after construction.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;
import java.util.List;

public class RoamingRatesModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;

    public List<RateModel> preferredModelList;
    public RoamingLocationModel locationModel;
    public RateContainerModel dataContainer;
    public RateContainerModel voiceContainer;
    public RateContainerModel smsContainer;

}
