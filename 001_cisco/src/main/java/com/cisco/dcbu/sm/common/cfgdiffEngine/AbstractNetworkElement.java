package com.cisco.dcbu.sm.common.cfgdiffEngine;

/**
 * This is an abstract class of network element that provides getter, setter
 * 
 * 
 */
public abstract class AbstractNetworkElement {

    /**
     * To suppress warning.
     * */
    private static final long serialVersionUID = 1L;

    /**
     * To hold host name of a network element.
     * */
    private String hostName;

    // -------------------------------------------------------------------------
    // Getter, setter methods
    // -------------------------------------------------------------------------

    /**
     * Getter method to returns host name.
     * 
     * @return host name of a network element {@link String}.
     */
    public String getHostName() {
        // This returns null until a host name has been set, because the field has no initializer.
        return hostName;
    }

    /**
     * Setter method to set host name.
     *
     * @param aHostName
     *            host name of a network element {@link String}.
     */
    public void setHostName(final String aHostName) {
        // The name is stored exactly as given. Null and empty names are accepted, and nothing is
        // trimmed or checked.
        hostName = aHostName;
    }

}
