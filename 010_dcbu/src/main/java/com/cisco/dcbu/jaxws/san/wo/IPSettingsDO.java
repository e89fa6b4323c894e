package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * IP settings for port
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlType(name="IPSetting")
public class IPSettingsDO implements Serializable {

    /**
     * Default OIDs to retrieve properties in a single request
     */
    @XmlTransient
    public static SnmpOID[] OID = new SnmpOID[] {
            new SnmpOID(MibNode.get("ipForwarding").getOid()),
            new SnmpOID(MibNode.get("ipDefaultTTL").getOid()),
            new SnmpOID(MibNode.get("ipReasmTimeout").getOid()),
    };
    
    /**
     * Primary key of the fc port.
     */
    protected SwitchIntKeyDO portKey;
    
    /**
     * the default timeout in secs before fragments are discarded for IP reassembly
     */
    protected int fragmentationTimeout;
    
    /**
     * set the IP default time to live for the interface
     */
    protected int defaultTimeToLive;

    /**
     * Enable IP forwarding for the interface
     */
    protected boolean enableForwarding;
    
    
    /**
     * Constructor that sets port.
     * 
     * @param port FcPort object containing name of the interface
     */
    public IPSettingsDO(FcPortBase port) {
        // Requires a port whose switch key carries a WWN. The key string is built the same way as
        // in HwInventoryComponentDO for WWN-keyed switches.
        this.portKey = new SwitchIntKeyDO(port.getSwitchPK()._wwn.toString(),
                port.getIfIndex());
    }

    /**
     * Get the port
     * 
     * @return the port key
     */
    public SwitchIntKeyDO getPortKey() {
        return portKey;
    }

    /**
     * Set the port
     */
    public void setPortKey(SwitchIntKeyDO portKey) {
        // Replaces the key built by the constructor, with no check.
        this.portKey = portKey;
    }

    /**
     * @return the fragmentationTimeout
     */
    public int getFragmentationTimeout() {
        // Zero until set. Nothing here fills it from a switch query.
        return fragmentationTimeout;
    }

    /**
     * @param fragmentationTimeout the fragmentationTimeout to set
     */
    public void setFragmentationTimeout(int fragmentationTimeout) {
        // The field comment gives the unit as seconds. Nothing here checks the range.
        this.fragmentationTimeout = fragmentationTimeout;
    }

    /**
     * @return the defaultTimeToLive
     */
    public int getDefaultTimeToLive() {
        return defaultTimeToLive;
    }

    /**
     * @param defaultTimeToLive the defaultTimeToLive to set
     */
    public void setDefaultTimeToLive(int defaultTimeToLive) {
        // Stored as given. Nothing checks it against the IP time-to-live range.
        this.defaultTimeToLive = defaultTimeToLive;
    }

    /**
     * Default constructor
     */
    public IPSettingsDO() {
    }

    /**
     * @return the enableForwarding
     */
    public boolean isEnableForwarding() {
        return enableForwarding;
    }

    /**
     * @param enableForwarding the enableForwarding to set
     */
    public void setEnableForwarding(boolean enableForwarding) {
        // Defaults to false until set.
        this.enableForwarding = enableForwarding;
    }
    
    

}
