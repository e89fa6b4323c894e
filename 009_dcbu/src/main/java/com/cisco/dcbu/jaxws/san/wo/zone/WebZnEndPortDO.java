/*
 * Describes one zoning end port for web responses, keyed by the database id DBID; equals,
 * hashCode, compare and compareTo use DBID alone. It holds the port's WWN bytes, names, attached
 * switch id, zone ids, VSAN ids and traffic strings. copy() builds a separate instance whose
 * arrays do not share storage with the source.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEndPort")
public class WebZnEndPortDO implements Serializable, Comparator, Comparable
{
	public WebZnEndPortDO()
	{
	}

	/**
	 * Copies only DBID, da, ifName, attSwDBID, vsanDBID, name, avgRx, avgTx, wwn and zonesDBID.
	 * numZones, eligibleVsanDBIDList, vsanIndex, newZnName and ifSpeed keep their defaults in the
	 * copy.
	 */
	public WebZnEndPortDO copy()
	{
	    WebZnEndPortDO WebZnEndPortDO_copy = new WebZnEndPortDO();
	  
	    WebZnEndPortDO_copy.DBID = this.DBID;
	    WebZnEndPortDO_copy.da=this.da;
        WebZnEndPortDO_copy.ifName = this.ifName;
        WebZnEndPortDO_copy.attSwDBID = this.attSwDBID;
        WebZnEndPortDO_copy.vsanDBID=this.vsanDBID;
        // The copy's newVsanDBID starts from the source's vsanDBID, not from the source's
        // newVsanDBID.
        WebZnEndPortDO_copy.newVsanDBID = this.vsanDBID;
        WebZnEndPortDO_copy.name=this.name;
        WebZnEndPortDO_copy.avgRx=this.avgRx; 
        WebZnEndPortDO_copy.avgTx = this.avgTx;  
	    // If the source holds a null wwn or zonesDBID, the copy keeps its default empty array
	    // instead of null.
	    if(wwn!=null)
	    {
	        WebZnEndPortDO_copy.wwn = new byte[wwn.length];
	        System.arraycopy(wwn,0,WebZnEndPortDO_copy.wwn,0,wwn.length);
	    }
	    
	    if(zonesDBID!=null)
	    {
	        // The element-by-element loop gives the copy its own array, so later edits to one
	        // instance's zone ids do not reach the other.
	        long[] tmp = new long[zonesDBID.length];
	        for(int i=0;i<zonesDBID.length;i++)
	            tmp[i]=zonesDBID[i];
	        WebZnEndPortDO_copy.zonesDBID = tmp;
	    }
	    
	    return WebZnEndPortDO_copy;
    }

    /**
     * The only field used for identity in equals and hashCode and for ordering in compare.
     */
    public long DBID;

	/**
	 * The getters and setters pass this array and the long arrays by reference. Only copy()
	 * duplicates them.
	 */
	public byte[] wwn = new byte[0];
	public String da = "";
	public String name = "";
	public long attSwDBID;
	public long[] zonesDBID = new long[0];
	public int numZones;
	public long[] eligibleVsanDBIDList = new long[0];
	public String ifName = "";
	public long vsanDBID;
	public int vsanIndex;
	public long newVsanDBID;
	public String avgRx = "";
	public String avgTx = "";
	public String newZnName = "";
	public long ifSpeed = 0;

	public long getDBID()
	{
		return DBID;
	}

	public void setDBID(long dBID)
	{
		DBID = dBID;
	}

	public byte[] getWwn()
	{
		return wwn;
	}

	public void setWwn(byte[] wwn)
	{
		this.wwn = wwn;
	}

	public String getDa()
	{
		return da;
	}

	public void setDa(String da)
	{
		this.da = da;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public long getAttSwDBID()
	{
		return attSwDBID;
	}

	public void setAttSwDBID(long attSwDBID)
	{
		this.attSwDBID = attSwDBID;
	}

	public long[] getZonesDBID()
	{
		return zonesDBID;
	}

	public void setZonesDBID(long[] zonesDBID)
	{
		this.zonesDBID = zonesDBID;
	}

	public int getNumZones()
	{
		return numZones;
	}

	public void setNumZones(int numZones)
	{
		this.numZones = numZones;
	}

	public long[] getEligibleVsanDBIDList()
	{
		return eligibleVsanDBIDList;
	}

	public void setEligibleVsanDBIDList(long[] eligibleVsanDBIDList)
	{
		this.eligibleVsanDBIDList = eligibleVsanDBIDList;
	}

	public String getIfName()
	{
		return ifName;
	}

	public void setIfName(String ifName)
	{
		this.ifName = ifName;
	}

	public long getVsanDBID()
	{
		return vsanDBID;
	}

	public void setVsanDBID(long vsanDBID)
	{
		this.vsanDBID = vsanDBID;
	}

	public long getNewVsanDBID()
	{
		return newVsanDBID;
	}

	public void setNewVsanDBID(long newVsanDBID)
	{
		this.newVsanDBID = newVsanDBID;
	}

	public String getAvgRx()
	{
		return avgRx;
	}

	public void setAvgRx(String avgRx)
	{
		this.avgRx = avgRx;
	}

	public String getAvgTx()
	{
		return avgTx;
	}

	public void setAvgTx(String avgTx)
	{
		this.avgTx = avgTx;
	}

	public String getNewZnName()
	{
		return newZnName;
	}

	public void setNewZnName(String newZnName)
	{
		this.newZnName = newZnName;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		else
		{
			// A non-null argument of any other type throws ClassCastException at this cast.
			WebZnEndPortDO z = (WebZnEndPortDO) obj;
			return z.DBID == this.DBID;
		}
	}

	public int compareTo(Object obj)
	{
		return compare(this, obj);
	}

	public int compare(Object o1, Object o2)
	{
		// Orders by DBID in ascending numeric order; compareTo passes this instance as the first
		// operand.
		return Long.valueOf(((WebZnEndPortDO) o1).DBID).compareTo(((WebZnEndPortDO) o2).DBID);
	}

	public int hashCode()
	{
		return Long.valueOf(DBID).hashCode();
	}

	/**
	 * @return the vsanIndex
	 */
	public int getVsanIndex()
	{
		return vsanIndex;
	}

	/**
	 * @param vsanIndex
	 *            the vsanIndex to set
	 */
	public void setVsanIndex(int vsanIndex)
	{
		this.vsanIndex = vsanIndex;
	}


	public long getIfSpeed()
	{
		return ifSpeed;
	}

	public void setIfSpeed(long ifSpeed)
	{
		this.ifSpeed = ifSpeed;
	}

}
