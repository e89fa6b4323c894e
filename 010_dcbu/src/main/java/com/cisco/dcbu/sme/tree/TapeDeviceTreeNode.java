/*
 * Serializable tree node holding just a tape device name, with no children.
 */
package com.cisco.dcbu.sme.tree;

import java.io.Serializable;

public class TapeDeviceTreeNode implements Serializable
{
	private String tapeDeviceName;

	public String getTapeDeviceName() {
		return tapeDeviceName;
	}

	public void setTapeDeviceName(String deviceName) {
		this.tapeDeviceName = deviceName;
	}

	
}
