/*
 * Holds display data for an end port: the constructor copies role flags (target, iSCSI, FICON),
 * names, WWN, loop and virtualization state, the attached switch and F-port keys and VSAN
 * membership from an EndPortBase, and fixes a generic adapter icon. The enclosure is attached
 * afterwards through setEnclosure, and a class-wide flag read through appendEnclosure() is shared
 * by every instance.
 */
package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;

public class TopoNxPortDto extends TopoNodeDto {

	static final long serialVersionUID = 1L;
	
	// Public fields
	static public boolean _ShowShortIscsiName = false;
	
    // Private Fields
    private static boolean appendEnclosure = false;
	
	protected PKIf switchPK = null;
	/**
	 * Not filled by the constructor; stays null until setEnclosure is called.
	 */
	protected TopoEnclosureDto enclosureDto = null;
	protected boolean isFiconCH = false;
	protected boolean isTarget = false;
	protected boolean isISCSI = false;
	protected boolean isFiconCup = false;
	protected String alias = null;
	protected String portWwn = null;
	protected String symNodeName = null;
	protected String nodeIpAddress = null;
	protected boolean isLoop = false;
	protected SwitchIntKey fPortPK = null;
	protected boolean isVirtualized = false;

	public TopoNxPortDto(EndPortBase endPortBase) {
		super(endPortBase);
		
		if (endPortBase != null) {
			// Every end port gets the same icon here, whether it is a target, an iSCSI node or a
			// FICON port; callers may replace it with setIconName.
			setIconName("16x16-AdapterCard.gif");
			setFiconCup(endPortBase.isFiconCup());
			setTarget(endPortBase.isTarget());
			setISCSI(endPortBase.isISCSI());
			setFiconCH(endPortBase.isFiconCH());
			setAlias(endPortBase.getAutoAlias());
			// The port WWN is stored in its string form, so the base must return a non-null WWN or
			// construction fails with a NullPointerException.
			setPortWwn(endPortBase.getPortWwn().toString());
			setSymNodeName(endPortBase.getSymNodeName());
			setNodeIpAddress(endPortBase.getNodeIpAddress());
			setLoop(endPortBase.isLoop());
			setSwitchPK(endPortBase.getSwitchPK());
			setFPortPK(endPortBase.getFPortPK());
			setVirtualized(endPortBase.isVirtualized());
			setVsanIds(endPortBase.getVsanMembership());
		}
	}

	public void setEnclosure(TopoEnclosureDto topoEnclosureDto) {
		this.enclosureDto = topoEnclosureDto;
	}

	public TopoEnclosureDto getEnclosure() {
		return enclosureDto;
	}

	public boolean isFiconCH() {
		return isFiconCH;
	}

	public void setFiconCH(boolean isFiconCH) {
		this.isFiconCH = isFiconCH;
	}

	public boolean isTarget() {
		return isTarget;
	}

	public void setTarget(boolean isTarget) {
		this.isTarget = isTarget;
	}

	public boolean isISCSI() {
		return isISCSI;
	}

	public void setISCSI(boolean isISCSI) {
		this.isISCSI = isISCSI;
	}

	public boolean isFiconCup() {
		return isFiconCup;
	}

	public void setFiconCup(boolean isFiconCup) {
		this.isFiconCup = isFiconCup;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPortWwn() {
		return portWwn;
	}

	public void setPortWwn(String portWwn) {
		this.portWwn = portWwn;
	}

	public String getSymNodeName() {
		return symNodeName;
	}

	public void setSymNodeName(String symNodeName) {
		this.symNodeName = symNodeName;
	}

	public String getNodeIpAddress() {
		return nodeIpAddress;
	}

	public void setNodeIpAddress(String nodeIpAddress) {
		this.nodeIpAddress = nodeIpAddress;
	}

	/**
	 * Static, so the value is shared by all instances and every caller in the JVM; nothing in this
	 * class reads it.
	 */
	public static boolean appendEnclosure() {
		return appendEnclosure;
	}

	/**
	 * Changing it affects every TopoNxPortDto at once, including ones already built.
	 */
	public static void setAppendEnclosure(boolean append) {
		appendEnclosure = append;
	}

	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public PKIf getSwitchPK() {
		return switchPK;
	}

	public void setSwitchPK(PKIf switchPK) {
		this.switchPK = switchPK;
	}

	public SwitchIntKey getFPortPK() {
		return fPortPK;
	}

	public void setFPortPK(SwitchIntKey portPK) {
		fPortPK = portPK;
	}

	public boolean isVirtualized() {
		return isVirtualized;
	}

	public void setVirtualized(boolean isVirtualized) {
		this.isVirtualized = isVirtualized;
	}

} /* End of Class TopoNxPortDto */
