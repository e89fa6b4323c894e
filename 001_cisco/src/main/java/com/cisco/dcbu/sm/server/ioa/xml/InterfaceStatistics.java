/*
 * Holds an interface's counters from a global table reply: device and peer byte and packet counts,
 * four nexus request counts, an error count and a compression ratio. Counters are BigInteger, so
 * values past the range of long still unmarshal, and each getter returns null when its element was
 * missing.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element InterfaceStatistics of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterfaceStatistics")
public class InterfaceStatistics {

    /**
     * Device counters come in in/out pairs for bytes and packets; the peer fields below repeat the
     * same four.
     */
    @XmlElement(name = "Device_Bytes_In")
    protected BigInteger Device_Bytes_In;

    @XmlElement(name = "Device_Bytes_Out")
    protected BigInteger Device_Bytes_Out;

    @XmlElement(name = "Device_Packets_In")
    protected BigInteger Device_Packets_In;

    @XmlElement(name = "Device_Packets_Out")
    protected BigInteger Device_Packets_Out;

    @XmlElement(name = "Peer_Bytes_In")
    protected BigInteger Peer_Bytes_In;

    @XmlElement(name = "Peer_Bytes_Out")
    protected BigInteger Peer_Bytes_Out;

    @XmlElement(name = "Peer_Packets_In")
    protected BigInteger Peer_Packets_In;

    @XmlElement(name = "Peer_Packets_Out")
    protected BigInteger Peer_Packets_Out;

    /**
     * Counts of nexus create, destroy, activate and deactivate requests, each read-only from
     * outside this package.
     */
    @XmlElement(name = "It_Nexus_Create_Req")
    protected BigInteger It_Nexus_Create_Req;

    @XmlElement(name = "It_Nexus_Destroy_Req")
    protected BigInteger It_Nexus_Destroy_Req;

    @XmlElement(name = "It_Nexus_Activate_Req")
    protected BigInteger It_Nexus_Activate_Req;

    @XmlElement(name = "It_Nexus_Deactivate_Req")
    protected BigInteger It_Nexus_Deactivate_Req;

    /**
     * The only counter with a setter, so Java code can fill or override the error count after
     * unmarshalling.
     */
    @XmlElement(name = "Errors")
    protected BigInteger Errors;

    /**
     * Kept as the raw text from the XML; nothing here parses it into a number.
     */
    @XmlElement(name = "Compression_Ratio")
    protected String Compression_Ratio;

    public BigInteger getDevice_Bytes_In() {
        return Device_Bytes_In;
    }

    public BigInteger getDevice_Bytes_Out() {
        return Device_Bytes_Out;
    }

    public BigInteger getDevice_Packets_In() {
        return Device_Packets_In;
    }

    public BigInteger getDevice_Packets_Out() {
        return Device_Packets_Out;
    }

    public BigInteger getPeer_Bytes_In() {
        return Peer_Bytes_In;
    }

    public BigInteger getPeer_Bytes_Out() {
        return Peer_Bytes_Out;
    }

    public BigInteger getPeer_Packets_In() {
        return Peer_Packets_In;
    }

    public BigInteger getPeer_Packets_Out() {
        return Peer_Packets_Out;
    }

    public BigInteger getIt_Nexus_Create_Req() {
        return It_Nexus_Create_Req;
    }

    public BigInteger getIt_Nexus_Destroy_Req() {
        return It_Nexus_Destroy_Req;
    }

    public BigInteger getIt_Nexus_Activate_Req() {
        return It_Nexus_Activate_Req;
    }

    public BigInteger getIt_Nexus_Deactivate_Req() {
        return It_Nexus_Deactivate_Req;
    }

    public BigInteger getErrors() {
        return Errors;
    }

    public void setErrors(BigInteger value) {
        this.Errors = value;
    }

    public String getCompression_Ratio() {
        return Compression_Ratio;
    }
}
