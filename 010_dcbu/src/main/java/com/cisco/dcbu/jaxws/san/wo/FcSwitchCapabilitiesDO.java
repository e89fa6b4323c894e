/*
 * Describes what a Fibre Channel switch lets a client configure, for the XML type
 * FcSwitchCapabilities. The constructors that take a switch read only its WWN from it. Every other
 * capability is a fixed value set in code, so it is the same for any switch. The no-arg
 * constructor, which JAXB uses, sets only the two arrays and leaves swWwn null and the numbers at
 * zero or false.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FcSwitchCapabilities")
public class FcSwitchCapabilitiesDO implements Serializable {

    protected WwnDO    swWwn;

    protected boolean  elementNameEditSupported;
    protected int      maxElementNameLen;
    protected String[] requestedStatesSupported;
    protected boolean  domainIDConfigureable;
    protected int      minDomainID;
    protected int      maxDomainID;
    protected boolean  domainIDLockedSupported;
    protected String[] principalPrioritiesSupported;

    public FcSwitchCapabilitiesDO() {
        requestedStatesSupported = new String[0];
        principalPrioritiesSupported = new String[] { "Principal", "Subordinate", "Any" };
    }

    /**
     * Unwraps the base object and delegates. A base object that is not a SwitchBase throws
     * ClassCastException before any field is set.
     */
    public FcSwitchCapabilitiesDO(SwitchImpl sw) {
        this((SwitchBase) sw.getBaseObject());
    }

    /**
     * Both arrays are set again here because this constructor does not chain to the no-arg one. If
     * sw has a null WWN, a NullPointerException is thrown.
     */
    public FcSwitchCapabilitiesDO(SwitchBase sw) {
        requestedStatesSupported = new String[0];
        principalPrioritiesSupported = new String[] { "Principal", "Subordinate", "Any" };

        swWwn = new WwnDO(sw.getWwn().getValue());

        elementNameEditSupported = true;
        maxElementNameLen = 32;
        domainIDConfigureable = false;
        // Reports a domain ID range of 1 through 239 decimal (0x01 to 0xef).
        minDomainID = 0x01;
        maxDomainID = 0xef;
        domainIDLockedSupported = false;
    }

    public WwnDO getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(WwnDO swWwn) {
        this.swWwn = swWwn;
    }

    public boolean isElementNameEditSupported() {
        return elementNameEditSupported;
    }

    public void setElementNameEditSupported(boolean elementNameEditSupported) {
        this.elementNameEditSupported = elementNameEditSupported;
    }

    public int getMaxElementNameLen() {
        return maxElementNameLen;
    }

    public void setMaxElementNameLen(int maxElementNameLen) {
        this.maxElementNameLen = maxElementNameLen;
    }

    /**
     * Returns the stored array, not a copy, so a caller that changes its elements changes this
     * object. After either constructor it is empty rather than null.
     */
    public String[] getRequestedStatesSupported() {
        return requestedStatesSupported;
    }

    public void setRequestedStatesSupported(String[] requestedStatesSupported) {
        this.requestedStatesSupported = requestedStatesSupported;
    }

    public boolean isDomainIDConfigureable() {
        return domainIDConfigureable;
    }

    public void setDomainIDConfigureable(boolean domainIDConfigureable) {
        this.domainIDConfigureable = domainIDConfigureable;
    }

    public int getMinDomainID() {
        return minDomainID;
    }

    public void setMinDomainID(int minDomainID) {
        this.minDomainID = minDomainID;
    }

    public int getMaxDomainID() {
        return maxDomainID;
    }

    public void setMaxDomainID(int maxDomainID) {
        this.maxDomainID = maxDomainID;
    }

    public boolean isDomainIDLockedSupported() {
        return domainIDLockedSupported;
    }

    public void setDomainIDLockedSupported(boolean domainIDLockedSupported) {
        this.domainIDLockedSupported = domainIDLockedSupported;
    }

    public String[] getPrincipalPrioritiesSupported() {
        return principalPrioritiesSupported;
    }

    public void setPrincipalPrioritiesSupported(String[] principalPrioritiesSupported) {
        this.principalPrioritiesSupported = principalPrioritiesSupported;
    }

}
