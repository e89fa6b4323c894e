package com.cisco.dcbu.sm.common.visio;

import com.cisco.dcbu.sm.common.type.PKIf;

public class VisioIslLink extends VisioLink implements VisioIslLinkIntf {
	
	boolean isPortChannel = false;
	
	boolean isDWDM = false;
	
	boolean isTunnel = false;

	/**
	 * Set separately from switch1PK; no check ties the two together.
	 */
	Object switch1 = null;
	
	/**
	 * Port names of the two link ends; null until set.
	 */
	String ifIndex1Name = null;
	String ifIndex2Name = null;
	
	PKIf switch1PK = null;
	
	public VisioIslLink() {
	}
	
	/**
	 * Return the portchannel indicator
	 */
	public boolean isPortChannel()
	{
		return isPortChannel;
	}
	
	/**
	 * Set the portchannel indicator
	 */
	public void setPortChannel(boolean isPortChannel)
	{
		this.isPortChannel = isPortChannel;
	}
	
	/**
	 * Set the first switch of the link object
	 */
	public void setSwitch1(Object switch1)
	{
		this.switch1 = switch1;
	}	
	
	
	/**
	 * Return the ifIndex name(port name) of the link object
	 */
	public String getIfIndex1Name()
	{
		return ifIndex1Name;
	}
	
	/**
	 * Set the ifIndex name(port name) of the link object
	 */
	public void setIfIndex1Name(String ifIndex1Name)
	{
		this.ifIndex1Name = ifIndex1Name;
	}
	
	/**
	 * Return the ifIndex name(port name) of the link object
	 */
	public String getIfIndex2Name()
	{
		return ifIndex2Name;
	}
	
	/**
	 * Set the ifIndex name(port name) of the link object
	 */
	public void setIfIndex2Name(String ifIndexeName)
	{
		this.ifIndex2Name = ifIndexeName;
	}
	
	/**
	 * Return a description of this link
	 */
	public String toString() {
		// The prefix tells ISL links apart from edge links in log output.
		return "VisioIslLink " + super.toString();
	}

	public Object getSwitch1() {
		return switch1;
	}	
	
	public void setSwitch1PK(PKIf switch1PK) {
		this.switch1PK = switch1PK;
	}
	
	public PKIf getSwitch1PK() {
		return switch1PK;
	}

	@Override
	public boolean isDashed() {
		return isTunnel();
	}

	@Override
	public boolean isDotted() {
		return isDWDM();
	}	
	
	@Override
	public boolean isDWDM() {
		return isDWDM;
	}	
	
	@Override
	public void setDWDM( boolean isDWDM )
	{
		this.isDWDM = isDWDM;
	}
	
	@Override
	public boolean isTunnel() {
		return isTunnel;
	}	
	
	@Override
	public void setTunnel( boolean isTunnel )
	{
		this.isTunnel = isTunnel;
	}
	
}
