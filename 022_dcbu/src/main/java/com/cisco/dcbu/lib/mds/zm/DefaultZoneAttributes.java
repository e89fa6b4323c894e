package com.cisco.dcbu.lib.mds.zm;

/**
 * Purpose: This class basically defines various default zone attributes.
 */
public class DefaultZoneAttributes
{
    /** The default zoning policy, 1 indicates default zoning is permit */
    public int     _defaultZonePolicy;
	/** Read only attribute of the default zone */
    public boolean _readOnly;
	/** Indicates whether QOS is enabled or not */
    public boolean _qos;
	/** Indicates the QOS Priority, 1 indicates none */
    public int     _qosPriority;
	/** Indicates whether broadcast is enabled or not */
    public boolean _broadcast;
	/** Zone propagation setting */ 
    public int     _zonePropagation;

    /**
     * Only the value 1 counts as permit; any other value returns false.
     */
    public boolean isPermitDefaultPolicy() {
        return (_defaultZonePolicy == 1);
    }

    /**
     * Only the value 1 means no QoS priority; any other value returns false.
     */
    public boolean isQosPriorityNone() {
        return (_qosPriority == 1);
    }
}
