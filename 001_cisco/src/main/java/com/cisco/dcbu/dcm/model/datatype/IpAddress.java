package com.cisco.dcbu.dcm.model.datatype;

import java.io.Serializable;

/**
 * An IP address held as its text form.
 */
public class IpAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String address;

    private IpAddress(String address) {
        this.address = address;
    }

    /**
     * The address for the given text, trimmed; null for null text.
     */
    public static IpAddress getAddress(String address) {
        if (address == null) {
            return null;
        }
        return new IpAddress(address.trim());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof IpAddress) && address.equals(((IpAddress) obj).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address;
    }
}
