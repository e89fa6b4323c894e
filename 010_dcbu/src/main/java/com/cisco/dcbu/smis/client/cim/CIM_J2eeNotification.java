/*
 * Declares accessors for a J2EE notification record: identifier, sequence number, type and
 * severity codes with free-text companions for other values, message, user data, correlated
 * identifiers and time. It has no operations. Alone among the interfaces in this package, it
 * declares no getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_J2eeNotification extends CIMBaseInterface {
    public String getClassVersion();

    public void setIndicationIdentifier(String indicationIdentifier)
        throws IllegalArgumentException;

    public String getIndicationIdentifier();

    /**
     * SequenceNumber is a boxed signed Long, so it can be null. Unlike the code fields here, it is
     * not a javax.cim unsigned type.
     */
    public void setSequenceNumber(Long sequenceNumber)
        throws IllegalArgumentException;

    public Long getSequenceNumber();

    public void setIndicationType(UnsignedInteger16 indicationType)
        throws IllegalArgumentException;

    public UnsignedInteger16 getIndicationType();

    public void setOtherIndicationType(String otherIndicationType)
        throws IllegalArgumentException;

    public String getOtherIndicationType();

    public void setMessage(String message)
        throws IllegalArgumentException;

    public String getMessage();

    public void setUserData(String userData)
        throws IllegalArgumentException;

    public String getUserData();

    /**
     * Correlated indications are plain String identifiers in one array that is set as a whole.
     */
    public void setCorrelatedIndications(String[] correlatedIndications)
        throws IllegalArgumentException;

    public String[] getCorrelatedIndications();

    public void setIndicationTime(CIMDateTime indicationTime)
        throws IllegalArgumentException;

    public CIMDateTime getIndicationTime();

    public void setPerceivedSeverity(UnsignedInteger16 perceivedSeverity)
        throws IllegalArgumentException;

    public UnsignedInteger16 getPerceivedSeverity();

    public void setOtherSeverity(String otherSeverity)
        throws IllegalArgumentException;

    public String getOtherSeverity();

}
