/*
 * Describes one enclosure for web responses: database id, name, address, port count, OS, and
 * storage and zoned flags. Identity rests on dbid alone. equals, hashCode, compare and compareTo
 * all use it, so two enclosures with the same dbid but different other details are equal and sort
 * side by side.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEnclosure")
public class WebZnEnclosureDO implements Serializable, Comparator, Comparable
{
	public WebZnEnclosureDO()
	{
	}

	public long dbid;
	public String name = "";
	public String ipaddress = "";
	public int numPorts;
	public boolean isStorage;
	public String os = "";
	public boolean isZoned;

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			// A non-null argument of any other type throws ClassCastException at this cast. No
			// identity shortcut is needed because only dbid is compared.
			WebZnEnclosureDO z = (WebZnEnclosureDO) obj;
			return z.dbid == this.dbid;
		}
	}

	public int compareTo(Object obj)
	{
		return compare(this, obj);
	}

	public int compare(Object o1, Object o2)
	{
		// Orders by dbid in ascending numeric order, so 5 sorts before 12. compareTo gives the
		// same result as compare(this, other).
		return Long.valueOf(((WebZnEnclosureDO) o1).dbid).compareTo(((WebZnEnclosureDO) o2).dbid);
	}

	public int hashCode()
	{
		return Long.valueOf(dbid).hashCode();
	}
	

	public long getDbid()
	{
		return dbid;
	}

	public void setDbid(long dbid)
	{
		this.dbid = dbid;
	}

	public String getOs()
	{
		return os;
	}

	public void setOs(String os)
	{
		this.os = os;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getIpaddress()
	{
		return ipaddress;
	}

	public void setIpaddress(String ipaddress)
	{
		this.ipaddress = ipaddress;
	}

	public int getNumPorts()
	{
		return numPorts;
	}

	public void setNumPorts(int numPorts)
	{
		this.numPorts = numPorts;
	}

	public boolean isStorage()
	{
		return this.isStorage;
	}

	public void setStorage(boolean isStorage)
	{
		this.isStorage = isStorage;
	}
	
	public boolean isZoned()
    {
		return this.isZoned;
	}

	public void setZoned(boolean isZoned)
	{
		this.isZoned = isZoned;
	}
}
