/*
 * Tells a web-service client what can be set on one FC port. That covers whether its name is
 * editable and how long it may be, which states, speeds and types may be requested, whether speed
 * auto-sensing is configurable, and whether its switch runs NPV. The port constructor keys the
 * result by the switch WWN string and the port's ifIndex, and copies the interface name,
 * description and type. It then fills the capability flags. The three option arrays start from the
 * same fixed defaults in every instance.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FcPortCapabilities")
public class FcPortCapabilitiesDO implements Serializable {

    protected SwitchIntKeyDO fcPortKey;

    protected String ifName;

    protected String ifDescr;

    protected int ifType;

    /*
     * Indicates if the element's name can be modified
     */
    protected boolean elementNameEditSupported;

    /*
     * Enabled, Disabled
     */
    protected String[] requestedStates = { "Enabled",
            "Disabled" };

    /**
     * Each instance gets its own four-element array. The values are passed through unchanged, and
     * the setter replaces the whole reference.
     */
    protected long[] requestedSpeeds = { 1062500000L,
            2125000000L, 4250000000L,
            8500000000L };

    /**
     * Three fixed codes held as plain ints, not checked against ifType.
     */
    protected int[] requestedTypes = { 4,
            5, 6 };

    protected boolean autoSenseSpeedConfigurable;

    /**
     * 81 after the port constructor, 0 after the no-argument one.
     */
    protected int maxElementNameLen;

    /**
     * Has no setter, so it changes only in the port constructor or when JAXB fills the field.
     */
    protected boolean npvEnabled;

    public boolean isNpvEnabled() {
        return npvEnabled;
    }

    public FcPortCapabilitiesDO() {
    }

    /**
     * Requires non-null values for the port's switch key and its WWN, and swImpl's base object
     * must be a SwitchBase. Otherwise a NullPointerException or ClassCastException is thrown
     * partway through construction.
     */
    public FcPortCapabilitiesDO(FcPortBase fcPort, SwitchImpl swImpl) {

        fcPortKey = new SwitchIntKeyDO(fcPort.getSwitchPK()._wwn.toString(),
                fcPort.getIfIndex());
        ifName = fcPort.getIfname();
        ifDescr = fcPort.getIfDescr();
        ifType = fcPort.getIfType();

        // Only ever sets true, leaving the default false when the switch reports NPV off.
        if (((SwitchBase)swImpl.getBaseObject()).isNpvEnabled()) {
            npvEnabled = true;
        }

        // The switch has only a default branch, so every ifType gets editable names, configurable
        // auto-sense and a name length limit of 81.
        switch (ifType) {

        default:
            elementNameEditSupported = true;
            autoSenseSpeedConfigurable = true;
            maxElementNameLen = 81;
            break;
        }
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getIfDescr() {
        return ifDescr;
    }

    public void setIfDescr(String ifDescr) {
        this.ifDescr = ifDescr;
    }

    public int getIfType() {
        return ifType;
    }

    public void setIfType(int ifType) {
        this.ifType = ifType;
    }

    public boolean isElementNameEditSupported() {
        return elementNameEditSupported;
    }

    public void setElementNameEditSupported(boolean elementNameEditSupported) {
        this.elementNameEditSupported = elementNameEditSupported;
    }

    public String[] getRequestedStates() {
        return requestedStates;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to it show through
     * getRequestedStates.
     */
    public void setRequestedStates(String[] requestedStates) {
        this.requestedStates = requestedStates;
    }

    public long[] getRequestedSpeeds() {
        return requestedSpeeds;
    }

    public void setRequestedSpeeds(long[] requestedSpeeds) {
        this.requestedSpeeds = requestedSpeeds;
    }

    public int[] getRequestedTypes() {
        return requestedTypes;
    }

    public void setRequestedTypes(int[] requestedTypes) {
        this.requestedTypes = requestedTypes;
    }

    public boolean isAutoSenseSpeedConfigurable() {
        return autoSenseSpeedConfigurable;
    }

    public void setAutoSenseSpeedConfigurable(boolean autoSenseSpeedConfigurable) {
        this.autoSenseSpeedConfigurable = autoSenseSpeedConfigurable;
    }

    public SwitchIntKeyDO getFcPortKey() {
        return fcPortKey;
    }

    public void setFcPortKey(SwitchIntKeyDO fcPortKey) {
        this.fcPortKey = fcPortKey;
    }

    public int getMaxElementNameLen() {
        return maxElementNameLen;
    }

    public void setMaxElementNameLen(int maxElementNameLen) {
        this.maxElementNameLen = maxElementNameLen;
    }

}
