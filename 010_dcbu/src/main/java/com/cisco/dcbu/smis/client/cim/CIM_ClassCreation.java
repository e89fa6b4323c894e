package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Indication of the creation of a class.
 **/
public interface CIM_ClassCreation extends CIMBaseInterface {

    /**
     * Unlike the keyed classes in this package, this interface declares no getKeyPropertyNames.
     */
    String getClassVersion();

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
    /**
     * Each entry refers to the IndicationIdentifier of another indication, which is what makes
     * correlation possible.
     */
    String[] getCorrelatedIndications();

    /**
     * The time the indication occurred.
     **/
    void setIndicationTime(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getIndicationTime();

    /**
     * An encoding of the perceived severity of the Indication.
     **/
    void setPerceivedSeverity(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * The severity is an unsigned 16-bit code. OtherSeverity below holds the text when the code
     * alone does not describe the severity.
     */
    UnsignedInteger16 getPerceivedSeverity();

    /**
     * A string describing the perceived severity.
     **/
    void setOtherSeverity(String val) throws IllegalArgumentException;
    String getOtherSeverity();

}
