/*
 * Holds the vendor, product and device ids of a disk and compares them by value. Every setter,
 * including the three the constructor calls, routes through set(), which turns null into an empty
 * string. As a result none of the three fields is ever null, and equals and hashCode can call
 * methods on them directly.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * VPD (Vital Product Data) for a Disk
 *
 */
public class DiskVPD implements Serializable
{
	public DiskVPD(String vendor, String product, String dev)
	{
		setVendorId(vendor);
		setProductId(product);
		setDeviceId(dev);
	}

	/*
	 * @return String
	 */
	public String getDeviceId()
	{
		return deviceId;
	}

	/*
	 * @param deviceId
	 */
	public void setDeviceId(String deviceId)
	{
		this.deviceId = set(deviceId);
	}

	/*
	 * @return String
	 */
	public String getProductId()
	{
		return productId;
	}

	/*
	 * @param productId
	 */
	public void setProductId(String productId)
	{
		this.productId = set(productId);
	}

	/*
	 * @return String
	 */
	public String getVendorId()
	{
		return vendorId;
	}

	/*
	 * @param vendorId
	 */
	public void setVendorId(String vendorId)
	{
		this.vendorId = set(vendorId);
	}

	/**
	 * Null becomes a new empty string and any other value is kept unchanged, so new DiskVPD(null,
	 * "P", "D") equals new DiskVPD("", "P", "D").
	 */
	private String set(String toSet)
	{
		if(toSet == null)
			return new String("");
		else
			return(toSet);
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o)
	{
		if((o instanceof DiskVPD) == false)
			return(false);
		DiskVPD other = (DiskVPD)o;
		if(deviceId.equals(other.deviceId) == false)
			return(false);
		if(productId.equals(other.productId) == false)
			return(false);
		if(vendorId.equals(other.vendorId) == false)
			return(false);
		return(true);
	}

	/*
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// XOR of the three string hashes; ids that are equal give equal hashes, which keeps this
		// consistent with equals.
		return deviceId.hashCode() ^ productId.hashCode() ^ vendorId.hashCode();
	}

	private static final long serialVersionUID = 1L;
	private String vendorId;
	private String productId;
	private String deviceId;
}
