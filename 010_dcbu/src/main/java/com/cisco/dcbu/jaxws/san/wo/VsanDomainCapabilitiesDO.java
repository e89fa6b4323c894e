/*
 * Describes what can be done to a switch's domain within one VSAN, as a JAXB-bound bean. The
 * constructor copies the switch WWN, VSAN key and VSAN WWN from a SwitchBase and a VsanDomain. It
 * then fills the capability fields with fixed values rather than values read from either source.
 * The supported-states and principal-priority arrays come from field initializers, so both
 * constructors start with them.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VsanDomainCapabilities")
public class VsanDomainCapabilitiesDO implements Serializable
{
   protected WwnDO           swWwn;
   protected VsanKeyDO       vsanKey;
   protected WwnDO              vsanWwn;
   protected boolean         elementNameEditSupported;
   protected int             maxElementNameLen;
   /**
    * Field initializers run for both constructors, so a bean made by JAXB or by the no-argument
    * constructor also lists these three states until a setter replaces the array.
    */
   protected String[]        requestedStatesSupported = { "Enabled", "Disabled", "Reset" };
   protected boolean         domainIDConfigureable;
   protected int             minDomainID;
   protected int             maxDomainID;
   protected boolean         domainIDLockedSupported;
   protected String[]        principalPrioritiesSupported = { "Principal",
                                                              "Subordinate",
                                                              "Any"     };

   /**
    * Leaves the WWNs, key and numeric capabilities at null, zero and false; only the two string
    * arrays are preset.
    */
   public VsanDomainCapabilitiesDO() {}

   public VsanDomainCapabilitiesDO(SwitchBase sw, VsanDomain vd) {
		this.swWwn = new WwnDO(sw.getWwn().getValue());
		// vsanKey and vsanWwn stay null when the domain lacks a VSAN key or WWN, so readers must
		// handle null for both. The switch WWN has no such guard.
		if (vd._vsanPK != null )
			this.vsanKey = new VsanKeyDO(vd._vsanPK);
		
		if (vd.getVsanWwn() != null)
			this.vsanWwn = new WwnDO(vd.getVsanWwn());
		
		// These capability values are constants: names cannot be edited, domain IDs are neither
		// configurable nor lockable, and the range is always 1 to 239 whatever the inputs hold.
		this.elementNameEditSupported = false;
		this.maxElementNameLen = 32;
		this.domainIDConfigureable = false;
		this.minDomainID = 1;
		this.maxDomainID = 239;
		this.domainIDLockedSupported = false;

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

	public void setPrincipalPrioritiesSupported(
			String[] principalPrioritiesSupported) {
		this.principalPrioritiesSupported = principalPrioritiesSupported;
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public WwnDO getVsanWwn() {
		return vsanWwn;
	}

	public void setVsanWwn(WwnDO vsanWwn) {
		this.vsanWwn = vsanWwn;
	}
}
