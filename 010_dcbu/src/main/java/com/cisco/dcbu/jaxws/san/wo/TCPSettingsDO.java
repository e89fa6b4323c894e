/*
 * Holds a port key and three retransmission integers, marshalled by field access under the XML
 * name "TCPSetting". The FcPortBase constructor derives the key from the switch WWN string and the
 * port's ifIndex, then applies fixed default values; the no-argument constructor leaves the key
 * null and all three integers 0 until setters or JAXB fill them.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
* Data Object holding the TCP retransmission settings of a port
* for sending from server to client.
*/

@XmlAccessorType ( XmlAccessType.FIELD )
@XmlType( name = "TCPSetting" )
public class TCPSettingsDO implements Serializable {

    protected SwitchIntKeyDO portKey;
    protected int retransmissionTimeoutAlgorithm;
    protected int retransmissionTimeoutMin;
    protected int retransmissionTimeoutMax;

    public TCPSettingsDO(){
    }

    // The port and its switch key must be non-null, or the key lookup throws NullPointerException
    // before any default is set.
    public TCPSettingsDO(FcPortBase port){
        this.portKey = new SwitchIntKeyDO(port.getSwitchPK()._wwn.toString(), port.getIfIndex());
        // Fixed defaults: minimum 200 and maximum 5000, so min is below max here, but the setters
        // below store any values and nothing keeps that order.
        this.retransmissionTimeoutAlgorithm=4;
        this.retransmissionTimeoutMin=200;
        this.retransmissionTimeoutMax=5000;
    }

    public SwitchIntKeyDO getPortKey(){
        return portKey;
    }

    public void setPortKey(SwitchIntKeyDO portKey){
        this.portKey = portKey;
    }

    public int getRetransmissionTimeoutAlgorithm() {
        return retransmissionTimeoutAlgorithm;
    }

    public void setRetransmissionTimeoutAlgorithm(int retransmissionTimeoutAlgorithm) {
        this.retransmissionTimeoutAlgorithm = retransmissionTimeoutAlgorithm;
    }

    public int getRetransmissionTimeoutMin() {
        return retransmissionTimeoutMin;
    }

    public void setRetransmissionTimeoutMin(int retransmissionTimeoutMin) {
        this.retransmissionTimeoutMin = retransmissionTimeoutMin;
    }


    public int getRetransmissionTimeoutMax() {
        return retransmissionTimeoutMax;
    }

    public void setRetransmissionTimeoutMax(int retransmissionTimeoutMax) {
        this.retransmissionTimeoutMax = retransmissionTimeoutMax;
    }
}
