/*
 * Declares two CIMObjectPath references, Antecedent and Dependent, plus an UnsignedInteger16
 * SequenceNumber, all as getter and setter pairs.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_PeerGatewayForTunnel extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setAntecedent(CIMObjectPath antecedent)
        throws IllegalArgumentException;
    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath dependent)
        throws IllegalArgumentException;
    public CIMObjectPath getDependent();

    public void setSequenceNumber(UnsignedInteger16 sequenceNumber)
        throws IllegalArgumentException;
    /**
     * UnsignedInteger16 caps SequenceNumber at 65535. A value of 65536 cannot be built as this
     * type at all, so the limit is enforced before any setter is reached.
     */
    public UnsignedInteger16 getSequenceNumber();

    public String[] getKeyPropertyNames();
    /******************* END PROPERTIES *********************/

}
