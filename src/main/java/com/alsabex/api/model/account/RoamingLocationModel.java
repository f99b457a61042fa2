/*
 * A mutable holder for a country's ISO code and name; its public fields are assigned directly
 * rather than through a constructor.
 */
package com.alsabex.api.model.account;

import java.io.Serializable;

public class RoamingLocationModel implements Serializable {

    private static final long serialVersionUID = 1534204800L;
    public String countryIso;
    public String countryName;
}
