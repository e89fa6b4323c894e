package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Indication of the modification of a class.
 **/
public interface CIM_ClassModification extends CIMBaseInterface {

    /**
     * This interface declares no getKeyPropertyNames, just like the creation and deletion
     * indications.
     */
    String getClassVersion();

    /**
     * The class definition before the modification.
     **/
    void setPreviousClassDefinition(String val) throws IllegalArgumentException;
    /**
     * Together with ClassDefinition below, this lets a receiver compare the class before and after
     * the change.
     */
    String getPreviousClassDefinition();

    /**
     * The class definition carried by the indication.
     **/
    void setClassDefinition(String val) throws IllegalArgumentException;
    String getClassDefinition();

    /**
     * An identification that enables the correlation of multiple indications which are of a similar
     * nature and sent by the same indication provider.
     **/
    void setIndicationIdentifier(String val) throws IllegalArgumentException;
    String getIndicationIdentifier();

    /**
     * Identifiers of other indications related to this one.
     **/
    void setCorrelatedIndications(String[] val) throws IllegalArgumentException;
    String[] getCorrelatedIndications();

    /**
     * The time the indication occurred.
     **/
    void setIndicationTime(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getIndicationTime();

    /**
     * An encoding of the perceived severity as an unsigned 16-bit code. OtherSeverity below
     * carries its text form.
     */
    void setPerceivedSeverity(UnsignedInteger16 val) throws IllegalArgumentException;
    UnsignedInteger16 getPerceivedSeverity();

    /**
     * A string describing the perceived severity.
     **/
    void setOtherSeverity(String val) throws IllegalArgumentException;
    String getOtherSeverity();

}
