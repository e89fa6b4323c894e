/*
 * Mutable serializable record that ties a disk name to a PathInfo, a description, a DiskVPD and a
 * wwn string, on top of whatever DiskGroupBase holds. Each setter stores the reference it is given
 * as is, and every field stays null until its setter runs.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskPathInfo extends DiskGroupBase implements Serializable
{
	public DiskPathInfo()
	{
		super();
	}

	/*
	 * @return String
	 */
	public String getDiskName()
	{
		return diskName;
	}

	/*
	 * @param diskName
	 */
	public void setDiskName(String diskName)
	{
		this.diskName = diskName;
	}

	/*
	 * @return PathInfo
	 */
	public PathInfo getPath()
	{
		return path;
	}

	/*
	 * @param path
	 */
	public void setPath(PathInfo path)
	{
		this.path = path;
	}

	/*
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}

	/*
	 * @param description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/*
	 * @return DiskVPD
	 */
	public DiskVPD getVpd()
	{
		return vpd;
	}

	/*
	 * @param vpd
	 */
	public void setVpd(DiskVPD vpd)
	{
		this.vpd = vpd;
	}

	/*
	 * @return String
	 */
	public String getWwn()
	{
		return wwn;
	}

	/*
	 * @param wwn
	 */
	public void setWwn(String wwn)
	{
		this.wwn = wwn;
	}

	/**
	 * The fixed id 1 keeps Java serialization from deriving an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String diskName;
	private PathInfo path;
	private String description;
	private DiskVPD vpd;
	private String wwn;
}
