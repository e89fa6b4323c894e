/*
 * Holds a flow's attributes: a group name, three on/off options, host and target VSAN numbers and
 * the nexus status record. The options are Boolean wrappers and the VSANs Integer wrappers, so
 * null means the element was missing rather than false or zero.
 */
package com.cisco.dcbu.sm.server.ioa.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element IOAFlowData of the IOA XML messages that the server exchanges with a switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOAFlowData")
public class IOAFlowData {

    @XmlElement(name = "FlowGroup")
    protected String FlowGroup;

    /**
     * Null when absent; isCompression returns that null, so unboxing it straight into a boolean
     * throws NullPointerException, and the same holds for isTA and isWA.
     */
    @XmlElement(name = "Compression")
    protected Boolean Compression;

    @XmlElement(name = "TA")
    protected Boolean TA;

    @XmlElement(name = "WA")
    protected Boolean WA;

    /**
     * Host_VSAN, Target_VSAN and I_T_Nexus_Data have getters but no setters, so outside this
     * package they get values only from unmarshalled XML.
     */
    @XmlElement(name = "Host_VSAN")
    protected Integer Host_VSAN;

    @XmlElement(name = "Target_VSAN")
    protected Integer Target_VSAN;

    @XmlElement(name = "I_T_Nexus_Data")
    protected ITNexusData I_T_Nexus_Data;

    public String getFlowGroup() {
        return FlowGroup;
    }

    public void setFlowGroup(String value) {
        this.FlowGroup = value;
    }

    public Boolean isCompression() {
        return Compression;
    }

    public void setCompression(Boolean value) {
        this.Compression = value;
    }

    public Boolean isTA() {
        return TA;
    }

    public void setTA(Boolean value) {
        this.TA = value;
    }

    public Boolean isWA() {
        return WA;
    }

    public void setWA(Boolean value) {
        this.WA = value;
    }

    public Integer getHost_VSAN() {
        return Host_VSAN;
    }

    public Integer getTarget_VSAN() {
        return Target_VSAN;
    }

    public ITNexusData getI_T_Nexus_Data() {
        return I_T_Nexus_Data;
    }
}
