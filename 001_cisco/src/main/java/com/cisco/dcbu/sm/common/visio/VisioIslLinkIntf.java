/*
 * Contract for a link between two switches: a port-channel flag, the first switch and its key, the
 * port name at each end, and tunnel and DWDM flags.
 */
package com.cisco.dcbu.sm.common.visio;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * VisioIslLinkIntf is an interface for interchangeable Visio
 * link objects rendered on the canvas.
 */

public interface VisioIslLinkIntf extends VisioLinkIntf {
	
	public void setPortChannel(boolean isPortChannel);
	public boolean isPortChannel();
	public Object getSwitch1();
	public void setSwitch1(Object switch1);
	public void setSwitch1PK(PKIf switch1PK);
	public PKIf getSwitch1PK();
	public String getIfIndex1Name();
	public String getIfIndex2Name();
	public void setIfIndex1Name(String ifIndex1Name);
	public void setIfIndex2Name(String ifIndex2Name);
	
	/**
	 * In VisioIslLink the tunnel flag makes the link drawn dashed, and the DWDM flag makes it
	 * dotted.
	 */
	public boolean isTunnel();
	public void setTunnel( boolean isTunnel );
	
	public boolean isDWDM();
	public void setDWDM( boolean isDWDM );
		
}
