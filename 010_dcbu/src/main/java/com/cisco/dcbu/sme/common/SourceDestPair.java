package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the SourceDestPair data that the SME beans and facades hand on.
 */
public class SourceDestPair implements Serializable {

    private static final long serialVersionUID = 1L;

    private String destination;
    private Object source;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String value) {
        this.destination = value;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object value) {
        this.source = value;
    }
}
