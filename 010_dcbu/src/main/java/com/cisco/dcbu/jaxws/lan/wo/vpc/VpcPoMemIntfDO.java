/*
 * Describes one member interface of a vPC port-channel for JAXB, pairing numeric average and
 * maximum rates and link speed with preformatted strings, plus an rrdFile name and a lanId.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Meta Data Object to represent vPC Member Interfaces PO Data Object
 */
@XmlType( name = "VpcPoMemIntf")
@XmlAccessorType(XmlAccessType.FIELD)
public class VpcPoMemIntfDO {

    public String deviceName;
    public String instanceName;
    public String name;
    public double avgRx;
    public double avgTx;
    public double maxRx;
    public double maxTx;
    public long speed;
    public String avgRxStr;
    public String avgTxStr;
    public String speedStr;
    public String rrdFile;
    public int lanId;

    /**
     * Kept for JAXB, which needs a no-argument constructor.
     */
    public VpcPoMemIntfDO(){

    }
}
