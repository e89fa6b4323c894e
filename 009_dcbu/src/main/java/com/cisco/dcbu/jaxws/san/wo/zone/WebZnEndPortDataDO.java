/*
 * Carries one end port with its fabric, VSAN, and attached and principal switch details for web
 * responses. equals and hashCode use only DBID, while compare and compareTo order by zone count
 * and then traffic text, so the ordering can rank as equal two ports that equals keeps apart. Most
 * string fields start empty, but attSwIpAddress, attSwName and principalSwName start null.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEndPortData")
public class WebZnEndPortDataDO implements Comparator, Comparable,Serializable
{
    public WebZnEndPortDataDO()
    {
    }

    public long DBID;
    public String name = "";
    public String vsanName = "";
    public String fabricName = "";
    /**
     * Starts at -1, while every other id field starts at 0.
     */
    public long fabricDBID = -1;
    public String ifName = "";;
    /**
     * Set directly and not counted from any list in this class; compare orders by it first.
     */
    public int numZones;
    public long attSwDBID;
    public String attSwIpAddress;
    public String attSwName;
    public long vsanDBID;
    public int vsanIndex;
    public boolean isSegmentedVSAN;
    public long principalSwDBID;
    public String principalSwName;
    public String avgRx = "";
    public String avgTx = "";
    public String newZnName = "";
    /**
     * setWwn and getWwn store and return this array by reference; no copy is made.
     */
    public byte[] wwn = new byte[0];
    public String da = "";
    public String principalSwIpAddress = "";
    public String enclosureName = "";
    public long ifSpeed = 0;
        
    public long getDBID()
    {
        return DBID;
    }

    public void setDBID(long dBID)
    {
        DBID = dBID;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getFabricName()
    {
        return fabricName;
    }

    /**
     * Writes the same field as setFabricName, with the same effect.
     */
    public void setFabriName(String fabricVsan)
    {
        fabricName = fabricVsan;
    }

    public String getIfName()
    {
        return ifName;
    }

    public void setIfName(String ifName)
    {
        this.ifName = ifName;
    }

    public int getNumZones()
    {
        return numZones;
    }

    public void setNumZones(int numZones)
    {
        this.numZones = numZones;
    }

    public long getAttSwDBID()
    {
        return attSwDBID;
    }

    public void setAttSwDBID(long attSwDBID)
    {
        this.attSwDBID = attSwDBID;
    }

    public String getAttSwName()
    {
        return attSwName;
    }

    public void setAttSwName(String attSwName)
    {
        this.attSwName = attSwName;
    }

    public long getVsanDBID()
    {
        return vsanDBID;
    }

    public void setVsanDBID(long vsanDBID)
    {
        this.vsanDBID = vsanDBID;
    }

    public int getVsanIndex()
    {
        return vsanIndex;
    }

    public void setVsanIndex(int vsanIndex)
    {
        this.vsanIndex = vsanIndex;
    }

    public long getPrincipalSwDBID()
    {
        return principalSwDBID;
    }

    public void setPrincipalSwDBID(long principalSwDBID)
    {
        this.principalSwDBID = principalSwDBID;
    }

    public String getPrincipalSwName()
    {
        return principalSwName;
    }

    public void setPrincipalSwName(String principalSwName)
    {
        this.principalSwName = principalSwName;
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

    public String getVsanName()
    {
        return vsanName;
    }

    public void setVsanName(String vsanName)
    {
        this.vsanName = vsanName;
    }

    public void setFabricName(String fabricName)
    {
        this.fabricName = fabricName;
    }

    public long getFabricDBID()
    {
        return fabricDBID;
    }

    public void setFabricDBID(long fabricDBID)
    {
        this.fabricDBID = fabricDBID;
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

    public String getPrincipalSwIpAddress()
    {
        return principalSwIpAddress;
    }

    public void setPrincipalSwIpAddress(String principalSwIpAddress)
    {
        this.principalSwIpAddress = principalSwIpAddress;
    }

    public String getAttSwIpAddress()
    {
        return attSwIpAddress;
    }

    public void setAttSwIpAddress(String attSwIpAddress)
    {
        this.attSwIpAddress = attSwIpAddress;
    }

    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // A non-null argument of any other type throws ClassCastException here. All fields except
        // DBID are ignored, so two ports with the same DBID but different names are equal.
        WebZnEndPortDataDO z = (WebZnEndPortDataDO) obj;
        return (this.DBID == z.DBID);
    }

    public int hashCode()
    {
        // Folds the high 32 bits onto the low 32, the same result as Long.hashCode. For example,
        // DBID 0x100000001 gives 1 XOR 1 = 0 in the low word, the same code as DBID 0.
        return (int) (DBID ^ (DBID >>> 32));
    }

    public int compareTo(Object obj)
    {
        // Natural ordering, such as Collections.sort without a comparator, therefore uses zone
        // count and then traffic text, not DBID.
        return compare(this, obj);
    }

    /**
     * Orders by zone count, then compares, ignoring case, the strings built
     * from the rx and tx values of each instance.
     */
    public int compare(Object obj1, Object obj2)
    {
        if (obj1 == obj2)
        {
            return 0;
        }
        WebZnEndPortDataDO o1 = (WebZnEndPortDataDO) obj1;
        WebZnEndPortDataDO o2 = (WebZnEndPortDataDO) obj2;
        // The zone count decides first. On equal counts the order is set by avgRx followed by
        // avgTx as text, so rx "1" with tx "23" and rx "12" with tx "3" both read "123" and
        // compare as 0.
        int numZones = o1.numZones - o2.numZones;
        if (numZones != 0)
        {
            // A positive result means obj1 has more zones, so an ascending sort puts ports with
            // fewer zones first.
            return numZones;
        }
        // Because this can return 0 for different DBIDs, a TreeSet or TreeMap built on this
        // ordering keeps only one of two such ports, while a HashSet keeps both.
        return (o1.avgRx + o1.avgTx).compareToIgnoreCase(o2.avgRx + o2.avgTx);
    }

    public boolean isSegmentedVSAN()
    {
        return isSegmentedVSAN;
    }

    public void setSegmentedVSAN(boolean isSegmentedVSAN)
    {
        this.isSegmentedVSAN = isSegmentedVSAN;
    }

    /**
     * @return the enclosureName
     */
    public String getEnclosureName() {
        return enclosureName;
    }

    /**
     * @param enclosureName
     *            the enclosureName to set
     */
    public void setEnclosureName(String enclosureName)
    {
        this.enclosureName = enclosureName;
    }
}
